/*
 * Runs the account tab of the home screen: login state, head image, name, points, fuel card
 * balance, grade, and entry points to bills, cards, coupons, services and shop pages. onCreateView
 * registers for EventDispatcher events, binds the views and resets them to the logged-out look. It
 * then reloads the last user-info JSON cached in shared preferences into two static fields and
 * repaints from them. getData posts two requests whose handlers cache the raw JSON, refresh those
 * statics and call onEvent with a MyFragmentUpdateViewsEvent (type 0 for common info, 1 for
 * additional info). Click handlers either check login and open a page, or post a request whose
 * response decides what to open; onPause cancels the stored request handles.
 */
package com.synovel.shop.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestHandle;
import com.makeramen.RoundedImageView;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.ScanFillingGasBillEvent;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.jump.JumpChinaPayBindCard;
import com.synovel.shop.ui.jump.JumpMyCouponTicket;
import com.synovel.shop.ui.jump.JumpShop;
import com.synovel.shop.ui.service.MyServicesActivity;
import com.synovel.shop.ui.test.TestWebActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment {

    /**
     * Bound views are set by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView. Outside that window they are null.
     */
    @InjectView(R.id.head_icon)
    protected RoundedImageView mHeadIcon;

    @InjectView(R.id.loginHint)
    protected TextView mLoginHint;

    @InjectView(R.id.infoBlock)
    protected View mInfoBlock;

    @InjectView(R.id.tel)
    protected TextView mTel;

    @InjectView(R.id.card_left_money)
    protected TextView mIcLeftMoney;

    /**
     * Holds the last non-empty points string from additional info, which setPoints reads as the
     * rate. If a later response has an empty value, the earlier one is reused.
     */
    private String points;

    @InjectView(R.id.points)
    protected TextView mPoints;

    @InjectView(R.id.grade)
    protected TextView mGrade;

    @InjectView(R.id.notLoginTriangle)
    ImageView notLoginTriangle;

    /**
     * Both are static, so they survive recreating the fragment. clearState resets the views but
     * leaves these untouched, which is why initUserInfoMessage checks isLoggedIn before using
     * them.
     */
    public static UserInfoData.Info sCommonUserInfo;
    public static UserInfoData.Info sAdditionUserInfo;

    /**
     * Set in onAttach and used as the context for most launches and toasts.
     */
    ShihuaHomeActivity shihuaHomeActivity;

    /**
     * Kept only so onPause can cancel them. showChinaPayCard and requestChinaPayCardList both
     * write chinaPayBandCardRequestHandle, so the later call replaces the one that gets cancelled.
     */
    RequestHandle siraInfoRequestHandle;
    RequestHandle myOilCouponRequestHandle;
    RequestHandle chinaPayBandCardRequestHandle;


    @Override
    public void onDestroyView() {
        // Unregistering before ButterKnife.reset ensures no event handler runs against views that
        // are being nulled.
        EventDispatcher.unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens before the views exist. That is harmless for the update event,
        // because its handler returns while getView() is still null.
        EventDispatcher.register(this);

        View fragmentViews = inflater.inflate(R.layout.fragment_my, container, false);
        // shihuaHomeActivity is already set here, because onAttach runs before onCreateView.
        Utils.setActionbarActivityPaddingTop(fragmentViews, shihuaHomeActivity);

        ButterKnife.inject(this, fragmentViews);
        // clearState writes to the bound views, so it must follow inject; if the order were
        // swapped it would hit null fields.
        clearState();

        // 取出本地的SCommonUserInfo并显示
        initSAdditionUserInfo();
        initSCommonUserInfo();

        // The repaint runs after both statics are loaded, so either cached half can be shown on
        // its own.
        initUserInfoMessage();

        return fragmentViews;
    }

    /**
     * Repaints from whichever static is present, and only while logged in. If neither is present,
     * the logged-out look from clearState stays.
     */
    private void initUserInfoMessage() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            if (sCommonUserInfo != null) {
                onEvent(new MyFragmentUpdateViewsEvent(0));
            }

            if (sAdditionUserInfo != null) {
                onEvent(new MyFragmentUpdateViewsEvent(1));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment expects a ShihuaHomeActivity host; any other activity throws
        // ClassCastException here.
        shihuaHomeActivity = (ShihuaHomeActivity) getActivity();
    }

    @OnClick(R.id.my_pay_bill)
    public void showMyPayBill() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity, MyBillActivity.class.getName());
    }

    @OnClick({R.id.card_left_money_block, R.id.my_ic_card})
    public void showMyIcCard() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity, MyIcardActivity.class.getName());
    }

    @OnClick(R.id.my_bank_card)
    public void showMyBankCard() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity, MyBankCardActivity.class.getName());
    }

    @OnClick(R.id.my_points_line)
    public void showPoints() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity, MyPointsActivity.class.getName());
    }

    @OnClick(R.id.ll_card_recharge)
    public void showInvitationGift() {
        // Logged-in users go to the coupon ticket page through JumpMyCouponTicket; everyone else
        // is sent to LoginActivity.
        if (SettingsManager.getInstance().isLoggedIn()) {
            JumpMyCouponTicket.getRequest().request(getActivity());
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    @OnClick(R.id.ll_oil_coupon)
    public void showMyOilCoupon() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            requestMyOilCoupon();
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    /**
     * 请求我的加油券信息
     */
    private void requestMyOilCoupon() {
        // On success, the response's data array becomes a list of MyOilCouponData and
        // MyOilCouponActivity opens with it. A missing or non-array data field is only logged, and
        // nothing opens. A failure does nothing.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The TypeToken keeps the element type of the generic list, which a plain
                    // class literal would lose to erasure.
                    Type gosnType = new TypeToken<ArrayList<MyOilCouponData>>() {}.getType();
                    ArrayList<MyOilCouponData> couponList = GsonUtils.getInstance().getGson().fromJson(response.getJSONArray("data").toString(), gosnType);
                    MyOilCouponActivity.actionStart(MyFragment.this.getActivity(), couponList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {

            }
        };

        try {
            // The handle is stored so onPause can cancel the request.
            myOilCouponRequestHandle = Utils.httpPostWithProgress("/https:/api/oilCoupon/allOilCoupon", Protocol.myOilCoupon(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.my_coupons)
    public void myDiscount() {
        ShihuaUtil.startUrlWithLoginCheck(shihuaHomeActivity, "/https:/webapp/siteSale/myCardList");
    }

    @OnClick(R.id.my_rights_line)
    public void myRights() {
        // Logged-out users go to login. Logged-in users need both statics filled before
        // MyRightActivity opens; otherwise a toast is shown.
        if (!SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        } else if (sAdditionUserInfo == null || sCommonUserInfo == null) {
            Utils.showToast("网络不畅，请稍等片刻");
        } else {
            Utils.startActivity(shihuaHomeActivity, MyRightActivity.class);
        }
    }

    @OnClick({R.id.headBlock, R.id.head_icon})
    public void showMyInfo() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            // The page opens only when common info has a phone number. The whole object is passed
            // as the "info" extra, so Info must be Serializable or Parcelable for putExtra to
            // accept it.
            if (sCommonUserInfo != null && sCommonUserInfo.mob != null) {
                Intent intent = new Intent(shihuaHomeActivity, AccountInfoActivity.class);
                intent.putExtra("info", sCommonUserInfo);
                startActivity(intent);
            } else {
                Utils.showToast("请在网络畅通的情况下重试");
            }
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    @OnClick(R.id.my_services)
    public void showMyServices() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity, MyServicesActivity.class.getName());

    }

    @OnClick(R.id.my_safe_set)
    public void showMySafeSet() {
        // The literal 2 equals YIN_LIAN_FASE_SET, and 3 in showBankCard equals YIN_LIAN_CAR_LIST.
        // requestSiraInfo switches on those constants, so the values must stay in step.
        requestSiraInfo(2);

    }

    @OnClick(R.id.my_yin_lian_bank_card)
    public void showBankCard() {
        requestSiraInfo(3);
    }

    @OnClick(R.id.my_china_pay_card)
    public void showChinaPayCard() {
        // The returned handle is kept for onPause. The callback ignores the result.
        chinaPayBandCardRequestHandle = JumpChinaPayBindCard.jumpChinaPayBindCard(getActivity(), new Action() {
            @Override
            public void onAction(boolean isSuccess) {
            }
        });
    }

    /**
     * Opens the bill list with BILL_LOG_BANK_CARD set to true when logged in; otherwise it opens
     * login.
     */
    public void onEvent(ScanFillingGasBillEvent event) {
        if (SettingsManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(shihuaHomeActivity, MyBillActivity.class);
            intent.putExtra("BILL_LOG_BANK_CARD", true);
            Utils.startActivity(shihuaHomeActivity, intent);
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    /**
     * Logout resets only the views; the static user info is kept.
     */
    public void onEvent(LoggedOutEvent e) {
        clearState();
    }

    /**
     * An empty or missing preference leaves sCommonUserInfo as it was, possibly holding data from
     * an earlier load.
     */
    private void initSCommonUserInfo() {
        String sCommonuserinfoResult = SharePreferenceUtil.get(Utils.appContext, "myfragment_scommonuserinfo");
        if (!TextUtils.isEmpty(sCommonuserinfoResult)) {
            sCommonUserInfo = UserInfoData.fromJson(sCommonuserinfoResult).data;
        }
    }

    private void initSAdditionUserInfo() {
        String sAdditionUserInfoResult = SharePreferenceUtil.get(Utils.appContext, "myfragment_sadditionuserinfo");
        if (!TextUtils.isEmpty(sAdditionUserInfoResult)) {
            sAdditionUserInfo = UserInfoData.fromJson(sAdditionUserInfoResult).data;
        }


    }

    /**
     * This is resolved in a field initializer, that is, when the fragment is constructed.
     * Utils.resources must therefore be ready before newInstance is called.
     */
    String loginImmediately = Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rp_toast_fail_wrong_version);

    /**
     * Puts the views into the logged-out look: the hint visible at 17sp, the info block hidden,
     * the triangle shown, zero balance and points, an empty grade and the default head image.
     */
    public void clearState() {
        mLoginHint.setText(loginImmediately);

        mLoginHint.setTextSize(17);
        mLoginHint.setVisibility(View.VISIBLE);
        mInfoBlock.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.VISIBLE);

        setIcLeftMoney("0");
        try {
            // With points 0 and rate "0", the product 0 is at or below 0.005 and becomes 0.001,
            // which formats as "0.00". The result reads "积分: 0 (¥:0.00)".
            setPoints(0, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setGrade(ShihuaUtil.getNothingString());

        mHeadIcon.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_right);
    }

    /**
     * Stamps the request time on the activity, then sends two independent posts whose responses
     * can arrive in either order. Each handler saves the raw JSON to preferences even when its
     * data part is null.
     */
    public void getData() {
        shihuaHomeActivity.lastRequestUserInfoTimeStamp = System.currentTimeMillis();

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                sCommonUserInfo = UserInfoData.fromJson(json).data;
                SharePreferenceUtil.put(Utils.appContext, "myfragment_scommonuserinfo", json);
                if (sCommonUserInfo != null) {
                    // The phone number is pushed to settings and the views repainted only when the
                    // parsed data is non-null.
                    SettingsManager.getInstance().setUserMobilePhone(sCommonUserInfo.mob);
                    onEvent(new MyFragmentUpdateViewsEvent(0));
                }

            }

            @Override
            protected void onMyFailure(String reason) {

            }
        };
        Utils.httpPost("/https:/api/userInfo/shihuaUserInfo", Protocol.basicEntity(), myHttpResponseHandler);


        MyHttpResponseHandler myHttpResponseHandler2 = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String json) {
                sAdditionUserInfo = UserInfoData.fromJson(json).data;
                SharePreferenceUtil.put(Utils.appContext, "myfragment_sadditionuserinfo", json);
                if (sAdditionUserInfo != null) {
                    onEvent(new MyFragmentUpdateViewsEvent(1));
                }

            }

            @Override
            protected void onMyFailure(String reason) {

            }
        };
        Utils.httpPost("/https:/api/userInfo/shihuaAdditionUserInfo", Protocol.basicEntity(), myHttpResponseHandler2);

    }

    /**
     * type 0 repaints from sCommonUserInfo and type 1 from sAdditionUserInfo. Any other value
     * skips both branches but still switches to the logged-in layout.
     */
    public static class MyFragmentUpdateViewsEvent {
        public int type;

        public MyFragmentUpdateViewsEvent(int type) {
            this.type = type;
        }
    }

    /**
     * A caller sending type 0 or 1 must make sure the matching static is non-null, because neither
     * branch checks it. initUserInfoMessage and getData both check before calling.
     */
    public void onEvent(MyFragmentUpdateViewsEvent myFragmentUpdateViewsEvent) {
        if (!isAdded() || getView() == null) {
            return;
        }

        if (myFragmentUpdateViewsEvent.type == 0) {
            if (!TextUtils.isEmpty(sCommonUserInfo.imgUrl) && mHeadIcon != null) {
                Utils.imageLoader.displayImage(sCommonUserInfo.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
            }
            // The label shows the alias when one is set, and otherwise the phone number masked by
            // makePhoneNumAsterisk. If both are empty, the label keeps its text.
            if (!TextUtils.isEmpty(sCommonUserInfo.alias) || !TextUtils.isEmpty(sCommonUserInfo.mob)) {
                // A missing label returns before the layout switch below, so the logged-out look
                // would remain.
                if (mTel == null) {
                    return;
                }
                mTel.setText(TextUtils.isEmpty(sCommonUserInfo.alias) ? Utils.makePhoneNumAsterisk(sCommonUserInfo.mob) : sCommonUserInfo.alias);
            }
        } else if (myFragmentUpdateViewsEvent.type == 1) {
            if (!TextUtils.isEmpty(sAdditionUserInfo.points)) {
                points = sAdditionUserInfo.points;
            }
            if (!TextUtils.isEmpty(points)) {
                try {
                    setPoints(sAdditionUserInfo.score, points);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // money is passed to fen2YuanWith2Float as an amount in fen. A converted result of
            // "0.0" is shown as "0".
            if (sAdditionUserInfo.money != null && isAdded()) {
                String money = Utils.fen2YuanWith2Float(sAdditionUserInfo.money);
                if (TextUtils.equals("0.0", money)) {
                    money = "0";
                }
                setIcLeftMoney(money);
            }
            // An empty level name and "无" both show as getNothingString. A null level leaves the
            // grade text as it was.
            if (sAdditionUserInfo.level != null) {
                if (TextUtils.isEmpty(sAdditionUserInfo.level.levelName)) {
                    setGrade(ShihuaUtil.getNothingString());
                } else {
                    String gradleString = ShihuaUtil.getNothingString();
                    if (!TextUtils.equals("无", sAdditionUserInfo.level.levelName)) {
                        gradleString = sAdditionUserInfo.level.levelName;
                    }
                    setGrade(gradleString);
                }
            }
        }

        // Either update switches to the logged-in layout. The name label grows to 24sp, against
        // the 17sp hint.
        mLoginHint.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.GONE);
        mInfoBlock.setVisibility(View.VISIBLE);
        mTel.setTextSize(24);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEvent(AccountInfoRefreshEvent e) {
        switch (e.type) {
            case HEAD_IMG:
                Utils.imageLoader.displayImage("file://" + e.mHeadImgFilePath, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
                sCommonUserInfo.localUrl = e.mHeadImgFilePath;
                break;
            case NICK_NAME:
                mTel.setText(e.nickName);
                sCommonUserInfo.alias = e.nickName;
                break;
            case PHONE:
                sCommonUserInfo.mob = e.phone;
                break;
            case ALL:
                getData();
                break;
            default:
                getData();
                break;
        }

    }

    public static Fragment newInstance() {
        return new MyFragment();
    }

    /**
     * The span covers exactly the text just appended. For example, with "积分: " (length 4) already
     * in the builder, appending "120" colors range 4 to 7.
     */
    private void addSpan(SpannableStringBuilder builder, CharSequence text, CharacterStyle style) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(style, start, text.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds "积分: " plus the points in red, then a bracketed amount. A rate of "-1" gives fixed
     * text, and a rate that Double.valueOf cannot parse falls to the catch and shows the
     * maintenance text. Otherwise points times rate is reduced by 0.005 before two-decimal
     * formatting. For example, 7 points at rate "0.123" gives 0.861, then 0.856, shown as "0.86".
     * Results at or below 0.005 become 0.001, shown as "0.00".
     */
    private void setPoints(int points, String rate) throws Exception {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("积分: ");
        addSpan(builder, "" + points, new ForegroundColorSpan(getResources().getColor(com.solretra.app.R.color.red)));

        try {
            if (TextUtils.equals("-1", rate)) {
                builder.append(" (¥:延迟)");
            } else {
                double scoreRate = Double.valueOf(rate);
                StringBuffer sb = new StringBuffer();
                sb.append(" (¥:");
                double integral = points * scoreRate;
                if (integral <= 0.005) {
                    integral = 0.001;
                } else {
                    integral = integral - 0.005;
                }
                sb.append(String.format("%.2f", integral));
                sb.append(")");
                builder.append(sb.toString());
            }
        } catch (Exception e) {
            builder.append(" (维护中)");
        }

        mPoints.setText(builder);
    }

    private void setGrade(String grade) {
        mGrade.setText("等级: " + grade);
    }

    /**
     * Takes a ready display string: callers pass "0" or the converted yuan text, not fen. The
     * label is on line one and the colored amount on line two.
     */
    private void setIcLeftMoney(String fen) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("加油卡余额\n");
        addSpan(builder, fen, new ForegroundColorSpan(getResources().getColor(com.solretra.app.R.color.textMain)));
        mIcLeftMoney.setText(builder);
    }

    @OnClick(R.id.shop_cart)
    public void openShopCart() {
        JumpShop.JumpShopWeb(getActivity(), "https://shop.example/index.php/wap/cart.html", true);

    }

    @OnClick(R.id.favorites)
    public void openMyFravorites() {
        JumpShop.JumpShopWeb(getActivity(), "https://shop.example/index.php/wap/member-collectitems.html", true);
    }

    @OnClick(R.id.orders)
    public void openOrders() {
        JumpShop.JumpShopWeb(getActivity(), "https://shop.example/index.php/wap/trade-list.html", true);
    }

    //0 商城 1 购物车
    private final int SHOP_LIST = 0;
    private final int SHOP_CART = 1;
    /**
     * The values 2 and 3 select which URL and title pair requestSiraInfo reads. 0 and 1 select the
     * page in toShop.
     */
    private final int YIN_LIAN_FASE_SET = 2;
    private final int YIN_LIAN_CAR_LIST = 3;

    @OnClick(R.id.fragment_my_shop_list)
    public void openShopList() {
        requestShopLogin(SHOP_LIST);
    }

    @OnClick(R.id.fragment_my_shop_cart)
    public void openShopCartNew() {
        requestShopLogin(SHOP_CART);
    }
    /**
     *  请求单点登录
     */
    private void requestShopLogin(final int type) {
        // On success, data.accessToken is read from the response and handed to toShop. A missing
        // data or accessToken field throws JSONException and shows the network toast, as a failure
        // does. type is final so the handler can capture it.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess");
                String accessToken = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject mDataObj = jsonObject.getJSONObject("data");
                    accessToken = mDataObj.getString("accessToken");
                    toShop(type,accessToken);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(getActivity(), "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(getActivity(), "网络连接可能不通畅11", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPost("/https:/api/userInfo/newMallSn", Protocol.basicEntity(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any type other than SHOP_LIST opens the cart page. The token is appended as the accessToken
     * query value.
     */
    private void toShop(int type,String accessToken) {
        if(type == SHOP_LIST){//商城订单
            TestWebActivity.show(getActivity(), "https://203.0.113.10/public/index.php/wap/trade-list.html?accessToken=" + accessToken);
        }else {//购物车
            TestWebActivity.show(getActivity(), " https://203.0.113.10/public/index.php/wap/cart.html?accessToken="  + accessToken);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) allows an in-progress request to be interrupted. The handles are not
        // cleared, so a later pause cancels the same, already finished request again.
        if (siraInfoRequestHandle != null) {
            siraInfoRequestHandle.cancel(true);
        }
        if (myOilCouponRequestHandle != null) {
            myOilCouponRequestHandle.cancel(true);
        }
        if (chinaPayBandCardRequestHandle != null) {
            chinaPayBandCardRequestHandle.cancel(true);
        }
    }

    /**
     * 请求个人信息
     */
    private void requestSiraInfo(final int type) {
        // Both settings entries share one endpoint. For type 2 the handler reads secureUrl and
        // secureTitle, and for type 3 myCardUrl and myCardTitle. An empty URL shows a toast
        // instead of opening a page, a missing key is only logged, and any other type does
        // nothing.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject mDataObj = jsonObject.getJSONObject("data");
                    switch (type) {
                        case YIN_LIAN_FASE_SET:
                            final String secureUrl = mDataObj.getString("secureUrl");
                            final String secureTitle = mDataObj.getString("secureTitle");
                            if (secureUrl.isEmpty()) {
                                ToastUtil.show(Utils.appContext, "此功能暂未开放");
                                return;
                            }
                            ShopWebActivity.show(shihuaHomeActivity, secureUrl, secureTitle);

                            break;
                        case YIN_LIAN_CAR_LIST:
                            final String myCardUrl = mDataObj.getString("myCardUrl");
                            final String myCardTitle = mDataObj.getString("myCardTitle");
                            if (myCardUrl.isEmpty()) {
                                ToastUtil.show(Utils.appContext, "此功能暂未开放");
                                return;
                            }

                            ShopWebActivity.show(shihuaHomeActivity, myCardUrl, myCardTitle);

                            break;
                        default:
                            break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(getActivity(), "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // The handle is stored so onPause can cancel this request.
            siraInfoRequestHandle = Utils.httpPostWithProgress("/https:/api/userInfo/getSiraNo", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取银联绑定的卡列表
     */
    private void requestChinaPayCardList() {
        // Deserializes data into ChinaPayBandCardData with Gson and opens ChinaPayBankCardActivity
        // with its sign list and canSign flag. A missing data object is only logged.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject mDataObj = jsonObject.getJSONObject("data");
                    ChinaPayBandCardData bandCardData = GsonUtils.getInstance().getGson().fromJson(mDataObj.toString(), ChinaPayBandCardData.class);

                    ChinaPayBankCardActivity.actionStart(MyFragment.this.getActivity(), bandCardData.getSignList(), bandCardData.getCanSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(getActivity(), "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            chinaPayBandCardRequestHandle = Utils.httpPostWithProgress("/https:/api/chinaPaySign/getSignList", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
