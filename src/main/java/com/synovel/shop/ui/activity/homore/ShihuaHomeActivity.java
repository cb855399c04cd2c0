/*
 * The app's main screen, with four tabs. It passes four fragments and their titles to the
 * NewTabsActivity base before super.onCreate, then connects two presenters (home and web-to-page)
 * to their models, with this activity as the view of both. A pager that cannot be swiped shows one
 * fragment per bottom tab. Tab clicks move the pager, and page changes switch the toolbar content
 * and the tab highlight, so both paths end in lightButton. City picks, scan results and login
 * redirects return through onActivityResult, keyed by request code. Scanned QR codes go to oil
 * payment, car wash or web pages depending on their query parameters, and presenter callbacks
 * arrive through the view interfaces.
 */
package com.synovel.shop.ui.activity.homore;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shihua.mall.util.UpdateUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.entity.AdvertDialogData;
import com.synovel.shop.data.entity.OilBillListData;
import com.synovel.shop.data.entity.OilJuHePayStationData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.data.entity.Undone;
import com.synovel.shop.data.entity.WashUserData;
import com.synovel.shop.data.event.CityPostCodeEvent;
import com.synovel.shop.data.event.ShowScannerEvent;
import com.synovel.shop.dialog.AdvertisingDialogFragment;
import com.synovel.shop.dialog.ProgressDialogFragment;
import com.synovel.shop.dialog.PromptDialogFragment;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.jump.JumpOilFillingGas;
import com.synovel.shop.ui.activity.CitySelectActivity;
import com.synovel.shop.ui.activity.NewTabsActivity;
import com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.my.My1Fragment;
import com.synovel.shop.ui.activity.oilpay.AliOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.BestOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.OilPayPreOrderActivity;
import com.synovel.shop.ui.activity.oilpay.WXOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.YlOilPayOrderActivity;
import com.synovel.shop.ui.activity.station.Station1Fragment;
import com.synovel.shop.ui.mvp_model.FromWebToPageModelImpl;
import com.synovel.shop.ui.mvp_model.ShihuaHomeModelImpl;
import com.synovel.shop.ui.mvp_presenter.FromWebToPagePresenter;
import com.synovel.shop.ui.mvp_presenter.ShihuaHomePresenter;
import com.synovel.shop.ui.mvp_view.FromWebToPageView;
import com.synovel.shop.ui.mvp_view.ShihuaHomeView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.umeng.message.PushAgent;
import com.solretra.app.Config;
import com.solretra.engine.ActivityCollector;
import com.solretra.handle.AccessHandle;
import com.solretra.util.AntiHijackingUtil;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.OnlySelfScrolledPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShihuaHomeActivity extends NewTabsActivity implements ShihuaHomeView, FromWebToPageView {

    /**
     * Set to this activity in onCreate. Used for toasts, for building intents and for
     * startActivityForResult in the city click listener.
     */
    Activity context = null;
    ShihuaHomeModelImpl mShihuaHomeModel;
    FromWebToPageModelImpl mFromWebToPageModel;
    ShihuaHomePresenter mShihuaHomePresenter;
    FromWebToPagePresenter mFromWebToPagePresenter;
    /**
     * Filled either by setLocationCity from the presenter or by the city picker result, and passed
     * back to the picker when it opens. postCode starts as an empty string rather than null.
     */
    public String locationCity;
    public String postCode = "";


    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ll_bottom_tabs)
    LinearLayout llBottomTabs;

    @BindView(R.id.scanner)
    LinearLayout mBarScanner;
    @BindView(R.id.title)
    TextView mBarTitle;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;


    @BindView(R.id.bar_home_city)
    LinearLayout mBarCity;
    @BindView(R.id.bar_home_city_select)
    TextView mBarCitySeletView;

    @BindView(R.id.tab_home)
    protected LinearLayout mTabHome;
    @BindView(R.id.tab_navigation)
    protected LinearLayout mNavigation;
    @BindView(R.id.tab_more)
    protected LinearLayout mTabMore;
    @BindView(R.id.tab_my)
    protected LinearLayout mTabMy;

    @BindView(R.id.pager)
    protected OnlySelfScrolledPager mPager;

    /**
     * Becomes true once onSaveInstanceState runs. showAdDialog then skips its dialog, because
     * showing a DialogFragment after state is saved throws IllegalStateException.
     */
    public boolean mIsStateSaved = false;

    /**
     * Cleared after the first onResume. Every later onResume calls checkAppAgain; the first does
     * not, since onCreate has just called appUpdate.
     */
    private boolean isFirstStart = true;
    /**
     * Their order in the array passed to setFragments fixes the pager index of each page. The tab
     * handlers, onPageSelected and mTabs all assume home 0, station 1, my 2, more 3.
     */
    NewHomeFragment homeFragment = new NewHomeFragment();
    Station1Fragment stationFragment = new Station1Fragment();
    My1Fragment myFragment = new My1Fragment();
    MoreFragment moreFragment = new MoreFragment();
    /**
     * One progress fragment, reused by every showProgress and hideProgress pair.
     */
    ProgressDialogFragment mProgressFragment = new ProgressDialogFragment();


    /**
     * Built in initView, one entry per bottom tab; lightButton walks it to repaint every tab.
     */
    TabImageState[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists, so this call comes
        // ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        // Fragments, titles and layout are all handed to the base class before super.onCreate
        // runs.
        setFragments(new Fragment[]{homeFragment, stationFragment, myFragment, moreFragment});
        setTitles(new String[]{Utils.resources.getString(R.string.shihua_home), Utils.resources.getString(R.string.shihua_navigation), Utils.resources.getString(R.string.shihua_my), Utils.resources.getString(R.string.shihua_more)});
        setLayoutResourceId(R.layout.activity_shihua_home);
        super.onCreate(savedInstanceState);
        context = ShihuaHomeActivity.this;
        UpdateUtil.getInstance(this).appUpdate();
        // Subscribes onEvent(ShowScannerEvent); onDestroy unregisters it again.
        EventDispatcher.register(this);
        // initData calls both presenters, so it must follow initMVP. The listeners set up in
        // initView only reach the presenter later, when pages change.
        initView();
        initMVP();
        initData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsStateSaved = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String clipText = Utils.getClipFirstText(this);
        if (!TextUtils.isEmpty(clipText)) {
            if (clipText.contains("")) {
            }
        }
        if (isFirstStart) {
            //首次启动
        } else {
            //二次启动
            UpdateUtil.getInstance(this).checkAppAgain();
        }
        isFirstStart = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenters created in initMVP before the event subscription is dropped.
        mShihuaHomePresenter.destroy();
        mFromWebToPagePresenter.destroy();
        EventDispatcher.unregister(this);
    }

    /**
     * Request codes for the city picker and the login redirect. The scanner uses the literal 110,
     * both in onEvent and in scanOil.
     */
    public static final int CITY_SELECT = 10;
    public static final int APP_URL_TO_ACTIVITY = 10111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or scan, is ignored for
        // every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CITY_SELECT:
                locationCity = data.getStringExtra("location_city");
                postCode = data.getStringExtra("post_code");
                mBarCitySeletView.setText(locationCity);
                // The new post code is posted as a CityPostCodeEvent so that subscribers can react
                // to the changed city.
                EventDispatcher.post(new CityPostCodeEvent(this.postCode));
                break;
            case 110:
                // The scanned text must pass ShihuaUtil.checkUrl; otherwise a toast reports an
                // invalid code and nothing else runs.
                String qrcodeStr = data.getStringExtra("qrcode").trim();
                if (!ShihuaUtil.checkUrl(qrcodeStr)) {
                    ToastUtil.show(Utils.appContext, "无效二维码，请重新尝试");
                    return;
                }
                String deviceUserId = Uri.parse(qrcodeStr).getQueryParameter("deviceUserId");
                // deviceUserId and payMode are stored in Globals before any branch is chosen, so
                // they are set even when the code ends in the wash or web branch.
                Globals.setDeviceUserId(deviceUserId);
                String dutyCode = Uri.parse(qrcodeStr).getQueryParameter("dutyCode");
                Globals.setPayMode(Uri.parse(qrcodeStr).getQueryParameter("payMode"));
                String tk = Uri.parse(qrcodeStr).getQueryParameter("tk");
                String ctk = Uri.parse(qrcodeStr).getQueryParameter("ctk");
                String deviceSn = Uri.parse(qrcodeStr).getQueryParameter("deviceSn");
                String washCompanyKey = Uri.parse(qrcodeStr).getQueryParameter("washCompanyKey");
                // Branches are checked in this order: ctk, tk, deviceSn with washCompanyKey, then
                // the case where deviceUserId or dutyCode is missing, and otherwise both ids. For
                // example, a code carrying both ctk and tk takes only the ctk path.
                if (!TextUtils.isEmpty(ctk)) {
                    // On success the token and device id from the response replace the Globals
                    // values, and the pre-order page opens with the station data as JSON. On
                    // failure nothing happens here.
                    mShihuaHomePresenter.requestOilPrePayOrderNew("ctk", 1, ctk, new WebResult<OilJuHePayStationData>() {
                        @Override
                        public void resultCallBack(OilJuHePayStationData stationData, boolean success) {
                            if (success) {
                                Globals.setPayModeToken(stationData.getPayModeToken());
                                Globals.setDeviceUserId(stationData.getUserDeviceId());
                                OilPayPreOrderActivity.actionNewStart(ShihuaHomeActivity.this, GsonUtils.getInstance().getGson().toJson(stationData), stationData.getUserDeviceId(), stationData.getDutyCode());
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(tk)) {
                    // Same flow as the ctk branch, but the request is keyed by tk and the page
                    // opens through actionJuheStart.
                    mShihuaHomePresenter.requestOilPrePayOrderNew("tk", 1, tk, new WebResult<OilJuHePayStationData>() {
                        @Override
                        public void resultCallBack(OilJuHePayStationData stationData, boolean success) {
                            if (success) {
                                Globals.setPayModeToken(stationData.getPayModeToken());
                                Globals.setDeviceUserId(stationData.getUserDeviceId());
                                OilPayPreOrderActivity.actionJuheStart(ShihuaHomeActivity.this, GsonUtils.getInstance().getGson().toJson(stationData), stationData.getUserDeviceId(), stationData.getDutyCode());
                            }
                        }
                    });
                } else if (!StringUtils.isStringNullOrEmpty(deviceSn) && !StringUtils.isStringNullOrEmpty(washCompanyKey)) {
                    // Needs both deviceSn and washCompanyKey. A successful user lookup passes
                    // them, with the result, to jumpToWash.
                    mShihuaHomePresenter.requestUser(deviceSn, washCompanyKey, new WebResult<WashUserData>() {
                        @Override
                        public void resultCallBack(WashUserData result, boolean success) {
                            if (success) {
                                mShihuaHomePresenter.jumpToWash(ShihuaHomeActivity.this, result, deviceSn, washCompanyKey);
                            }
                        }
                    });
                } else if (deviceUserId == null || dutyCode == null) {
                    // Without both pump ids, the text is matched against three fixed host strings
                    // to pick the wash-ticket flow; any other URL opens as a web page.
                    if (qrcodeStr.contains("wash-one.example") || qrcodeStr.contains("wash-two.example") || qrcodeStr.contains("wash-three.example")) {
                        mShihuaHomePresenter.washCarTicket(ShihuaHomeActivity.this, qrcodeStr);
                    } else {
                        ShopWebActivity.show(ShihuaHomeActivity.this, qrcodeStr, null);
                    }
                } else {
                    // Both deviceUserId and dutyCode are present, so the presenter receives them
                    // for the oil charge flow.
                    mShihuaHomePresenter.goYLOilChargePageBefore(this, deviceUserId, dutyCode);
                }
                break;
            case APP_URL_TO_ACTIVITY:
                // The login screen returns the original URI as APP_URI, and it re-enters
                // judgeWebIn, the same entry initData uses for launch links.
                Uri reUri = data.getParcelableExtra("APP_URI");
                mFromWebToPagePresenter.judgeWebIn(reUri);
                break;
            default:
                break;
        }
    }


    /**
     * Highlights the tab directly and moves the pager with a smooth scroll. Each tab handler
     * passes its own fixed page index.
     */
    @OnClick(R.id.tab_home)
    public void onTabHomeClicked(LinearLayout layoutHome) {
        lightButton(layoutHome);
        mPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.tab_navigation)
    public void onNavigationClicked(LinearLayout navigation) {
        lightButton(navigation);
        mPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.tab_my)
    public void onTabMyClicked(LinearLayout layoutMy) {
        lightButton(layoutMy);
        mPager.setCurrentItem(2, true);
    }

    @OnClick(R.id.tab_more)
    public void onTabMoreClicked(LinearLayout tabMore) {
        lightButton(tabMore);
        mPager.setCurrentItem(3, true);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main thread and opens the scanner with the same request code 110 as scanOil.
     * This path does not go through the login or camera permission steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowScannerEvent showScannerEvent) {
        Intent scanActivity = new Intent(ShihuaHomeActivity.this, ScanOilActivity.class);
        startActivityForResult(scanActivity, 110);
    }

    /**
     * Show the Progress Fragment
     */
    @Override
    public void showProgress(ModelCancel modelCancel) {
        // The cancel handle is attached to the fragment after show; changeProgressModelCancel can
        // swap it while the dialog stays up.
        mProgressFragment.show(getFragmentManager(), "progress");
        mProgressFragment.setModelCancel(modelCancel);
    }

    /**
     * Change the model cancel into Progress Fragment's
     */
    @Override
    public void changeProgressModelCancel(ModelCancel modelCancel) {
        mProgressFragment.setModelCancel(modelCancel);
    }

    /**
     * Hide the Progress Fragment anyway
     */
    @Override
    public void hideProgress() {
        // Allowing state loss lets the dialog close even after onSaveInstanceState, where a plain
        // dismiss would throw.
        mProgressFragment.dismissAllowingStateLoss();
    }

    /**
     * set the location city name into locationCity
     */
    @Override
    public void setLocationCity(String locatCity, String postCode) {
        this.locationCity = locatCity;
        this.postCode = postCode;
        // Updates only the toolbar label; unlike the picker result, no CityPostCodeEvent is
        // posted.
        mBarCitySeletView.setText(locatCity);
    }

    /**
     * show the dialog
     */
    @Override
    public void showAdDialog(ArrayList<AdvertDialogData> items) {
        // A null or empty list shows nothing, and so does any call made after state is saved.
        if (!mIsStateSaved && items != null && items.size() > 0) {
            AdvertisingDialogFragment advertisingDialogFragment = new AdvertisingDialogFragment();
            advertisingDialogFragment.setData(items);
            advertisingDialogFragment.show(getFragmentManager(), "AdDialog");
        }
    }


    @Override
    public void unDoneOilChargeOrderCallBack(UnDoneMessage unDoneMessage, final String deviceUserId, final String dutyCode) {
        // Confirm resumes the first pending order through the page for its pay way; cancel skips
        // it and continues with the pump ids from the scan.
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        tipDialogFragment.setTitle("温馨提示");
        tipDialogFragment.setContent("您有一笔未完成支付的订单，是否继续完成未支付的订单？");
        tipDialogFragment.setConfirmText("进入");
        tipDialogFragment.setCancelText("跳过");
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                // Only the first undone order is used, so the list must be non-empty. A payWay
                // without an order page shows a toast, and the dialog is still dismissed.
                switch (unDoneMessage.getUndoneList().get(0).getPayWay()) {
                    case OilBillListData.WEIXIN_PAY:
                        WXOilPayOrderActivity.actionStart(context, unDoneMessage.getUndoneList().get(0).getOrderSn());
                        break;
                    case OilBillListData.YINLIAN_PAY:
                        YlOilPayOrderActivity.actionStart(context, unDoneMessage.getUndoneList().get(0).getOrderSn());
                        break;
                    case OilBillListData.BEST_PAY:
                        BestOilPayOrderActivity.actionStart(context, unDoneMessage.getUndoneList().get(0).getOrderSn());
                        break;
                    case OilBillListData.ALI_PAY:
                        AliOilPayOrderActivity.actionStart(context, unDoneMessage.getUndoneList().get(0).getOrderSn());
                        break;
                    default:
                        Toast.makeText(ShihuaHomeActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                // Skipping goes on to the normal charge page for the same deviceUserId and
                // dutyCode.
                mShihuaHomePresenter.goYLOilChargePage(ShihuaHomeActivity.this, deviceUserId, dutyCode);
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");
    }

    @Override
    public void goYLOilChargePage(boolean isGoToChina, OilPayStationData stationData, String mOilChargeUrl) {
        // When true, the pay mode token is stored first and the native pre-order page opens with
        // the station data as JSON. When false, the given URL opens as a web page.
        if (isGoToChina) {
            Globals.setPayModeToken(stationData.getPayModeToken());
            OilPayPreOrderActivity.actionCommonStart(this, GsonUtils.getInstance().getGson().toJson(stationData), stationData.getUserDeviceId(), stationData.getDutyCode());
        } else {
            ShopWebActivity.show(context, mOilChargeUrl, null);
        }
    }

    @Override
    public void startSimpleActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(context, activityClass));
    }

    @Override
    public void FromWebToPageRedirect(Uri reUri) {
        // The redirect is built from the URI. After login the result comes back under
        // APP_URL_TO_ACTIVITY, where the URI is handled again.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("REDIRECT", LoginRedirectFactory.getInstance().createBrowserInRedirect(reUri));
        startActivityForResult(intent, APP_URL_TO_ACTIVITY);
    }

    @Override
    public void startSimpleActivityFromIntent(Intent data, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // All extras of the given intent are copied to the new one.
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void intoWebViewActivity(String webUrl, boolean isTitle) {
        WebViewActivity.show_haveBar(context, webUrl, isTitle);
    }

    @Override
    public void intoShopWebActivity(String webUrl) {
        ShopWebActivity.show(context, webUrl, null);
    }

    @Override
    public void haveOilCardUnDoneOrder(UnDoneMessage unDoneMessage) {
        // Card top-up version of the pending-order dialog. Confirm maps pay way 1 and 3 to the two
        // order types; any other pay way only closes the dialog. Cancel moves on to the card page.
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        tipDialogFragment.setTitle("温馨提示");
        tipDialogFragment.setContent("您有一笔未完成支付的订单，是否继续完成未支付的订单？");
        tipDialogFragment.setConfirmText("进入");
        tipDialogFragment.setCancelText("跳过");
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                Undone undone = unDoneMessage.getUndoneList().get(0);
                switch (undone.getPayWay()) {
                    case 1:
                        IcChargeOrderActivity.actionStart(context, undone.getOrderSn(), IcChargeOrderActivity.YINLIAN);
                        break;
                    case 3:
                        IcChargeOrderActivity.actionStart(context, undone.getOrderSn(), IcChargeOrderActivity.ALIPAY);
                        break;
                }
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                mFromWebToPagePresenter.intoIcOilCardPageBefore();
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");
    }

    @Override
    public void showNeedAuthorityDialog() {
        PromptDialogFragment promptDialogFragment = new PromptDialogFragment();
        promptDialogFragment.setTitle("是否同意授权");
        promptDialogFragment.setContent("1. 需要获取您的信息(手机号)，是否授权");
        // Only agreeing calls grantAuthority; cancelling leaves authority ungranted and does
        // nothing.
        promptDialogFragment.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
                mFromWebToPagePresenter.grantAuthority();
            }

            @Override
            public void onCancelCompleteListener() {
            }
        });
        promptDialogFragment.show(getFragmentManager(), "promptDialog");
    }


    /**
     * Compares each tab's layout to the given one by reference. The match gets its pressed icon
     * and red text, and every other tab gets its normal icon and gray text. Each tab layout must
     * contain children with ids img and text.
     */
    private void lightButton(LinearLayout linearLayout) {
        for (TabImageState tabImageState : mTabs) {
            if (tabImageState.imageView == linearLayout) {
                ((ImageView) tabImageState.imageView.findViewById(R.id.img)).setImageResource(tabImageState.imagePressed);
                ((TextView) tabImageState.imageView.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.tab_red));
            } else {
                ((ImageView) tabImageState.imageView.findViewById(R.id.img)).setImageResource(tabImageState.imageNormal);
                ((TextView) tabImageState.imageView.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * Asks for the location city, then checks the ad dialog with the current postCode, then
     * handles a launch URI, then requests location permission and user info.
     */
    private void initData() {
        mShihuaHomePresenter.getLocationCity();
        mShihuaHomePresenter.judgeShowAdDialog(postCode);
        // A non-null scheme means the activity was started with a data URI, which is handed to
        // judgeWebIn.
        if (getIntent().getScheme() != null) {
            Uri reUri = getIntent().getData();
            mFromWebToPagePresenter.judgeWebIn(reUri);
        }
        mShihuaHomePresenter.initLocationPermission(this);
        mShihuaHomePresenter.getUserInfo(this);
    }

    private void initMVP() {
        // Uses the application context, and falls back to this activity when that is null.
        mShihuaHomePresenter = new ShihuaHomePresenter(getApplicationContext() == null ? this : getApplicationContext());
        mShihuaHomeModel = new ShihuaHomeModelImpl();
        mShihuaHomePresenter.registerModel(mShihuaHomeModel);
        mShihuaHomePresenter.registerView(this);
        mFromWebToPageModel = new FromWebToPageModelImpl();
        mFromWebToPagePresenter = new FromWebToPagePresenter();
        mFromWebToPagePresenter.registerModel(mFromWebToPageModel);
        mFromWebToPagePresenter.registerView(this);
    }

    private void initView() {
        // The push agent start call only happens when Config.APP_START is set.
        if (Config.APP_START) {
            PushAgent.getInstance(this).onAppStart();
        }

        // Swiping is turned off, so pages change only through the tab handlers.
        mPager.setNoScroll(true);

        // Entries follow the pager index order; lightButton depends only on the layout reference,
        // not on the position.
        mTabs = new TabImageState[]{
                new TabImageState(mTabHome, R.drawable.tab_home, R.drawable.tab_home_pressed),
                new TabImageState(mNavigation, R.drawable.tab_navigation, R.drawable.tab_navigation_pressed),
                new TabImageState(mTabMy, R.drawable.tab_my, R.drawable.tab_my_pressed),
                new TabImageState(mTabMore, R.drawable.tab_more, R.drawable.tab_more_pressed)
        };

        changeTabWhenPagerChanged();
        setSupportActionBar(mToolbar);
        // Starts with the home toolbar to match page 0.
        isHomeActionBar();

        mBarScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanOil();
            }
        });
        mBarCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CitySelectActivity.class);
                i.putExtra("location_city", locationCity);
                i.putExtra("post_code", postCode);
                // The picker result is read back in the CITY_SELECT case of onActivityResult.
                context.startActivityForResult(i, CITY_SELECT);
            }
        });

        // Stores the toolbar-plus-tab-bar height and the toolbar height in Globals.
        Globals.topAndTabs = Utils.getViewHeight(mToolbar, true) + Utils.getViewHeight(llBottomTabs, true);
        Globals.toolbarHeight = Utils.getViewHeight(mToolbar, true);
    }

    private void changeTabWhenPagerChanged() {
        // Only onPageSelected acts. Each index sets its toolbar variant and its tab highlight, and
        // returning to home also asks for the location city again.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        isHomeActionBar();
                        mShihuaHomePresenter.getLocationCity();
                        lightButton(mTabHome);
                        break;
                    case 1:
                        isNavigationActionBar();
                        lightButton(mNavigation);
                        break;
                    case 2:
                        isMyActionBar();
                        lightButton(mTabMy);
                        break;
                    case 3:
                        lightButton(mTabMore);
                        isMoreBar();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void scanOil() {
        // A signed-out user is sent to LoginActivity. A signed-in user is asked for camera
        // permission, and a grant opens the scanner with request code 110.
        if (SettingsManager.getInstance().isLoggedIn()) {

            AccessHandle.getInstance().requestSpecifyAccess(this, getString(R.string.photo_access), Manifest.permission.CAMERA, false, new AccessHandle.CallBack() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    Intent scanActivity = new Intent(ShihuaHomeActivity.this, ScanOilActivity.class);
                    startActivityForResult(scanActivity, 110);
                }

                @Override
                public void noPermission(List<String> deniedList, boolean isAll) {
                    // The dialog appears only when isAll is true; otherwise a denial shows
                    // nothing.
                    if (isAll) {
                        String temp = "";
                        for (int i = 0; i < deniedList.size(); i++) {
                            // Builds the list of missing permissions. For example, a list of just
                            // CAMERA gives the camera label alone, while a CAMERA entry at index 1
                            // or later gets a leading separator.
                            switch (deniedList.get(i)) {
                                case Manifest.permission.CAMERA:
                                    if (i > 0) {
                                        temp += "，拍照权限";
                                    } else {
                                        temp += "拍照权限";
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        AlertDialog alertDialog = new AlertDialog.Builder(ShihuaHomeActivity.this).setMessage("缺少" + temp + "，请点击“手动授予”-“权限”手动授予权限").setTitle("权限缺失").setPositiveButton("手动授予", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens this app's system settings page so that the user can grant
                                // the permission by hand.
                                XXPermissions.startApplicationDetails(ShihuaHomeActivity.this);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).create();
                        // getButton returns null before show(), so the button colouring has to
                        // come after this call.
                        alertDialog.show();
                        // getButton returns null before show(), so the colouring has to follow
                        // show().
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ShihuaHomeActivity.this.getResources().getColor(R.color.red_FC5239));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ShihuaHomeActivity.this.getResources().getColor(R.color.red_FC5239));
                    }
                }

            });
        } else {
            Utils.startActivity(ShihuaHomeActivity.this, LoginActivity.class);
        }
    }

    /**
     * Home toolbar: city picker, scanner and search are shown, and the title is cleared and
     * hidden. The other variants do the reverse and set a fixed title.
     */
    private void isHomeActionBar() {
        mBarCity.setVisibility(View.VISIBLE);
        mBarScanner.setVisibility(View.VISIBLE);

        mBarTitle.setText("");
        mBarTitle.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
    }

    private void isNavigationActionBar() {
        mBarTitle.setVisibility(View.VISIBLE);
        mBarCity.setVisibility(View.GONE);
        mBarScanner.setVisibility(View.GONE);

        mBarTitle.setText("导航");
        llSearch.setVisibility(View.GONE);
    }

    private void isMyActionBar() {
        mBarTitle.setVisibility(View.VISIBLE);
        mBarCity.setVisibility(View.GONE);
        mBarScanner.setVisibility(View.GONE);

        mBarTitle.setText("我的");
        llSearch.setVisibility(View.GONE);
    }

    private void isMoreBar() {
        mBarTitle.setVisibility(View.VISIBLE);
        mBarCity.setVisibility(View.GONE);
        mBarScanner.setVisibility(View.GONE);

        mBarTitle.setText("更多");
        llSearch.setVisibility(View.GONE);
    }

    /**
     * Same as the other title variants, except that it leaves the search box visibility unchanged.
     */
    private void isInformationActionBar() {
        mBarTitle.setVisibility(View.VISIBLE);
        mBarCity.setVisibility(View.GONE);
        mBarScanner.setVisibility(View.GONE);

        mBarTitle.setText("资讯");
    }

    /**
     * Pairs one tab's layout with its normal and pressed drawables. Despite its name, imageView
     * holds the whole LinearLayout, and lightButton finds the img and text views inside it.
     */
    private class TabImageState {

        public LinearLayout imageView;
        public int imageNormal;
        public int imagePressed;

        private TabImageState(LinearLayout imageView, int imageNormal, int imagePressed) {
            this.imageView = imageView;
            this.imageNormal = imageNormal;
            this.imagePressed = imagePressed;
        }
    }


    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and never reaches super, so back never simply finishes
        // this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
        // (1500, not over 2000) finishes every activity, while one at 12500 ms would show the
        // toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(context, "再按一次退出车e族", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // The flag is set before ActivityCollector finishes all activities.
            AntiHijackingUtil.isClose = true;
            ActivityCollector.getInstance().finishAll();
        }
    }

    @OnClick(R.id.llSearch)
    public void onViewClicked() {
        // The search box opens a fixed search URL in the shop web page.
        ShopWebActivity.show(this, "https://shop.example/cwap/cwap_pro_search.html", null);
    }

    @OnClick(R.id.tvJumpOil)
    public void onJumpOilClicked() {
        // The oil filling entry is handled entirely by JumpOilFillingGas.
        JumpOilFillingGas.getRequest().request(this);
    }

}
