/*
 * Shows the detail of one IC card recharge order, named by the order number in the launching
 * Intent, and lets the user pay for it or cancel it. onCreate hides the content and
 * requestBillDetail fills every view from the server response: the progress timeline, the pay
 * buttons, a draggable gift icon and an advert strip. Paying takes one of two routes chosen by
 * unType. One route asks for an SMS code, runs a one-minute countdown on the confirm button and
 * submits the code from a dialog; the other posts a pre-pay request and hands the result to
 * ChargeManager. The Handler, runnable and intervalTime fields are the countdown state that the
 * SMS methods share.
 */
package com.synovel.shop.ui.activity.icpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.IcChargeBillDetailData;
import com.synovel.shop.data.entity.IcPayData;
import com.synovel.shop.data.entity.NewYLBindMessageData;
import com.synovel.shop.data.event.ICRechargeWithRewardOnActionEvent;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.dialog.AdvertCommonDialogFragment;
import com.synovel.shop.dialog.InputDialogFragment;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.listView.NoScrollListview;
import com.solretra.activity.ActivityBase;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果页
 */
public class IcChargeResultActivity extends ActivityBase implements View.OnTouchListener, InputDialogFragment.SmsInterface {
    /**
     * Every view below is bound by IcChargeResultActivity_ViewBinding during ButterKnife.bind
     * in onCreate. The fields are null until then.
     */
    @BindView(com.solretra.app.R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.all_lay)
    LinearLayout allLay;
    @BindView(R.id.charge_order_status)
    TextView orderStatusView;
    @BindView(R.id.charge_money)
    TextView chargeMoneyView;
    @BindView(R.id.charge_pay_money)
    TextView chargePayMoneyView;
    @BindView(R.id.benefit_money)
    TextView benefitMoneyView;
    @BindView(R.id.ic_card)
    TextView icCardView;
    @BindView(R.id.add_time)
    TextView addTimeView;
    @BindView(R.id.bank_card)
    TextView bankCardView;
    @BindView(R.id.order_sn)
    TextView orderSnView;
    @BindView(R.id.choujiang_image_view)
    ImageView giftView;
    @BindView(R.id.charge_time_line)
    NoScrollListview timeLine;
    @BindView(R.id.pay_lay)
    LinearLayout payLay;
    @BindView(R.id.ad_trumpet)
    LinearLayout adTrumpet;
    @BindView(R.id.ad_content)
    TextView adContentText;
    @BindView(R.id.confirm)
    Button confirmBtn;
    /**
     * Intent extra key; every actionStart overload stores the order number under it and
     * initVariables reads it back.
     */
    public static final String IC_ORDER_SN = "ic_order_sn";
    /**
     * Order number from the Intent; it goes into the body of every request this page sends.
     */
    private String orderSn;
    /**
     * Filled from the bill detail; showSmsDialog returns without showing anything while it is
     * still empty, so the code dialog cannot open before the detail has loaded.
     */
    private String payMoney = "";
    /**
     * Read once when the activity object is built; onTouch uses these sizes as the bounds the gift
     * icon is clamped to.
     */
    private int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
    private int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
    /**
     * Set from the bill detail; the gift icon is made visible only when it is non-empty, and a tap
     * on the icon opens it.
     */
    private String gameUrl = "";
    /**
     * Holds the last successfully parsed detail and stays null until then; showBandCardDialog does
     * nothing while it is null.
     */
    IcChargeBillDetailData icChargeBillDetailData;
    IcChargeBillDetailData.AdInfo adInfo;
    /**
     * Payment route; requestBillDetail sets it to the server value, or to YL_PAY_OLD when the
     * server sends none, and requestPay compares it with YL_PAY_NEW.
     */
    private String unType = "";

    //倒计时
    Runnable runnable;
    /**
     * Created with the activity, so it posts the countdown task to the main thread's looper;
     * removeTimer cancels through this same instance.
     */
    Handler handler = new Handler();
    /**
     * Countdown state in milliseconds: equal to totalTime means no countdown has started, -1 means
     * it has run out, and any other value is the time left. It starts at 1 * 60 * 1000 = 60,000.
     */
    private int intervalTime = 1 * 60 * 1000;
    /**
     * Full countdown length, 60,000 ms; getSmsAgain and requestPay reset intervalTime to it before
     * asking for a new code.
     */
    private int totalTime = 1 * 60 * 1000;

