/*
 * Shows the result of an Alipay fuel payment for the order number passed in the Intent under
 * ORDER_SN. Each onResume posts that number to the pay-done endpoint. The success callback parses
 * the data into OilPayDoneData and stores the evaluate flag, status and payment number in fields
 * before calling setView, which switches on those fields. A non-empty game URL reveals a draggable
 * gift icon whose tap opens the game page, and ad data drives an ad strip and a one-time dialog.
 * The cancel button posts a cancel request and closes the screen on success; the continue button
 * fetches pay info, runs the Alipay payment and restarts this screen afterwards.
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
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.engine.AliPay;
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

public class AliOilPayOrderActivity extends MyToolbarActivity implements View.OnTouchListener{

    /**
     * Intent extra key written by actionStart and read in onCreate and by the cancel and continue
     * handlers.
     */
    public static final String ORDER_SN = "order_sn";

    /**
     * orderSnString is the Intent's order number, used for the pay-done request and the evaluation
     * page; paymentSn is filled from the pay-done response.
     */
    String paymentSn, orderSnString;
    @BindView(R.id.pay_result_pay_status_text) TextView payStatusText;
    @BindView(R.id.pay_result_pay_money) TextView payMoney;
    @BindView(R.id.pay_result_oil_type) TextView oilType;
    @BindView(R.id.pay_result_oil_station) TextView station;
    @BindView(R.id.pay_result_oil_cashier) TextView cashier;
    @BindView(R.id.pay_result_add_time) TextView addTime;
    @BindView(R.id.pay_result_order_sn) TextView orderSnView;
    @BindView(R.id.pay_result_transaction_sn) TextView transactionSn;
    @BindView(R.id.pay_result_discount_money) TextView discountMoney;
    @BindView(R.id.pay_result_order_money) TextView orderMoney;
    @BindView(R.id.pay_result_layout) LinearLayout layout;
    @BindView(R.id.pay_result_transaction_sn_lay) LinearLayout transactionSnLayout;
    @BindView(R.id.btn_layout) RelativeLayout btnLayout;
    @BindView(R.id.cancel_order) Button cancelBtn;
    @BindView(R.id.continue_order) Button continueBtn;
    @BindView(R.id.choujiang_image_view) ImageView giftView;
    @BindView(R.id.ad_trumpet) LinearLayout adTrumpet;
    @BindView(R.id.ad_content)  TextView adContentText;
    @BindView(R.id.evaluate) TextView evaluateLayView;
    @BindView(R.id.pay_result_add_oil_liter) TextView addOilLiterView;
    @BindView(R.id.pay_result_oil_price) TextView oilPriceMoney;
    @BindView(R.id.pay_way) TextView payWayText;

    private Gson gson = new Gson();
    /**
     * Both stay null until the first pay-done response, and setView reads both.
     */
    private String hadEvaluate;
    private String payStatus;
    /**
     * Stays empty until a response supplies a URL; a non-empty value shows the gift icon and is
     * what lotteryDraw opens.
     */
    private String gameUrl = "";
    /**
     * Screen size is read once when the activity is built and bounds the gift icon while it is
     * dragged.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
    /**
     * Last raw pointer position, set on ACTION_DOWN and again after each accepted move, so each
     * drag step is measured from the previous step.
     */
    private int sx;
    private int sy;
    private Context mContext=this;
    /**
     * downtime holds the moment of the last ACTION_DOWN on the gift icon. A press shorter than
     * clicktime (200 ms) that did not drag the icon counts as a tap.
     */
    private long downtime=0,clicktime=200;
    /**
     * Set on any accepted drag step and reset on ACTION_DOWN, so a gesture that moved the icon is
     * never taken as a tap.
     */
    private boolean moved = false;
    /**
     * Top offset of the content view; 0 means not yet measured, and it is read on the first touch
     * of the gift icon.
     */
    private int topBar=0;
    private OilPayDoneData.Adertise adInfo;
    /**
     * Keeps the ad dialog to one showing per activity instance even though onResume reloads the
     * data each time.
     */
    private boolean adDialogShown = false;
    @BindView(com.solretra.app.R.id.scrollview)ScrollView scrollview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // Result views stay hidden until the first pay-done response fills them.
        layout.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        evaluateLayView.setVisibility(View.GONE);
        orderSnString = getIntent().getStringExtra(ORDER_SN);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the front, for example after the evaluation page, so status
        // and evaluate label stay current.
        requestPayDoneAndPinjia(orderSnString);
    }

    @OnClick(R.id.evaluate)
    public void toEvaluate() {
        EvaluateHandle.getInstance().goToEvaluatePage(this, orderSnString);
    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder(){
        requestAliPayCancel(getIntent().getStringExtra(ORDER_SN));
    }

    @OnClick(R.id.continue_order)
    public void continueOrder(){
        requestAliPay(getIntent().getStringExtra(ORDER_SN));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity; the AliPay
     * result action in requestAliPay reopens this screen through here.
     */
    public static void actionStart(Context fromActivity, String paymentSn) {
        Intent intent = new Intent(fromActivity, AliOilPayOrderActivity.class);
        intent.putExtra(ORDER_SN, paymentSn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.oilpay.AliOilPayOrderActivity");

        fromActivity.startActivity(intent);
    }

    private void setView(OilPayDoneData payDone){
        payStatusText.setText(payDone.getPayStatusText());
        payMoney.setText(MathUtils.changeF2Y(payDone.getPayMoney()) + "元");
        oilType.setText("#" + payDone.getOilType());
        station.setText(payDone.getShopName());
        cashier.setText(payDone.getUserAlias());
        addTime.setText(payDone.getAddTime());
        orderSnView.setText(payDone.getOrderSn());
        transactionSn.setText(payDone.getTransactionSn());
        // The discount amount is wrapped in an HTML font tag so only the number is shown in red.
        discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(payDone.getDiscountMoney()) + "</font>元"));
        orderMoney.setText(MathUtils.changeF2Y(payDone.getOrderMoney()) + "元");
        oilPriceMoney.setText(MathUtils.changeF2Y(payDone.getOilMoney()) + "元/升");
        addOilLiterView.setText(payDone.getOilLiter() + "升");
        // The payment method label is fixed because this screen only handles Alipay orders.
        payWayText.setText("支付宝");
        // The transaction row shows only when the response carries a transaction number.
        if (TextUtils.isEmpty(payDone.getTransactionSn())) {
            transactionSnLayout.setVisibility(View.GONE);
        } else {
            transactionSnLayout.setVisibility(View.VISIBLE);
        }
        // Status "1" shows the evaluate button, "2" shows the cancel and continue buttons, "3" and
        // "4" hide both; any other value keeps the server text set above and leaves visibility
        // unchanged.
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
        }
        // "1" selects the view-evaluation label; "0" and every other value select the go-evaluate
        // label.
        if(hadEvaluate.equals("0")){
            evaluateLayView.setText("去评价");
        } else if (hadEvaluate.equals("1")){
            evaluateLayView.setText("查看评价");
        } else{
            evaluateLayView.setText("去评价");
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // 获取 View  的 ID
        switch (v.getId()) {
            case R.id.choujiang_image_view:

                // Measured lazily because the content view's position is only reliable once the
                // layout is shown.
                if(topBar==0) {
                    View view = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                    topBar=view.getTop();
                }
                // While the finger is down or moving the ScrollView may not intercept, so dragging
                // the icon does not scroll the page; lifting the finger hands control back.
                if(event.getAction()==MotionEvent.ACTION_UP){
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取手指按下的X坐标

                        sx = (int) event.getRawX();
                        // 获取手指按下的Y坐标
                        sy = (int) event.getRawY();
                        downtime= Utils.getCurrentTime();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int mx = (int) event.getRawX();
                        int my = (int) event.getRawY();
                        int changex = mx - sx;
                        int changey = my - sy;
                        // Moves of 20 px or less on both axes are ignored and sx, sy are kept, so
                        // small jitter builds up until it passes the threshold. Example: down at
                        // x=100, move to 115 is ignored, move to 125 gives changex 25 and shifts
                        // the icon 25 px.
                        if (Math.abs(changex) > 20 || Math.abs(changey) > 20) {
                            int newLeft = (int) giftView.getX() + changex;
                            int newRight = newLeft + giftView.getWidth();
                            int newTop = (int) giftView.getY() + changey;
                            int newBottom = newTop + giftView.getHeight();
                            L.d("icCharge", newLeft + "");

                            // Horizontal clamp keeps the icon on screen. Example: screenWidth
                            // 1080, icon width 150, newLeft 1000 gives newRight 1150, so newLeft
                            // becomes 930.
                            if (newLeft < 0) {
                                newLeft = 0;
                                newRight = newLeft + giftView.getWidth();

                            } else if (newRight > screenWidth) {
                                newRight = screenWidth;
                                newLeft = screenWidth - giftView.getWidth();
                            }
                            // Vertical clamp uses screenHeight minus topBar as the lowest edge, so
                            // the icon cannot be dragged under the area above the content view.
                            if (newTop < 0) {
                                newTop = 0;
                                newBottom = newTop + giftView.getHeight();

                            } else if (newBottom > screenHeight-topBar) {
                                newBottom = screenHeight-topBar;
                                newTop = newBottom - giftView.getHeight();
                            }
                            // 按新位置重新布局这个view
                            giftView.setTranslationX(newLeft - giftView.getLeft());
                            giftView.setTranslationY(newTop - giftView.getTop());
                            moved = true;

                            sx = (int) event.getRawX();
                            sy = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP: //手指松开(抬起)

                        //判断手指放下与抬起的时间差在200毫秒内,为点击事件
                        long duration=Utils.getCurrentTime()-downtime;
                        // A drag that ends within 200 ms does not count as a tap.
                        if(!moved && duration<clicktime){
                            lotteryDraw();
                        }
                        break;
                }
                break;
            default:
                break;
        }


        // Returning true consumes every event, so the icon receives the whole gesture through
        // ACTION_UP.
        return true;

    }

    /**
     * 支付宝支付取消
     *
     * @param paymentSn
     */
    private void requestAliPayCancel(String paymentSn) {
        // On success the server's msg is toasted and the screen closes; a response without msg
        // throws JSONException and the screen stays open.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String msg = response.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, msg);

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
            Utils.httpPostWithProgress("/https:/api/shihuaAliPay/cancelConfirmPay", Protocol.oilPayCancel(paymentSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * 下单完成
     */
    private void requestPayDoneAndPinjia(String paymentSn) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // A response without a data object throws here; the catch toasts the server
                    // message or a load-failure fallback.
                    String data = response.getJSONObject("data").toString();
                    layout.setVisibility(View.VISIBLE);
                    OilPayDoneData payDone = gson.fromJson(data, OilPayDoneData.class);
                    // These fields must be set before setView, because it switches on payStatus
                    // and hadEvaluate.
                    hadEvaluate = payDone.getHadEvaluate();
                    payStatus = payDone.getPayStatus();
                    AliOilPayOrderActivity.this.paymentSn = payDone.getPaymentSn();
                    setView(payDone);

                    gameUrl = payDone.getGameUrl();
                    if (!TextUtils.isEmpty(gameUrl)) {
                        giftView.setVisibility(View.VISIBLE);
                        // The touch listener is attached only here, so drag and tap work only once
                        // a game URL has arrived.
                        giftView.setOnTouchListener(AliOilPayOrderActivity.this);
                    }

                    ShowAdvertise(payDone);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(Utils.appContext, response.optString("msg", "加载失败"));
                }
            }

            @Override
            public void onMyFailure(String msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaAliPay/OilPayDone", Protocol.oilPayDone(paymentSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * 预下单-支付宝
     *
     * @param paymentSn
     */
    private void requestAliPay(final String paymentSn) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // payInfo from the data object goes to the Alipay SDK wrapper. The result
                    // action restarts this screen, so the updated status is loaded again.
                    String payInfo = response.getJSONObject("data").getString("payInfo");
                    AliPay.getPay(AliOilPayOrderActivity.this).pay(payInfo, new AliPay.ResultAction() {
                        @Override
                        public void onAction() {
                            AliOilPayOrderActivity.actionStart(AliOilPayOrderActivity.this, getIntent().getStringExtra(AliOilPayOrderActivity.ORDER_SN));
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String msg) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaAliPay/pay", Protocol.AliPay_Pay(paymentSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     *
     * @param payDone
     */
    private void ShowAdvertise(OilPayDoneData payDone) {
        adInfo = payDone.getAdInfo();
        // The strip needs non-empty content; otherwise it is hidden and neither the dialog nor a
        // click handler is set up.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getContent())) {
            adTrumpet.setVisibility(View.VISIBLE);
            adContentText.setText(adInfo.getContent());
        } else {
            adTrumpet.setVisibility(View.GONE);
            return;
        }

        // The pop-up dialog is considered only when the ad has an image URL.
        if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
            judgeAdShow();
        }

        // A missing or empty link means no click handler.
        if(!TextUtils.isEmpty(adInfo.getLink())){
            adTrumpet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // String.valueOf lets linkType match whether it holds a number or text: "0"
                    // opens an in-app web page, "1" goes through JumpShop, "2" through
                    // JumpCarkeeper, and any other value does nothing.
                    switch (String.valueOf(adInfo.getLinkType())){
                        case "0":
                            ShopWebActivity.show(AliOilPayOrderActivity.this, adInfo.getLink(), null);
                            break;
                        case "1":
                            JumpShop.JumpShopWeb(AliOilPayOrderActivity.this, adInfo.getLink());
                            break;
                        case "2":
                            JumpCarkeeper.requestcarServiceAndOpenHome(AliOilPayOrderActivity.this, adInfo.getLink());
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    private void judgeAdShow() {
        // The dialog appears only when pop is "1" and it has not been shown yet; the flag is set
        // before showing so repeated reloads never stack dialogs.
        if (!adDialogShown && TextUtils.equals(adInfo.getPop(), "1")) {
            adDialogShown = true;
            showAdTrumpetDialog(adInfo.getImgUrl(), adInfo.getLink());
        }
    }

    /**
     * 展示广告喇叭
     *
     * @param imgUr
     * @param linkUr
     */
    public void showAdTrumpetDialog(final String imgUr, final String linkUr) {
        try {

            AdvertCommonDialogFragment dialog = new AdvertCommonDialogFragment();
            dialog.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing link makes a tap on the dialog do nothing; the link type is still
                    // read from the adInfo field.
                    if (TextUtils.isEmpty(linkUr)) {
                        return;
                    }
                    switch (String.valueOf(adInfo.getLinkType())) {
                        case "0":
                            ShopWebActivity.show(AliOilPayOrderActivity.this, linkUr, null);
                            break;
                        case "1":
                            JumpShop.JumpShopWeb(AliOilPayOrderActivity.this, linkUr);
                            break;
                        case "2":
                            JumpCarkeeper.requestcarServiceAndOpenHome(AliOilPayOrderActivity.this, linkUr);
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.setData(imgUr);
            dialog.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 抽奖
     */
    void lotteryDraw() {
        // Reached only from a tap on the gift icon, which is listened to only when gameUrl is
        // non-empty.
        ShopWebActivity.show(AliOilPayOrderActivity.this, gameUrl, "");
    }
}
