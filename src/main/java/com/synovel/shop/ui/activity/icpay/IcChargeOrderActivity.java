/*
 * Shows one IC-card recharge order and lets the user pay for it, cancel it or rate it; the pay
 * type passed in the intent picks which of three backends (bank card, WeChat, Alipay) serves every
 * request. onResume fetches the order detail each time the screen comes forward. The success
 * handler fills the views, builds the progress timeline, decides whether the pay bar and the
 * evaluate link show, and sets up the advertisement bar and its one-time popup. The pay and cancel
 * buttons switch on the same payType to reach the matching endpoint. The newer bank-card flow adds
 * an SMS-code step, which shares intervalTime and totalTime with a one-second countdown on the
 * confirm button; a draggable gift icon opens a lottery page when tapped.
 */
package com.synovel.shop.ui.activity.icpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.EvaluateType;
import com.synovel.shop.data.entity.IcChargeBillAliDetailData;
import com.synovel.shop.data.entity.IcChargeBillDetailData;
import com.synovel.shop.data.entity.IcPayData;
import com.synovel.shop.data.entity.NewYLBindMessageData;
import com.synovel.shop.data.entity.WxPayData;
import com.synovel.shop.data.event.ICRechargeWithRewardOnActionEvent;
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.dialog.InputDialogFragment;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.engine.AliPay;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.engine.WxPay_Old;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.view.NoScrollListview;
import com.synovel.shop.ui.web.EvaluateWebActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IC卡充值订单详情
 */
public class IcChargeOrderActivity extends MyToolbarActivity implements View.OnTouchListener, InputDialogFragment.SmsInterface {

    /**
     * Intent extra keys written by the actionStart overloads and read back in initVariables.
     */
    public static final String IC_ORDER_SN = "ic_order_sn";
    public static final String PAY_TYPE = "pay_type";
    /**
     * Pay-type values carried in the PAY_TYPE extra; onResume, cancel and pay each switch on them
     * to choose the endpoint family.
     */
    public static final int YINLIAN = 1;
    public static final int WEIXIN = 2;
    public static final int ALIPAY = 3;

    /**
     * Every view field below is filled by ButterKnife.bind(this) in onCreate and is null until
     * that call has run.
     */
    @BindView(R.id.charge_order_status)
    TextView orderStatusView;
    @BindView(R.id.charge_money)
    TextView chargeMoneyView;
    @BindView(R.id.charge_pay_money)
    TextView chargePayMoneyView;
    @BindView(R.id.benefit_money)
    TextView benefitMoneyView;
    @BindView(R.id.coupon_money)
    TextView couponMoneyView;
    @BindView(R.id.ic_card)
    TextView icCardView;
    @BindView(R.id.pay_type)
    TextView payTypeView;
    @BindView(R.id.add_time)
    TextView addTimeView;
    @BindView(R.id.order_sn)
    TextView orderSnView;
    @BindView(R.id.charge_time_line)
    NoScrollListview timeLine;
    @BindView(R.id.evaluate)
    TextView evaluateView;
    @BindView(R.id.confirm)
    Button confirmBtn;
    @BindView(R.id.all_lay)
    LinearLayout allLay;
    @BindView(R.id.bank_card_lay)
    RelativeLayout bankCardLay;
    @BindView(R.id.bank_card)
    TextView bankCardView;
    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;
    @BindView(R.id.ad_content)
    TextView adContentText;
    @BindView(R.id.choujiang_image_view)
    ImageView giftView;
    @BindView(R.id.pay_lay)
    LinearLayout payLay;
    /**
     * The bottom margin of this scroll view is set through setScrollMarginBottom when the pay bar
     * shows; onTouch also toggles its touch interception while the gift icon is dragged.
     */
    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;
    /**
     * Filled from the detail response; showSmsDialog returns without showing anything while this
     * is empty, so the SMS dialog can only appear after a detail response has arrived.
     */
    private String payMoney = "";

