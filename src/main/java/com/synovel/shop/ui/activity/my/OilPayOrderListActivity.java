/*
 * Shows the result of a fuel payment order fetched from the server by its order number, and lets
 * the user cancel the order or pay again. onCreate hides the result area, the gift icon and the ad
 * bar, then posts the order number. The reply is parsed with Gson into OilPayDoneData, which fills
 * the views, stores paymentSn for a later payment, shows a draggable lottery icon when a game URL
 * is present, and sets up the ad bar and its optional popup. Cancel posts the order number and
 * closes the screen, while continue fetches WeChat prepay fields with paymentSn and hands them to
 * WxPay.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayDoneData;
import com.synovel.shop.data.entity.WxPrePayMessageData;
import com.synovel.shop.engine.WxPay;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.solretra.activity.ActivityBase;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OilPayOrderListActivity extends ActivityBase implements View.OnTouchListener {

    /**
     * Intent extra key: actionStart writes the order number under it, and both onCreate and
     * cancelOrder read it back.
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
    /**
     * Set only by the OilPayDone reply, so a tap on continue before that reply posts a null
     * payment number.
     */
    String paymentSn;
    String orderSnString;
    private Gson gson = new Gson();
    /**
     * Lottery page URL from the reply; while it is empty the gift icon stays hidden and has no
     * touch listener.
     */
    private String gameUrl = "";
    /**
     * Read once when the activity object is built and used only to keep the dragged icon on
     * screen.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
    /**
     * sx and sy hold the raw screen point that the next drag offset is measured from; they are
     * reset on ACTION_DOWN and after each applied move.
     */
    private int sx;
    private int sy;//按下点距抽奖屏幕的距离
    private long downtime = 0;
    /**
     * A touch counts as a tap only when it did not drag the icon and the time from down to up,
     * measured with Utils.getCurrentTime, is below this value.
     */
    private long clicktime = 200;//设置单击范围
    /**
     * Set on each ACTION_DOWN to false and to true once any drag step moves the icon, so that
     * gesture cannot end in a tap.
     */
    private boolean moved = false;
    /**
     * Top of the content view, measured on the first touch of the icon and cached; 0 means not
     * measured yet.
     */
    private int topBar = 0;

    private OilPayDoneData.Adertise adInfo;

    /**
     * The three areas stay hidden until the OilPayDone reply decides what to show.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);

        layout.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);

        orderSnString = getIntent().getStringExtra(ORDER_SN);
        requestPayDone(orderSnString);
    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder() {
        requestPayCancel(getIntent().getStringExtra(ORDER_SN));
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {
        requestPay(paymentSn);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void actionStart(Context context,String orderSn){
        Intent it = new Intent(context, OilPayOrderListActivity.class);
        it.putExtra(ORDER_SN, orderSn);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * Money values pass through MathUtils.changeF2Y before display, and the discount is built as
     * HTML so only the amount is drawn in red.
     */
    private void setView(OilPayDoneData oilPayDoneMessage) {
        payStatusText.setText(oilPayDoneMessage.getPayStatusText());
        payMoney.setText(MathUtils.changeF2Y(oilPayDoneMessage.getPayMoney()));
        oilType.setText("#" + oilPayDoneMessage.getOilType());
        station.setText(oilPayDoneMessage.getShopName());
        cashier.setText(oilPayDoneMessage.getUserAlias());
        addTime.setText(oilPayDoneMessage.getAddTime());
        orderSn.setText(oilPayDoneMessage.getOrderSn());
        transactionSn.setText(oilPayDoneMessage.getTransactionSn());
        discountMoney.setText(Html.fromHtml("折扣" + "<font color='#c83e26'>" + MathUtils.changeF2Y(oilPayDoneMessage.getDiscountMoney()) + "</font>" + "元"));
        orderMoney.setText(MathUtils.changeF2Y(oilPayDoneMessage.getOrderMoney()) + "元");

        // Only pay status "2" shows the cancel and continue buttons; this method never hides
        // btnLayout, so its initial visibility comes from the layout.
        if (TextUtils.equals(oilPayDoneMessage.getPayStatus(), "2")) {
            btnLayout.setVisibility(View.VISIBLE);
        }

        // An empty or null transaction number hides its whole row instead of showing a blank
        // value.
        if (TextUtils.isEmpty(oilPayDoneMessage.getTransactionSn())) {
            transactionSnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the gift icon registers this listener, and only after a non-empty game URL arrives.
        switch (v.getId()) {
            case R.id.choujiang_image_view:
                // The content view's top offset is subtracted from the screen height so the icon
                // cannot be dragged below the visible area.
                if (topBar == 0) {
                    topBar = getWindow().findViewById(android.R.id.content).getTop();
                }
                // While the finger is down the scroll view may not intercept, so a drag moves the
                // icon instead of scrolling the page.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }
                int ex;
                int ey;
                int dx;
                int dy;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 取得按下时的坐标
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        downtime = Utils.getCurrentTime();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 取得移动时的坐标
                        ex = (int) event.getRawX();
                        ey = (int) event.getRawY();
                        // 计算偏移量
                        dx = ex - sx;
                        dy = ey - sy;
                        // Smaller offsets are ignored and sx, sy are kept, so small moves add up.
                        // Example: down at (100,300), move to (110,315) gives dx 10, dy 15 and no
                        // move; a later move to (125,300) gives dx 25 and moves the icon 25 to the
                        // right.
                        if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                            // 在当前的位置基础上进行偏移
                            int left = (int) giftView.getX() + dx;
                            int right = left + giftView.getWidth();
                            int top = (int) giftView.getY() + dy;
                            int bottom = top + giftView.getHeight();
                            Log.d("icCharge", left + "");
                            //设置不能出界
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
                            // Moves the view by translation, so a later layout pass keeps it there.
                            giftView.setTranslationX(left - giftView.getLeft());
                            giftView.setTranslationY(top - giftView.getTop());
                            moved = true;
                            // 再次得到按下时的坐标
                            sx = (int) event.getRawX();
                            sy = (int) event.getRawY();
                        }
                        break;
                    // 离开屏幕时的事件
                    case MotionEvent.ACTION_UP:
                        // A short press that did not drag the icon counts as a tap.
                        long pressDuration = Utils.getCurrentTime() - downtime;
                        // Example with clicktime 200: a press released after 150 without an
                        // applied move opens the lottery page, while one of 250, or one that moved
                        // the icon, does nothing.
                        if (!moved && pressDuration < clicktime) {
                            lotteryDraw();
                        }
                        break;
                }
                break;
        }
        // Returning true consumes every event, so the icon receives the whole gesture from down to
        // up.
        return true;
    }

    /**
     * On success the server's msg is toasted and the screen closes; if msg is missing the
     * JSONException is printed and the screen stays. A failure reply does nothing.
     */
    private void requestPayCancel(String orderSnString) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    ToastUtil.show(Utils.appContext,msg);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String responseString) {

            }
        };
        try {
            // An exception while building the request is only printed, and no request is sent.
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/CancelConfirmPay", Protocol.oilPayCancel(orderSnString), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器获得订单信息
     */
    private void requestPayDone(String orderSnString) {
        // Loads the order result. A failure reply does nothing, so the result area stays hidden.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The result area becomes visible only after the reply has been parsed and
                    // its fields set.
                    String data = response.getJSONObject("data").toString();

                    OilPayDoneData oilPayDoneMessage = gson.fromJson(data, OilPayDoneData.class);
                    paymentSn = oilPayDoneMessage.getPaymentSn();
                    setView(oilPayDoneMessage);
                    layout.setVisibility(View.VISIBLE);
                    gameUrl = oilPayDoneMessage.getGameUrl();
                    if (!TextUtils.isEmpty(gameUrl)) {//不为空才显示抽奖图标
                        giftView.setVisibility(View.VISIBLE);
                        giftView.setOnTouchListener(OilPayOrderListActivity.this);
                    }

                    ShowAdvertise(oilPayDoneMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(Utils.appContext, response.optString("msg", "加载失败"));
                }
            }

            @Override
            public void onMyFailure(String responseString) {

            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/OilPayDone", Protocol.oilPayDone(orderSnString), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for WeChat prepay fields for paymentSn and passes them to WxPay in the order
     * shown; a failure reply or a bad reply is only printed or ignored.
     */
    private void requestPay(String paymentSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String data = response.getJSONObject("data").toString();
                    WxPrePayMessageData wxPrePayMessageData = gson.fromJson(data, WxPrePayMessageData.class);
                    WxPay.getInstance().setState(1).pay(
                            wxPrePayMessageData.getNoncestr(),
                            wxPrePayMessageData.getPackageName(),
                            wxPrePayMessageData.getPartnerid(),
                            wxPrePayMessageData.getPrepayid(),
                            wxPrePayMessageData.getTimestamp(),
                            wxPrePayMessageData.getSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String responseString) {

            }
        };
        try {
            Utils.httpPost("/https:/api/shihuaWxPay/Pay", Protocol.oilWxPay(paymentSn), myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     */
    private void ShowAdvertise(OilPayDoneData oilPayDoneMessage) {
        // Kept in a field because the ad bar and popup click listeners read the link type from it
        // later.
        adInfo = oilPayDoneMessage.getAdInfo();
        if (adInfo == null || TextUtils.isEmpty(adInfo.getContent())) {//无广告时隐藏广告栏
            adTrumpet.setVisibility(View.GONE);
            return;
        }
        adTrumpet.setVisibility(View.VISIBLE);
        adContentText.setText(adInfo.getContent());
        // The popup needs both an image URL here and pop equal to "1" in judgeAdShow.
        if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
            //弹窗显示广告
            judgeAdShow();
        }

        // The listener is set only for a non-empty link. Link types other than "0", "1" and "2" do
        // nothing, and neither does a null link type.
        if (!TextUtils.isEmpty(adInfo.getLink())) {
            adTrumpet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (String.valueOf(adInfo.getLinkType())) {
                        case "0"://浏览器打开
                            ShopWebActivity.show(OilPayOrderListActivity.this, adInfo.getLink(), null);
                            break;
                        case "1"://app内打开
                            JumpShop.JumpShopWeb(OilPayOrderListActivity.this, adInfo.getLink());
                            break;
                        case "2"://车仆家
                            JumpCarkeeper.requestcarServiceAndOpenHome(OilPayOrderListActivity.this, adInfo.getLink());
                            break;
                    }
                }
            });
        }
    }

    /**
     * 判断是否弹窗广告
     */
    private void judgeAdShow() {
        // Any pop value other than "1", including null, shows no popup.
        if (TextUtils.equals(adInfo.getPop(), "1")) {
            showAdTrumpetDialog(adInfo.getImgUrl(), adInfo.getLink());
        }
    }

    /**
     * @param linkUrl 跳转链接
     */
    public void showAdTrumpetDialog(String imageUrl, final String linkUrl) {
        // A click routes linkUrl by adInfo's link type with the same three cases as the ad bar; an
        // empty link makes the click do nothing. Any exception while building or showing the
        // dialog is printed and no dialog appears.
        try {
            AdvertCommonDialogFragment advertCommonDialogFragment = new AdvertCommonDialogFragment();
            advertCommonDialogFragment.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        switch (String.valueOf(adInfo.getLinkType())) {
                            case "0"://浏览器打开
                                ShopWebActivity.show(OilPayOrderListActivity.this, linkUrl, null);
                                break;
                            case "1"://app内打开
                                JumpShop.JumpShopWeb(OilPayOrderListActivity.this, linkUrl);
                                break;
                            case "2"://车仆家
                                JumpCarkeeper.requestcarServiceAndOpenHome(OilPayOrderListActivity.this, linkUrl);
                                break;
                        }
                    }
                }
            });
            advertCommonDialogFragment.setData(imageUrl);
            advertCommonDialogFragment.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only by a tap on the gift icon, which is shown only when gameUrl is not empty.
     */
    void lotteryDraw() {
        ShopWebActivity.show(this, gameUrl, "");
    }
}