    /**
     * Set in onSaveInstanceState; showAdTrumpetDialog skips the dialog once it is true, because
     * showing a fragment dialog after the state is saved throws IllegalStateException.
     */
    public boolean mIsStateSaved = false;

    /**
     * Time of the last ACTION_DOWN on the gift icon; ACTION_UP subtracts it to tell a tap from a
     * long press.
     */
    private long downtime = 0;
    /**
     * A press released within 200 ms of ACTION_DOWN, without a drag, counts as a tap on giftView.
     */
    private long clicktime = 200;           //单击时间周期
    /**
     * Becomes true once a move passes the 20 px threshold, so that releasing the finger after a
     * drag does not open the lottery page.
     */
    private boolean moved = false;


    /**
     * Top offset of the window's content view, read on the first touch because the layout must
     * exist by then; 0 means it has not been read yet. It shrinks the vertical bound used for
     * clamping.
     */
    private int topBar = 0;
    /**
     * Raw screen coordinates of the last reference point; they move only when the icon moves, so
     * every drag step is measured from the previous applied position.
     */
    private int sx, sy;


    /**
     * Opens the page for the given order through Utils.startActivityClearTop.
     */
    public static void actionStart(Activity content, String orderSn) {
        Intent intent = new Intent(content, IcChargeResultActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);
        Utils.startActivityClearTop(content, intent);
    }

    /**
     * With clearTop, this overload first calls Utils.clearAcitivity with the home activity class
     * and then starts the page normally; without it, it only starts the page. Both branches send
     * the same Intent.
     */
    public static void actionStart(Context content, String orderSn, boolean clearTop) {
        Intent intent = new Intent(content, IcChargeResultActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);
        if (clearTop) {
            Utils.clearAcitivity(ShihuaHomeActivity.class);
            Utils.startActivity(content, intent);
        } else {
            Utils.startActivity(content, intent);
        }
    }

    /**
     * Activity overload: clearTop picks Utils.startActivityClearTop over a plain start.
     */
    public static void actionStart(Activity content, String orderSn, boolean clearTop) {
        Intent intent = new Intent(content, IcChargeResultActivity.class);
        intent.putExtra(IC_ORDER_SN, orderSn);
        if (clearTop) {
            Utils.startActivityClearTop(content, intent);
        } else {
            Utils.startActivity(content, intent);
        }
    }

    /**
     * The order of steps matters. ButterKnife must bind before any field view is used, and
     * initVariables must read orderSn before loadData puts it into the request body.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_charge_result);
        ButterKnife.bind(this);

        // Content stays hidden until the detail response arrives; requestBillDetail makes it
        // visible.
        allLay.setVisibility(View.GONE);
        // The listener handles both dragging and tapping the icon. The icon stays hidden unless
        // the detail carries a game URL.
        giftView.setOnTouchListener(this);
        giftView.setVisibility(View.GONE);
        adTrumpet.setVisibility(View.GONE);
        initVariables();
        loadData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Never cleared here, so once it is set the advert pop-up is no longer shown by this
        // instance.
        mIsStateSaved = true;
    }

    /**
     * Removing the pending countdown post keeps the tick from running after destroy and writing to
     * the button.
     */
    @Override
    protected void onDestroy() {
        removeTimer();
        super.onDestroy();
    }

    /**
     * Called by InputDialogFragment through SmsInterface to resend the code. intervalTime is reset
     * to totalTime first, so the restarted countdown runs the full 60 s.
     */
    @Override
    public void getSmsAgain(final Action action) {
        intervalTime = totalTime;
        requestPaySmsAgain(action);
    }

    /**
     * Posts the paySms request for this order. Sign state "01" restarts the countdown and reports
     * success to action. Sign state "00" means the bank card is not signed yet: it shows the
     * signing dialog, whose confirm opens BindYLCardActivity with the sign URL, order number and
     * bank card from this response. Any other state does nothing.
     */
    private void requestPaySmsAgain(final Action action) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    NewYLBindMessageData bindMessage = GsonUtils.getInstance().getGson().fromJson(data.toString(), NewYLBindMessageData.class);
                    String signState = bindMessage.getSignState();
                    final String signUrl = bindMessage.getSignUrl();
                    final String bankCard = bindMessage.getBankCard();
                    final String orderSn = bindMessage.getOrderSn();

