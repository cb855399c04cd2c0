/*
 * Callbacks for a home screen that receives banner, icon, car-wash user and station list data. It
 * also builds the fragments under the banner with a title array beside them and refreshes the
 * banner link.
 */
package com.synovel.shop.ui.mvp_view;

import androidx.fragment.app.Fragment;

import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.data.entity.StationListData;
import com.synovel.shop.data.entity.WashUserData;

import java.util.ArrayList;

public interface NewHomeView extends View{

    void getAppBanner(AppBannerData appBannerData);
    void getIcon(AppIconData appIconData);
    void buildBannerBottom(ArrayList<Fragment> buildFragmentList, String[] title);
    void getWashInfo(WashUserData washInfo);
    void refreshHomeBanner(String href);
    void addStationList(StationListData stationListData);
    void setMallRadius(double maxHeight);
}
