/*
 * Shows the account tab: a header with avatar, name or phone, grade, points, card balance and oil
 * coins, plus buttons that open account, bill, coupon and mall pages. A presenter built in
 * onAttach fetches the account data whenever the lazy fragment loads while the user is logged in.
 * It pushes results back through the MyView setters, which store two info objects in public
 * fields. Those stored objects gate later clicks and are patched in place by account refresh
 * events, while a logout event resets the header to its logged-out defaults. Most entries check
 * login first and send logged-out users either to the login screen or through LoginRedirectFactory
 * with the intended destination.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.ScanFillingGasBillEvent;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.activity.MyServicesActivity;
import com.synovel.shop.ui.activity.account.AccountInfoActivity;
import com.synovel.shop.ui.activity.wash.MyWashCouponActivity;
import com.synovel.shop.ui.fragment.LazyFragment;
import com.synovel.shop.ui.mvp_model.MyModelImpl;
import com.synovel.shop.ui.mvp_presenter.MyPresenter;
import com.synovel.shop.ui.mvp_view.MyView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class My1Fragment extends LazyFragment implements MyView {

   @BindView(R.id.head_icon)
   protected RoundedImageView mHeadIcon;
   @BindView(R.id.notLoginTriangle)
    ImageView notLoginTriangle;

    @BindView(R.id.loginHint)
    protected TextView mLoginHint;
    @BindView(R.id.grade)
    protected TextView mGrade;
    @BindView(R.id.points)
    protected TextView mPoints;
    @BindView(R.id.oil_card_money)
    protected TextView mOilCardMoney;
    @BindView(R.id.infoBlock)
    protected View mInfoBlock;
    @BindView(R.id.tel)
    protected TextView mTel;
    @BindView(R.id.tvOilCoin)
    protected TextView tvOilCoin;
    @BindView(R.id.llWashCoupon)
    LinearLayout llWashCoupon;


    /**
     * The presenter and model are created in onAttach, so they exist before initView,
     * onFragmentLoad and any click handler runs.
     */
    private MyModelImpl mMyModel;
    private MyPresenter mMyPresent;

    /**
     * Counts how many times onFragmentLoad has run; nothing in this class reads it.
     */
    private int changeTime = 0;
    /**
     * Filled by the presenter through setCommonUserInfo and setAdditionUserInfo and read by the
     * click handlers. Both stay null until data arrives, which is why showMyInfo and myRights
     * check for null before opening a page.
     */
    public UserInfoData.Info sCommonUserInfo, sAdditionUserInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mMyPresent = new MyPresenter();
        mMyModel = new MyModelImpl();

        // The presenter is given both the model and this fragment as its MyView, so the results of
        // getMyMessage come back through the setters below.
        mMyPresent.registerModel(mMyModel);
        mMyPresent.registerView(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View rootView) {
        // Registration is paired with the unregister call in onDestroy; without it none of the
        // @Subscribe handlers at the end of the class would run.
        EventDispatcher.register(this);
        ButterKnife.bind(this, rootView);
        // Starts every new view in the logged-out state; real data only replaces it once the
        // presenter reports back after onFragmentLoad.
        initMyMessageView();
        // The wash coupon row is hidden in the layout unless the global flag is exactly "1". Any
        // other value, including null, leaves it as the layout defines it.
        if ("1".equals(Globals.washOpen)) {
            llWashCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The MyView progress callbacks are left empty, so this screen shows no loading indicator
     * while data is fetched.
     */
    @Override
    public void showProgress(ModelCancel modelCancel) {

    }

    @Override
    public void changeProgressModelCancel(ModelCancel modelCancel) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        // Every time the lazy fragment becomes loadable it refetches, so returning to the tab
        // refreshes the header.
        changeTime++;
        loadData();
    }

    @Override
    public void onFragmentLoadStop() {
        super.onFragmentLoadStop();
        // Lets the presenter stop or ignore its in-flight request when the fragment stops loading.
        mMyPresent.loadStop();
    }

    /**
     * Resets every header widget to its logged-out defaults: the login prompt and triangle are
     * shown, the info block is hidden, and the avatar, balance "0", grade and coin count of 0 are
     * restored. It is also reused by the LoggedOutEvent handler.
     */
    private void initMyMessageView() {
        mLoginHint.setText(getResources().getString(R.string.login_ime));
        mLoginHint.setTextSize(17f);
        mLoginHint.setVisibility(View.VISIBLE);
        mInfoBlock.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.VISIBLE);
        mHeadIcon.setImageResource(R.drawable.def_head);
        setOilCardMoney("0");
        setMyGrade(Utils.resources.getString(R.string.nothing));
        tvOilCoin.setText("我的油币:0");
    }


    private void loadData() {
        // When logged out, nothing is requested and the defaults from initMyMessageView stay on
        // screen.
        if (SettingsManager.getInstance().isLoggedIn()) {
            mMyPresent.getMyMessage();
        }
    }


    @Override
    public void onDestroy() {
        EventDispatcher.unregister(this);
        super.onDestroy();
    }


    /**
     * 点击头像或者电话,进入个人信息管理界面
     */
    @OnClick({R.id.infoBlock, R.id.head_icon})
    public void showMyInfo() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        // A logged-in user whose data has not arrived yet, or arrived without a phone number, only
        // gets a retry toast instead of an account page with empty data.
        if (sCommonUserInfo == null || sCommonUserInfo.mob == null) {
            Utils.showToast("请在网络畅通的情况下重试");
            return;
        }
        Intent it = new Intent(getActivity(), AccountInfoActivity.class);
        it.putExtra("info", sCommonUserInfo);
        startActivity(it);
    }

    @OnClick(R.id.myShopCart)
    public void openShopCart() {
        mMyPresent.goLinMallWeb(getActivity(), "https://mall-a.example/cwap//cwap_cart.html");
    }

    @OnClick(R.id.fravorites)
    //点击打开我的收藏夹界面
    public void openMyFravorites() {
        mMyPresent.goLinMallWeb(getActivity(), "https://mall-a.example/cwap//cwap_favorites.html");
    }

    @OnClick(R.id.orders)
    public void openOrders() {
        mMyPresent.goLinMallWeb(getActivity(), "https://mall-a.example/cwap/cwap_order_list.html");
    }

    /**
     * 我的加油账单
     */
    @OnClick(R.id.myPayBill)
    public void showMyPayBill() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            // Unlike the handlers that open LoginActivity directly, this one hands the target
            // activity to LoginRedirectFactory together with the login request.
            LoginRedirectFactory.getInstance().goActivityRedirect(getActivity(), MyBillActivity.class);
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), MyBillActivity.class));
    }

    /**
     * 我的优惠
     */
    @OnClick(R.id.myDiscount)
    public void myDiscount() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            // The same relative path is used for the redirect and for the direct open, so both
            // lead to the same card list page.
            LoginRedirectFactory.getInstance().goShopWebViewRedirect(getActivity(), "/https:/webapp/siteSale/myCardList");
            return;
        }
        ShopWebActivity.show(getActivity(), "/https:/webapp/siteSale/myCardList", null);
    }


    // "邀请有礼"
    @OnClick(R.id.invitationGift)
    public void showInvitationGift() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            mMyPresent.goMyReChargeCoupon(getActivity());
        } else {
            Utils.startActivity(getActivity(), LoginActivity.class);
            return;
        }

    }

    // "我的加油券"
    @OnClick(R.id.myRefuelCoupon)
    public void showMyRefuelCoupon() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), MyRefuelCouponNewActivity.class);
        } else {
            Utils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
    }

    //我的.开具发票
    @OnClick(R.id.issueInvoice)
    public void issueInvoice() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            LoginRedirectFactory.getInstance().goWebViewRedirect(getActivity(), "/https:/ticket/index.html#/");
            return;
        }
        WebViewActivity.show_haveBar(getActivity(), "/https:/ticket/index.html#/", true);
    }

    /**
     * 我的积分
     */
    @OnClick(R.id.myPoints)
    public void showPoints() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            LoginRedirectFactory.getInstance().goActivityRedirect(getActivity(), MyPointsActivity.class);
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), MyPointsActivity.class));
    }

    /**
     * 我的油币
     */
    @OnClick(R.id.myOilCoin)
    public void showCoin() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            LoginRedirectFactory.getInstance().goActivityRedirect(getActivity(), MyOilCoinActivity.class);
            return;
        }
        getActivity().startActivity(new Intent(getActivity(), MyOilCoinActivity.class));
    }

    /**
     * 我的权益
     */
    @OnClick(R.id.myRight)
    public void myRights() {

        if (!SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), LoginActivity.class);
        } else {
            // MyRightActivity needs both the common and the additional info, so a missing one only
            // shows a toast.
            if (sAdditionUserInfo == null || sCommonUserInfo == null) {
                Utils.showToast("网络不畅，请稍等片刻");
                return;
            }
            MyRightActivity.actionStart(getActivity(), sCommonUserInfo, sAdditionUserInfo);
        }

    }

    /**
     * 我的加油卡
     */
    @OnClick({R.id.oil_card_block, R.id.myIcCard})
    public void showMyIcCard() {
        if (!SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), LoginActivity.class);
        } else {
            // The presenter decides which card page to open; this fragment only checks login.
            mMyPresent.goMyIcCardActivity(getActivity());
        }
    }

    /**
     * 我的服务
     */
    @OnClick(R.id.myServices)
    public void showMyServices() {
        // This is one of the few entries with no login check here.
        Utils.startActivity(getActivity(), MyServicesActivity.class);
    }

    /**
     * 易联安全设置
     */
    @OnClick(R.id.shun_safe_set)
    public void showMySafeSet() {
        mMyPresent.goYLSafeWeb(getActivity());
    }

    /**
     * 易联银行卡
     */
    @OnClick(R.id.shun_bank_card)
    public void showBankCard() {
        mMyPresent.goYlCardWeb(getActivity());
    }

    /**
     * 中石化充值账号(银联云闪付充值)
     */
    @OnClick(R.id.myYlChargeAccount)
    public void showChinaPayCard() {
        mMyPresent.goReChargeBandCardWeb(getActivity());
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds "加油卡余额" with a line break, then the amount. The colour span covers only the amount:
     * with "12.50", begin is 6 and end is 11. The span needs getResources, so it is skipped while
     * the fragment is detached, and the text then appears unstyled.
     */
    @Override
    public void setOilCardMoney(final String str) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("加油卡余额\n");
        final int begin = sb.length();
        sb.append(str);
        final int end = begin + str.length();
        if (isAdded())
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(com.solretra.app.R.color.textMain)),
                    begin, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mOilCardMoney.setText(sb);
    }

    @Override
    public void setMyGrade(final String gradeStr) {
        mGrade.setText("等级: " + gradeStr);
    }

    /**
     * Shows the points count in red, then a yuan value in brackets. A rate of "-1" shows a delay
     * note. Otherwise the value is points times rate minus 0.005, printed with two decimals. For
     * example, 10 points at rate "0.1234" give 1.234, then 1.229, shown as "1.23". A result at or
     * below 0.005, such as 0 points, becomes 0.001 and prints "0.00".
     */
    @Override
    public void setPoints(int pointsInt, String pointsStr) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("积分: ");
        if (isAdded()) {
            addSpan(sb, "" + pointsInt, new ForegroundColorSpan(getResources().getColor(com.solretra.app.R.color.red)));
        }
        try {
            if (TextUtils.equals("-1", pointsStr)) {
                sb.append(" (\u00a5:延迟)");
            } else {
                double rate = Double.valueOf(pointsStr);
                double timesRs = pointsInt * rate;
                if (timesRs <= 0.005) {
                    timesRs = 0.001;
                } else {
                    timesRs = timesRs - 0.005;
                }
                sb.append(new StringBuffer(" (\u00a5:").append(String.format("%.2f", timesRs)).append(")").toString());
            }
        } catch (Exception e) {
            sb.append(" (维护中)");
        }
        mPoints.setText(sb);
    }

    @Override
    public void setCommonUserInfo(UserInfoData.Info info) {
        this.sCommonUserInfo = info;
        if (!TextUtils.isEmpty(sCommonUserInfo.imgUrl))
            Utils.imageLoader.displayImage(sCommonUserInfo.imgUrl, mHeadIcon, ShihuaUtil.getDefaultDisplayHeadImageOption());
        // A non-empty alias is shown as it is; otherwise the phone number goes through
        // Utils.makePhoneNumAsterisk. If both are empty, the previous text stays.
        if (!TextUtils.isEmpty(sCommonUserInfo.alias) || !TextUtils.isEmpty(sCommonUserInfo.mob))
            mTel.setText(TextUtils.isEmpty(sCommonUserInfo.alias) ?
                    Utils.makePhoneNumAsterisk(sCommonUserInfo.mob) :
                    sCommonUserInfo.alias);
        mLoginHint.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.GONE);
        mInfoBlock.setVisibility(View.VISIBLE);
        mTel.setTextSize(24f);
    }

    @Override
    public void setAdditionUserInfo(UserInfoData.Info info) {
        this.sAdditionUserInfo = info;

        // The coin text is only replaced when a value is present, so an empty value keeps the "0"
        // set by initMyMessageView.
        if (sAdditionUserInfo != null && !StringUtils.isStringNullOrEmpty(sAdditionUserInfo.getOilCoin())) {
            tvOilCoin.setText("我的油币:" + sAdditionUserInfo.getOilCoin());
        }

        if (sAdditionUserInfo == null) {
            return;
        }
        if (sAdditionUserInfo.money != null) {
            // The money field goes through Utils.fen2YuanWith2Float; a result of exactly "0.0" is
            // shown as "0" to match the logged-out default.
            String oilCardMoneyR = Utils.fen2YuanWith2Float(sAdditionUserInfo.money);
            setOilCardMoney(TextUtils.equals("0.0", oilCardMoneyR) ? "0" : oilCardMoneyR);
        }
        // The score is the count and points is the rate string, matching the parameters that
        // setPoints expects.
        setPoints(sAdditionUserInfo.score, sAdditionUserInfo.points);
        if (sAdditionUserInfo.level != null) {
            // Both an empty level name and the literal "无" fall back to the R.string.nothing text,
            // so the grade reads the same either way. A null level leaves the grade unchanged.
            if (TextUtils.isEmpty(sAdditionUserInfo.level.levelName)) {
                setMyGrade(getResources().getString(R.string.nothing));
            } else {
                String levelNameString = getResources().getString(R.string.nothing);
                if (!TextUtils.equals("无", sAdditionUserInfo.level.levelName)) {
                    levelNameString = sAdditionUserInfo.level.levelName;
                }
                setMyGrade(levelNameString);
            }
        }
        mLoginHint.setVisibility(View.GONE);
        notLoginTriangle.setVisibility(View.GONE);

        mInfoBlock.setVisibility(View.VISIBLE);
        mTel.setTextSize(24f);
    }

    /**
     * Appends the text and applies the style to exactly the appended range. Because the span is
     * inclusive at its start and exclusive at its end, text appended afterwards, such as the yuan
     * bracket in setPoints, stays unstyled.
     */
    private void addSpan(SpannableStringBuilder sb, CharSequence str, CharacterStyle characterStyle) {
        final int begin = sb.length();
        sb.append(str);
        final int end = begin + str.length();
        sb.setSpan(characterStyle, begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // a web page's "see bills" (scApp.seeBillList) opens the bills
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanFillingGasBillEvent event) {
        // Reuses the click handler, so the login check and redirect also apply when the bill list
        // is requested from a web page.
        showMyPayBill();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoggedOutEvent e) {
        initMyMessageView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountInfoRefreshEvent event) {
        // HEAD_IMG, NICK_NAME and PHONE patch the widgets and the stored sCommonUserInfo in place,
        // so a later showMyInfo passes the updated values without a refetch. ALL and any other
        // type reload everything through the presenter.
        switch (event.type) {
            case HEAD_IMG:
                Utils.imageLoader.displayImage("file://" + event.mHeadImgFilePath, mHeadIcon,
                        ShihuaUtil.getDefaultDisplayHeadImageOption());
                sCommonUserInfo.localUrl = event.mHeadImgFilePath;
                break;
            case NICK_NAME:
                mTel.setText(event.nickName);
                sCommonUserInfo.alias = event.nickName;
                break;
            case PHONE:
                // Only the stored info changes here; mTel is not updated by a phone change.
                sCommonUserInfo.mob = event.phone;
                break;
            case ALL:
                mMyPresent.getMyMessage();
                break;
            default:
                mMyPresent.getMyMessage();
                break;
        }
    }

    //我的洗车券
    @OnClick(R.id.llWashCoupon)
    public void onViewClicked() {
        if (SettingsManager.getInstance().isLoggedIn()) {
            // The same path is used for the direct open and the login redirect, as in myDiscount.
            ShopWebActivity.show(getActivity(), "/https:/webapp/crm/couponPage", null);
        } else {
            LoginRedirectFactory.getInstance().goShopWebViewRedirect(getActivity(), "/https:/webapp/crm/couponPage");
        }
    }

    @OnClick(R.id.myShops)
    public void onOldShopClick() {
        JumpShop.JumpShopWeb(getActivity(), "https://mall-b.example/mapp/");
    }

    //我的洗车券
    @OnClick(R.id.llWashCoupon1)
    public void showMyWashCouponCoupon() {
        // This second wash coupon entry opens a native activity and, when logged out, the plain
        // login screen, unlike onViewClicked, which opens a web page and uses the redirect.
        if (SettingsManager.getInstance().isLoggedIn()) {
            Utils.startActivity(getActivity(), MyWashCouponActivity.class);
        } else {
            Utils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
    }
}
