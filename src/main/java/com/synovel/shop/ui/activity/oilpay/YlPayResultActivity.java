/*
 * Shows the stored result of a fuel payment order whose order number arrives as an intent extra,
 * and lets the user cancel or resume the payment while it is still pending. onCreate binds the
 * views, reads the order number, hides the result layout, gift icon and ad banner, then posts an
 * info request. The success callback parses the reply into the shared oilPayInfo field, fills the
 * text views, maps the status code to a label and button visibility, and then sets up the ad
 * banner and optional popup. The pay request needs oilPayInfo. The gift icon can be dragged within
 * the screen, and a short tap on it opens the game page.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilPayDoneData;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.solretra.activity.ActivityBase;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class YlPayResultActivity extends ActivityBase implements View.OnTouchListener {
    /**
     * Intent extra key: both actionStart overloads write it, and initVariables and cancelOrder
     * read it back.
     */
    public static String ORDER_SN = "orderSn";
    @BindView(R.id.pay_result_pay_status_text)
    TextView payStatusText;
    @BindView(R.id.pay_result_pay_money)
    TextView payMoney;
    @BindView(R.id.pay_result_order_money)
    TextView orderMoney;
    @BindView(R.id.pay_result_discount_money)
    TextView discountMoney;
    @BindView(R.id.pay_result_oil_type)
    TextView oilType;
    @BindView(R.id.pay_result_oil_station)
    TextView station;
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
    @BindView(R.id.pay_result_layout)
    LinearLayout layout;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.choujiang_image_view)
    ImageView giftView;
    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;
    @BindView(R.id.ad_content)
    TextView adContentText;
    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;
    /**
     * Raw screen position of the last touch that began or advanced a drag; each move's delta is
     * measured from here.
     */
    private int sx;
    private int sy;
    /**
     * Screen size is read once, when the activity is constructed, and becomes the drag bounds for
     * the gift icon.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
    private OilPayDoneData oilPayInfo;
    private String orderSn;
    /**
     * Stays empty until the info request succeeds; the gift icon is made visible only when the
     * reply carries a non-empty URL.
     */
    private String gameUrl = "";
    /**
     * Press start time and the tap limit, both in the units of Utils.getCurrentTime; moved is set
     * by any drag step over the threshold.
     */
    private long downtime = 0;
    private long clicktime = 200;
    private boolean moved = false;
    /**
     * Top offset of the window's content area; 0 means not yet measured, so onTouch reads it on
     * the first touch.
     */
    private int topBar = 0;
    private OilPayDoneData.Adertise advertInfo;

    public static void actionStart(Activity activity, String orderSn) {
        Intent intent = new Intent(activity, YlPayResultActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        activity.startActivity(intent);
    }

    /**
     * A Context that is not an Activity has no task of its own, so Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from it.
     */
    public static void actionStart(Context context, String orderSn) {
        Intent intent = new Intent(context, YlPayResultActivity.class);
        intent.putExtra(ORDER_SN, orderSn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yl_pay_result);
        // Binding must come first because initView touches bound views, and initVariables must run
        // before initView because the info request reads orderSn.
        ButterKnife.bind(this);
        initVariables();
        initView();
    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder() {
        requestPayCancel(getIntent().getStringExtra(ORDER_SN));
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {
        // oilPayInfo is null until the info request succeeds, so a tap before then does nothing.
        if (oilPayInfo != null)
            requestYlPay();
    }

    private void initView() {
        giftView.setOnTouchListener(this);
        giftView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        requestOilPayInfo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.choujiang_image_view:
                // The offset is measured once on the first touch, after layout, and reused as the
                // bottom limit of every later drag.
                if (topBar == 0)
                    topBar = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

                // While a finger is down, the scroll view is told not to intercept, so the gesture
                // moves the icon instead of scrolling the page.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        downtime = Utils.getCurrentTime();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        int dx = x - sx;
                        int dy = y - sy;
                        // Each axis must pass 20 px before the icon moves. For example, DOWN at
                        // (100,300) then MOVE to (110,315) moves nothing and keeps the origin, so
                        // a later MOVE to (125,300) gives dx 25 and shifts the icon.
                        if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                            // getX/getY include the current translation, so this is the icon's
                            // proposed visual box. With width 120, screenWidth 1080, getX 1000 and
                            // dx 30: l=1030 and r=1150, which is clamped to r=1080 and l=960.
                            int l = (int) giftView.getX() + dx;
                            int r = l + giftView.getWidth();
                            int t = (int) giftView.getY() + dy;
                            int b = t + giftView.getHeight();
                            Log.d("icCharge", "" + l);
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
                            // Translation is relative to the layout position, so getLeft/getTop
                            // stay fixed and the icon lands at the clamped l and t.
                            giftView.setTranslationX(l - giftView.getLeft());
                            giftView.setTranslationY(t - giftView.getTop());
                            moved = true;
                            // Resetting the origin makes the next delta incremental rather than
                            // measured from the original press.
                            sx = (int) event.getRawX();
                            sy = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a release within clicktime of ACTION_DOWN, without a drag, counts
                        // as a tap that opens the game page.
                        long pressDuration = Utils.getCurrentTime() - downtime;
                        if (!moved && pressDuration < clicktime) {
                            lotteryDraw();
                        }
                        break;
                }
                break;
        }
        // 如果listener 是用于OnTouch 事件 同样需要 返回true 否则不能有效
        return true;
    }

    /**
     * Resumes payment with the order number, payment serial, "0", the label "继续支付" and "qr".
     * Failures are ignored and the page stays.
     */
    private void requestYlPay() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The reply's data object is saved under yl_pay_order_message. The home
                    // activity is then restarted with clear-top before the QR pay page opens on
                    // top of it. If data is missing, the JSONException skips all navigation.
                    SharePreferenceUtil.put(Utils.appContext,"yl_pay_order_message",response.getJSONObject("data").toString());
                    startActivityClearTop(ShihuaHomeActivity.class);
                    ShopWebActivity.show(YlPayResultActivity.this, oilPayInfo.getQrpayUrl(), null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {

            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/pay", Protocol.oilYlPay(oilPayInfo.getOrderSn(), oilPayInfo.getPaymentTn(), "0", "继续支付", "qr"), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestOilPayInfo() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // oilPayInfo is assigned here, and only from this point does continueOrder
                    // act.
                    oilPayInfo = GsonUtils.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), OilPayDoneData.class);
                    layout.setVisibility(View.VISIBLE);
                    gameUrl = oilPayInfo.getGameUrl();
                    if (!TextUtils.isEmpty(gameUrl)) {
                        giftView.setVisibility(View.VISIBLE);
                        giftView.setOnTouchListener(YlPayResultActivity.this);
                    }
                    // Amounts go through the conversion helpers. The paid amount has no unit
                    // suffix, the order amount gets 元, and the discount is shown in red through
                    // HTML markup.
                    payMoney.setText(Utils.fen2YuanWith2Float(oilPayInfo.getPayMoney()));
                    discountMoney.setText(Html.fromHtml("折扣<font color='#c83e26'>" + MathUtils.changeF2Y(oilPayInfo.getDiscountMoney()) + "</font>元"));
                    orderMoney.setText(Utils.fen2YuanWith2Float(oilPayInfo.getPayableMoney()) + "元");
                    station.setText(oilPayInfo.getShopName());
                    oilType.setText(oilPayInfo.getOilType() + "#");
                    cashier.setText(oilPayInfo.getUserName());
                    // Bank name, then the label "尾数 " and the card number as returned.
                    bankCard.setText(oilPayInfo.getBankName() + "尾数 " + oilPayInfo.getCardNo());
                    addTime.setText(oilPayInfo.getAddTime());
                    orderSnView.setText(oilPayInfo.getOrderSn());
                    transactionSn.setText(oilPayInfo.getPaymentTn());
                    // Only status "2" (等待支付) shows the cancel/continue buttons. The other listed
                    // codes hide them, and an unlisted code leaves the status text and the button
                    // row as the layout set them.
                    String payStatus = oilPayInfo.getPayStatus();
                    switch (payStatus) {
                        case "1":
                            payStatusText.setText("交易成功");
                            btnLayout.setVisibility(View.GONE);
                            break;
                        case "2":
                            payStatusText.setText("等待支付");
                            btnLayout.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            payStatusText.setText("交易中");
                            btnLayout.setVisibility(View.GONE);
                            break;
                        case "4":
                            payStatusText.setText("交易关闭");
                            btnLayout.setVisibility(View.GONE);
                            break;
                    }
                    // The ad is handled only after every field is filled, so a popup appears over
                    // a complete page.
                    showAdertisement();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast shows the reply's msg, or 加载失败 when msg is absent.
                    ToastUtil.show(Utils.appContext, response.optString("msg", "加载失败"));
                }
            }

            @Override
            public void onMyFailure(String reason) {

            }
        };

        try {
            Utils.httpPost("/https:/api/shihuaUnionPay/oilPayInfo", Protocol.ylOilPayInfo(orderSn), myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the server's msg is shown and the activity finishes. A failure does nothing, so
     * the user stays on the pending order.
     */
    private void requestPayCancel(String orderSn) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // If msg is missing, getString throws and the page is not finished.
                    String result = response.getString("msg").toString();
                    ToastUtil.show(Utils.appContext, result);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {

            }
        };

        try {
            // 订单取消
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/cancelConfirmPay", Protocol.cancelOilPay(orderSn), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initVariables() {
        // May be null if the activity was started without the extra; the info request receives it
        // as is.
        orderSn = getIntent().getStringExtra(ORDER_SN);
    }

// 显示广告滚动公告牌

    private void showAdertisement() {
        // The banner is hidden when there is no ad or no content. The popup needs an image URL and
        // pop "1". The click handler needs a non-empty link.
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
                        // String.valueOf gives the same switch keys whatever type getLinkType
                        // returns. "0" opens the in-app web page, "1" goes to
                        // JumpShop.JumpShopWeb, "2" goes to
                        // JumpCarkeeper.requestcarServiceAndOpenHome, and any other type does
                        // nothing.
                        switch (String.valueOf(advertInfo.getLinkType())) {
                            case "0":
                                ShopWebActivity.show(YlPayResultActivity.this, advertInfo.getLink(), null);
                                break;
                            case "1":
                                JumpShop.JumpShopWeb(YlPayResultActivity.this, advertInfo.getLink());
                                break;
                            case "2":
                                JumpCarkeeper.requestcarServiceAndOpenHome(YlPayResultActivity.this, advertInfo.getLink());
                                break;
                        }

                    }
                });
            }
        }


    }

    //  判断广告的弹出条件

    private void judgeAdShow(OilPayDoneData.Adertise advertInfo) {
        // showAdertisement passes its own field, so this.advertInfo and the parameter are the same
        // object here.
        if (TextUtils.equals(advertInfo.getPop(), "1"))
            showAdTrumpetDialog(this.advertInfo.getImgUrl(), this.advertInfo.getLink());
    }

    void lotteryDraw() {
        // Opens the game URL saved by the info request; it is reached only through a tap on the
        // gift icon, which is visible only when that URL is non-empty.
        ShopWebActivity.show(this, gameUrl, "");
    }


    /**
     * Builds the popup with a click handler that routes the link by the banner's link type, using
     * the same three cases as the banner. Any exception while building or showing it is printed,
     * and the page carries on without the popup.
     */
    public void showAdTrumpetDialog(String imageUrl, String linkUrl) {
        try {
            AdvertCommonDialogFragment dialog = new AdvertCommonDialogFragment();
            dialog.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty link makes the popup click do nothing, even though the popup still
                    // shows the image.
                    if (!TextUtils.isEmpty(linkUrl))
                        switch (String.valueOf(advertInfo.getLinkType())) {
                            case "0":
                                ShopWebActivity.show(YlPayResultActivity.this, linkUrl, null);
                                break;

                            case "1":
                                JumpShop.JumpShopWeb(YlPayResultActivity.this, linkUrl);
                                break;
                            case "2":
                                JumpCarkeeper.requestcarServiceAndOpenHome(YlPayResultActivity.this, linkUrl);
                                break;

                        }
                }
            });
            // The image URL must be set before show. The "AdDialog" tag identifies the fragment in
            // the support fragment manager.
            dialog.setData(imageUrl);
            dialog.show(getSupportFragmentManager(), "AdDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