    /**
     * 屏幕尺寸
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    /**
     * Screen bounds are read once from the application context when the activity is constructed;
     * onTouch keeps the gift icon between 0 and screenWidth horizontally and between 0 and
     * screenHeight minus topBar vertically.
     */
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);

    /**
     * Order number taken from the intent; it is the key sent with every detail, pay, cancel and
     * SMS request on this screen.
     */
    private String orderSn;
    /**
     * 0 未评价 ; 1 已评价
     */
    private String hadEvaluate;
    /**
     * Lottery page address from the bank-card detail response; the gift icon is made visible only
     * when this is non-empty.
     */
    private String gameUrl = "";
    /**
     * Set only by the bank-card detail response; showBandCardDialog returns silently while it is
     * still null.
     */
    IcChargeBillDetailData icChargeBillDetailData;
    /**
     * Holds the detail for both the Alipay and the WeChat flows, since both responses are parsed
     * into this same class.
     */
    IcChargeBillAliDetailData icChargeBillAliDetailData;
    /**
     * Reads as -1 when the intent carries no PAY_TYPE, as with the boolean actionStart overloads;
     * none of the switch cases match -1, so no detail, pay or cancel request is sent.
     */
    private Integer payType;

    /**
     * Created during activity construction, so it posts to that thread's looper; it runs the
     * countdown runnable.
     */
    Handler handler = new Handler();
    /**
     * Built once in setTimer and reused. intervalTime holds the remaining milliseconds: it equals
     * totalTime when no countdown is running, counts down in steps of 1000 while one is, and is
     * set to -1 when the countdown has finished.
     */
    Runnable runnable;
    //剩余时间
    private int intervalTime = 60 * 1000;
    //总时长
    private int totalTime = 60 * 1000;
    /**
     * True from onSaveInstanceState until the next onResume; showAdTrumpetDialog skips showing
     * while it is set, because showing a DialogFragment after the state has been saved throws
     * IllegalStateException.
     */
    public boolean mIsStateSaved;
    /**
     * Activity overload with a pay type; requestSendSms calls it to reopen this screen for the
     * same order once the SMS payment succeeds.
     */
    public static void actionStart(Activity activity, String orderSn, int payType){
        Intent intent = new Intent(activity, IcChargeOrderActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);
        intent.putExtra(PAY_TYPE, payType);
        Utils.startActivityClearTop(activity, intent);
    }

    /**
     * Context overload with a pay type; unlike the Activity overload it goes through
     * Utils.startActivity rather than startActivityClearTop.
     */
    public static void actionStart(Context context, String orderSn, int payType){
        Intent intent = new Intent(context, IcChargeOrderActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);
        intent.putExtra(PAY_TYPE, payType);
        Utils.startActivity(context, intent);
    }

    /**
     * Puts no PAY_TYPE extra, so the opened screen reads payType as -1. When isClearActivity is
     * true, Utils.clearAcitivity is called with ShihuaHomeActivity.class before the start; both
     * branches then start the activity the same way.
     */
    public static void actionStart(Context context, String orderSn, boolean isClearActivity){
        Intent intent = new Intent(context, IcChargeOrderActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);

        if (isClearActivity) {
            Utils.clearAcitivity(ShihuaHomeActivity.class);
            Utils.startActivity(context, intent);
        } else {
            Utils.startActivity(context, intent);
        }
    }

    /**
     * Also puts no PAY_TYPE extra; the flag only chooses between the clear-top start and the plain
     * start.
     */
    public static void actionStart(Activity activity, String orderSn, boolean isClearActivity){
        Intent intent = new Intent(activity, IcChargeOrderActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);

        if (isClearActivity) {
            Utils.startActivityClearTop(activity, intent);
        } else {
            Utils.startActivity(activity, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_charge_result);
        ButterKnife.bind(this);
        // The whole content stays hidden until a detail response sets allLay visible. The gift
        // icon, ad bar and bank-card row start hidden, and the response handlers show them only
        // when the data supports it.
        allLay.setVisibility(View.GONE);
        // The activity is the touch listener for the gift icon, which is how onTouch receives the
        // drag and tap events.
        giftView.setOnTouchListener(this);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        bankCardLay.setVisibility(View.GONE);
        // Must run after bind and before onResume, because onResume unboxes payType to choose the
        // detail request.
        initVariables();

    }

    @Override
    protected void onResume() {
        // The detail is fetched again on every resume, so the status reloads whenever this screen
        // returns from the payment, card-binding, evaluation or web screens it launches.
        super.onResume();
        // Cleared here so an ad popup can be shown again once the activity is back in the
        // foreground.
        mIsStateSaved = false;
        switch (payType) {
            case YINLIAN:
                requestBillDetail_yinlian();
                break;
            case WEIXIN:
                requestWXBillDetail();
                break;
            case ALIPAY:
                requestBillDetail_alipay();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsStateSaved = true;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending countdown tick before the activity goes away, so the runnable no
        // longer fires and touches the confirm button.
        removeTimer();
        super.onDestroy();
    }

    @Override
    public void getSmsAgain(Action action) {
        // Resets the remaining time to the full total before the request, so the countdown started
        // on success begins at totalTime again.
        intervalTime = totalTime;
        requestPaySmsAgain(action);

    }

    /**
     * Same endpoint as requestPaySms, but it reports back to the dialog through action: true when
     * the code was sent, false when parsing failed, and no call on a network failure or on the
     * "00" branch.
     */
    private void requestPaySmsAgain(Action action) {

        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    NewYLBindMessageData newYLBindMessageData = GsonUtils.getInstance().getGson().fromJson(data.toString(), NewYLBindMessageData.class);
                    String signState = newYLBindMessageData.getSignState();
                    String signUrl = newYLBindMessageData.getSignUrl();
                    String bankCard = newYLBindMessageData.getBankCard();
                    String orderSn = newYLBindMessageData.getOrderSn();
                    // "01" restarts the confirm-button countdown and tells the dialog the code was
                    // sent. "00" asks the user to sign the card, then opens BindYLCardActivity
                    // with the sign URL, order and card from this response. Any other value does
                    // nothing.
                    switch (signState) {
                        case "01":
                            // removeTimer comes first because setTimer posts the shared runnable
                            // again; a runnable already queued would otherwise run twice per
                            // second.
                            removeTimer();
                            setTimer(confirmBtn);
                            action.onAction(true);
                            break;
                        case "00":
                            // Uses the bank-card detail from the last detail response; if none has
                            // arrived the dialog is skipped.
                            showBandCardDialog(icChargeBillDetailData, new Action() {
                                @Override
                                public void onAction(boolean result) {
                                    BindYLCardActivity.actionStart(IcChargeOrderActivity.this, signUrl, orderSn, bankCard, BindYLCardActivity.BAND_AND_PAY);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(IcChargeOrderActivity.this, "获取验证码失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    action.onAction(false);
                }


            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // This overload takes a progress text, shown while the request runs.
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/paySms", Protocol.PaySms(orderSn), "准备支付", httpResponseHandler, httpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVariables() {
        // The order number is null if the intent lacks the extra, and it is sent as such in every
        // request.
        orderSn = getIntent().getStringExtra(IC_ORDER_SN);
        // -1 is the fallback when PAY_TYPE is absent.
        payType = getIntent().getIntExtra(PAY_TYPE, -1);
    }

    @OnClick(R.id.cancel)
    void cancel(){
        // Each pay type has its own cancel endpoint; every cancel handler shows the server message
        // and finishes this activity on success.
        switch (payType) {
            case YINLIAN:
                requestCancel_yinlian();
                break;
            case WEIXIN:
                requestWXCancel();
                break;
            case ALIPAY:
                requestCancel_alipay();
                break;
        }
    }

    @OnClick(R.id.confirm)
    void pay(){
        // For WeChat and Alipay this starts the external payment directly; the bank-card branch
        // may first go through the SMS-code step.
        switch (payType) {
            case YINLIAN:
                requestPay_yinlian();
                break;
            case WEIXIN:
                requestWXPay();
                break;
            case ALIPAY:
                requestPay_alipay();
                break;
        }
    }

    @OnClick(R.id.evaluate)
    void evaluate(){
        // Passes the hadEvaluate flag from the last detail response, together with the order
        // number and EvaluateType.ADD_OIL.
        EvaluateWebActivity.show(this, "/https:/bestPay/index.html#/evaluate", null, hadEvaluate, null, null, orderSn, EvaluateType.ADD_OIL);
    }

    /**
     * 抽奖
     */
    void lotteryDraw(){
        // Reached from onTouch on a tap; the icon is only made visible once gameUrl is non-empty.
        ShopWebActivity.show(this, gameUrl, "");
    }

    /**
     * Bank-card detail: fills the shared views, shows the card row, records unType and payMoney
     * for the pay step, and applies the frontOrderStatus rule to the pay bar.
     */
    private void requestBillDetail_yinlian(){
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // Shown before parsing, so the content becomes visible even if a later step
                    // throws.
                    allLay.setVisibility(View.VISIBLE);
                    String data = jsonObject.getJSONObject("data").toString();
                    icChargeBillDetailData = GsonUtils.getInstance().getGson().fromJson(data, IcChargeBillDetailData.class);
                    hadEvaluate = icChargeBillDetailData.getHadEvaluate();
                    bankCardLay.setVisibility(View.VISIBLE);
                    bankCardView.setText(icChargeBillDetailData.getAccountNo());
                    payTypeView.setText("银联支付");
                    // When the response has no unType, the old flow is assumed; requestPay_yinlian
                    // takes the SMS route only when unType equals YL_PAY_NEW.
                    unType = !TextUtils.isEmpty(icChargeBillDetailData.getUnType()) ? icChargeBillDetailData.getUnType() : IcPreChargeActivity.YL_PAY_OLD;
                    payMoney = icChargeBillDetailData.getPayMoney();
                    orderStatusView.setText(icChargeBillDetailData.getCurrentStatus());
                    chargeMoneyView.setText("￥" + icChargeBillDetailData.getMoney());
                    chargePayMoneyView.setText("￥" + icChargeBillDetailData.getPayMoney());
                    // Example: a benefit of 5 shows as "返5元".
                    benefitMoneyView.setText("返" + icChargeBillDetailData.getBenefitMoney() + "元");
                    couponMoneyView.setText("￥" + icChargeBillDetailData.getCouponMoney());

                    icCardView.setText(icChargeBillDetailData.getCardNo());
                    addTimeView.setText(icChargeBillDetailData.getAddTime());
                    orderSnView.setText(icChargeBillDetailData.getOrderSn());

                    List<IcChargeBillDetailData.Progress> progresses = icChargeBillDetailData.getProgresses();
                    // A new adapter is set on each response; the adapter drops entries whose
                    // progressStatus is not positive.
                    timeLine.setAdapter(new TimeLineAdapter(IcChargeOrderActivity.this, progresses));
                    // A frontOrderStatus of "0" hides the pay bar whatever the order status.
                    // Otherwise the bar shows only for PAYING2 or PAYING.
                    if(icChargeBillDetailData.getFrontOrderStatus().equals("0")){//判断是否前置
                        payLay.setVisibility(View.GONE);
                    }else {
                        int status = icChargeBillDetailData.getOrderStatus();
                        if (status == IcChargeBillDetailData.PAYING2 || status == IcChargeBillDetailData.PAYING) {
                            payLay.setVisibility(View.VISIBLE);
                            // scrollBottom is 50, so the scroll view gets a 50 dp bottom margin
                            // while the pay bar shows.
                            setScrollMarginBottom(scrollBottom);
                        } else {
                            payLay.setVisibility(View.GONE);
                        }

                    }
                    // Only order statuses 4 and 7 show the evaluate link; any other status hides
                    // it.
                    switch (icChargeBillDetailData.getOrderStatus()) {
                        case 4:
                        case 7:
                            evaluateView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            evaluateView.setVisibility(View.GONE);
                            break;
                    }
                    // Unlike the Alipay and WeChat handlers, a value other than "0" or "1" leaves
                    // the link text as it was.
                    if (hadEvaluate.equals("0")){
                        evaluateView.setText("去评价");
                    }else if (hadEvaluate.equals("1")){
                        evaluateView.setText("查看评价");
                    }
                    // The gift icon is only ever made visible here, never hidden, so it keeps the
                    // hidden state from onCreate when the address is empty.
                    gameUrl = icChargeBillDetailData.getGameUrl();
                    if (!TextUtils.isEmpty(gameUrl)) {
                        giftView.setVisibility(View.VISIBLE);
                    }
                    // Stored in a field because ShowAdvertise, its click listener and the popup
                    // all read it later.
                    adInfo = icChargeBillDetailData.getHxList();
                    ShowAdvertise();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // Passes the activity as the first argument, unlike the pay and cancel posts.
            Utils.httpPostWithProgress(IcChargeOrderActivity.this,"/https:/api/shihuaNewICRecharge/billDetail", Protocol.ICOrderSn(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Alipay detail. There is no frontOrderStatus check here, so the pay bar depends only on
     * PAYING and PAYING2, and the bank-card row is hidden.
     */
    private void requestBillDetail_alipay(){
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    allLay.setVisibility(View.VISIBLE);
                    String data = jsonObject.getJSONObject("data").toString();
                    icChargeBillAliDetailData = GsonUtils.getInstance().getGson().fromJson(data, IcChargeBillAliDetailData.class);
                    hadEvaluate = icChargeBillAliDetailData.getHadEvaluate();
                    bankCardLay.setVisibility(View.GONE);
                    payTypeView.setText("支付宝");
                    // getPayMoney is converted with toString here, while the bank-card detail
                    // assigns it directly.
                    payMoney = icChargeBillAliDetailData.getPayMoney().toString();
                    orderStatusView.setText(icChargeBillAliDetailData.getCurrentStatus());
                    chargeMoneyView.setText("￥" + icChargeBillAliDetailData.getMoney());
                    chargePayMoneyView.setText("￥" + icChargeBillAliDetailData.getPayMoney());
                    couponMoneyView.setText("￥" + icChargeBillAliDetailData.getCouponMoney());
                    // A missing benefit is shown as "返0元" instead of concatenating null into the
                    // text.
                    if(icChargeBillAliDetailData.getBenefitMoney()==null){
                        benefitMoneyView.setText("返0元");
                    }else {
                        benefitMoneyView.setText("返" + icChargeBillAliDetailData.getBenefitMoney() + "元");
                    }

                    icCardView.setText(icChargeBillAliDetailData.getCardNo());
                    addTimeView.setText(icChargeBillAliDetailData.getAddTime());
                    orderSnView.setText(icChargeBillAliDetailData.getOrderSn());

                    // The Alipay data reuses the IcChargeBillDetailData.Progress type, so the same
                    // adapter serves all three flows.
                    List<IcChargeBillDetailData.Progress> progresses = icChargeBillAliDetailData.getProgresses();
                    timeLine.setAdapter(new TimeLineAdapter(IcChargeOrderActivity.this, progresses));

                    int status = icChargeBillAliDetailData.getOrderStatus();
                    if (status == IcChargeBillDetailData.PAYING2 || status == IcChargeBillDetailData.PAYING) {
                        payLay.setVisibility(View.VISIBLE);
                        setScrollMarginBottom(scrollBottom);
                    }else{
                        payLay.setVisibility(View.GONE);
                    }
                    switch (icChargeBillAliDetailData.getOrderStatus()) {
                        case 4:
                        case 7:
                            evaluateView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            evaluateView.setVisibility(View.GONE);
                            break;
                    }
                    if (hadEvaluate.equals("0")){
                        evaluateView.setText("去评价");
                    }else if (hadEvaluate.equals("1")){
                        evaluateView.setText("查看评价");
                    }else{
                        evaluateView.setText("去评价");
                    }
                    adInfo = icChargeBillAliDetailData.getHxList();
                    ShowAdvertise();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress(IcChargeOrderActivity.this,"/https:/api/shihuaICAliRecharge/billDetail", Protocol.ICOrderSn(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * WeChat detail, shaped like the Alipay one: it is parsed into IcChargeBillAliDetailData and
     * overwrites the same field, and only the endpoint and the pay-type label differ.
     */
    private void requestWXBillDetail(){
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    allLay.setVisibility(View.VISIBLE);
                    String data = jsonObject.getJSONObject("data").toString();
                    icChargeBillAliDetailData = GsonUtils.getInstance().getGson().fromJson(data, IcChargeBillAliDetailData.class);
                    hadEvaluate = icChargeBillAliDetailData.getHadEvaluate();
                    bankCardLay.setVisibility(View.GONE);
                    payTypeView.setText("微信");
                    payMoney = icChargeBillAliDetailData.getPayMoney().toString();
                    orderStatusView.setText(icChargeBillAliDetailData.getCurrentStatus());
                    chargeMoneyView.setText("￥" + icChargeBillAliDetailData.getMoney());
                    chargePayMoneyView.setText("￥" + icChargeBillAliDetailData.getPayMoney());
                    couponMoneyView.setText("￥" + icChargeBillAliDetailData.getCouponMoney());
                    if(icChargeBillAliDetailData.getBenefitMoney()==null){
                        benefitMoneyView.setText("返0元");
                    }else {
                        benefitMoneyView.setText("返" + icChargeBillAliDetailData.getBenefitMoney() + "元");
                    }

                    icCardView.setText(icChargeBillAliDetailData.getCardNo());
                    addTimeView.setText(icChargeBillAliDetailData.getAddTime());
                    orderSnView.setText(icChargeBillAliDetailData.getOrderSn());

                    List<IcChargeBillDetailData.Progress> progresses = icChargeBillAliDetailData.getProgresses();
                    timeLine.setAdapter(new TimeLineAdapter(IcChargeOrderActivity.this, progresses));

                    int status = icChargeBillAliDetailData.getOrderStatus();
                    if (status == IcChargeBillDetailData.PAYING2 || status == IcChargeBillDetailData.PAYING) {
                        payLay.setVisibility(View.VISIBLE);
                        setScrollMarginBottom(scrollBottom);
                    }else{
                        payLay.setVisibility(View.GONE);
                    }
                    switch (icChargeBillAliDetailData.getOrderStatus()) {
                        case 4:
                        case 7:
                            evaluateView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            evaluateView.setVisibility(View.GONE);
                            break;
                    }
                    if (hadEvaluate.equals("0")){
                        evaluateView.setText("去评价");
                    }else if (hadEvaluate.equals("1")){
                        evaluateView.setText("查看评价");
                    }else{
                        evaluateView.setText("去评价");
                    }
                    adInfo = icChargeBillAliDetailData.getHxList();
                    ShowAdvertise();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress(IcChargeOrderActivity.this,"/https:/api/shihuaICWxRecharge/billDetail", Protocol.ICOrderSn(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the order progress timeline. It chooses one of two row layouts from each entry's
     * progressPosition, and draws the dot from the entry's position in the filtered list.
     */
    class TimeLineAdapter extends BaseAdapter {

        public class ViewHolder {
            TextView text;
            TextView time;
            ImageView img;
        }

        private LayoutInflater inflater;
        private Context mContext;

        private List<IcChargeBillDetailData.Progress> list = new ArrayList<>();

        /**
         * The list must be non-null. Only entries with progressStatus above 0 are copied, in their
         * original order, into the adapter's own list; example: statuses 1, 0, 2 leave two rows.
         */
        public TimeLineAdapter(Context mContext, List<IcChargeBillDetailData.Progress> list) {
            for ( IcChargeBillDetailData.Progress progress : list) {
                if (progress.getProgressStatus() > 0) {
                    this.list.add(progress);
                }
            }
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // An entry marked "last" uses the second row layout; every other entry uses the first.
            if (list.get(position).getProgressPosition().equals("last")) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Declaring two types makes the ListView recycle a row only into a position of the
            // same type, so the holder taken from a recycled row comes from a matching layout.
            return 2;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            if (convertView == null) {
                // Both layouts expose the same three ids, so the holder is filled identically;
                // only the inflated resource differs.
                switch (type) {
                    case 0: {
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.item_inspection_flow, parent, false);
                        // get views from layout xml
                        holder = new ViewHolder();
                        holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
                        holder.text = (TextView) convertView.findViewById(R.id.text1);
                        holder.time = (TextView) convertView.findViewById(butterknife.R.id.text2);
                        convertView.setTag(holder);
                    }
                    break;
                    case 1: {
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.item_inspection_flow_last, parent, false);
                        // get views from layout xml
                        holder = new ViewHolder();
                        holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
                        holder.text = (TextView) convertView.findViewById(R.id.text1);
                        holder.time = (TextView) convertView.findViewById(butterknife.R.id.text2);
                        convertView.setTag(holder);
                    }
                    break;
                }
            } else {
                // The holder was stored as the tag when the row was inflated, so the recycled row
                // needs no new lookups.
                holder = (ViewHolder) convertView.getTag();
            }

            // The final row of the filtered list gets the selected dot at 9 dp with a 27 dp left
            // margin, and the others get 5 dp with 29 dp. Both dot centres land at 31.5 dp (27 +
            // 4.5 and 29 + 2.5). Size and margin are set on every bind because a recycled row may
            // carry the other size.
            if (position == list.size() - 1) {
                holder.img.setImageResource(R.drawable.flow_point_sel);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                // applyDimension converts dp to pixels for the current density; at density 3.0, 9
                // dp is 27 px.
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
                holder.img.setLayoutParams(layoutParams);
            } else {
                holder.img.setImageResource(R.drawable.flow_point);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
                holder.img.setLayoutParams(layoutParams);
            }
            // progressStatusText goes in the first text view and progressContent in the second.
            holder.text.setText(list.get(position).getProgressStatusText());
            holder.time.setText(list.get(position).getProgressContent());
            return convertView;
        }
    }

    /**
     * Advertisement data from the latest detail response, or null when the response has none.
     */
    IcChargeBillDetailData.AdInfo adInfo;
    /**
     * Lets the popup appear at most once per activity instance, even though onResume refetches the
     * detail and ShowAdvertise runs after each response.
     */
    private boolean adDialogShown = false;
    /**
     * 喇叭广告
     */
    private void ShowAdvertise() {
        // No ad object or empty content hides the bar and skips both the popup and the click
        // handler.
        if (adInfo==null||TextUtils.isEmpty(adInfo.getContent())) {
            adTrumpet.setVisibility(View.GONE);
            return;
        }
        adTrumpet.setVisibility(View.VISIBLE);
        adContentText.setText(adInfo.getContent());
        // The popup is only considered when the ad has an image address; judgeAdShow adds the pop
        // flag check.
        if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
            judgeAdShow();
        }
        // A missing or empty link leaves no click handler, so tapping the bar does nothing.
        if (!TextUtils.isEmpty(adInfo.getLink())) {
            adTrumpet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link type is read when tapped, from the adInfo current at that moment.
                    String linkType = adInfo.getLinkType();
                    int type = -1;
                    // String.valueOf turns a null link type into "null", so the switch does not
                    // throw; it falls to the default, leaves type at -1, and the tap opens
                    // nothing.
                    switch (String.valueOf(linkType)) {
                        case "0":
                            type = 0;
                            break;
                        case "1":
                            type = 1;
                            break;
                        case "2":
                            type = 2;
                            break;
                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                            // Type "0" opens the link in the in-app web page, "1" hands it to
                            // JumpShop, and "2" to JumpCarkeeper.
                            ShopWebActivity.show(IcChargeOrderActivity.this, adInfo.getLink(), null);
                            break;

                        case 1:
                            JumpShop.JumpShopWeb(IcChargeOrderActivity.this, adInfo.getLink());
                            break;
                        case 2:
                            JumpCarkeeper.requestcarServiceAndOpenHome(IcChargeOrderActivity.this, adInfo.getLink());
                            break;
                    }
                }
            });
        }

    }

    /**
     * 展示广告
     */
    private void judgeAdShow() {
        // The popup needs pop equal to "1" and no earlier popup. The flag is set before
        // showAdTrumpetDialog, which itself returns without showing while mIsStateSaved is true;
        // in that case no second attempt is made for this instance.
        if (!adDialogShown && TextUtils.equals(adInfo.getPop(), "1")) {
            adDialogShown = true;
            showAdTrumpetDialog(adInfo.getImgUrl(),adInfo.getLink());
            requestAdIsPop();
        }
    }

    /**
     * Last recorded raw finger position, in screen pixels, used as the origin for the next move
     * delta.
     */
    private int sx;
    private int sy;
    /**
     * Bottom margin in dp given to the scroll view whenever the pay bar is shown.
     */
    private int scrollBottom = 50;
    /**
     * Time of the last press and the tap threshold, both in milliseconds and both compared through
     * Utils.getCurrentTime.
     */
    private long downtime = 0;
    private long clicktime = 200;
    /**
     * Set once the icon has actually been moved during the current press; it stops the release
     * from counting as a tap.
     */
    private boolean moved = false;
    /**
     * Top offset of the content view inside the window, subtracted from screenHeight for the lower
     * drag bound; 0 means not measured yet.
     */
    private int topBar = 0;

    //拖拽事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the gift icon has this listener; the method returns true for it, consuming the
        // whole gesture so it keeps receiving the move and up events.
        switch (v.getId()) {
            case R.id.choujiang_image_view:
                // Measured on the first touch, once layout has run; if the real top is 0, it is
                // measured again on each touch.
                if(topBar==0){
                    topBar = getWindow().findViewById(android.R.id.content).getTop();
                }

                // While the finger is down, the ScrollView may not intercept, so dragging the icon
                // does not scroll the page; interception is handed back on release.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    scrollview.requestDisallowInterceptTouchEvent(false);
                }else{
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }
                int x;
                int y;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指按下时在屏幕上的实际坐标
                        sx = (int) event.getRawX();
                        // Raw coordinates are screen-based, so the delta stays correct while the
                        // icon itself moves.
                        sy = (int) event.getRawY();
                        downtime = Utils.getCurrentTime();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指移动时在屏幕上的实际坐标
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        int dx = x - sx;
                        int dy = y - sy;
                        // A 20 px dead zone: a move under 20 px on both axes changes nothing and
                        // leaves sx and sy alone, so small moves add up. Example: 8 px then 15 px
                        // to the right gives dx 23 and moves the icon 23 px.
                        int maxmove = 20;
                        if (Math.abs(dx) > maxmove || Math.abs(dy) > maxmove) {// 移动距离不超过改值不移动
                            // 上下左右拉动时，改变指定距离
                            int left = (int) giftView.getX() + dx;
                            int right = left + giftView.getWidth();
                            int top = (int) giftView.getY() + dy;
                            int bottom = top + giftView.getHeight();
                            L.d("icCharge",left+"");
                            // Clamps horizontally. Example: with screenWidth 1080 and an icon 150
                            // px wide, a computed left of 1000 gives right 1150, which exceeds
                            // 1080, so left becomes 930.
                            if (left < 0) {
                                left = 0;
                                right = giftView.getWidth();
                            } else if (right > screenWidth) {
                                right = screenWidth;
                                left = screenWidth - giftView.getWidth();
                            }

                            if (top < 0) {
                                top = 0;
                                bottom = giftView.getHeight();
                            } else if (bottom > screenHeight-topBar) {
                                bottom = screenHeight-topBar;
                                top = screenHeight-topBar - giftView.getHeight();
                            }
                            // Translation is an offset from the layout position, so the clamped
                            // target minus getLeft and getTop gives the shift to apply.
                            giftView.setTranslationX(left - giftView.getLeft());
                            giftView.setTranslationY(top - giftView.getTop());
                            moved = true;

                            // 更新手指位置
                            sx = (int) event.getRawX();
                            // Resetting the origin after each applied move makes the next delta
                            // relative to this step, not to the original press.
                            sy = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within clicktime (200 ms) of the press counts as a tap and
                        // opens the lottery page, unless the icon was dragged.
                        if (!moved && Utils.getCurrentTime() - downtime < clicktime) {
                            lotteryDraw();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * 支付宝充值
     */
    private void requestPay_alipay() {
        // The server returns a payInfo string, which is handed to the Alipay SDK with no result
        // callback; the new order state comes from the detail request in onResume when this screen
        // returns to the foreground.
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    String payInfo = jsonObject.getJSONObject("data").getString("payInfo");
                    // The cast on null chooses which overload of pay is called.
                    AliPay.getPay(IcChargeOrderActivity.this).pay(payInfo, (AliPay.ResultAction) null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaICAliRecharge/pay", Protocol.ICPreRechargePay(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信充值
     */
    private void requestWXPay() {
        // The server returns the WeChat prepay fields, parsed into WxPayData and passed to the
        // WeChat SDK.
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    WxPayData wxPayData = GsonUtils.getInstance().getGson().fromJson(data.toString(), WxPayData.class);
                    // The order number and the jump flag are written before the pay call, so they
                    // are in place before control leaves for WeChat.
                    SharePreferenceUtil.put(Utils.appContext, "wx_pay_order_sn", orderSn);
                    Globals.setJumpToResult(2);
                    WxPay_Old.getInstance().setState(1).pay(wxPayData.getNoncestr(), wxPayData.getPackageName(), wxPayData.getPartnerid(), wxPayData.getPrepayid(),
                            wxPayData.getTimestamp(), wxPayData.getSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaICWxRecharge/pay", Protocol.ICPreRechargePay(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bank-card flow kind, set by the bank-card detail; while it is still empty,
     * requestPay_yinlian takes the old RecheckCompany route.
     */
    private String unType = "";

    /**
     * 银联充值
     */
    private void requestPay_yinlian() {

        // Old-flow handler: builds an ICRechargeWithRewardOnActionEvent from the order number and
        // the returned mask number, sequence and URL, and passes it to ChargeManager.payOperation.
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {

                try {
                    String data = jsonObject.getJSONObject("data").toString();
                    IcPayData icPayData = GsonUtils.getInstance().getGson().fromJson(data, IcPayData.class);
                    // The first Action ignores its result; the second finishes this activity when
                    // it reports success.
                    ChargeManager.getInstance().payOperation(new ICRechargeWithRewardOnActionEvent(orderSn, icPayData.getMaskNo(), icPayData.getSequence(), icPayData.getUrl(), new Action() {
                        @Override
                        public void onAction(boolean result) {
                        }
                    }, new Action() {
                        @Override
                        public void onAction(boolean result) {
                            if (result) {
                                finish();
                            }
                        }
                    }), IcChargeOrderActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // In the new flow, a countdown still running (neither full nor -1) reopens the SMS
            // dialog with the remaining time instead of asking for another code. Example: 23 s
            // left keeps intervalTime at 23000 and the dialog opens with 23000 of 60000. Otherwise
            // the time is reset to the full total and a new code is requested.
            if (unType.equals(IcPreChargeActivity.YL_PAY_NEW)) {
                if (intervalTime != totalTime && intervalTime != -1) {
                    showSmsDialog(this, intervalTime, totalTime);
                } else {
                    intervalTime = totalTime;
                    requestPaySms();
                }
            } else {
                // The old flow skips the SMS step and hands off to ChargeManager through the
                // handler above.
                Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/RecheckCompany", Protocol.ICPreRechargePay(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单支付宝
     */
    private void requestCancel_alipay() {

        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // The top-level "msg" of the response is shown before the activity closes; a
                    // missing "msg" throws JSONException and keeps the activity open.
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(IcChargeOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    IcChargeOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaICAliRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消订单微信
     */
    private void requestWXCancel() {

        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(IcChargeOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    IcChargeOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaICWxRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消订单银联
     */
    private void requestCancel_yinlian() {

        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    // Same pattern as the other cancel handlers, on the bank-card endpoint.
                    String msg = jsonObject.getString("msg").toString();
                    Toast.makeText(IcChargeOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                    IcChargeOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询订单状态
    private void requestGetOrderStatus() {

        // Both callbacks are empty, so the response has no effect on this screen.
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {

            }

            @Override
            public void onMyFailure(String errorMsg) {

            }
        };

        try {
            // The second argument to Protocol.GetOrderStatus is passed as 0.
            Utils.httpPostWithProgress("/https:/api/order/GetOrderStatus", Protocol.GetOrderStatus(orderSn, 0), httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 银联支付前获取验证码
     */
    private void requestPaySms() {

        // First SMS request of the new bank-card flow, called from requestPay_yinlian after
        // intervalTime has been set to totalTime.
        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    NewYLBindMessageData newYLBindMessageData = GsonUtils.getInstance().getGson().fromJson(data.toString(), NewYLBindMessageData.class);
                    String signState = newYLBindMessageData.getSignState();
                    String signUrl = newYLBindMessageData.getSignUrl();
                    String bankCard = newYLBindMessageData.getBankCard();
                    String orderSn = newYLBindMessageData.getOrderSn();
                    switch (signState) {
                        case "01":
                            // The dialog opens first with the full time, then the button countdown
                            // starts; both show the same intervalTime because the tick updates the
                            // shared field.
                            showSmsDialog(IcChargeOrderActivity.this, intervalTime, totalTime);
                            removeTimer();
                            setTimer(confirmBtn);
                            break;
                        case "00":
                            // "00" means the card is not signed: the user is prompted, and on
                            // confirm the signing page opens with the data from this response.
                            showBandCardDialog(icChargeBillDetailData, new Action() {
                                @Override
                                public void onAction(boolean result) {
                                    BindYLCardActivity.actionStart(IcChargeOrderActivity.this, signUrl, orderSn, bankCard, BindYLCardActivity.BAND_AND_PAY);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(IcChargeOrderActivity.this, "获取验证码失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/paySms", Protocol.PaySms(orderSn), "准备支付", httpResponseHandlerMy, httpResponseHandlerMy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交验证码完成银联支付
     */
    private void requestSendSms(String sms_code) {

        MyHttpResponseHandler httpResponseHandlerMy = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                // On success the activity reopens itself for the same order through the clear-top
                // Activity overload, and the detail is fetched again for the new status.
                IcChargeOrderActivity.actionStart(IcChargeOrderActivity.this, orderSn, payType);
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(IcChargeOrderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/pay", Protocol.SendPaySms(orderSn, sms_code), "正在支付中", httpResponseHandlerMy, httpResponseHandlerMy);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示验证码输入框
     */
    public void showSmsDialog(FragmentActivity activity, int intervalTime, int totalTime) {
        // The parameter shadows the field: only this.intervalTime is reset when the countdown has
        // finished, and setTime below gets the argument as passed.
        if (intervalTime == -1) {
            this.intervalTime = totalTime;
        }
        if (TextUtils.isEmpty(payMoney)) {
            return;
        }

        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        inputDialogFragment.setTitle("请输入支付验证码");
        inputDialogFragment.setConfirmText("确认支付");
        inputDialogFragment.setPayFor("付款给 示例能源");
        // Example: payMoney "100" shows as "￥100.00".
        inputDialogFragment.setMoney("￥" + payMoney + ".00");
        inputDialogFragment.setTime(intervalTime);
        inputDialogFragment.setTotalTime(totalTime);
        inputDialogFragment.setConfirmOnclickListener(new InputDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment, String sms_code) {
                // A code shorter than 6 characters shows a toast and returns before dismiss, so
                // the dialog stays open for a correction; a 6-character or longer code is
                // submitted and the dialog closed.
                if (sms_code.length() < 6) {
                    Toast.makeText(IcChargeOrderActivity.this, "请输入6位数验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    requestSendSms(sms_code);
                }
                dialogFragment.dismiss();
            }
        });

        inputDialogFragment.setCancelOnclickListener(new InputDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
            }
        });
        // Uses the fragment manager of the activity passed in, which is this activity in both
        // calls here.
        inputDialogFragment.show(activity.getSupportFragmentManager(), "InputDialogFragment");
    }

    public void removeTimer() {
        // Removes only pending posts; the runnable object is kept so the next setTimer can post it
        // again.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 发送验证码定时器
     */
    private void setTimer(Button button) {
        // The button is disabled and relabelled at once; the label shows whole seconds, so 60000
        // gives "60s".
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.btn_common_round_gray);
                button.setText("请等待(" + intervalTime / 1000 + "s)");
            }
        });
        // Built once and tied to the button from the first call; later calls reuse it whatever
        // button they pass, and every call in this class passes confirmBtn.
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick takes off 1000 ms. Starting at 60000, the ticks show 59s down to
                    // 1s; on the 60th tick the value is 0, the else branch restores the button and
                    // the time becomes -1.
                    intervalTime -= 1000;
                    if (intervalTime > 1) {
                        handler.postDelayed(this, 1000);
                        // The runnable runs on the handler's looper, the main thread, so the label
                        // is updated directly here.
                        button.setText("请等待(" + intervalTime / 1000 + "s)");
                    } else {
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                button.setText("立即支付");
                                button.setClickable(true);
                                button.setBackgroundResource(com.solretra.app.R.drawable.btn_bg);
                            }
                        });
                        // -1 marks the countdown as finished; the next pay press then takes the
                        // fresh-code path in requestPay_yinlian.
                        intervalTime = -1;
                    }
                }
            };
            // The first tick comes one second after the immediate relabel, matching the one-second
            // step.
            handler.postDelayed(runnable, 1000);
        } else {
            handler.postDelayed(runnable, 1000);
        }
    }

    public void showBandCardDialog(IcChargeBillDetailData icChargeBillDetailData, Action action) {
        // Returns without showing anything when no bank-card detail is loaded.
        if (icChargeBillDetailData == null) {
            return;
        }
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        // The message names the card by the account number from the bank-card detail.
        String content = "检测到您的卡号为" + icChargeBillDetailData.getAccountNo() + "的银行卡尚未签约，为了您的用卡安全，您需要签约才能继续完成IC卡充值服务。";
        tipDialogFragment.setTitle("温馨提示");
        tipDialogFragment.setContent(content);
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                // The confirm button only runs the action; dismissal is left to the cancel button
                // or the dialog itself.
                action.onAction(true);
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "BandCardDialogFragment");
    }

    private void setScrollMarginBottom(int dp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollview.getLayoutParams();
        // The value is in dp and converted to pixels; 50 gives 150 px at density 3.0.
        layoutParams.bottomMargin = (int) Utils.dpToPx(dp);
        scrollview.setLayoutParams(layoutParams);
    }

    public void showAdTrumpetDialog(String imgUrl, String link) {
        // Returns before any fragment work while the state is saved; see mIsStateSaved.
        if (mIsStateSaved) {
            return;
        }
        AdvertCommonDialogFragment advertCommonDialogFragment = new AdvertCommonDialogFragment();
        advertCommonDialogFragment.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link makes the ad image do nothing when tapped.
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // The link type is read from the adInfo field while the link comes from the
                // argument; the same null-to-"null" mapping as in ShowAdvertise leaves an unknown
                // type doing nothing.
                String linkType = adInfo.getLinkType();
                int type = -1;
                switch (String.valueOf(linkType)) {
                    case "0":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    default:
                        break;
                }
                switch (type) {
                    case 0:
                        ShopWebActivity.show(IcChargeOrderActivity.this, link, null);
                        break;
                    case 1:
                        JumpShop.JumpShopWeb(IcChargeOrderActivity.this, link);
                        break;
                    case 2:
                        JumpCarkeeper.requestcarServiceAndOpenHome(IcChargeOrderActivity.this, link);
                        break;
                }
            }
        });
        // The dialog receives only the image address; the click target is held in the listener
        // above.
        advertCommonDialogFragment.setData(imgUrl);
        advertCommonDialogFragment.show(getSupportFragmentManager(), "AdDialog");
    }

    private void requestAdIsPop() {
    }

    /**
     * Asks whether the order has been evaluated and adjusts the evaluate link and scroll margin to
     * match.
     */
    private void requestPinjia() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String jsonObject) {
                // A success response shows the link and gives the scroll view the 50 dp margin.
                evaluateView.setVisibility(View.VISIBLE);
                setScrollMarginBottom(scrollBottom);
            }

            @Override
            protected void onMyFailure(JSONObject jsonObject) {
                // A failure with status 1 hides the link and removes the margin; any other failure
                // goes to the default handling in MyHttpResponseHandler.
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    evaluateView.setVisibility(View.GONE);
                    setScrollMarginBottom(0);
                } else {
                    super.onMyFailure(jsonObject);
                }
            }
        };

        try {
            // The checked exceptions from building or posting the request are caught separately
            // and only logged.
            Utils.httpPostWithProgress(this, "/https:/api/orderEvaluate/hadEvaluate", Protocol.OrderSn(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