                    // A null sign state throws NullPointerException in this string switch; the
                    // catch below turns that into a toast and action.onAction(false).
                    switch (signState) {
                        case "01":
                            // removeTimer comes before setTimer because setTimer reposts the
                            // existing runnable. A post still pending would otherwise make two
                            // chains, each taking 1000 ms off per second.
                            removeTimer();
                            setTimer(confirmBtn);
                            action.onAction(true);
                            break;
                        case "00":
                            showBandCardDialog(icChargeBillDetailData, new Action() {
                                @Override
                                public void onAction(boolean isSuccess) {
                                    // These finals come from the response, and this orderSn
                                    // shadows the field inside the handler.
                                    BindYLCardActivity.actionStart(IcChargeResultActivity.this, signUrl, orderSn, bankCard, BindYLCardActivity.BAND_AND_PAY);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(IcChargeResultActivity.this, "数据异常，请重试", Toast.LENGTH_SHORT).show();
                    action.onAction(false);
                   
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(IcChargeResultActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/paySms", Protocol.PaySms(orderSn), "准备支付", responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVariables() {
        // Null when the page is started without the extra.
        orderSn = getIntent().getStringExtra(IC_ORDER_SN);
    }

    private void loadData() {
        requestBillDetail();
    }


    /**
     * Bound by ButterKnife to the cancel button and posts the cancel request.
     */
    @OnClick(R.id.cancel)
    void cancel() {
        requestCancel();
    }

    /**
     * Bound by ButterKnife to the confirm button, which setTimer also uses as the countdown label.
     */
    @OnClick(R.id.confirm)
    void pay() {
        requestPay();
    }

    /**
     * Called only from onTouch when a press on the gift icon counts as a tap.
     */
    void lotteryDraw() {
        ShopWebActivity.show(IcChargeResultActivity.this, gameUrl, "");
    }


    /**
     * Loads the order detail and fills the whole page from it. Only JSONException is caught here;
     * the failure callback only shows the reason in a toast.
     */
    private void requestBillDetail() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // Made visible before parsing, so a response without "data" still shows the
                    // layout, with its fields empty.
                    allLay.setVisibility(View.VISIBLE);
                    String data = response.getJSONObject("data").toString();
                    icChargeBillDetailData = GsonUtils.getInstance().getGson().fromJson(data, IcChargeBillDetailData.class);


                    // An empty or missing type falls back to the old payment route, which skips
                    // the SMS steps in requestPay.
                    unType = !TextUtils.isEmpty(icChargeBillDetailData.getUnType()) ? icChargeBillDetailData.getUnType() : IcPreChargeActivity.YL_PAY_OLD;

                    payMoney = icChargeBillDetailData.getPayMoney();


                    orderStatusView.setText(icChargeBillDetailData.getCurrentStatus());
                    chargeMoneyView.setText("￥" + icChargeBillDetailData.getMoney());
                    chargePayMoneyView.setText("￥" + icChargeBillDetailData.getPayMoney());
                    benefitMoneyView.setText("返" + icChargeBillDetailData.getBenefitMoney() + "元");
                    icCardView.setText(icChargeBillDetailData.getCardNo());
                    addTimeView.setText(icChargeBillDetailData.getAddTime());
                    bankCardView.setText(icChargeBillDetailData.getAccountNo());
                    orderSnView.setText(icChargeBillDetailData.getOrderSn());


                    List<IcChargeBillDetailData.Progress> progresses = icChargeBillDetailData.getProgresses();

                    // The adapter keeps only the progress entries whose status is above 0.
                    timeLine.setAdapter(new TimeLineAdapter(IcChargeResultActivity.this, progresses));


                    // A front status of "0" hides the pay buttons whatever the order status is.
                    // Otherwise they appear only for the PAYING and PAYING2 states.
                    if (icChargeBillDetailData.getFrontOrderStatus().equals("0")) {
                        payLay.setVisibility(View.GONE);
                    } else {
                        if ((icChargeBillDetailData.getOrderStatus() == IcChargeBillDetailData.PAYING2
                                || icChargeBillDetailData.getOrderStatus() == IcChargeBillDetailData.PAYING)) {
                            payLay.setVisibility(View.VISIBLE);
                        } else {
                            payLay.setVisibility(View.GONE);
                        }
                    }


                    gameUrl = icChargeBillDetailData.getGameUrl();
                    // The icon is only ever shown here; onCreate has already hidden it, so an
                    // empty URL leaves it hidden.
                    if (!TextUtils.isEmpty(gameUrl)) {
                        giftView.setVisibility(View.VISIBLE);
                    }

                    // Runs last because it reads icChargeBillDetailData, which was assigned above.
                    ShowAdvertise();
                   

                } catch (JSONException e) {
                    e.printStackTrace();
                }
             
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(IcChargeResultActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/billDetail", Protocol.ICOrderSn(orderSn), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The strip appears only when the advert has non-empty content. An image URL can also trigger
     * the pop-up, and a link makes the strip clickable.
     */
    private void ShowAdvertise() {
        adInfo = icChargeBillDetailData.getHxList();
        if (adInfo == null || TextUtils.isEmpty(adInfo.getContent())) {
            adTrumpet.setVisibility(View.GONE);
        } else {
            adTrumpet.setVisibility(View.VISIBLE);
            adContentText.setText(adInfo.getContent());

            if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
                judgeAdShow();
            }

            if (!TextUtils.isEmpty(adInfo.getLink())) {
                adTrumpet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // linkType goes through String.valueOf, so number and string types both
                        // match. 0 opens the in-app web page, 1 goes through JumpShop, 2 through
                        // JumpCarkeeper, and any other value ignores the click.
                        switch (String.valueOf(adInfo.getLinkType())) {
                            case "0":
                                ShopWebActivity.show(IcChargeResultActivity.this, adInfo.getLink(), null);
                                break;
                            case "1":
                                //跳转到商城
                                JumpShop.JumpShopWeb(IcChargeResultActivity.this, adInfo.getLink());
                                break;
                            case "2":
                                //跳转到车主app
                                JumpCarkeeper.requestcarServiceAndOpenHome(IcChargeResultActivity.this, adInfo.getLink());
                                break;
                        }
                    }
                });
            }
        }
    }

