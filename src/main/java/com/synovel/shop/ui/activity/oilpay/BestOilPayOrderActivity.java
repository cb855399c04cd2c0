/*
 * Shows the result of one fuel payment order. onResume sends the order number from the intent to
 * the order-detail endpoint. The success handler parses "data" into OilPayDoneData and stores the
 * status, evaluation flag and payment number in fields. It then fills the views, shows a draggable
 * gift image when a game URL is present, and sets up the ad banner. While the order is pending
 * (status "2"), the cancel and continue buttons post to their own endpoints: cancel shows the
 * server message and closes the page, and continue hands the returned payInfo to BestPay.pay.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.engine.BestPay;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.engine.ActivityCollector;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BestOilPayOrderActivity extends MyToolbarActivity implements View.OnTouchListener {

    /**
     * Intent extra key for the order number. actionStart writes it; onCreate, cancelOrder and
     * continueOrder read it back.
     */
    public static final String ORDER_SN = "order_sn";

    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;

    // 支付状态
    @BindView(R.id.pay_result_pay_status_text)
    TextView payStatusText;

    // 支付金额
    @BindView(R.id.pay_result_pay_money)
    TextView payMoney;

    // 油品类型
    @BindView(R.id.pay_result_oil_type)
    TextView oilType;

    // 加油站
    @BindView(R.id.pay_result_oil_station)
    TextView station;

    // 油站收银员
    @BindView(R.id.pay_result_oil_cashier)
    TextView cashier;

    // 付款时间
    @BindView(R.id.pay_result_add_time)
    TextView addTime;

    // 订单编号
    @BindView(R.id.pay_result_order_sn)
    TextView orderSn;

    // 交易单编号
    @BindView(R.id.pay_result_transaction_sn)
    TextView transactionSn;

    // 折扣金额
    @BindView(R.id.pay_result_discount_money)
    TextView discountMoney;

    // 原始金额
    @BindView(R.id.pay_result_order_money)
    TextView orderMoney;

    @BindView(R.id.pay_result_layout)
    LinearLayout layout;

    // 交易单编号布局
    @BindView(R.id.pay_result_transaction_sn_lay)
    LinearLayout transactionSnLayout;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.cancel_order)
    Button cancelBtn;
    @BindView(R.id.continue_order)
    Button continueBtn;

    /**
     * Read once in onCreate, then reused by every detail refresh in onResume and by toEvaluate.
     */
    String orderSnString;

    private Gson gson = new Gson();
    /**
     * Overwritten with the payment number from each detail response.
     */
    String paymentSn;

    @BindView(R.id.choujiang_image_view)
    ImageView giftView;
    /**
     * Empty means there is no game, so the gift image stays hidden and never gets the touch
     * listener.
     */
    private String gameUrl = "";

    /**
     * Read once when the activity is constructed. onTouch uses these as the right and bottom
     * bounds when dragging the gift image.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);

    private Context mContext = this;

    /**
     * downtime is set on ACTION_DOWN. A release within clicktime (200 ms) of it counts as a tap,
     * unless the image was dragged.
     */
    private long downtime = 0;
    private long clicktime = 200;
    /**
     * Set true once a move passes the 20-pixel threshold and reset on every ACTION_DOWN. A tap
     * only counts if this stays false.
     */
    private boolean moved = false;

    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;
    @BindView(R.id.ad_content)
    TextView adContentText;
    private OilPayDoneData.Adertise adInfo;
    /**
     * Limits the ad dialog to one appearance per activity instance, even though onResume reloads
     * the details and reruns ShowAdvertise each time.
     */
    private boolean adPopShown = false;

    @BindView(R.id.pay_result_add_oil_liter)
    TextView addOilLiterView;
    @BindView(R.id.pay_result_oil_price)
    TextView oilPriceMoney;
    @BindView(R.id.pay_way)
    TextView payWayText;

    /**
     * Holds "1" to "4" as mapped in setView. It must be assigned before setView runs, because
     * setView switches on this field and not on the bean.
     */
    private String payStatus;
    private String hadEvaluate;

    @BindView(R.id.evaluate)
    TextView evaluateLayView;

    public static void actionStart(Context context, String orderSn) {
        Intent intent = new Intent(context, BestOilPayOrderActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        // NEW_TASK lets callers start this page from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityCollector.isExistToDel(BestOilPayOrderActivity.class.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail block, gift image, ad banner and evaluate button start hidden. Only the
        // detail response reveals them.
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        layout.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        evaluateLayView.setVisibility(View.GONE);
        orderSnString = getIntent().getStringExtra(ORDER_SN);

    }

    @Override
    protected void onResume() {
        // The detail request runs on every resume, not only the first. Coming back from the
        // payment, evaluation or web pages therefore refreshes the status, buttons and labels.
        super.onResume();
        // 获取详情
        requestPayDoneAndPinjia(orderSnString);
    }

    // 去评价
    @OnClick(R.id.evaluate)
    public void toEvaluate() {
        EvaluateHandle.getInstance().goToEvaluatePage(this,orderSnString);
    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder() {
        // Reads the extra again rather than using orderSnString; both hold the same value.
        requestBestPayCancel(getIntent().getStringExtra(ORDER_SN));
    }


    @OnClick(R.id.continue_order)
    public void continueOrder() {
        requestBestPay(getIntent().getStringExtra(ORDER_SN));
    }

    // 获取详情请求
    private void requestPayDoneAndPinjia(String orderSn) {
        // The same object is passed for both handler arguments of httpPostWithProgress. Its
        // failure callback is empty, so a failed request leaves the page as it was.
        com.synovel.shop.data.MyHttpResponseHandler handler = new com.synovel.shop.data.MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject object) {
                try {
                    // This is made visible only once "data" is there.
                    JSONObject data = object.getJSONObject("data");
                    // The detail block is only revealed after getJSONObject succeeds, so a
                    // response without "data" keeps it hidden.
                    layout.setVisibility(View.VISIBLE);
                    OilPayDoneData payResultBean = gson.fromJson(data.toString(), OilPayDoneData.class);

                    // These fields must be set before setView, because its status switch and
                    // evaluate label read them.
                    hadEvaluate = payResultBean.getHadEvaluate();
                    payStatus = payResultBean.getPayStatus();
                    paymentSn = payResultBean.getPaymentSn();

                    setView(payResultBean);
                    gameUrl = payResultBean.getGameUrl();
                    if (!TextUtils.isEmpty(gameUrl)) {
                        giftView.setVisibility(View.VISIBLE);
                        giftView.setOnTouchListener(BestOilPayOrderActivity.this);
                    }
                    ShowAdvertise(payResultBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the JSON lacks "data"; shows the server's "msg", or the
                    // built-in fallback text when there is none.
                    ToastUtil.show(Utils.appContext, object.optString("msg", "加载失败"));
                }
            }

            @Override
            public void onMyFailure(String content) {
            }
        };
        try {
            // The request is sent with orderSn as its only varying input. Exceptions thrown while
            // building or sending it are printed and nothing is shown.
            Utils.httpPostWithProgress("/https:/api/shihuaBestPay/OilPayDone", Protocol.oilPayDone(orderSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 取消订单
    private void requestBestPayCancel(String orderSn) {
        com.synovel.shop.data.MyHttpResponseHandler handler = new com.synovel.shop.data.MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject object) {
                try {
                    // The page closes only after a successful response that carries "msg". A
                    // response without it leaves the page open with nothing shown.
                    String msg = object.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);
                    // 关闭页面
                    BestOilPayOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String content) {
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaBestPay/cancelConfirmPay", Protocol.oilPayCancel(orderSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 继续支付
    private void requestBestPay(String orderSn) {
        com.synovel.shop.data.MyHttpResponseHandler handler = new com.synovel.shop.data.MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject object) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    // payInfo is passed unchanged to BestPay.pay. When this page resumes, onResume
                    // fetches the details again, which updates the status shown.
                    String payInfo = data.getString("payInfo");
                    BestPay.pay(BestOilPayOrderActivity.this, payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String content) {
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaBestPay/pay", Protocol.BestPay_Pay(orderSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // 设置页面数据
    private void setView(OilPayDoneData bean) {
        // 设置支付状态
        payStatusText.setText(bean.getPayStatusText());
        // 设置支付金额
        payMoney.setText(MathUtils.changeF2Y(bean.getPayMoney()) + "元");
        // 设置油品类型
        oilType.setText("#" + bean.getOilType());
        // 设置加油站
        station.setText(bean.getShopName());
        // 设置收银员
        cashier.setText(bean.getUserAlias());
        // 设置支付时间
        addTime.setText(bean.getAddTime());
        // 设置订单编号
        orderSn.setText(bean.getOrderSn());
        // 设置交易号
        transactionSn.setText(bean.getTransactionSn());
        // 设置折扣金额
        discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(bean.getDiscountMoney()) + "</font>元"));
        // 设置原始金额
        orderMoney.setText(MathUtils.changeF2Y(bean.getOrderMoney()) + "元");
        // 设置油价和加油升数
        oilPriceMoney.setText(MathUtils.changeF2Y(bean.getOilMoney()) + "元/升");
        addOilLiterView.setText(bean.getOilLiter() + "升");

        // The payment method label is fixed; the response does not change it.
        payWayText.setText("翼支付");
        // 设置交易单号布局显示与隐藏
        if (TextUtils.isEmpty(bean.getTransactionSn())) {
            transactionSnLayout.setVisibility(View.GONE);
        } else {
            transactionSnLayout.setVisibility(View.VISIBLE);
        }


        // Overrides the status text set from the bean. For example, "2" shows the cancel and
        // continue buttons and hides evaluate, while "1" hides the buttons and shows evaluate. Any
        // other value keeps the bean's text and leaves both views as they were, which after
        // onCreate means evaluate stays hidden.
        switch (payStatus) {
            case "1":
                payStatusText.setText("交易成功");
                btnLayout.setVisibility(View.GONE);
                evaluateLayView.setVisibility(View.VISIBLE);
                break;
            case "2":
                payStatusText.setText("等待支付");
                btnLayout.setVisibility(View.VISIBLE);
                evaluateLayView.setVisibility(View.GONE);
                break;
            case "3":
                payStatusText.setText("交易中");
                btnLayout.setVisibility(View.GONE);
                evaluateLayView.setVisibility(View.GONE);
                break;
            case "4":
                payStatusText.setText("交易关闭");
                btnLayout.setVisibility(View.GONE);
                evaluateLayView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Only "1" switches the label to viewing the existing evaluation. "0" and every other
        // value show the write-evaluation label.
        if(hadEvaluate.equals("0")){
            evaluateLayView.setText("去评价");
        }else if(hadEvaluate.equals("1")){
            evaluateLayView.setText("查看评价");
        }else {
            evaluateLayView.setText("去评价");
        }

    }

    /**
     * Raw screen coordinates where the current drag step started. They are reset on DOWN and after
     * each applied move, so each move only applies the change since the previous one.
     */
    private int sx, sy;
    /**
     * Top of the content view, measured on the first touch; 0 means not yet measured. The drag's
     * bottom bound is screenHeight minus this.
     */
    private int topBar = 0;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.choujiang_image_view:
                if (topBar == 0) {
                    topBar = getWindow().findViewById(android.R.id.content).getTop();
                }
                int action = motionEvent.getAction();
                // While a finger is on the image, the ScrollView is told not to intercept, so a
                // drag moves the image instead of scrolling the page. UP hands touch events back
                // to the ScrollView.
                if (action == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sx = (int) motionEvent.getRawX();
                        sy = (int) motionEvent.getRawY();
                        downtime = Utils.getCurrentTime();
                        moved = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();
                        int dx = x - sx;
                        int dy = y - sy;
                        // Movement of 20 pixels or less on both axes is ignored and does not set
                        // moved, so small jitter during a tap still counts as a tap.
                        if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                            int left = (int) giftView.getX() + dx;
                            int right = left + giftView.getWidth();
                            int top = (int) giftView.getY() + dy;
                            int bottom = top + giftView.getHeight();
                            L.d("icCharge", "" + left);
                            // Clamps the image to the screen. Example: with the image at x 300,
                            // width 100 and screen width 1080, a drag of dx 700 gives left 1000
                            // and right 1100. Right is then clamped to 1080 and left to 980.
                            if (left < 0) {
                                left = 0;
                                right = left + giftView.getWidth();
                            } else if (right > screenWidth) {
                                right = screenWidth;
                                left = right - giftView.getWidth();
                            }
                            if (top < 0) {
                                top = 0;
                                bottom = top + giftView.getHeight();
                            } else if (bottom > screenHeight - topBar) {
                                bottom = screenHeight - topBar;
                                top = bottom - giftView.getHeight();
                            }
                            // A translation, unlike layout(), survives the parent's next layout.
                            giftView.setTranslationX(left - giftView.getLeft());
                            giftView.setTranslationY(top - giftView.getTop());
                            moved = true;
                            // Moves the anchor to the current point so the next move is measured
                            // from here.
                            sx = (int) motionEvent.getRawX();
                            sy = (int) motionEvent.getRawY();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A quick release that did not drag the image opens the game; a slow press
                        // does not.
                        if (!moved && (Utils.getCurrentTime() - downtime) < clicktime) {
                            lotteryDraw();
                        }

                        break;
                    }
                }
                break;
        }
        // Consumes every event for the view, so the image receives the whole gesture and taps are
        // detected here rather than through a click listener.
        return true;
    }

    void lotteryDraw() {
        ShopWebActivity.show(this, gameUrl, "");
    }

    /**
     * The banner appears only when the ad has content, the dialog only when it also has an image
     * URL, and the click handler only when it has a link. Link type 0 opens the in-app web page, 1
     * goes through JumpShop and 2 through JumpCarkeeper; any other type does nothing.
     */
    private void ShowAdvertise(final OilPayDoneData data) {
        adInfo = data.getAdInfo();
        if (adInfo == null || TextUtils.isEmpty(adInfo.getContent())) {
            adTrumpet.setVisibility(View.GONE);
        } else {
            adTrumpet.setVisibility(View.VISIBLE);
            adContentText.setText(adInfo.getContent());
            if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
                judgeAdShow();
            }

            if (!TextUtils.isEmpty(adInfo.getLink())) {
                // The listener reads the adInfo field at click time, so after a refresh it follows
                // the latest response's ad.
                adTrumpet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (String.valueOf(adInfo.getLinkType())) {
                            case "0":
                                ShopWebActivity.show(BestOilPayOrderActivity.this, adInfo.getLink(), null);
                                break;
                            case "1":
                                JumpShop.JumpShopWeb(BestOilPayOrderActivity.this, adInfo.getLink());
                                break;
                            case "2":
                                JumpCarkeeper.requestcarServiceAndOpenHome(BestOilPayOrderActivity.this, adInfo.getLink());
                                break;
                        }
                    }
                });
            }
        }
    }

    //广告弹窗
    private void judgeAdShow() {
        // Shows the dialog only when the ad's pop flag is "1" and it has not been shown in this
        // instance yet. The flag is set before showing, so a failure inside showAdTrumpetDialog
        // does not trigger a retry.
        if (!adPopShown && TextUtils.equals(adInfo.getPop(), "1")) {
            adPopShown = true;
            showAdTrumpetDialog(adInfo.getImgUrl(), adInfo.getLink());
        }
    }

    /**
     * The link is captured as a parameter, but the link type is read from the adInfo field at
     * click time. An empty link makes the click do nothing. Any exception while building or
     * showing the dialog is printed and the page carries on.
     */
    public void showAdTrumpetDialog(String imgUrl, final String linkUrl) {
        try {
            AdvertCommonDialogFragment messageDialogFragment = new AdvertCommonDialogFragment();
            messageDialogFragment.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(linkUrl)) return;
                    switch (String.valueOf(adInfo.getLinkType())) {
                        case "0":
                            ShopWebActivity.show(BestOilPayOrderActivity.this, linkUrl, null);
                            break;
                        case "1":
                            JumpShop.JumpShopWeb(BestOilPayOrderActivity.this, linkUrl);
                            break;
                        case "2":
                            JumpCarkeeper.requestcarServiceAndOpenHome(BestOilPayOrderActivity.this, linkUrl);
                            break;
                    }
                }
            });
            messageDialogFragment.setData(imgUrl);
            messageDialogFragment.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
