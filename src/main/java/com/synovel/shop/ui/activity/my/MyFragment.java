/*
 * Drives the account page of the home screen, switching between a logged-out look and a filled-in
 * profile card showing avatar, name or masked phone, points with their cash value, grade and fuel
 * card balance. Profile data sits in two static caches loaded from shared preferences in
 * onCreateView and pushed to the views through the type 0 and type 1 update paths of
 * onEvent(MyFragmentUpdateViewsEvent). Click handlers either open local screens or web pages,
 * usually behind a login check, or post a request whose handler opens the target page. Handles of
 * those requests are kept so onPause can cancel them, and event-bus registration lasts from
 * onCreateView to onDestroyView.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestHandle;
import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.ScanFillingGasBillEvent;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.jump.JumpChinaPayBindCard;
import com.synovel.shop.jump.JumpMyCouponTicket;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.activity.MyServicesActivity;
import com.synovel.shop.ui.activity.account.AccountInfoActivity;
import com.synovel.shop.ui.activity.homore.ShihuaHomeActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView, so every view field is only usable after that bind and
     * until the view is destroyed.
     */
    @BindView(R.id.oil_card_money)
    protected TextView mIcLeftMoney;

    @BindView(R.id.grade)
    protected TextView mGrade;

    @BindView(R.id.points)
    protected TextView mPoints;

    @BindView(R.id.head_icon)
    protected RoundedImageView mHeadIcon;

    @BindView(R.id.loginHint)
    protected TextView mLoginHint;

    @BindView(R.id.infoBlock)
    protected View mInfoBlock;

    @BindView(R.id.tel)
    protected TextView mTel;
    /**
     * Last non-empty points rate from the addition cache, kept across updates so a later response
     * with an empty rate still reuses the previous one.
     */
    private String points;


    @BindView(R.id.notLoginTriangle)
    ImageView notLoginTriangle;

    /**
     * Selector passed to onEvent(MyFragmentUpdateViewsEvent): 0 refreshes from sCommonUserInfo and
     * 1 refreshes from sAdditionUserInfo.
     */
    public static class MyFragmentUpdateViewsEvent {
        public int type;

        public MyFragmentUpdateViewsEvent(int type) {
            this.type = type;
        }
    }

    ShihuaHomeActivity shihuaHomeActivity;
    /**
     * Static, so both caches outlive this fragment and are shared by any instance; other screens
     * such as myRights and showMyInfo read them to decide whether data has arrived.
     */
    public static UserInfoData.Info sCommonUserInfo, sAdditionUserInfo;

    private final int SHOP_LIST = 0x00;
    private final int SHOP_CART = 0x01;
    /**
     * Selectors for requestSiraInfo; its switch compares the response type against these to choose
     * which URL and title keys to read.
     */
    private final int YIN_LIAN_FASE_SET = 0x02;
    private final int YIN_LIAN_CAR_LIST = 0x03;//银联卡列表

    /**
     * Each handle holds only the latest request of its kind, so onPause cancels that one in-flight
     * request and no earlier ones.
     */
    RequestHandle siraInfoRequestHandle;
    RequestHandle myOilCouponRequestHandle;
    RequestHandle chinaPayBandCardRequestHandle;

    @Override
    public void onDestroyView() {
        // Unregistered here rather than in onDestroy so no bus event reaches clearState or the
        // update paths after the bound views are gone.
        EventDispatcher.unregister(this);
        super.onDestroyView();
    }

    /**
     * Read once when the instance is constructed, from the app-wide resources rather than the
     * fragment's, so it works before attachment.
     */
    String loginImmediately = Utils.resources.getString(R.string.login_ime);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView. clearState needs
        // ButterKnife to have bound the views first. Both caches are loaded before
        // initUserInfoMessage reads them.
        EventDispatcher.register(this);
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, root);
        clearState();
        initSAdditionUserInfo();
        initSCommonUserInfo();
        initUserInfoMessage();
        return root;
    }

    private void initUserInfoMessage() {
        // Nothing is shown for a logged-out user, leaving the state set by clearState; each cache
        // that is present drives its own half of the profile card.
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
        // The hosting activity must be a ShihuaHomeActivity, or this cast throws; the reference is
        // used as the context for most navigation below.
        shihuaHomeActivity = (ShihuaHomeActivity) getActivity();
    }

    /**
     * 我的消费账单
     */
    @OnClick(R.id.my_pay_bill)
    public void showMyPayBill() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity,
                MyBillActivity.class.getName());
    }

    /**
     * 我的油卡
     */
    @OnClick({R.id.myIcCard, R.id.oil_card_money})
    public void showMyIcCard() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity,
                MyIcardActivity.class.getName());
    }


    /**
     * 发票开具
     */
    @OnClick(R.id.my_issueInvoice)
    public void issueInvoice() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            // Only the success path is handled here; the web page opens after the server accepts
            // the open call.
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    WebViewActivity.show_haveBar(getActivity(), "/https:/ticket/index.html#/", true);
                }
            };
            try {
                // The progress variant shows a dialog while posting; exceptions thrown while
                // building or sending the request are printed and nothing opens.
                Utils.httpPostWithProgress("/https:/api/billTicket/open", Protocol.basicEntity(), handler, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    /**
     * 我的银行卡
     */
    @OnClick(R.id.myBankCard)
    public void showMyBankCard() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity,
                MyBankCardActivity.class.getName());
    }

    /**
     * 我的积分
     */
    @OnClick(R.id.my_points)
    public void showPoints() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity,
                MyPointsActivity.class.getName());
    }

    /**
     * 邀请有礼
     */
    @OnClick(R.id.myInvitation)
    public void showInvitationGift() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            // Logged-in users go straight to the coupon helper; everyone else is sent to the login
            // screen first.
            JumpMyCouponTicket.getRequest().request(getActivity());
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    /**
     * 我的加油券
     */
    @OnClick(R.id.my_myoilCoupon)
    public void showMyOilCoupon() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), MyRefuelCouponNewActivity.class);
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }

    private void requestMyOilCoupon() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String errorMsg) {

            }

            @Override
            public void onMySuccess(JSONObject jsonObject) {
                ArrayList<MyOilCouponData> myOilCouponDatas;
                try {
                    Type type = new TypeToken<ArrayList<MyOilCouponData>>() {}.getType();
                    // The data array is parsed into a list of coupon entries; a missing or
                    // non-array data field throws JSONException, which is printed, and the failure
                    // callback above shows nothing.
                    myOilCouponDatas = GsonUtils.getInstance().getGson().fromJson(jsonObject.getJSONArray("data").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            myOilCouponRequestHandle = Utils.httpPostWithProgress("/https:/api/oilCoupon/allOilCoupon",
                    Protocol.myOilCoupon(), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 我的优惠
     */
    @OnClick(R.id.myDiscount)
    public void myDiscount() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            // Logged-out users are not sent to the plain login screen here; the same web path is
            // handed to the login redirect helper instead.
            ShopWebActivity.show(getActivity(),"/https:/webapp/siteSale/myCardList",null);
        } else {
            LoginRedirectFactory.getInstance().goShopWebViewRedirect(getActivity(), "/https:/webapp/siteSale/myCardList");
        }
    }

    /**
     * 我的权益
     */
    @OnClick(R.id.myrights)
    public void myRights() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        } else {
            // Both caches must be loaded before the rights screen opens; if either is null, for
            // example before the first profile response, a wait toast is shown.
            if (sAdditionUserInfo != null && sCommonUserInfo != null) {
                Utils.startActivity(shihuaHomeActivity, MyRightActivity.class);
            } else {
                Utils.showToast("网络不畅，请稍等片刻");
            }
        }
    }

    @OnClick({R.id.my_info_block, R.id.head_icon})
    public void showMyInfo() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            // A non-null mob is the sign that the common profile is complete enough to edit; the
            // whole cached object is passed to the account screen under the key info.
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

    /**
     * 我的服务
     */
    @OnClick(R.id.my_services)
    public void showMyServices() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(shihuaHomeActivity,
                MyServicesActivity.class.getName());
    }


    /**
     * 安全设置
     */
    @OnClick(R.id.my_safe_set)
    public void showMySafeSet() {
        // Security settings and the bank card list share one server call and differ only in which
        // keys of its response they read.
        requestSiraInfo(YIN_LIAN_FASE_SET);
    }

    /**
     * 银行卡
     */
    @OnClick(R.id.myBankCard_new)
    public void showBankCard() {
        requestSiraInfo(YIN_LIAN_CAR_LIST);
    }

    /**
     * 银联闪付
     */
    @OnClick(R.id.myChinaPayCard)
    public void showChinaPayCard() {
        // The helper's request handle is kept so onPause can cancel it; the callback ignores the
        // login state it receives.
        chinaPayBandCardRequestHandle = JumpChinaPayBindCard.jumpChinaPayBindCard(getActivity(), new Action() {
            @Override
            public void onAction(boolean isLoggedIn) {

            }
        });
    }

    @Subscribe
    public void onEvent(ScanFillingGasBillEvent event) {
        if (SettingsManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(shihuaHomeActivity, MyBillActivity.class);
            // The extra asks the bill screen to open in bank card bill mode for this scan event.
            intent.putExtra("BILL_LOG_BANK_CARD", true);
            Utils.startActivity(shihuaHomeActivity, intent);
        } else {
            Utils.startActivity(shihuaHomeActivity, LoginActivity.class);
        }
    }


    @Subscribe
    public void onEvent(LoggedOutEvent event) {
        // Logged out anywhere in the app resets this page to its logged-out look; the static
        // caches themselves are left as they are.
        clearState();
    }

    private void initSCommonUserInfo() {
        String str = SharePreferenceUtil.get(Utils.appContext,
                "myfragment_scommonuserinfo");
        // An empty stored string leaves the static cache untouched, so a value held in memory from
        // earlier survives.
        if (!TextUtils.isEmpty(str))
            MyFragment.sCommonUserInfo = UserInfoData.fromJson(str).data;
    }

    private void initSAdditionUserInfo() {
        String str = SharePreferenceUtil.get(Utils.appContext,
                "myfragment_sadditionuserinfo");
        if (!TextUtils.isEmpty(str))
            sAdditionUserInfo = UserInfoData.fromJson(str).data;
    }

    public void clearState() {
        // Resets every profile view to the logged-out state; it dereferences bound views and calls
        // getResources, so it needs the fragment attached with views bound.
        mLoginHint.setText(loginImmediately);
        //如果切换到未登录后字体大小恢复原样
        mLoginHint.setTextSize(17);
        mLoginHint.setVisibility(View.VISIBLE);
        mInfoBlock.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.VISIBLE);
        setIcLeftMoney("0");
        try {
            // Zero points at rate 0 make setPoints compute 0, which is at most 0.005, so the value
            // becomes 0.001 and formats as 0.00.
            setPoints(0, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setGrade(ShihuaUtil.getNothingString());
        mHeadIcon.setImageResource(R.drawable.def_head);
    }

    public void onEvent(MyFragmentUpdateViewsEvent event) {
        // Not subscribed to the bus; it is called directly from initUserInfoMessage, and this
        // check stops view updates once the fragment is detached.
        if (!isAdded())
            return;
        int type = event.type;
        if (type == 0) {
            // The avatar is only replaced when a URL exists, otherwise the default head set by
            // clearState stays.
            if (!TextUtils.isEmpty(sCommonUserInfo.imgUrl) && mHeadIcon != null) {
                Utils.imageLoader.displayImage(sCommonUserInfo.imgUrl, mHeadIcon,
                        ShihuaUtil.getDefaultDisplayHeadImageOption());
            }
            if (!TextUtils.isEmpty(sCommonUserInfo.alias) || !TextUtils.isEmpty(sCommonUserInfo.mob)) {
                // Returning here also skips the switch to the profile card at the end of the
                // method.
                if (mTel == null)
                    return;
                // The alias wins when set; otherwise the phone number is shown through the masking
                // helper.
                mTel.setText(TextUtils.isEmpty(sCommonUserInfo.alias) ? Utils
                        .makePhoneNumAsterisk(sCommonUserInfo.mob) : sCommonUserInfo.alias);
            }
        } else if (type == 1) {
            if (!TextUtils.isEmpty(sAdditionUserInfo.points)) {
                points = sAdditionUserInfo.points;
            }

            // Points are drawn only when some rate is known, from this response or kept from an
            // earlier one.
            if (!TextUtils.isEmpty(points)) {
                try {
                    setPoints(sAdditionUserInfo.score, points);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sAdditionUserInfo.money != null) {
                if (isAdded()) {
                    // The balance is converted from fen to yuan with two places; a bare 0.0 result
                    // is shown as 0.
                    String str = Utils.fen2YuanWith2Float(sAdditionUserInfo.money);
                    if (TextUtils.equals("0.0", str)) {
                        str = "0";
                    }
                    setIcLeftMoney(str);
                }
            }
            if (sAdditionUserInfo.level != null) {
                if (TextUtils.isEmpty(sAdditionUserInfo.level.levelName)) {
                    setGrade(ShihuaUtil.getNothingString());
                } else {
                    String nothing=ShihuaUtil.getNothingString();
                    // A level name of 无, like an empty one, is shown with the shared placeholder
                    // used for no grade.
                    setGrade(TextUtils.equals("无",sAdditionUserInfo.level.levelName)?nothing:sAdditionUserInfo.level.levelName);
                }
            }
        }
        // Switches from the logged-out hint to the profile card for either update type and
        // enlarges the name text that clearState does not reset.
        mLoginHint.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.GONE);
        mInfoBlock.setVisibility(View.VISIBLE);
        mTel.setTextSize(24);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(AccountInfoRefreshEvent event) {
        switch (event.type) {
            case HEAD_IMG:
                // Shows the new local avatar file at once and records its path on the common
                // cache, which must already be loaded when this event arrives.
                Utils.imageLoader.displayImage("file://" + event.mHeadImgFilePath, mHeadIcon,
                        ShihuaUtil.getDefaultDisplayHeadImageOption());
                sCommonUserInfo.localUrl = event.mHeadImgFilePath;
                break;
            case NICK_NAME:
                mTel.setText(event.nickName);
                sCommonUserInfo.alias = event.nickName;
                break;
            case PHONE:
                // Only the cache changes for a phone update; the visible name line is left as it
                // is.
                sCommonUserInfo.mob = event.phone;
                break;
        }
    }

    public static Fragment newInstance() {
        return new MyFragment();
    }

    private void addSpan(SpannableStringBuilder sb, CharSequence str, CharacterStyle span) {
        // The span covers just the appended text; with sb holding the 4 characters of the points
        // label and 0 appended, it spans 4 to 5.
        int start = sb.length();
        sb.append(str);
        int end = start + str.length();
        sb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setPoints(int number, String rate) throws Exception {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("积分: ");
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(getResources().getColor(com.solretra.app.R.color.red));
        addSpan(sb, "" + number, textColorSpan);
        String yuan;
        try {
            // A rate of -1 shows the delayed suffix instead of a computed amount.
            if (TextUtils.equals("-1", rate)) {
                yuan = " (¥:延迟)";
                sb.append(yuan);
            } else {
                // A rate that is not a number throws NumberFormatException here, which the outer
                // catch turns into the maintenance suffix.
                double dRate = Double.valueOf(rate);
                double yuanF;
                StringBuffer yuanSb;
                yuanF = number * dRate;
                // Results at or below 0.005 are forced to 0.001; larger ones have 0.005 taken off
                // before two-decimal formatting, so 200 points at rate 0.01 give about 1.995
                // before formatting.
                if (yuanF <= 0.005) {
                    yuanF = 0.001;
                } else {
                    yuanF -= 0.005;
                }
                yuanSb = new StringBuffer(" (¥:");
                try {
                    yuan = yuanSb.append(String.format("%.2f", yuanF)).append(")").toString();
                    sb.append(yuan);
                } catch (Exception e) {
                    // Formatting errors are wrapped and rethrown only to reach the outer catch,
                    // which shows the maintenance suffix.
                    throw new Exception(e);
                }
            }
        } catch (Exception e) {
            sb.append(" (维护中)");
        }
        mPoints.setText(sb);
    }

    private void setGrade(String grade) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("等级: ");
        buffer.append(grade);
        mGrade.setText(buffer.toString());
    }

    private void setIcLeftMoney(String leftMoneyStr) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("加油卡余额\n");
        // The label sits on its own line and only the amount after the newline takes the text
        // colour span.
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(getResources().getColor(com.solretra.app.R.color.textMain));
        addSpan(sb, leftMoneyStr, textColorSpan);
        mIcLeftMoney.setText(sb);
    }

    @OnClick(R.id.my_shop_cart)
    public void openShopCart() {
        // The three shop links open the mall's own web pages directly, with no login check in this
        // fragment.
        JumpShop.JumpShopOhterWeb(getActivity(), "https://mall.example/cwap//cwap_cart.html", false);
    }

    @OnClick(R.id.my_favorite)
    public void openMyFravorites() {
        JumpShop.JumpShopOhterWeb(getActivity(), "https://mall.example/cwap//cwap_favorites.html", false);
    }

    @OnClick(R.id.my_order)
    public void openOrders() {
        JumpShop.JumpShopOhterWeb(getActivity(), "https://mall.example/cwap/cwap_order_list.html", false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause stops responses from opening screens or toasts after the user has
        // left this page.
        if (siraInfoRequestHandle != null)
            siraInfoRequestHandle.cancel(true);
        if (myOilCouponRequestHandle != null)
            myOilCouponRequestHandle.cancel(true);
        if (chinaPayBandCardRequestHandle != null)
            chinaPayBandCardRequestHandle.cancel(true);
    }


    /**
     * @param type YIN_LIAN_FASE_SET 安全中心    YIN_LIAN_CAR_LIST 我的银行卡
     */
    private void requestSiraInfo(int type) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String errorMsg) {
                // Any request failure shows the same network toast, whichever page was asked for.
                Toast.makeText(getActivity(),
                        "网络连接可能不通畅",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMySuccess(JSONObject jsonObject) {
                L.d("tt", "onMySuccess: " + jsonObject.toString());
                try {
                    JSONObject object = new JSONObject(jsonObject.toString());
                    JSONObject objectData = object.getJSONObject("data");
                    // YIN_LIAN_FASE_SET opens the security centre and YIN_LIAN_CAR_LIST opens the
                    // bank card page, each reading its own URL and title keys. An empty URL shows
                    // the not-yet-open toast. A missing key throws JSONException, which is caught,
                    // so nothing opens.
                    switch (type) {
                        case YIN_LIAN_FASE_SET:
                            String secureUrl = objectData.getString("secureUrl");
                            String secureTitle = objectData.getString("secureTitle");
                            if (secureUrl.isEmpty()) {
                                ToastUtil.show(Utils.appContext, "此功能暂未开放");
                                return;
                            }
                            ShopWebActivity.show(shihuaHomeActivity, secureUrl, secureTitle);
                            break;
                        case YIN_LIAN_CAR_LIST:
                            String myCardUrl = objectData.getString("myCardUrl");
                            String myCardTitle = objectData.getString("myCardTitle");
                            if (myCardUrl.isEmpty()) {
                                ToastUtil.show(Utils.appContext, "此功能暂未开放");
                                return;
                            }
                            ShopWebActivity.show(shihuaHomeActivity, myCardUrl, myCardTitle);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // The shared progress dialog appears while the URLs are fetched; a request that cannot
            // be built is printed and nothing opens.
            siraInfoRequestHandle = Utils.httpPostWithProgress("/https:/api/userInfo/getSiraNo",
                    Protocol.basicEntity(), responseHandler, responseHandler);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private void requestChinaPayCardList() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(getActivity(),
                        "网络连接可能不通畅",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMySuccess(JSONObject jsonObject) {
                L.d("tt", "onMySuccess: " + jsonObject.toString());
                try {
                    JSONObject object = new JSONObject(jsonObject.toString());
                    JSONObject objectData = object.getJSONObject("data");
                    // The data object is mapped to the card list type, whose sign list and
                    // can-sign flag are passed straight to the card list screen.
                    ChinaPayBandCardData cardlistData = GsonUtils.getInstance().getGson().fromJson(objectData.toString(), ChinaPayBandCardData.class);
                    ChinaPayBankCardActivity.actionStart(getActivity(), cardlistData.getSignList(), cardlistData.getCanSign());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // This request reuses the handle field of showChinaPayCard, so onPause cancels
            // whichever of the two was stored last.
            chinaPayBandCardRequestHandle = Utils.httpPostWithProgress("/https:/api/chinaPaySign/getSignList",
                    Protocol.basicEntity(), responseHandler, responseHandler);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