    private void requestAdIsPop() {
    }

    /**
     * Shows the image pop-up only when the advert's pop flag equals "1"; any other value, null
     * included, shows nothing.
     */
    private void judgeAdShow() {
        if (android.text.TextUtils.equals(adInfo.getPop(), "1")) {
            showAdTrumpetDialog(adInfo.getImgUrl(), adInfo.getLink());

            requestAdIsPop();
        }
    }

    /**
     * Only the gift icon is registered, and the method always returns true. The icon therefore
     * gets every event in the gesture and no ordinary click, so taps are detected here instead.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.choujiang_image_view:
                if (topBar == 0) {
                    topBar = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                }
                // Until the finger lifts, the scroll view is told not to intercept the gesture, so
                // a drag moves the icon instead of scrolling the page.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        sx = (int) event.getRawX();
                        sy = (int) event.getRawY();
                        downtime = Utils.getCurrentTime();          //按下时间
                        moved = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        int dx = x - sx;
                        int dy = y - sy;
                        // Moves of 20 px or less on both axes are ignored, and sx/sy stay put, so
                        // small moves add up. For example, moves of 8, 15 and then 22 px to the
                        // right: only the third moves the icon, by 22 px.
                        if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                            // getX and getY include the current translation, so the box is the
                            // icon's on-screen position plus the finger's offset.
                            int l = (int) giftView.getX() + dx;
                            int r = l + giftView.getWidth();
                            int t = (int) giftView.getY() + dy;
                            int b = t + giftView.getHeight();
                            Log.d("icCharge", l + "");
                            // Clamping keeps the whole icon on screen. For example, with
                            // screenWidth 1080 and a width of 200, l = 950 gives r = 1150, which
                            // is over 1080, so r becomes 1080 and l becomes 880.
                            if (l < 0) {    //左侧有出界
                                l = 0;
                                r = l + giftView.getWidth();
                            } else if (r > screenWidth) { //右侧出界
                                r = screenWidth;
                                l = r - giftView.getWidth();
                            }

                            if (t < 0) {    //顶部出界
                                t = 0;
                                b = t + giftView.getHeight();
                            } else if (b > (screenHeight - topBar)) { //底部出界
                                b = screenHeight - topBar;
                                t = b - giftView.getHeight();
                            }
                            // getLeft and getTop ignore translation, so subtracting them turns the
                            // clamped absolute position into the translation to apply.
                            giftView.setTranslationX(l - giftView.getLeft());
                            giftView.setTranslationY(t - giftView.getTop());
                            moved = true;
                            // The reference point resets only after a real move, so the next delta
                            // is measured from here.
                            sx = (int) event.getRawX();
                            sy = (int) event.getRawY();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // A tap is a press that never passed the move threshold and lasted under
                        // clicktime, which is 200.
                        long pressDuration = Utils.getCurrentTime() - downtime;
                        // A fast drag that ends within 200 ms does not count as a tap.
                        if (!moved && pressDuration < clicktime) { //判断为点击事件
                            lotteryDraw();
                        }
                        break;
                }
        }
        return true;
    }

    /**
     * On the new route, a running countdown reopens the code dialog with the time left instead of
     * asking for a new code. For example, after 15 s intervalTime is 45,000, which is neither
     * 60,000 nor -1. After expiry (-1) or before any countdown, it resets and requests a fresh
     * code. Any other route posts the pre-pay request, and only that request uses the handler
     * built here.
     */
    private void requestPay() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String data = response.getJSONObject("data").toString();
                    final IcPayData icPayData = GsonUtils.getInstance().getGson().fromJson(data, IcPayData.class);
                    // The pay event carries the order number with the mask number, sequence and
                    // URL from the response. ChargeManager gets it together with this activity,
                    // and only the second callback acts, closing the page on success.
                    ICRechargeWithRewardOnActionEvent actionEvent = new ICRechargeWithRewardOnActionEvent(orderSn, icPayData.getMaskNo(), icPayData.getSequence(), icPayData.getUrl(), new Action() {
                        @Override
                        public void onAction(boolean isSuccess) {
                        }
                    }, new Action() {
                        @Override
                        public void onAction(boolean isSuccess) {
                            if (isSuccess) {
                                finish();
                            }
                        }
                    });
                    ChargeManager.getInstance().payOperation(actionEvent, IcChargeResultActivity.this);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {

                Toast.makeText(IcChargeResultActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            if (unType.equals(IcPreChargeActivity.YL_PAY_NEW)) {
                if (intervalTime != totalTime && intervalTime != -1) {
                    showSmsDialog(IcChargeResultActivity.this, intervalTime, totalTime);

                } else {
                    intervalTime = totalTime;
                    requestPaySms();
                }
            } else {
                Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/RecheckCompany", Protocol.ICPreRechargePay(orderSn), responseHandler, responseHandler);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the cancel request. On success it shows the server's "msg" text and closes the page; a
     * response without "msg" is only logged.
     */
    private void requestCancel() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String msg = response.getString("msg").toString();
                    Toast.makeText(IcChargeResultActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {

                Toast.makeText(IcChargeResultActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/cancel", Protocol.ICPreRechargeCancel(orderSn), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the order timeline. Entries are filtered once in the constructor, so later changes to
     * the source list do not show.
     */
    class TimeLineAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<IcChargeBillDetailData.Progress> list = new ArrayList();
        private Context mContext;

        public TimeLineAdapter(Context context, List<IcChargeBillDetailData.Progress> list) {
            for (IcChargeBillDetailData.Progress progress : list
                    ) {
                // Entries with status 0 or below are dropped, so getCount and every position refer
                // to the filtered list.
                if (progress.getProgressStatus() > 0) {
                    this.list.add(progress);
                }
            }
            mContext = context;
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
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows marked "last" use the second layout. Two view types make the list view recycle a
         * row only into a row of the same type, so a cast holder always matches its layout.
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).getProgressPosition().equals("last") ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Inflates and tags a holder on first use and reuses the tagged holder afterwards. Because
         * recycled rows keep their layout params, both branches below set width, height and left
         * margin every time.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case 0:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.item_inspection_flow, parent, false);
                        holder = new ViewHolder();
                        holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
                        holder.text = (TextView) convertView.findViewById(R.id.text1);
                        holder.time = (TextView) convertView.findViewById(R.id.text2);
                        convertView.setTag(holder);
                        break;
                    case 1:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.item_inspection_flow_last, parent, false);
                        holder = new ViewHolder();
                        holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
                        holder.text = (TextView) convertView.findViewById(R.id.text1);
                        holder.time = (TextView) convertView.findViewById(R.id.text2);
                        convertView.setTag(holder);
                        break;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The final filtered row gets a 9 dp marker with a 27 dp left margin, and every other
            // row gets 5 dp with a 29 dp margin. Both centres land at the same x: 27 + 4.5 = 29 +
            // 2.5 = 31.5 dp. This check uses the position, not the "last" view type.
            if (position == list.size() - 1) {
                holder.img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_line_vertical);
                RelativeLayout.LayoutParams paramTest = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                paramTest.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                paramTest.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                paramTest.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
                holder.img.setLayoutParams(paramTest);
            } else {
                holder.img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_line_horizontal);
                RelativeLayout.LayoutParams paramTest = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                paramTest.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                paramTest.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                paramTest.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
                holder.img.setLayoutParams(paramTest);
            }
            holder.text.setText(list.get(position).getProgressStatusText());
            holder.time.setText(list.get(position).getProgressContent());
            return convertView;
        }

        /**
         * Holds the marker image and the two text views that getView fills for each row.
         */
        public class ViewHolder {
            ImageView img;
            TextView text;
            TextView time;
        }
    }

