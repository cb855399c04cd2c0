/*
 * Shows the result page for a fuel order paid with a scanned authorization code, and lets the user
 * cancel or continue payment while it is pending. The order number arrives as an intent extra. On
 * every resume it is posted to the pay-info endpoint, and the reply's data object is parsed with
 * Gson into OilPayDoneData. The handler stores payStatus and hadEvaluate before calling setView,
 * because setView uses them to choose the status text, the buttons and the evaluate label. The
 * same reply can also reveal an ad banner with a one-time pop-up dialog and a lottery icon. The
 * user can drag that icon around the screen, and a short tap on it opens the lottery address.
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

/**
 * Acts as its own touch listener so it can handle drags and taps on the lottery icon.
 */
public class QrBandCardOrderActivity extends MyToolbarActivity implements View.OnTouchListener{
    
    /**
     * Extra key written by actionStart and read in onCreate and by the cancel and continue
     * handlers.
     */
    public static final String ORDER_SN = "order_sn";
    @BindView(R.id.pay_result_pay_money)
    TextView payMoney;
    @BindView(R.id.pay_result_oil_type)
    TextView oilType;
    @BindView(R.id.pay_result_add_oil_liter)
    TextView addOilLiterView;

    @BindView(R.id.pay_result_oil_price)
    TextView oilPriceMoney;

    @BindView(R.id.pay_result_discount_money)
    TextView discountMoney;

    @BindView(R.id.pay_result_order_money)
    TextView orderMoney;

    @BindView(R.id.pay_result_oil_cashier)
    TextView cashier;

    @BindView(R.id.pay_result_oil_station)
    TextView station;

    @BindView(R.id.pay_result_order_sn)
    TextView orderSn;

    @BindView(R.id.pay_result_transaction_sn)
    TextView transactionSn;

    @BindView(R.id.pay_way)
    TextView payWayText;//支付方式

    @BindView(R.id.pay_result_add_time)
    TextView addTime;//加注时间

    @BindView(R.id.pay_result_pay_status_text)
    TextView payStatusText;
    @BindView(R.id.pay_result_layout)
    LinearLayout layout;
    @BindView(R.id.evaluate)
    TextView evaluateLayView;//评论按钮
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;

    @BindView(R.id.cancel_order)
    Button cancelBtn;//取消订单：放弃交易

    @BindView(R.id.continue_order)
    Button continueBtn;//继续支付：确认支付

    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;

    @BindView(R.id.ad_content)
    TextView adContentText;

    @BindView(R.id.choujiang_image_view)
    ImageView giftView;
    /**
     * Holds the ad from the latest reply. The banner's click listener reads the link type from
     * here at tap time.
     */
    private OilPayDoneData.Adertise adInfo;
    /**
     * This must stay an instance field, because onResume reloads the order on every return and
     * would otherwise pop the dialog again.
     */
    private boolean adDialogShown = false;//弹窗广告只弹一次

