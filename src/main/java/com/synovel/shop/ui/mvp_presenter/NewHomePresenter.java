/*
 * Prepares the home screen: it sizes banner views from the screen width, fetches banners, icons,
 * stations and wash info through the model, and fills either views passed in directly or
 * NewHomeView callbacks. Banner and icon replies are parsed with Gson and passed to the view; in
 * the failure branches of LoadMoreStationList, getIcon, getAppBanner and getWashInfo the view gets
 * null, followed by a toast when msg is non-empty. Shared state in Globals is written here:
 * screenHeight by two sizing methods, where the last call wins, and moreIconList by
 * getHomeEntranceItemData and getIcon. Only the request from loadHomeBanner is kept for
 * cancellation.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.data.entity.StationListData;
import com.synovel.shop.data.entity.WashUserData;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.adapter.CityBannerAdapter;
import com.synovel.shop.ui.adapter.ShopRoundSilderAdapter;
import com.synovel.shop.ui.fragment.CommodityFragment;
import com.synovel.shop.ui.mvp_model.NewHomeModel;
import com.synovel.shop.ui.mvp_view.NewHomeView;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewHomePresenter extends BasePresenter<NewHomeModel, NewHomeView> {
    /**
     * Cancel handles; only loadHomeBanner adds to this list, and onViewDestroy and loadStop cancel
     * and clear it.
     */
    private List<ModelCancel> requests = new ArrayList<>();


    /**
     * Makes the banner full width with a height of 40% of that width; for example, 1080 px gives a
     * height of 432. The height is also stored in Globals.screenHeight.
     */
    public void setHomeBannerSize(Activity activity, InfiniteSlider homeBanner) {
        int screenWidth = DeviceInfoUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams autoLayoutParams = homeBanner.getLayoutParams();
        autoLayoutParams.width = screenWidth;
        autoLayoutParams.height = (int) (screenWidth * 0.4);
        Globals.screenHeight = autoLayoutParams.height;
        homeBanner.setLayoutParams(autoLayoutParams);
    }

    public void initHomeBanner(Activity activity, InfiniteSlider infiniteSlider) {
        ArrayList<SliderAdapter.SliderItem> sliderItems = new ArrayList<>();
        // An empty adapter is installed at once, so the slider has an adapter before any data
        // arrives; the reply is handed to the view as a raw string.
        SliderAdapter sliderAdapter = new SliderAdapter(sliderItems, activity);

        //设置适配器
        infiniteSlider.setAdapter(sliderAdapter);

        if (getModel() != null) {
            // This request's handle is not kept, so loadStop and onViewDestroy cannot cancel it.
            getModel().getOldHomeBannerData(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        if (getView() != null) {
                            getView().refreshHomeBanner(result);
                        }
                    }
                }
            });
        }
    }

    public void loadHomeBanner(String parkAreas) {
        if (getModel() != null) {
            // Loads banners for the given parkAreas and keeps the handle so the request can be
            // cancelled.
            ModelCancel modelCancel = getModel().getHomeBannerData(parkAreas, new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        if (getView() != null) {
                            getView().refreshHomeBanner(result);
                        }
                    }
                }
            });

            requests.add(modelCancel);
        }
    }

    public void setMallBannerSize(Activity activity, InfiniteSlider homeMallBanner) {
        int screenWidth = DeviceInfoUtils.getScreenWidth(activity);
        // The cast requires the slider's layout params to be LinearLayout params; other params
        // throw ClassCastException.
        LinearLayout.LayoutParams infiniteSliderLayoutParams = (LinearLayout.LayoutParams) homeMallBanner.getLayoutParams();
        // The width is the screen width minus 16 dp and the height is 0.2282453 of the screen
        // width; for example, 1080 px gives a height of 246 (246.5 truncated).
        infiniteSliderLayoutParams.width = screenWidth - Utils.dip2px(activity, 16.0F);
        infiniteSliderLayoutParams.height = (int) (screenWidth * 0.2282453);
        homeMallBanner.setLayoutParams(infiniteSliderLayoutParams);
        if (getView() != null) {
            // Gives the view an 8 dp corner radius converted to pixels, which the caller can then
            // pass to initMallBanner.
            getView().setMallRadius(Utils.dip2px(activity, 8.0F));
        }
    }

    public void initMallBanner(Activity activity, InfiniteSlider infiniteSlider, double radius) {
        ArrayList<ShopRoundSilderAdapter.SliderItem> sliderItems = new ArrayList<>();
        // Installs an empty rounded-corner adapter that uses the given radius.
        ShopRoundSilderAdapter sliderAdapter = new ShopRoundSilderAdapter(sliderItems, activity, radius);
        infiniteSlider.setAdapter(sliderAdapter);
    }

    @Override
    protected void onViewDestroy() {
        // Cancels each tracked request and then empties the list.
        for(ModelCancel item:requests){
            item.cancel();
        }
        requests.clear();
    }

    /**
     * Same cancellation as onViewDestroy, but callable while the view is still alive.
     */
    public void loadStop() {
        for(ModelCancel item:requests){
            item.cancel();
        }
        requests.clear();
    }

    public void LoadMoreStationList(String lon, String lat) {
        if (getModel() != null) {
            // On success the parsed station list goes to addStationList; on failure addStationList
            // gets null and any non-empty msg is shown as a toast.
            getModel().loadStationList(lon, lat, new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        StationListData stationListData = GsonUtils.getInstance().getGson().fromJson(result, StationListData.class);
                        if (getView() != null) {
                            getView().addStationList(stationListData);
                        }
                    } else {
                        if (getView() != null) {
                            getView().addStationList(null);
                        }
                        if (getView() != null && !TextUtils.isEmpty(msg)) {
                            getView().showToast(msg);
                        }
                    }
                }
            });
        }
    }

    public AppIconData getHomeEntranceItemData() {
        // Reads cached icon settings from the "new_home_setting" preference; an empty value
        // returns null and leaves Globals.moreIconList unchanged.
        String homeSetting = SharePreferenceUtil.get(Utils.appContext, "new_home_setting");
        if (!TextUtils.isEmpty(homeSetting)) {
            try {
                AppIconData homeSettingData = GsonUtils.getInstance().getGson().fromJson(homeSetting, AppIconData.class);
                // The shared icon list is updated before returning, so other screens see the same
                // icons as the returned data.
                Globals.moreIconList = homeSettingData.getIcons();
                return homeSettingData;
            } catch (Exception e) {
                // On a parse error the shared list is reset to empty and the method returns null.
                Globals.moreIconList = new ArrayList<>();
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取服务图标位置
     */
    public void getIcon() {
        if (getModel() != null) {
            getModel().getIcon(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        AppIconData appIconData = GsonUtils.getInstance().getGson().fromJson(result, AppIconData.class);
                        // The fresh icons replace Globals.moreIconList before the view is
                        // notified.
                        Globals.moreIconList = appIconData.getIcons();
                        if (getView() != null) {
                            getView().getIcon(appIconData);
                        }
                    } else {
                        if (getView() != null) {
                            getView().getIcon(null);
                        }
                        if (getView() != null && !TextUtils.isEmpty(msg)) {
                            getView().showToast(msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取图片轮播图和页面跳转图片地址
     */
    public void getAppBanner(String positionId) {
        if (getModel() != null) {
            getModel().getAppBanner(positionId, new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        // Empty arrays for middleAd and middleLowerAd become empty objects, so
                        // Gson can map them onto the object-valued fields read through getMiddleAd
                        // and getMiddleLowerAd. Only the exact text "\"middleAd\":[]", with no
                        // spaces, is rewritten.
                        String newResult = result.replace("\"middleAd\":[]", "\"middleAd\":{}").replace("\"middleLowerAd\":[]", "\"middleLowerAd\":{}");
                        AppBannerData appBannerData = GsonUtils.getInstance().getGson().fromJson(newResult, AppBannerData.class);
                        if (getView() != null) {
                            getView().getAppBanner(appBannerData);
                        }
                    } else {
                        if (getView() != null) {
                            getView().getAppBanner(null);
                        }
                        if (getView() != null && !TextUtils.isEmpty(msg)) {
                            getView().showToast(msg);
                        }
                    }
                }
            });
        }
    }


    public void initBannerBottom(AppBannerData appBannerData) {
        // Returns without touching the view when there are no bottom ads.
        if (appBannerData == null || appBannerData.getBottomAd() == null || Utils.isNull(appBannerData.getBottomAd())) {
            return;
        }
        String[] mTitles = new String[appBannerData.getBottomAd().size()];
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // Builds one title and one CommodityFragment per bottom ad in the same order, so title i
        // belongs to fragment i.
        for (int i = 0; i < appBannerData.getBottomAd().size(); i++) {
            mTitles[i] = appBannerData.getBottomAd().get(i).getTitle();
            mFragmentList.add(CommodityFragment.newInstance(appBannerData.getBottomAd().get(i)));
        }
        if (getView() != null) {
            getView().buildBannerBottom(mFragmentList, mTitles);
        }
    }

    /**
     * 设置广告
     *
     * @param activity
     */
    public void setMidBannerSize(Context activity, View layoutBanner2) {
        int screenWidth = DeviceInfoUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = layoutBanner2.getLayoutParams();
        // Makes the view square, with each side the screen width divided by 3.1; for example, 1080
        // px gives 348. This also overwrites Globals.screenHeight.
        layoutParams.width = (int) (screenWidth / 3.1);
        layoutParams.height = layoutParams.width;
        Globals.screenHeight = layoutParams.height;
        layoutBanner2.setLayoutParams(layoutParams);
    }

    public void setMainIcon(Context activity, AppIconData appIconData, ImageView ivNavigation0, TextView tvTitle0, ImageView ivNavigation1, TextView tvTitle1, ImageView ivNavigation2, TextView tvTitle2, ImageView ivNavigation3, TextView tvTitle3, ImageView ivBottomNavigation0, ImageView ivBottomNavigation1, ImageView ivBottomNavigation2, ImageView ivBottomNavigation3, LinearLayout llEntrance0, LinearLayout llEntrance1, LinearLayout llEntrance2, LinearLayout llEntrance3) {
        // Returns at once when icon data or its main icons are absent, leaving all entrance views
        // as they are.
        if (appIconData == null || Utils.isNull(appIconData.getMainIcons())) {
            return;
        }
        // The switch handles only indices 0 to 3, so icons past the fourth are ignored, and with
        // fewer than four icons the remaining slots keep their current visibility. Each handled
        // icon loads the same picture into its top and bottom image views, sets its title and
        // makes its entrance and bottom icon visible.
        for (int i = 0; i < appIconData.getMainIcons().size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(activity).load(appIconData.getMainIcons().get(0).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivNavigation0);
                    Glide.with(activity).load(appIconData.getMainIcons().get(0).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivBottomNavigation0);
                    tvTitle0.setText(appIconData.getMainIcons().get(0).getTitle());
                    llEntrance0.setVisibility(View.VISIBLE);
                    ivBottomNavigation0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Glide.with(activity).load(appIconData.getMainIcons().get(1).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivNavigation1);
                    Glide.with(activity).load(appIconData.getMainIcons().get(1).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivBottomNavigation1);
                    tvTitle1.setText(appIconData.getMainIcons().get(1).getTitle());
                    llEntrance1.setVisibility(View.VISIBLE);
                    ivBottomNavigation1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(activity).load(appIconData.getMainIcons().get(2).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivNavigation2);
                    Glide.with(activity).load(appIconData.getMainIcons().get(2).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivBottomNavigation2);
                    tvTitle2.setText(appIconData.getMainIcons().get(2).getTitle());
                    llEntrance2.setVisibility(View.VISIBLE);
                    ivBottomNavigation2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Glide.with(activity).load(appIconData.getMainIcons().get(3).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivNavigation3);
                    Glide.with(activity).load(appIconData.getMainIcons().get(3).getAndroidPicUrl()).placeholder(R.mipmap.shop_recommond_2_empty).into(ivBottomNavigation3);
                    tvTitle3.setText(appIconData.getMainIcons().get(3).getTitle());
                    llEntrance3.setVisibility(View.VISIBLE);
                    ivBottomNavigation3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setMidBanner(Activity activity, AppBannerData appBannerData, TextView tvTitle, TextView tvContent, View llBanner, RecyclerView rvSetting3) {
        // Hides the whole section when there is no middle ad or it has no sub-items.
        if (appBannerData == null || appBannerData.getMiddleAd() == null || Utils.isNull(appBannerData.getMiddleAd().getSubItems())) {
            llBanner.setVisibility(View.GONE);
            return;
        }
        llBanner.setVisibility(View.VISIBLE);
        tvTitle.setText(appBannerData.getMiddleAd().getTitle());
        tvContent.setText(appBannerData.getMiddleAd().getSubtitle());

        CityBannerAdapter cityBannerAdapter = new CityBannerAdapter(appBannerData.getMiddleAd().getSubItems(), activity);
        // Lays the sub-items out in a three-column grid.
        rvSetting3.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter is set through runOnUiThread, which runs at once if the current thread is
        // already the UI thread and is posted otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rvSetting3.setAdapter(cityBannerAdapter);
                cityBannerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setMidLowBanner(Activity activity, AppBannerData appBannerData, double radius, InfiniteSlider homeLowBanner) {
        // Hides the slider when there is no middle-lower ad or it has no sub-items.
        if (appBannerData == null || appBannerData.getMiddleLowerAd() == null || Utils.isNull(appBannerData.getMiddleLowerAd().getSubItems())) {
            homeLowBanner.setVisibility(View.GONE);
            return;
        }

        ArrayList<ShopRoundSilderAdapter.SliderItem> sliderItems = new ArrayList<>();
        homeLowBanner.setVisibility(View.VISIBLE);
        try {
            // Each sub-item becomes one slide made of its picture URL and its link URL.
            for (int i = 0; i < appBannerData.getMiddleLowerAd().getSubItems().size(); i++) {
                String picUrl = appBannerData.getMiddleLowerAd().getSubItems().get(i).getPicUrl();
                String linkUrl = appBannerData.getMiddleLowerAd().getSubItems().get(i).getLinkUrl();
                sliderItems.add(new ShopRoundSilderAdapter.SliderItem(picUrl, linkUrl));
            }

            // Indicators are cleared before the new adapter is installed.
            homeLowBanner.clearIndicators();

            ShopRoundSilderAdapter sliderAdapter = new ShopRoundSilderAdapter(sliderItems, activity, radius);
            homeLowBanner.setAdapter(sliderAdapter);

        } catch (Exception e) {
            homeLowBanner.setVisibility(View.GONE);
        }

    }

    /**
     * 根据经纬度导航到 station
     *
     * @param station
     */
    public void navigation(Activity activity, StationManager.Station station) {
        // A null station does nothing; otherwise navigation is handed to GoAmap.
        if (station == null) {
            return;
        }
        GoAmap.navigation(activity, station);
    }

    /**
     * 获取车主用户
     */
    public void getWashInfo() {
        // Requests wash info only when a user is logged in and Globals.washOpen is exactly "1".
        if (!SettingsManager.getInstance().isLoggedIn()) {
            return;
        }
        if (!"1".equals(Globals.washOpen)) {
            return;
        }
        if (getModel() != null) {
            getModel().getWashInfo(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    // A successful but empty "{}" reply is treated like a failure: the view gets
                    // null and any non-empty msg is shown as a toast.
                    if (success && !"{}".equals(result)) {
                        WashUserData washUserData = GsonUtils.getInstance().getGson().fromJson(result, WashUserData.class);
                        if (getView() != null) {
                            getView().getWashInfo(washUserData);
                        }
                    } else {
                        if (getView() != null) {
                            getView().getWashInfo(null);
                        }
                        if (getView() != null && !TextUtils.isEmpty(msg)) {
                            getView().showToast(msg);
                        }
                    }
                }
            });
        }
    }
}