    //未使用
    private void requestGetOrderStatus() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
            }

            @Override
            public void onMyFailure(String reason) {
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/order/GetOrderStatus", Protocol.GetOrderStatus(orderSn, 0), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the payment SMS code. On sign state "01" it opens the code dialog with the current
     * intervalTime, which requestPay has just reset to the full length, and then starts the
     * countdown. Sign state "00" shows the signing dialog as in requestPaySmsAgain. A parsing
     * failure only shows a toast, since there is no callback to report to.
     */
    private void requestPaySms() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    NewYLBindMessageData bindMessage = GsonUtils.getInstance().getGson().fromJson(data.toString(), NewYLBindMessageData.class);
                    String signState = bindMessage.getSignState();
                    final String signUrl = bindMessage.getSignUrl();
                    final String bankCard = bindMessage.getBankCard();
                    final String orderSn = bindMessage.getOrderSn();

                    switch (signState) {
                        case "01":
                            showSmsDialog(IcChargeResultActivity.this, intervalTime, totalTime);
                            removeTimer();
                            setTimer(confirmBtn);
                            break;
                        case "00":
                            showBandCardDialog(icChargeBillDetailData, new Action() {
                                @Override
                                public void onAction(boolean isSuccess) {
                                    BindYLCardActivity.actionStart(IcChargeResultActivity.this, signUrl, orderSn, bankCard, BindYLCardActivity.BAND_AND_PAY);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(IcChargeResultActivity.this, "数据异常，请重试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(IcChargeResultActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/paySms", Protocol.PaySms(orderSn), "准备支付", responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the code the user entered. On success it calls actionStart for the same order, so
     * the page opens again and reloads the bill detail.
     */
    private void requestSendSms(String vCode) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                IcChargeResultActivity.actionStart(IcChargeResultActivity.this, orderSn);
            }

            @Override
            public void onMyFailure(String reason) {

                Toast.makeText(IcChargeResultActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/pay", Protocol.SendPaySms(orderSn, vCode), "正在支付中", responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A -1 argument means the countdown has run out, so the field is reset to totalTime. The
     * dialog shows payMoney with ".00" appended, plus the remaining and total times passed in.
     */
    public void showSmsDialog(FragmentActivity activity, int intervalTime, int totalTime) {
        if (intervalTime == -1) {
            this.intervalTime = totalTime;
        }
        if (TextUtils.isEmpty(payMoney)) {
            return;
        }
        final InputDialogFragment dialog = new InputDialogFragment();
        dialog.setTitle("请输入支付验证码");
        dialog.setConfirmText("确认支付");
        dialog.setPayFor("付款给 示例商户");
        dialog.setMoney("￥" + payMoney + ".00");
        dialog.setTime(intervalTime);
        dialog.setTotalTime(totalTime);
        dialog.setConfirmOnclickListener(new InputDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment fragmentDialog, String content) {

                // Fewer than 6 characters keeps the dialog open with a toast; otherwise the code
                // is sent and the dialog closes.
                if (content.length() < 6) {
                    Toast.makeText(IcChargeResultActivity.this, "请输入6位数验证码", Toast.LENGTH_SHORT).show();
                } else {
                    requestSendSms(content);
                    fragmentDialog.dismiss();
                }
            }
        });
        dialog.setCancelOnclickListener(new InputDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment fragmentDialog) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "InputDialogFragment");
    }

    /**
     * Only removes pending posts. The runnable and intervalTime are kept, so a later setTimer can
     * resume with the same task.
     */
    public void removeTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * First disables the button and shows the seconds left. Then it posts a tick every 1000 ms,
     * and each tick takes 1000 off intervalTime. From 60,000 the label runs 60s, 59s, … 1s. The
     * tick that drops the value to 0 restores the button and stores -1.
     */
    private void setTimer(final Button view) {
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                view.setClickable(false);
                view.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_more_night);
                view.setText("请等待(" + intervalTime / 1000 + "s)");
            }
        });

        // The runnable holds the button from the first call, and later calls repost that same
        // task.
        if (runnable != null) {
            handler.postDelayed(runnable, 1000);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    intervalTime = intervalTime - 1000;
                    // Any remaining value of 1000 or more keeps ticking. After the subtraction the
                    // value is a whole number of seconds, so "> 1" only stops at 0 or below.
                    if (intervalTime > 1) {
                        handler.postDelayed(this, 1000);
                        view.setText("请等待(" + intervalTime / 1000 + "s)");
                    } else {
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setText("立即支付");
                                view.setClickable(true);
                                view.setBackgroundResource(com.solretra.app.R.drawable.btn_bg);
                            }
                        });

                        intervalTime = -1;
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Does nothing when no detail has loaded. The message includes the account number. Confirm
     * runs action without closing the dialog, and cancel closes it.
     */
    public void showBandCardDialog(IcChargeBillDetailData icChargeBillDetailData, final Action action) {
        if (icChargeBillDetailData == null) {
            return;
        }
        TipDialogFragment dialog = new TipDialogFragment();

        final String content = "检测到您的卡号为" + icChargeBillDetailData.getAccountNo() + "的银行卡尚未签约，为了您的用卡安全，您需要签约才能继续完成IC卡充值服务。";
        dialog.setTitle("温馨提示");
        dialog.setContent(content);
        dialog.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment fragmentDialog) {
                action.onAction(true);
            }
        });

        dialog.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment fragmentDialog) {
                fragmentDialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "BandCardDialogFragment");
    }

    /**
     * Once the state is saved it shows nothing. The link comes from the argument, but the link
     * type is read from the adInfo field, and an empty link makes a tap do nothing.
     */
    public void showAdTrumpetDialog(String imageUrl, final String linkUrl) {
        if (!mIsStateSaved) {
            AdvertCommonDialogFragment dialog = new AdvertCommonDialogFragment();
            dialog.setOnClickListener(new AdvertCommonDialogFragment.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        switch (String.valueOf(adInfo.getLinkType())) {
                            case "0":
                                ShopWebActivity.show(IcChargeResultActivity.this, linkUrl, null);
                                break;
                            case "1":
                                //跳转到商城
                                JumpShop.JumpShopWeb(IcChargeResultActivity.this, linkUrl);
                                break;
                            case "2":
                                //跳转到车主app
                                JumpCarkeeper.requestcarServiceAndOpenHome(IcChargeResultActivity.this, linkUrl);
                                break;
                        }
                    }
                }
            });
            dialog.setData(imageUrl);

            dialog.show(getSupportFragmentManager(), "AdDialog");
        }
    }

}