    private Gson gson = new Gson();
    /**
     * Filled from each reply before setView runs; setView reads it to pick the evaluate label.
     */
    private String hadEvaluate;
    private String payStatus;
    private String gameUrl = "";//抽奖地址
    /**
     * Top of the content area, measured on the first touch. Zero means it has not been measured
     * yet.
     */
    private int topBar;
    /**
     * Screen size is read once when the activity is constructed. It is used as the drag boundary
     * for the lottery icon.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
    /**
     * Last raw touch position. It is reset on press down and after each move that shifts the icon.
     */
    private int sy;
    private int sx;
    private Context mContext = this;
    /**
     * Time of the last press down, compared against clicktime on release.
     */
    private long downtime = 0;
    /**
     * A press released within 200 ms of going down, without a drag, counts as a tap.
     */
    private long clicktime = 200;//单位:毫秒
    /**
     * Set once a drag actually shifts the icon, so that releasing after a drag does not count as a
     * tap.
     */
    private boolean moved = false;

    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.pay_result_transaction_sn_lay)
    LinearLayout transactionSnLayout;//银联交易号布局

    String orderSnString;
    String paymentSn;//这是支付编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // The details, lottery icon, ad banner and evaluate button stay hidden until a reply
        // arrives.
        layout.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        evaluateLayView.setVisibility(View.GONE);

        orderSnString = getIntent().getStringExtra(ORDER_SN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume rebuilds the page from the server's current status each
        // time the user comes back to it.
        requestPayDoneAndPinjia(orderSnString);
    }

    @OnClick(R.id.evaluate)
    public void toEvaluate() {
        EvaluateHandle.getInstance().goToEvaluatePage(this, orderSnString);
    }
    //取消支付按钮
    @OnClick(R.id.cancel_order)
    public void cancelOrder(){

       // Reads the order number from the intent again; this is the same value stored in
       // orderSnString.
       requestBestPayCancel(getIntent().getStringExtra(ORDER_SN));
    }
    //继续支付按钮
    @OnClick(R.id.continue_order)
    public void continueOrder(){
       requestBestPay(getIntent().getStringExtra(ORDER_SN));

    }
    /**
     * 跳入加油结果页
     *
     * @param ctx     ctx
     * @param orderSn 订单号
     */
    public static void actionStart(Context ctx, String orderSn) {
        Intent intent = new Intent(ctx, QrBandCardOrderActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        // The new-task flag lets a caller without an activity context start this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityCollector.isExistToDel(QrBandCardOrderActivity.class.getName());
        ctx.startActivity(intent);
    }
    //展示view
    private void setView(OilPayDoneData oilPayDoneData) {
        // The server's status text shows as a fallback; the switch below replaces it for statuses
        // "1" to "4".
        payStatusText.setText(oilPayDoneData.getPayStatusText());
        payMoney.setText(MathUtils.changeF2Y(oilPayDoneData.getPayMoney()) + "元");
        oilType.setText("#" + oilPayDoneData.getOilType());
        station.setText(oilPayDoneData.getShopName());
        cashier.setText(oilPayDoneData.getUserAlias());
        addTime.setText(oilPayDoneData.getAddTime());
        orderSn.setText(oilPayDoneData.getOrderSn());
        transactionSn.setText(oilPayDoneData.getTransactionSn());
        // Html.fromHtml lets the discount amount render in its own colour inside one TextView.
        discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(oilPayDoneData.getDiscountMoney()) + "</font>元"));
        orderMoney.setText(MathUtils.changeF2Y(oilPayDoneData.getOrderMoney()) + "元");
        oilPriceMoney.setText(MathUtils.changeF2Y(oilPayDoneData.getOilMoney()) + "元/升");
        addOilLiterView.setText(oilPayDoneData.getOilLiter() + "升");

        // The payment method label is fixed text, whatever the reply holds.
        payWayText.setText("银联授权码支付");

        // The transaction row follows each refresh: hidden without a number, shown with one.
        if (TextUtils.isEmpty(oilPayDoneData.getTransactionSn())) {
            transactionSnLayout.setVisibility(View.GONE);
        } else {
            transactionSnLayout.setVisibility(View.VISIBLE);
        }
        // Only status "2" shows the cancel and continue buttons, and only "1" shows the evaluate
        // button. For a status outside "1" to "4", both views keep whatever visibility they
        // already had.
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
                evaluateLayView.setVisibility(View.GONE);//先设置不显示

                break;
        }
        // Only "1" gives the view-evaluation label; "0" and any other value give the go-evaluate
        // label. The label is set even while the button is hidden.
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

        // Only the lottery icon is handled. Returning true consumes the event, so its later events
        // keep coming here.
        if (v.getId() == R.id.choujiang_image_view) {
            if (0 == topBar) {
                //getTop
                topBar = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
            }

            // While the finger is down, the scroll view is told not to intercept, so a drag moves
            // the icon instead of scrolling the page. This is released on finger up.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollview.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollview.requestDisallowInterceptTouchEvent(true);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    //1.如果小于某个时间点的，就判定为点击事件
                    if (!moved && (Utils.getCurrentTime() - downtime) < clicktime) {
                        lotteryDraw();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    //1.记录手指按下的位置
                    sx = (int) event.getRawX();
                    sy = (int) event.getRawY();
                    //2.开始记录时间
                    downtime = Utils.getCurrentTime();
                    // Resets the drag flag for each new press, so an earlier drag cannot block
                    // this tap.
                    moved = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    //1.获取手指移动到的位置X,Y坐标
                    int moveX = (int) event.getRawX();
                    int moveY = (int) event.getRawY();
                    //2.计算偏移量
                    int offsetX = moveX - sx;
                    int offsetY = moveY - sy;
                    // Moves of 20 pixels or less on both axes are ignored and the anchor stays
                    // put, so the offset builds up. A finger moving from x 100 to 115 does
                    // nothing; reaching 125 gives an offset of 25 and the icon moves.
                    if (Math.abs(offsetX) > 20 || Math.abs(offsetY) > 20) {
                        //X轴
                        int l = (int) giftView.getX() + offsetX;
                        int r = l + giftView.getWidth();
                        //Y轴
                        int t = (int) giftView.getY() + offsetY;
                        int b = t + giftView.getHeight();

                        L.d("icCharge", "" + l);

                        //4.不允许超出边界，如果超出边界，则移动到边界即可
                        if (l < 0) {
                            l = 0;
                            r = l + giftView.getWidth();
                        } else if (r > screenWidth) {
                            r = screenWidth;
                            l = r - giftView.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + giftView.getHeight();
                        } else if (b > screenHeight - topBar) {
                            b = screenHeight - topBar;
                            t = b - giftView.getHeight();
                        }

                        //5.重新设置左上右下
                        giftView.setTranslationX(l - giftView.getLeft());
                        giftView.setTranslationY(t - giftView.getTop());
                        moved = true;
                        //6.重新记录坐标
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                    }

                    break;
                default:
                    break;
            }
            return true;
        }
        return true;
    }

    //取消订单：放弃交易
    private void requestBestPayCancel(String orderSn) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // On success, shows the server's message and closes the page. A reply without
                    // "msg" throws here and the page stays open. onMyFailure does nothing.
                    String msg = response.getString("msg").toString();
                    //提示成功
                    ToastUtil.show(Utils.appContext,msg);
                    //关闭该页面
                    QrBandCardOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {

            }
        };
        try {
            // The request body comes from Protocol.oilPayCancel for this order number.
            Utils.httpPostWithProgress("/https:/api/shihuaBestPay/cancelConfirmPay", Protocol.oilPayCancel(orderSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //扫码支付之银联授权码，进入该页面的数据处理
    private void requestPayDoneAndPinjia(String orderSn) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {

                    // A reply without a data object jumps to the catch block. The details layout
                    // stays hidden there, and the server message or a fallback text is shown
                    // instead.
                    String json = response.getJSONObject("data").toString();
                    layout.setVisibility(View.VISIBLE);
                    OilPayDoneData oilPayDoneData = gson.fromJson(json, OilPayDoneData.class);
                    // Both values must be stored before setView, which reads them.
                    hadEvaluate = oilPayDoneData.getHadEvaluate();
                    payStatus = oilPayDoneData.getPayStatus();//1为成功
                    paymentSn = oilPayDoneData.getPaymentSn();//支付编码
                    setView(oilPayDoneData);
                    gameUrl = oilPayDoneData.getGameUrl();

                    // The icon and its touch listener appear only when the reply carries a lottery
                    // address. A later reply without one does not hide the icon again.
                    if (!TextUtils.isEmpty(gameUrl)) {
                        //显示抽奖红包
                        giftView.setVisibility(View.VISIBLE);
                        giftView.setOnTouchListener(QrBandCardOrderActivity.this);
                    }

                    //广告
                    ShowAdvertise(oilPayDoneData);

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(Utils.appContext, response.optString("msg", "加载失败"));
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaScannedPay/OilPayInfo", Protocol.oilPayDone(orderSn), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //继续支付：再次请求支付信息
    private void requestBestPay(String orderSn) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    //成功之后拿去支付信息的数据
                    String paycodeJsong = response.getJSONObject("data").getString("payInfo");
                    //得到支付信息之后进行移动支付
                    BestPay.pay(QrBandCardOrderActivity.this, paycodeJsong);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String errorMessage) {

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

    private void ShowAdvertise(OilPayDoneData oilPayDoneData) {
        // The banner shows only when the ad has content. An image address enables the pop-up
        // check, and a link enables the click handler.
        adInfo = oilPayDoneData.getAdInfo();
        if (adInfo == null || TextUtils.isEmpty(adInfo.getContent())) {
            adTrumpet.setVisibility(View.GONE);
            return;
        }
        adTrumpet.setVisibility(View.VISIBLE);
        adContentText.setText(adInfo.getContent());
        if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
            judgeAdShow();
        }
        if (TextUtils.isEmpty(adInfo.getLink())) {
            return;
        }
        adTrumpet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = -1;
                String linkType = adInfo.getLinkType();
                // String.valueOf turns a null link type into "null", which matches no case. The
                // result stays -1 and the tap opens nothing.
                switch (String.valueOf(linkType)) {
                    case "0":
                        result = 0;
                        break;
                    case "1":

                        result = 1;
                        break;
                    case "2":
                        result = 2;
                        break;

                }

                // Type 0 opens the link in ShopWebActivity, 1 goes through JumpShop and 2 through
                // JumpCarkeeper.
                switch (result) {
                    case 0:
                        ShopWebActivity.show(QrBandCardOrderActivity.this, adInfo.getLink(), null);
                        break;
                    case 1:

                        JumpShop.JumpShopWeb(QrBandCardOrderActivity.this, adInfo.getLink());
                        break;
                    case 2:
                        JumpCarkeeper.requestcarServiceAndOpenHome(QrBandCardOrderActivity.this, adInfo.getLink());
                        break;

                }
            }
        });


    }

    private void judgeAdShow() {
        // The dialog opens only when the ad's pop flag is "1" and it has not been shown before in
        // this activity.
        if (!adDialogShown && TextUtils.equals(adInfo.getPop(), "1")) {
            // The flag is set before showing, so a failure inside showAdTrumpetDialog still counts
            // as shown.
            adDialogShown = true;
            showAdTrumpetDialog(adInfo.getImgUrl(), adInfo.getLink());
        }
    }

    public void showAdTrumpetDialog(String imgUrl, String link) {
        // Any exception while building or showing the dialog is printed and the page carries on
        // without it.
        try {

            AdvertCommonDialogFragment dialogFragment = new AdvertCommonDialogFragment();
            dialogFragment.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no link, tapping the dialog does nothing.
                    if (TextUtils.isEmpty(link)) {
                        return;
                    }

                    int result = -1;
                    // The link comes from the parameter, but the link type is read from adInfo at
                    // tap time.
                    String linkType = adInfo.getLinkType();

                    switch (String.valueOf(linkType)) {
                        case "0":
                            result = 0;
                            break;
                        case "1":

                            result = 1;
                            break;
                        case "2":
                            result = 2;
                            break;

                    }

                    switch (result) {
                        case 0:
                            ShopWebActivity.show(QrBandCardOrderActivity.this, link, null);
                            break;
                        case 1:
                            JumpShop.JumpShopWeb(QrBandCardOrderActivity.this, link);
                            break;
                        case 2:
                            JumpCarkeeper.requestcarServiceAndOpenHome(QrBandCardOrderActivity.this, link);
                            break;
                    }
                }
            });
            dialogFragment.setData(imgUrl);
            // Shown through the support fragment manager under the tag "AdDialog".
            dialogFragment.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //打开加油游戏
    void lotteryDraw(){
        // Opens the lottery address stored from the latest reply.
        ShopWebActivity.show(this, gameUrl, "");
    }

}
