/*
 * Builds the home screen: a station map that the collapsing app bar slides over, a row of four
 * menu icons that shrinks into a small toolbar when scrolled, banners, a tabbed product pager and
 * a car-wash status row. Views are bound with ButterKnife in initView(View), and all loading is
 * handed to a NewHomePresenter that is wired to the model and to this fragment in onAttach. The
 * presenter reports back through the NewHomeView callbacks (addStationList, getAppBanner,
 * buildBannerBottom, getIcon, getWashInfo, setMallRadius), which fill views and cache the data for
 * click handling. EventBus events for city, station and wash changes re-trigger the matching
 * presenter requests.
 */
package com.synovel.shop.ui.activity.homore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ImageUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ScreenUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.data.entity.StationListData;
import com.synovel.shop.data.entity.WashUserData;
import com.synovel.shop.data.event.CityPostCodeEvent;
import com.synovel.shop.data.event.UpdateStationEvent;
import com.synovel.shop.data.event.UserWashEvent;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.SliderItemBuild;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.activity.station.NewStationsMapFragment;
import com.synovel.shop.ui.activity.wash.WashingActivity;
import com.synovel.shop.ui.adapter.MyPageAdapter;
import com.synovel.shop.ui.fragment.LazyFragment;
import com.synovel.shop.ui.mvp_model.NewHomeModel;
import com.synovel.shop.ui.mvp_model.NewHomeModelImpl;
import com.synovel.shop.ui.mvp_presenter.NewHomePresenter;
import com.synovel.shop.ui.mvp_view.NewHomeView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.app.Config;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;
import com.solretra.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeFragment extends LazyFragment implements NewHomeView {

    /**
     * 防止重复点击的时间间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    //专场
    @BindView(R.id.rvCityBanner)
    RecyclerView rvCityBanner;
    @BindView(R.id.tvSubTitle)
    TextView tvMidSubTitle;
    @BindView(R.id.shop_recommend_title)
    TextView tvMidTitle;
    @BindView(R.id.slider)
    InfiniteSlider mHomeBanner;
    @BindView(R.id.include_Site)
    View inStation;
    @BindView(R.id.icToolbar)
    View icToolbar;
    @BindView(R.id.icMap)
    View icMap;
    @BindView(R.id.abLayout)
    AppBarLayout abLayout;
    @BindView(R.id.clContent)
    CoordinatorLayout clContent;
    @BindView(R.id.llEmpty)
    View llEmpty;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.llSmallMenu)
    LinearLayout llSmallMenu;
    @BindView(R.id.ivIconFirst)
    ImageView ivIconFirst;
    @BindView(R.id.tvIconFirst)
    TextView tvIconFirst;
    @BindView(R.id.ivIconSecond)
    ImageView ivIconSecond;
    @BindView(R.id.tvIconSecond)
    TextView tvIconSecond;
    @BindView(R.id.ivIconThird)
    ImageView ivIconThird;
    @BindView(R.id.tvIconThird)
    TextView tvIconThird;
    @BindView(R.id.ivIconFourth)
    ImageView ivIconFourth;
    @BindView(R.id.llIconFirst)
    LinearLayout llIconFirst;
    @BindView(R.id.tvIconFourth)
    TextView tvIconFourth;
    @BindView(R.id.ivSmallFirst)
    ImageView ivSmallFirst;
    @BindView(R.id.ivSmallSecond)
    ImageView ivSmallSecond;
    @BindView(R.id.ivSmallThird)
    ImageView ivSmallThird;
    @BindView(R.id.ivSmallFourth)
    ImageView ivSmallFourth;
    @BindView(R.id.rlWashing)
    RelativeLayout rlWashing;
    @BindView(R.id.tbSmallMenu)
    Toolbar tbSmallMenu;
    @BindView(R.id.llIconSecond)
    LinearLayout llIconSecond;
    @BindView(R.id.llIconThird)
    LinearLayout llIconThird;
    @BindView(R.id.llIconFourth)
    LinearLayout llIconFourth;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vpProduct)
    ViewPager vpProduct;
    @BindView(R.id.oil_station_address)
    TextView oil_station_address;
    @BindView(R.id.icCity)
    View icCity;
    @BindView(R.id.icMidBanner)
    InfiniteSlider icMidBanner;
    //折扣商品
    private MyPageAdapter myPageAdapter;
    /**
     * Time of the last accepted navigation click, used by navigation() to drop clicks within
     * MIN_CLICK_DELAY_TIME of it; starts at 0 so the first click always passes the check.
     */
    private long ll_nav_lastClick_time = 0;
    /**
     * Station last tapped on the map; null until a marker is clicked, and both navigation and the
     * station mall link read it.
     */
    private StationManager.Station station;
    @BindView(R.id.tvGasStationName)
    protected TextView mTvGasStationName;
    @BindView(R.id.tvGasOctaneDistance)
    protected TextView mTvGasOctaneDistance;
    @BindView(R.id.tvFirst)
    protected TextView mTvFirst;
    @BindView(R.id.tvSecond)
    protected TextView mTvSecond;
    @BindView(R.id.tvThird)
    protected TextView mTvThird;
    @BindView(R.id.tvFour)
    protected TextView mTvFourth;
    @BindView(R.id.tvFive)
    protected TextView mTvFive;
    @BindView(R.id.tvSix)
    protected TextView mTvSix;
    @BindView(R.id.btnRegistration)
    Button btnRegistration;

    /**
     * Icon data, cached from the presenter at start or from the getIcon callback; iconJump reads
     * it to resolve menu taps.
     */
    private AppIconData mAppIconData;
    private AppBannerData mAppBannerData;
    NewStationsMapFragment stationsMapFragment;
    /**
     * Non-null while the user has a car wash running; it decides whether the washing row is shown
     * and whether tapping it opens the washing screen.
     */
    private WashUserData mWashUserData;
    /**
     * City post code sent with the banner and station requests; it comes from the activity, falls
     * back to the saved preference, and is replaced by CityPostCodeEvent.
     */
    private String postCode;

    private NewHomePresenter mHomePresent;
    private NewHomeModel mHomeModel;

    /**
     * The presenter is created here, before initView runs, so the view setup and every later
     * callback can use it; it is torn down in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHomePresent = new NewHomePresenter();
        mHomeModel = new NewHomeModelImpl();
        mHomePresent.registerModel(mHomeModel);
        mHomePresent.registerView(this);
    }

    private List<StationListData.Station> mList;
    /**
     * Layout heights measured in initView and used by the scroll math: siteHeight is the visible
     * map area, bannerHeight the top toolbar.
     */
    int siteHeight = 0, bannerHeight = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.new_shihua_home_fragment;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below only
        // run while the view exists.
        EventDispatcher.register(this);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it reads and measures the bound views.
        initView();//初始化页面
        initEvent();//初始化事件
    }

    /**
     * Scroll state for the offset listener: lastHeight skips repeated offsets, and relativeHeight
     * goes negative once the bar has scrolled past the map.
     */
    private int lastHeight = 0, relativeHeight = 0;
    /**
     * Corner radius for the mall banner; it stays 0 until the presenter calls setMallRadius.
     */
    private double midAdRadius = 0;
    /**
     * menuHeight is the measured full icon row; menuGoneHeight goes negative once the row starts
     * scrolling under the toolbar.
     */
    private int menuHeight = 0, menuGoneHeight = 0;

    private void initEvent() {
        // Example with siteHeight 1200, bannerHeight 200 and menuHeight 300: at offset -900,
        // relativeHeight = 1200-900-200-20 = 80, so the map branch runs and icMap alpha =
        // 1-900/1000 = 0.1; at offset -1100, relativeHeight = -120 and menuGoneHeight =
        // 200-120-300-20 = -240, so the small menu alpha is 0.8 and the large one 0.2.
        abLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //abLayout滚动过程的回调
            relativeHeight = siteHeight + verticalOffset - bannerHeight - 20;
            // The callback fires for every layout pass; an unchanged offset gives the same
            // relativeHeight, so the view updates are skipped.
            if (lastHeight == relativeHeight) {
                return;
            }
            lastHeight = relativeHeight;
            menuGoneHeight = bannerHeight + relativeHeight - menuHeight - 20;
            // Negative means the content has passed the map: the toolbar is shifted by that amount
            // and the map is hidden.
            if (relativeHeight < 0) {
                ShihuaUtil.setMar(relativeHeight, icToolbar);
                if (menuGoneHeight < 0) {
                    int distance = Math.abs(menuGoneHeight);
                    llSmallMenu.setVisibility(View.VISIBLE);
                    // Cross-fades the two menus by how far the large row has gone under the
                    // toolbar; a distance of menuHeight or more gives an alpha of 1 or above.
                    llSmallMenu.setAlpha((float) distance / menuHeight);
                    llMenu.setAlpha(1 - (float) distance / menuHeight);
                } else {
                    llSmallMenu.setAlpha(0);
                    llMenu.setAlpha(1);
                }
                icMap.setAlpha(0);
            } else {
                // Above the threshold the toolbar is reset, the small menu removed, and the map
                // fades in step with the scroll distance over the range siteHeight - bannerHeight.
                ShihuaUtil.setMar(0, icToolbar);
                llSmallMenu.setVisibility(View.GONE);
                llMenu.setAlpha(1);
                icMap.setAlpha(1 - (float) Math.abs(verticalOffset) / (siteHeight - bannerHeight));
            }
        });
        // After 3 seconds the bar is pulled up by itself, so the menu comes into view over the
        // map.
        Utils.mainHandler.postDelayed(() -> {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) abLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                final AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                // Same end point at which relativeHeight reaches 0 in the offset listener, e.g.
                // 1200-200-20 = 980 pixels.
                final int maxDragOffset = siteHeight - bannerHeight - 20;
                // Animates only when the bar is still within 10 pixels of its resting position, so
                // a scroll the user has already made is not overridden.
                if (Math.abs(appBarLayoutBehavior.getTopAndBottomOffset()) < 10) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -maxDragOffset);
                    valueAnimator.setDuration(1000);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Moves the bar through its behavior and fades the map, using the same
                            // alpha formula as the offset listener.
                            appBarLayoutBehavior.setTopAndBottomOffset((Integer) valueAnimator.getAnimatedValue());
                            icMap.setAlpha(1 - (float) Math.abs((Integer) valueAnimator.getAnimatedValue()) / (siteHeight - bannerHeight));
                        }
                    });
                    valueAnimator.start();
                }
            }
        }, 3000);

        // Posted so it runs after layout, when the CoordinatorLayout has attached a behavior to
        // the app bar.
        abLayout.post(new Runnable() {
            @Override
            public void run() {
                final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)
                        abLayout.getLayoutParams()).getBehavior();
                // Allowing drags lets the bar itself be swiped, so the user can scroll by dragging
                // the map area.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true; //滚动完全
                    }
                });
            }
        });
        // The station list is loaded here only when the location permission group is not granted;
        // otherwise initMap runs from UpdateStationEvent.
        if (!XXPermissions.hasPermission(Utils.appContext, Permission.Group.LOCATION)) {
            initMap();
        }
    }

    private void initView() {
        // When the presenter has no cached icon data, the icons are fetched and the result comes
        // back through getIcon.
        mAppIconData = mHomePresent.getHomeEntranceItemData();
        if (mAppIconData == null) {
            mHomePresent.getIcon();
        }
        mHomePresent.setHomeBannerSize(getActivity(), mHomeBanner);
        mHomePresent.initHomeBanner(getActivity(), mHomeBanner);
        mHomePresent.setMallBannerSize(getActivity(), icMidBanner);
        mHomePresent.initMallBanner(getActivity(), icMidBanner, midAdRadius);
        ShihuaHomeActivity activity = (ShihuaHomeActivity) getActivity();
        // An empty activity post code falls back to the one saved under location_city_post_code.
        postCode = TextUtils.isEmpty(activity.postCode) ? SharePreferenceUtil.get(Utils.appContext, "location_city_post_code") : activity.postCode;
        // Screen height minus the top and tab bars, the station panel, the navigation bar and a
        // 30-pixel margin; it is the height the map keeps visible.
        siteHeight = ScreenUtil.getHeight(getActivity()) - Globals.topAndTabs - Utils.getViewHeight(inStation, true) - ScreenUtil.getNavigationHeight(getActivity()) - 30;
        bannerHeight = Utils.getViewHeight(icToolbar, true);
        // Moves the map down by the toolbar height so the toolbar does not cover it.
        ShihuaUtil.setMar(bannerHeight, icMap);
        // The spacer has the same height as the map, so the scrolling content starts just below
        // the visible map.
        ViewUtils.setViewHight(llEmpty, siteHeight);//设置一个与上面地图区一样高的空白页
        // Measured before any scroll so the cross-fade in the offset listener has a fixed range.
        menuHeight = Utils.getViewHeight(llMenu, true);
        // Fills the icons from whatever data was cached; it may be null here, and the icons are
        // set again once getIcon delivers.
        mHomePresent.setMainIcon(getActivity(), mAppIconData, ivIconFirst, tvIconFirst, ivIconSecond, tvIconSecond,
                ivIconThird, tvIconThird, ivIconFourth, tvIconFourth, ivSmallFirst, ivSmallSecond, ivSmallThird, ivSmallFourth,
                llIconFirst, llIconSecond, llIconThird, llIconFourth);

        //请求本页面网络
        mHomePresent.getAppBanner(postCode);
        mHomePresent.loadHomeBanner(postCode);
        mHomePresent.getWashInfo();
    }

    /**
     * Creates the list lazily because addStationList clears and refills it; the request results
     * arrive through addStationList.
     */
    public void initMap() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mHomePresent.LoadMoreStationList(postCode, Config.UUID);
    }

    private void loadData() {
        mHomePresent.loadHomeBanner(postCode);
    }

    /**
     * Swaps in the map fragment through the activity's fragment manager; commitAllowingStateLoss
     * lets the swap go through even after the activity has saved its state.
     */
    public void replaceFragment(@NonNull Fragment fragment, @NonNull String tag, boolean removeAnim) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (removeAnim) {
            ft.setCustomAnimations(com.amap.api.navi.R.attr.amap_navi_img_icon_strategy_tab_highway_preferred_pressed,
                    com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab,
                    com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_pressed,
                    com.amap.api.navi.R.attr.amap_navi_color_bg_line_tab_titleview);// 设置切换动画
        }
        ft.replace(com.solretra.app.R.id.container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 加载更多油站信息
     *
     * @param data
     */
    @Override
    public void addStationList(StationListData data) {
        mList.clear();//不保留旧数据，只显示新请求到的站点
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            mList.addAll(data.getList());
        }
        // Turns the API beans into the station type the map expects, one entry per bean.
        ArrayList<StationManager.Station> diffStatinList = getDifferenceList(mList);
        // An empty result shows a toast and keeps the current map as it is.
        if (diffStatinList.size() == 0) {
            Toast.makeText(getActivity(), "油站列表为空", Toast.LENGTH_SHORT).show();
        } else {
            // The map fragment is created once; later loads only refresh its markers.
            if (stationsMapFragment != null) {
                stationsMapFragment.updateMarkers(diffStatinList);
            } else {
                // Marker taps store the station and fill the station panel below the map.
                stationsMapFragment = new NewStationsMapFragment(new NewStationsMapFragment.OnClickListener() {
                    @Override
                    public void onClicked(StationManager.Station station) {
                        NewHomeFragment.this.station = station;
                        setSiteInfo(station);
                    }
                });
                Bundle bundle = new Bundle();
                // The first list is handed to the new map fragment as a Serializable argument.
                bundle.putSerializable("stations", diffStatinList);
                stationsMapFragment.setArguments(bundle);
                replaceFragment(stationsMapFragment, "StationsMapFragment", false);
            }
        }
    }

    /**
     * 获取专场等信息
     *
     * @param mAppBannerData
     */
    @Override
    public void getAppBanner(AppBannerData mAppBannerData) {
        this.mAppBannerData = mAppBannerData;
        mHomePresent.setMidBanner(getActivity(), mAppBannerData, tvMidTitle, tvMidSubTitle, icCity, rvCityBanner);
        mHomePresent.initBannerBottom(mAppBannerData);
        mHomePresent.setMidLowBanner(getActivity(), mAppBannerData, midAdRadius, icMidBanner);
    }

    @Override
    public void buildBannerBottom(ArrayList<Fragment> fragments, String[] titles) {
        // The adapter and tab binding are created on the first call only; later calls replace
        // titles and pages, and titles and fragments are expected to match index for index.
        if (myPageAdapter == null) {
            myPageAdapter = new MyPageAdapter(getFragmentManager());
            myPageAdapter.setTitles(new ArrayList<>(Arrays.asList(titles)));
            myPageAdapter.setData(fragments);
            vpProduct.setAdapter(myPageAdapter);
            tabLayout.setViewPager(vpProduct);
        } else {
            myPageAdapter.setTitles(new ArrayList<>(Arrays.asList(titles)));
            myPageAdapter.setData(fragments);
        }
        // Every rebuild goes back to the first tab.
        tabLayout.setCurrentTab(0);
        myPageAdapter.notifyDataSetChanged();
    }

    /**
     * 把接口返回的油站列表转换为地图使用的油站列表
     *
     * @param myList
     */
    private ArrayList<StationManager.Station> getDifferenceList(List<StationListData.Station> myList) {
        // Each bean is serialized with Gson into a JSONObject and parsed by the station class, so
        // the two classes share field names.
        ArrayList<StationManager.Station> differlist = new ArrayList<StationManager.Station>();
        for (StationListData.Station bean : myList) {
            StationManager.Station station = new StationManager.Station();
            // If parsing fails, the station is still added with whatever fields it had already
            // set.
            try {
                station.parseJSONObject(new JSONObject(GsonUtils.getInstance().getGson().toJson(bean)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            differlist.add(station);
        }
        return differlist;
    }

    /**
     * 设置油站信息
     *
     * @param station 油站的对象
     */
    private void setSiteInfo(StationManager.Station station) {
        // Fills the name and the six fuel text views from the station.
        ShihuaUtil.customizeStationItem(station, mTvGasStationName, mTvFirst, mTvSecond, mTvThird, mTvFourth, mTvFive, mTvSix);
        // A used flag of "1" shows the "常用" label in place of the distance.
        if (TextUtils.equals("1", station.used)) {
            mTvGasOctaneDistance.setText("常用");
        } else {
            mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
        }
        oil_station_address.setText(station.address);
    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
    }

    @Override
    public void onFragmentLoadStop() {
        super.onFragmentLoadStop();
        // Lets the presenter stop its loading when the lazy fragment goes out of view.
        mHomePresent.loadStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter and stops both infinite sliders.
        mHomePresent.destroy();
        mHomeBanner.destory();
        icMidBanner.destory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView(View).
        EventDispatcher.unregister(this);
    }

    /**
     * The progress callbacks are left empty, so no loading indicator is shown.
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
    public void showToast(String result) {
        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshHomeBanner(String result) {
        // Rebuilds the top slider from the banner result string.
        SliderItemBuild.getInstance().bannerBuild(getActivity(), mHomeBanner, result);
    }

    private void navigation() {
        //防止快速点击
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: a second tap 800 ms after the first is ignored and does not reset the timer; a
        // tap at 1000 ms is ignored too, because the check uses <=.
        if (currentTime - ll_nav_lastClick_time <= MIN_CLICK_DELAY_TIME) {
            return;
        }
        // The time is stored before the permission check, so a tap refused for permission still
        // starts the 1-second window.
        ll_nav_lastClick_time = currentTime;
        //判断权限
        if (!LocationHelper.getInstance().needPermission(getActivity())) {
            return;
        }
        // The station may still be null here if no marker has been tapped.
        mHomePresent.navigation(getActivity(), station);
    }

    @OnClick({R.id.btnRegistration, R.id.llMore, R.id.ivNavigation, R.id.recommend_more, R.id.llIconFirst, R.id.ivSmallFirst,
            R.id.llIconSecond, R.id.ivSmallSecond, R.id.llIconThird, R.id.ivSmallThird, R.id.llIconFourth, R.id.ivSmallFourth, R.id.rlWashing, R.id.rlStation})
    public void onViewClicked(View view) {
        // Each large menu item and its small toolbar twin open the same icon index.
        switch (view.getId()) {
            case R.id.btnRegistration:
                // Without location permission nothing happens; otherwise a single location fix is
                // requested.
                if (!LocationHelper.getInstance().needPermission(getActivity(), getActivity().getString(R.string.positioning))) {
                    return;
                }
                LocationHelper.getInstance().requestLocationOnce(getActivity().getApplicationContext());
                break;
            case R.id.ivNavigation:
                navigation();
                break;
            case R.id.llMore:
                //跳转到更多选项
                Utils.startActivity(getActivity(), MoreIconActivity.class);
                break;
            case R.id.recommend_more:
                // Does nothing until banner data with a middle ad has arrived.
                if (mAppBannerData == null || mAppBannerData.getMiddleAd() == null) {
                    return;
                }
                jumpToWebView(mAppBannerData.getMiddleAd().getLinkUrl());
                break;
            case R.id.ivSmallFirst:
            case R.id.llIconFirst:
                iconJump(0);
                break;
            case R.id.ivSmallSecond:
            case R.id.llIconSecond:
                iconJump(1);
                break;
            case R.id.ivSmallThird:
            case R.id.llIconThird:
                iconJump(2);
                break;
            case R.id.ivSmallFourth:
            case R.id.llIconFourth:
                iconJump(3);
                break;
            case R.id.rlStation:
                // Opens the station mall only for a selected station with open mall flag 1.
                if (station != null && station.getOpenMall() == 1) {
                    WebViewActivity.show(getActivity(), station.mallUrl, true);
                }
                break;
            case R.id.rlWashing:
                // Does nothing when no wash is running; the row is hidden in that case anyway.
                if (mWashUserData != null) {//在洗车
                    WashingActivity.actionWashingCar(getActivity(), mWashUserData.getDeviceSn(),
                            mWashUserData.getOilStationName(), mWashUserData.getOrderSn(), mWashUserData.getTel());
                }
                break;
        }
    }

    private void jumpToWebView(String url) {
        ShopWebActivity.show(getActivity(), url, null);
    }

    /**
     * 首页菜单图标跳转
     */
    private void iconJump(int index) {
        // Guards against missing data and short lists: with three main icons, index 3 returns
        // without acting.
        if (mAppIconData == null || Utils.isNull(mAppIconData.getMainIcons())
                || index >= mAppIconData.getMainIcons().size()) {
            return;
        }
        HomeJump.itemClick(getActivity(), mAppIconData.getMainIcons().get(index));
    }

    /**
     * 设置商城广告圆角
     *
     * @param radius
     */
    @Override
    public void setMallRadius(double radius) {
        // Only takes effect for banners set up after this call.
        midAdRadius = radius;
    }

    /**
     * 获取图标等信息
     *
     * @param mAppIconData
     */
    @Override
    public void getIcon(AppIconData mAppIconData) {
        // A null result keeps the previous icon data and the icons already shown.
        if (mAppIconData != null) {
            this.mAppIconData = mAppIconData;
            mHomePresent.setMainIcon(getActivity(), mAppIconData, ivIconFirst, tvIconFirst, ivIconSecond, tvIconSecond,
                    ivIconThird, tvIconThird, ivIconFourth, tvIconFourth, ivSmallFirst, ivSmallSecond, ivSmallThird, ivSmallFourth,
                    llIconFirst, llIconSecond, llIconThird, llIconFourth);
        }
    }

    @Override
    public void getWashInfo(WashUserData mWashUserData) {
        // Stored even when null, so the washing row stops responding once the wash has ended.
        this.mWashUserData = mWashUserData;
        if (mWashUserData == null) {//不在洗车
            // The small menu toolbar is 50 dp without the washing row and 90 dp with it.
            ViewUtils.setViewHight(tbSmallMenu, ImageUtil.dp2px(getActivity(), 50));
            rlWashing.setVisibility(View.GONE);
        } else {//在洗车
            ViewUtils.setViewHight(tbSmallMenu, ImageUtil.dp2px(getActivity(), 90));
            rlWashing.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityPostCodeEvent event) {
        // Only the banners are reloaded for the new city; the station list keeps the old post code
        // until initMap runs again.
        postCode = event.postCode;
        mHomePresent.getAppBanner(postCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateStationEvent event) {
        // Reloads stations; the map fragment's registration step runs only if a map already exists
        // and the event reports success.
        initMap();
        if (stationsMapFragment != null && event.isSuccess) {
            stationsMapFragment.registration();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserWashEvent event) {
        // Refreshes the wash status, which then shows or hides the washing row.
        mHomePresent.getWashInfo();
    }
}
