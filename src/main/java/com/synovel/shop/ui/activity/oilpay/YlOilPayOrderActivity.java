/*
 * Shows the details and status of an oil payment order whose order number arrives in the launching
 * intent, and lets the user continue or cancel an unpaid order. onCreate binds the views and reads
 * the order number, and every onResume posts an info request. Its success handler fills the
 * amount, station, card and time fields, picks the buttons from the pay status, and sets up the
 * optional lottery icon and advert. The continue button stays inert until a response has stored
 * oilPayInfo; it then posts a pay request and opens the QR pay page. The lottery icon can be
 * dragged and counts as a tap only on a short press that did not move.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayDoneData;
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class YlOilPayOrderActivity extends MyToolbarActivity implements View.OnTouchListener {

    /**
     * Intent extra key written by both actionStart overloads and read back in initVariables and
     * cancelOrder.
     */
    public static String ORDER_SN = "orderSn";

    @BindView(R.id.pay_result_layout)
    LinearLayout layout;

    @BindView(R.id.pay_result_pay_status_text)
    TextView payStatusText;

    @BindView(R.id.pay_result_pay_money)
    TextView payMoney;

    @BindView(R.id.pay_result_discount_money)
    TextView discountMoney;

    @BindView(R.id.pay_result_order_money)
    TextView orderMoney;

    @BindView(R.id.oil_price)
    TextView oilPriceMoney;

    @BindView(R.id.add_oil_liter)
    TextView addOilLiterView;

    @BindView(R.id.pay_result_oil_station)
    TextView station;

    @BindView(R.id.pay_result_oil_type)
    TextView oilType;

    @BindView(R.id.pay_result_oil_cashier)
    TextView cashier;

    @BindView(R.id.pay_result_bank_card)
    TextView bankCard;

    @BindView(R.id.pay_result_add_time)
    TextView addTime;

    @BindView(R.id.pay_result_order_sn)
    TextView orderSnView;

    @BindView(R.id.pay_result_transaction_sn)
    TextView transactionSn;

    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;

    @BindView(R.id.choujiang_image_view)
    ImageView giftView;

    @BindView(R.id.evaluate)
    TextView evaluateLayView;

    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;

    @BindView(R.id.ad_content)
    TextView adContentText;

    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;

    /**
     * Order number read once in initVariables and sent with every info request.
     */
    private String orderSn;
    /**
     * Last status string from the server; the switch in the info handler maps "1" to "4" to a
     * label and a button layout.
     */
    private String payStatus;

    /**
     * Raw screen coordinates of the point the icon was last moved from; set on ACTION_DOWN and
     * again after each applied move, so a drag is applied in steps.
     */
    private int sx;
    private int sy;

    /**
     * Screen size is read once when the activity is constructed and used as the drag bounds for
     * the lottery icon.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);

    /**
     * Null until the first successful info response; continueOrder checks it because requestYlPay
     * reads the order and transaction numbers from it.
     */
    private OilPayDoneData oilPayInfo;

    private OilPayDoneData.Adertise advertInfo;
    /**
     * Keeps the pop-up advert to one showing per activity instance, even though the info reloads
     * on every resume.
     */
    private boolean adDialogShown = false;

    private Context mContext = this;

    /**
     * Lottery page URL from the response; while it is empty the icon stays hidden.
     */
    private String gameUrl = "";
    private String hadEvaluate;


    /**
     * Starts the page in the caller's task.
     */
    public static void actionStart(Activity context, String orderSn) {
        Intent intent = new Intent(context, YlOilPayOrderActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the caller is not an Activity.
     */
    public static void actionStart(Context context, String orderSn) {
        Intent intent = new Intent(context, YlOilPayOrderActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {
        if (oilPayInfo != null) {
            requestYlPay();
        }
    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder() {
        // Reads the order number straight from the intent; it is the same extra that initVariables
        // copies into orderSn.
        requestPayCancel(getIntent().getStringExtra(ORDER_SN));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yl_pay_result);
        // Binding must follow setContentView so that the @BindView ids resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        initVariables();
        initView();
    }

    private void initView() {
        // Everything the response controls starts hidden, so no empty fields or buttons flash
        // before the data loads.
        giftView.setOnTouchListener(this);
        giftView.setVisibility(View.GONE);

        layout.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        evaluateLayView.setVisibility(View.GONE);
        evaluateLayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateHandle.getInstance().goToEvaluatePage(YlOilPayOrderActivity.this, orderSn);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after returning from the payment page; the
        // pop-up ad shows only once.
        requestOilPayInfoAndPinjia();
    }


    /**
     * Top of the content area in window coordinates, measured on the first touch once layout is
     * done; it is subtracted from the screen height so the icon cannot be dragged past the bottom
     * edge.
     */
    private int topBar = 0;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.choujiang_image_view:
                if(topBar==0){
                    topBar = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                }
                // While the finger is down the ScrollView is told not to take the events, so
                // dragging the icon does not scroll the page; on release it may intercept again.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    scrollview.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        sx = (int) motionEvent.getRawX();
                        sy = (int) motionEvent.getRawY();
                        downtime = Utils.getCurrentTime();
                        moved = false;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int ex = (int) motionEvent.getRawX();
                        int ey = (int) motionEvent.getRawY();
                        // ignore small moves on both axes
                        if (Math.abs(ex - sx) <= 20 && Math.abs(ey - sy) <= 20) {
                            return true;
                        }
                        // The new edges are the current position plus the finger delta, and getX
                        // already includes any earlier translation; e.g. getX 100, sx 300 and ex
                        // 330 give l = 130 and r = 130 + width.
                        int l = (int) giftView.getX() + (ex - sx);
                        int r = l + giftView.getWidth();
                        int t = (int) giftView.getY() + (ey - sy);
                        int b = t + giftView.getHeight();
                        L.d("icCharge", "" + l);
                        // Clamps the icon horizontally to the screen; e.g. with width 120 on a
                        // 1080 px screen, l = 1000 gives r = 1120 > 1080, so l becomes 960 and r
                        // 1080.
                        if (l < 0) {
                            l = 0;
                            r = giftView.getWidth();
                        } else if (r > screenWidth) {
                            l = screenWidth - giftView.getWidth();
                            r = screenWidth;
                        }
                        // The same clamp vertically, with the usable height reduced by topBar.
                        if (t < 0) {
                            t = 0;
                            b = giftView.getHeight();
                        } else if (b > screenHeight-topBar) {
                            t = screenHeight-topBar - giftView.getHeight();
                            b = screenHeight-topBar;
                        }
                        // Translation is relative to the layout position, so subtracting getLeft
                        // and getTop places the edges at l and t without a new layout pass.
                        giftView.setTranslationX(l - giftView.getLeft());
                        giftView.setTranslationY(t - giftView.getTop());
                        moved = true;
                        // The reference point is reset only after an applied move, so moves of up
                        // to 20 px add up until one of them passes the threshold.
                        sx = (int) motionEvent.getRawX();
                        sy = (int) motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 200 ms of ACTION_DOWN opens the lottery page, unless the
                        // icon was dragged.
                        if (!moved && Utils.getCurrentTime() - downtime < clicktime) {
                            lotteryDraw();
                        }
                        break;
                }
                break;
        }
        // Every touch on the icon is consumed, so the tap is detected by hand at ACTION_UP rather
        // than by a click listener.
        return true;
    }

    private long downtime=0;
    /**
     * Longest press in milliseconds that still counts as a tap.
     */
    private long clicktime=200;
    private boolean moved = false;
    /**
     * Opens the lottery URL from the last info response in the shop web page, with an empty title.
     */
    void lotteryDraw() {
        ShopWebActivity.show(YlOilPayOrderActivity.this, gameUrl, "");

    }

    /**
     * Posts the order and transaction numbers for a QR payment. On success it stores the
     * response's data object in shared preferences and opens the QR pay URL from oilPayInfo, not
     * from this response. Failures are ignored; coming back from the web page triggers onResume,
     * which reloads the status.
     */
    private void requestYlPay() {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    // The data is stored before the page opens. If the response has no "data"
                    // object, the JSONException skips both steps.
                    SharePreferenceUtil.put(Utils.appContext, "yl_pay_order_message", obj.getJSONObject("data").toString());

                    ShopWebActivity.show(YlOilPayOrderActivity.this, oilPayInfo.getQrpayUrl(), null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/pay", Protocol.oilYlPay(oilPayInfo.getOrderSn(), oilPayInfo.getPaymentTn(), "0", "继续支付","qr"),
                    httpResponseHandler, httpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the order for orderSn and renders it. The success handler replaces oilPayInfo, shows
     * the main layout, and then sets the status, the advert and the evaluate label. Failures leave
     * the page unchanged.
     */
    private void requestOilPayInfoAndPinjia() {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    oilPayInfo = GsonUtils.getInstance().getGson().fromJson(obj.getJSONObject("data").toString(), OilPayDoneData.class);
                    hadEvaluate = oilPayInfo.getHadEvaluate();
                    layout.setVisibility(View.VISIBLE);

                    gameUrl = oilPayInfo.getGameUrl();
                    // The listener is attached again here, so the icon responds once a lottery URL
                    // arrives on any reload.
                    if (!TextUtils.isEmpty(gameUrl)){
                        giftView.setVisibility(View.VISIBLE);
                        giftView.setOnTouchListener(YlOilPayOrderActivity.this);
                    }
                    payMoney.setText(Utils.fen2YuanWith2Float(oilPayInfo.getPayMoney()) + "元");
                    // The discount is built as HTML so that only the amount is coloured.
                    discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(oilPayInfo.getDiscountMoney()) + "</font>元"));
                    orderMoney.setText(Utils.fen2YuanWith2Float(oilPayInfo.getPayableMoney()) + "元");
                    station.setText(oilPayInfo.getShopName());
                    oilType.setText(oilPayInfo.getOilType() + "#");
                    cashier.setText(oilPayInfo.getUserName());
                    bankCard.setText(oilPayInfo.getBankName() + "尾数 " + oilPayInfo.getCardNo());
                    addTime.setText(oilPayInfo.getAddTime());
                    orderSnView.setText(oilPayInfo.getOrderSn());
                    transactionSn.setText(oilPayInfo.getPaymentTn());
                    payStatus = oilPayInfo.getPayStatus();    //支付状态
                    // Uses fengToYuan so that an oil price which cannot be converted shows "0.00"
                    // instead of throwing.
                    oilPriceMoney.setText(fengToYuan(oilPayInfo.getOilMoney()) + "元/升");
                    addOilLiterView.setText(oilPayInfo.getOilLiter() + "升");
                    //交易状态判断
                    switch (payStatus) {
                        case "1": //已付款
                            payStatusText.setText("交易成功");
                            btnLayout.setVisibility(View.GONE);
                            evaluateLayView.setVisibility(View.VISIBLE);
                            break;
                        case "2": //未付款
                            payStatusText.setText("等待支付");
                            btnLayout.setVisibility(View.VISIBLE);
                            evaluateLayView.setVisibility(View.GONE);
                            break;
                        case "3": //支付中
                            payStatusText.setText("交易中");
                            btnLayout.setVisibility(View.GONE);
                            evaluateLayView.setVisibility(View.GONE);
                            break;
                        case "4": //交易关闭
                            payStatusText.setText("交易关闭");
                            btnLayout.setVisibility(View.GONE);
                            evaluateLayView.setVisibility(View.GONE);
                            break;
                    }

                    // Runs on every successful load, so the banner follows the latest advert data
                    // while the pop-up stays guarded by adDialogShown.
                    showAdertisement();

                } catch (JSONException e) {
                    // When "data" is missing, the toast shows the server's msg or a fallback text,
                    // and the fields keep their previous values.
                    e.printStackTrace();
                    ToastUtil.show(Utils.appContext, obj.optString("msg", "加载失败"));
                }
                // Runs even after the catch. Any value other than "1", including null, gets the
                // same label as "0".
                if ("0".equals(hadEvaluate)) {
                    evaluateLayView.setText("去评价");
                } else if ("1".equals(hadEvaluate)) {
                    evaluateLayView.setText("查看评价");
                }else{
                    evaluateLayView.setText("去评价");
                }
            }

            @Override
            public void onMyFailure(String msg) {

            }
        };
        try {
            Utils.httpPostWithProgress(this, "/https:/api/shihuaUnionPay/oilPayInfo", Protocol.ylOilPayInfo(orderSn),
                    httpResponseHandler, httpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the order. On success it toasts the server message and closes the page. If msg is
     * missing, the page stays open, and a failure response does nothing.
     */
    private void requestPayCancel(String orderSn) {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    String msg = obj.getString("msg").toString();
                    ToastUtil.show(Utils.appContext,msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/cancelConfirmPay", Protocol.cancelOilPay(orderSn),
                    httpResponseHandler, httpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Any exception from MathUtils.changeF2Y, such as one from a malformed amount, yields "0.00".
     */
    private String fengToYuan(String s_feng) {
        try {
            return MathUtils.changeF2Y(s_feng);
        } catch (Exception e) {
            return "0.00";
        }

    }

    /**
     * Must run before onResume, whose request sends orderSn.
     */
    private void initVariables() {
        Intent intent = getIntent();
        orderSn = intent.getStringExtra(ORDER_SN);
    }


    /**
     * The banner shows only with non-empty content. The pop-up is considered only when an image
     * URL is present, and a click listener is set only when a link is present.
     */
    private void showAdertisement() {
        advertInfo = oilPayInfo.getAdInfo();
        if (advertInfo == null || TextUtils.isEmpty(advertInfo.getContent())) {
            adTrumpet.setVisibility(View.GONE);
        } else {
            adTrumpet.setVisibility(View.VISIBLE);
            adContentText.setText(advertInfo.getContent());
            if (!TextUtils.isEmpty(advertInfo.getImgUrl())) {
                judgeAdShow(advertInfo);
            }
            if (!TextUtils.isEmpty(advertInfo.getLink())) {
                adTrumpet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // String.valueOf lets the switch work whatever type getLinkType returns;
                        // values other than "0", "1" and "2" do nothing.
                        switch (String.valueOf(advertInfo.getLinkType())) {
                            case "0":
                                ShopWebActivity.show(YlOilPayOrderActivity.this, advertInfo.getLink(), null);
                                break;
                            case "1":
                                JumpShop.JumpShopWeb(YlOilPayOrderActivity.this, advertInfo.getLink());
                                break;
                            case "2":
                                JumpCarkeeper.requestcarServiceAndOpenHome(YlOilPayOrderActivity.this, advertInfo.getLink());
                                break;
                        }
                    }
                });
            }

        }

    }


    private void judgeAdShow(OilPayDoneData.Adertise item) {
        // Shows the pop-up only when the pop flag is "1" and it has not been shown yet; the flag
        // is set first so a reload during display cannot show it again.
        if (!adDialogShown && TextUtils.equals(item.getPop(), "1")) {
            adDialogShown = true;
            showAdTrumpetDialog(advertInfo.getImgUrl(), advertInfo.getLink());
        }
    }

    /**
     * Builds the advert dialog with the image URL and routes its click by the same linkType values
     * as the banner. An empty link makes the click do nothing, and any exception while building or
     * showing is caught and printed, so the page carries on without the dialog.
     */
    public void showAdTrumpetDialog(final String imgUrl, final String linkUrl) {
        try {
            AdvertCommonDialogFragment dialog = new AdvertCommonDialogFragment();
            dialog.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(linkUrl)) {
                        return;
                    }
                    switch (String.valueOf(advertInfo.getLinkType())) {
                        case "0":
                            ShopWebActivity.show(YlOilPayOrderActivity.this, linkUrl, null);
                            break;
                        case "1":
                            JumpShop.JumpShopWeb(YlOilPayOrderActivity.this, linkUrl);
                            break;
                        case "2":
                            JumpCarkeeper.requestcarServiceAndOpenHome(YlOilPayOrderActivity.this, linkUrl);
                            break;
                    }
                }
            });
            dialog.setData(imgUrl);
            dialog.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
