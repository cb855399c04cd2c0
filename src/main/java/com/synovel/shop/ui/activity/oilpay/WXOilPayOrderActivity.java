/*
 * Shows the result of the fuel payment order named by the ORDER_SN extra, and lets the user cancel
 * it, resume payment, rate it, follow an advert or tap a draggable gift icon. Each onResume posts
 * the order number to OilPayDone. Its success handler stores the evaluation flag, pay status and
 * payment number in fields, fills the views through setView, then sets up the gift icon and
 * advert. The click handlers read those fields later: continueOrder sends paymentSn to Pay and
 * passes the returned prepay fields to WxPay_Old, while cancelOrder posts to CancelConfirmPay and
 * closes the page after showing the server message.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayDoneData;
import com.synovel.shop.data.entity.WxPrePayMessageData;
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信加油支付完成页面
 */
public class WXOilPayOrderActivity extends MyToolbarActivity implements View.OnTouchListener {

    /**
     * Shared parser for the "data" objects of both the order-detail response and the prepay
     * response.
     */
    private Gson gson = new Gson();
    /**
     * Intent extra key for the order number; actionStart writes it, and onCreate and cancelOrder
     * read it.
     */
    public static final String ORDER_SN = "order_sn";
    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.pay_result_pay_status_text)
    TextView payStatusText;
    @BindView(R.id.pay_result_pay_money)
    TextView payMoney;
    @BindView(R.id.pay_result_oil_type)
    TextView oilType;
    @BindView(R.id.pay_result_oil_station)
    TextView station;
    @BindView(R.id.pay_result_oil_cashier)
    TextView cashier;
    @BindView(R.id.pay_result_add_time)
    TextView addTime;
    @BindView(R.id.pay_result_order_sn)
    TextView orderSn;
    @BindView(R.id.pay_result_transaction_sn)
    TextView transactionSn;
    @BindView(R.id.pay_result_discount_money)
    TextView discountMoney;
    @BindView(R.id.pay_result_order_money)
    TextView orderMoney;
    @BindView(R.id.pay_result_layout)
    LinearLayout layout;
    @BindView(R.id.pay_result_transaction_sn_lay)
    LinearLayout transactionSnLayout;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.cancel_order)
    Button cancelBtn;
    @BindView(R.id.continue_order)
    Button continueBtn;
    @BindView(R.id.choujiang_image_view)
    ImageView giftView;
    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;
    @BindView(R.id.ad_content)
    TextView adContentText;
    @BindView(R.id.evaluate)
    TextView evaluateLayView;
    @BindView(R.id.pay_result_add_oil_liter)
    TextView addOilLiterView;
    @BindView(R.id.pay_result_oil_price)
    TextView oilPriceMoney;
    /**
     * Copied from the latest OilPayDone response before setView runs, because setView reads it;
     * only "1" switches the evaluate button text to 查看评价.
     */
    private String hadEvaluate;
    /**
     * Pay status code; setView knows "1" to "4", and only "2" shows the cancel and continue
     * buttons.
     */
    private String payStatus;

    /**
     * Target URL for the gift icon; the icon is made visible and touchable only when a response
     * gives a non-empty value.
     */
    private String gameUrl = "";
    /**
     * Screen size is read once, when the activity is constructed, and bounds where the gift icon
     * may be dragged.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);

    private Context mContext = this;
    /**
     * A release within clicktime ms (200) of ACTION_DOWN, without a drag, counts as a tap on the
     * gift view.
     */
    private long downtime = 0;
    private long clicktime = 200;
    private boolean moved = false;
    /**
     * Top of the window's content area, with 0 meaning not yet measured; it is subtracted from
     * screenHeight so the icon cannot be dragged below the visible bottom.
     */
    private int topBar = 0;
    /**
     * Reset to the latest raw point after each accepted move, so each drag step applies only the
     * distance since the previous step.
     */
    private int sx; // 手指x坐标
    private int sy; // 手指y坐标

    /**
     * Advert from the latest response; the banner listener reads this field at click time, so a
     * later refresh changes where an earlier listener leads.
     */
    private OilPayDoneData.Adertise adInfo;
    /**
     * Limits the advert popup to one showing per activity instance, even though every onResume
     * refetches the order and reruns ShowAdvertise.
     */
    private boolean adDialogShown = false;
    String orderSnString;
    /**
     * Payment number from the latest response, which continueOrder sends to the Pay endpoint; null
     * until the first response arrives.
     */
    String paymentSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // The content, gift icon, advert banner and evaluate button stay hidden until the order
        // response arrives and decides which of them to show.
        layout.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        evaluateLayView.setVisibility(View.GONE);
        orderSnString = getIntent().getStringExtra(ORDER_SN);
    }
    //需要在页面可见的时候去调网络请求
    @Override
    protected void onResume() {
        super.onResume();
        requestPayDoneAndPinjia(orderSnString);
    }

    @OnClick(R.id.evaluate)
    public void toEvaluate() {
        EvaluateHandle.getInstance().goToEvaluatePage(this, orderSnString);
    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder() {//取消订单
        // Reads the order number from the intent again rather than from orderSnString; both come
        // from the same ORDER_SN extra.
        requestPayCancel(getIntent().getStringExtra(ORDER_SN));
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {//对于状态为 待支付 的订单，可以点击--继续支付，来完成支付行为（微信支付）
        // paymentSn comes from the last OilPayDone response; the continue button is visible only
        // for status "2".
        requestPay(paymentSn);
    }

    public static void actionStart(Context context, String orderSn) {
        Intent intent = new Intent(context, WXOilPayOrderActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fills every detail row from the response; amounts go through MathUtils.changeF2Y before the
     * unit is appended, and the caller must already have set payStatus and hadEvaluate.
     */
    private void setView(OilPayDoneData oilPayDoneData) {
        payStatusText.setText(oilPayDoneData.getPayStatusText());
        payMoney.setText(MathUtils.changeF2Y(oilPayDoneData.getPayMoney()) + "元");
        oilType.setText("#" + oilPayDoneData.getOilType());
        station.setText(oilPayDoneData.getShopName());
        cashier.setText(oilPayDoneData.getUserAlias());
        addTime.setText(oilPayDoneData.getAddTime());
        orderSn.setText(oilPayDoneData.getOrderSn());
        transactionSn.setText(oilPayDoneData.getTransactionSn());
        // Html.fromHtml renders only the discount amount in the given font color, between the
        // plain words 折扣 and 元.
        discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(oilPayDoneData.getDiscountMoney()) + "</font>元"));
        orderMoney.setText(MathUtils.changeF2Y(oilPayDoneData.getOrderMoney()) + "元");
        oilPriceMoney.setText(MathUtils.changeF2Y(oilPayDoneData.getOilMoney() )+ "元/升");
        addOilLiterView.setText(oilPayDoneData.getOilLiter() + "升");

        // The row is hidden when the transaction number is empty and shown otherwise.
        if (TextUtils.isEmpty(oilPayDoneData.getTransactionSn())) {
            transactionSnLayout.setVisibility(View.GONE);
        } else {
            transactionSnLayout.setVisibility(View.VISIBLE);
        }
        ///根据支付状态来判断下面的按钮的显示
        switch (payStatus) {
            // The fixed text here replaces getPayStatusText; a status outside "1" to "4" keeps the
            // server text and leaves both buttons' current visibility unchanged.
            case "1"://交易成功显示去评价
                payStatusText.setText("交易成功");
                btnLayout.setVisibility(View.GONE);
                evaluateLayView.setVisibility(View.VISIBLE);
                break;
            case "2"://等待支付
                payStatusText.setText("等待支付");
                btnLayout.setVisibility(View.VISIBLE);
                evaluateLayView.setVisibility(View.GONE);
                break;
            case "3"://交易中
                payStatusText.setText("交易中");
                btnLayout.setVisibility(View.GONE);
                evaluateLayView.setVisibility(View.GONE);
                break;
            case "4"://交易关闭
                payStatusText.setText("交易关闭");
                btnLayout.setVisibility(View.GONE);
                evaluateLayView.setVisibility(View.GONE);
                break;
        }
        // Only "1" gives 查看评价; "0" and every other value give 去评价.
        if (hadEvaluate.equals("0")) {
            evaluateLayView.setText("去评价");
        } else if (hadEvaluate.equals("1")) {
            evaluateLayView.setText("查看评价");
        } else {
            evaluateLayView.setText("去评价");
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the gift icon are handled, and the method returns true for every event,
        // so this view consumes the whole gesture.
        if (v.getId() == R.id.choujiang_image_view) {
            if (topBar == 0) {//仅需要获取一次
                // The content view's top is measured on the first touch, after layout has run; if
                // it really is 0, it is simply read again on each touch.
                topBar = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            }
            // While the finger is down the ScrollView is told not to intercept, so drags move the
            // icon instead of scrolling; ACTION_UP lifts that block.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollview.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollview.requestDisallowInterceptTouchEvent(true);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the icon moves under the finger, and
                    // coordinates relative to the view would shift with it.
                    sx = (int) event.getRawX();
                    sy = (int) event.getRawY();
                    downtime = Utils.getCurrentTime();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int ex = (int) event.getRawX();
                    int ey = (int) event.getRawY();
                    int dx = ex - sx;
                    int dy = ey - sy;
                    // 移动超过20像素才视为拖动
                    if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                        // The new edges start from the icon's current position, which getX and
                        // getY report including any earlier translation, plus this step.
                        int l = (int) giftView.getX() + dx;
                        int r = l + giftView.getWidth();
                        int t = (int) giftView.getY() + dy;
                        int b = t + giftView.getHeight();
                        L.d("icCharge", "" + l);
                        // Clamping example: with width 100, screenWidth 1080, getX 1000 and dx 30,
                        // l is 1030 and r is 1130, so r becomes 1080 and l becomes 980.
                        if (l < 0) {//防止移出屏幕
                            l = 0;
                            r = l + giftView.getWidth();
                        } else if (r > screenWidth) {
                            r = screenWidth;
                            l = r - giftView.getWidth();
                        }
                        // Vertically the limit is screenHeight minus topBar, which keeps the
                        // bottom edge inside the content area.
                        if (t < 0) {
                            t = 0;
                            b = t + giftView.getHeight();
                        } else if (b > screenHeight - topBar) {
                            b = screenHeight - topBar;
                            t = b - giftView.getHeight();
                        }
                        // 设置左上右下位置
                        giftView.setTranslationX(l - giftView.getLeft());
                        giftView.setTranslationY(t - giftView.getTop());
                        // The translation is the offset from the layout position, so the icon is
                        // drawn at l,t without a relayout; moved then keeps this gesture from
                        // counting as a tap.
                        moved = true;
                        // The start point moves to the current finger position, so the next step
                        // measures from here and must again exceed 20 px.
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //当手指松开时，如果时间在一定范围内，视作点击事件
                    long uptime = Utils.getCurrentTime();
                    // A drag that ends within 200 ms does not count as a tap.
                    if (!moved && uptime - downtime < clicktime) {
                        // A still, quick touch opens gameUrl through lotteryDraw.
                        lotteryDraw();
                        return true;
                    }
                    break;
            }
        }
        return true;
    }


    private void requestPayCancel(String orderSn) {
        // On success the server's msg is shown and the page closes; a response without msg is only
        // logged, and the page stays open.
        MyHttpResponseHandler httpHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String msg = response.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    WXOilPayOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String errorMsg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/CancelConfirmPay",
                    Protocol.oilPayCancel(orderSn), httpHandler, httpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestPayDoneAndPinjia(String orderSn) {
        // Built on every onResume, so returning from payment or evaluation refreshes the status,
        // buttons and evaluate text.
        MyHttpResponseHandler httpHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The layout is shown only once "data" is there.
                    String jsonData = response.getJSONObject("data").toString();
                    layout.setVisibility(View.VISIBLE);
                    OilPayDoneData data = gson.fromJson(jsonData, OilPayDoneData.class);
                    // These three fields are stored before setView because setView reads payStatus
                    // and hadEvaluate.
                    hadEvaluate = data.getHadEvaluate();
                    payStatus = data.getPayStatus();
                    paymentSn = data.getPaymentSn();
                    setView(data);
                    gameUrl = data.getGameUrl();
                    // The touch listener is attached whenever a game URL is present; otherwise the
                    // icon stays hidden.
                    if (!TextUtils.isEmpty(gameUrl)) {
                        giftView.setVisibility(View.VISIBLE);
                        giftView.setOnTouchListener(WXOilPayOrderActivity.this);
                    }
                    ShowAdvertise(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without a "data" object shows its msg, or 加载失败 when msg is
                    // absent.
                    ToastUtil.show(Utils.appContext, response.optString("msg", "加载失败"));
                }

            }

            @Override
            public void onMyFailure(String errorMsg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/OilPayDone",
                    Protocol.oilPayDone(orderSn), httpHandler, httpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestPay(String paymentSn) {
        MyHttpResponseHandler httpHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The data object holds the prepay fields, which go unchanged to WxPay_Old in
                    // the order its pay method takes them.
                    String jsonData = response.getJSONObject("data").toString();
                    WxPrePayMessageData data = gson.fromJson(jsonData, WxPrePayMessageData.class);
                    WxPay_Old.getInstance().setState(1).pay(data.getNoncestr(), data.getPackageName(),
                            data.getPartnerid(), data.getPrepayid(), data.getTimestamp(), data.getSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String errorMsg) {

            }
        };
        try {
            // Unlike the other two requests, this one uses httpPost rather than
            // httpPostWithProgress.
            Utils.httpPost("/https:/api/shihuaWxPay/Pay",
                    Protocol.oilWxPay(paymentSn), httpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner appears only when an advert with non-empty content exists; the popup also needs
     * an image URL, and the banner becomes clickable only when a link exists.
     */
    private void ShowAdvertise(OilPayDoneData info) {
        this.adInfo = info.getAdInfo();
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getContent())) {
            adTrumpet.setVisibility(View.VISIBLE);
            adContentText.setText(adInfo.getContent());

            if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
                judgeAdShow();
            }

            if (!TextUtils.isEmpty(adInfo.getLink())) {
                adTrumpet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // linkType goes through String.valueOf, so the cases match whatever its
                        // declared type; values other than 0, 1 and 2 do nothing.
                        switch (String.valueOf(adInfo.getLinkType())) {
                            case "0":
                                //商旅web
                                ShopWebActivity.show(WXOilPayOrderActivity.this, adInfo.getLink(),null);
                                break;
                            case "1"://商城
                                JumpShop.JumpShopWeb(WXOilPayOrderActivity.this, adInfo.getLink());
                                break;
                            case "2"://车管家
                                JumpCarkeeper.requestcarServiceAndOpenHome(WXOilPayOrderActivity.this, adInfo.getLink());
                                break;
                        }
                    }

                });
            }

        } else {
            adTrumpet.setVisibility(View.GONE);
        }
    }

    /**
     * 判断加油结果页的广告弹窗是否需要显示
     */
    private void judgeAdShow() {
        // The flag is set before showing, so a popup that fails to show is not retried on the next
        // refresh.
        if (!adDialogShown && TextUtils.equals(adInfo.getPop(), "1")) {
            adDialogShown = true;
            showAdTrumpetDialog(adInfo.getImgUrl(), adInfo.getLink());
        }
    }

    public void showAdTrumpetDialog(String adImg, final String url) {
        try {
            // Any exception from building or showing the dialog, such as showing after the state
            // has been saved, is caught and only logged.
            AdvertCommonDialogFragment advertCommonDialogFragment = new AdvertCommonDialogFragment();
            advertCommonDialogFragment.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click uses the url captured when the dialog was built, but linkType from
                    // the current adInfo field.
                    if (TextUtils.isEmpty(url)) return;

                    switch (String.valueOf(adInfo.getLinkType())) {
                        case "0":
                            //商旅web
                            ShopWebActivity.show(WXOilPayOrderActivity.this,url,null);
                            break;
                        case "1"://商城
                            JumpShop.JumpShopWeb(WXOilPayOrderActivity.this, url);
                            break;
                        case "2"://车管家
                            JumpCarkeeper.requestcarServiceAndOpenHome(WXOilPayOrderActivity.this, url);
                            break;
                    }
                }
            });
            advertCommonDialogFragment.setData(adImg);
            advertCommonDialogFragment.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void lotteryDraw() {
        // Opens gameUrl in ShopWebActivity with an empty string as the third argument, where the
        // advert paths pass null.
        ShopWebActivity.show(WXOilPayOrderActivity.this,gameUrl,"");
    }
}
