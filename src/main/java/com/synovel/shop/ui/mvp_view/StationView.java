/*
 * Station list callbacks: pass a page of StationListData with a refresh flag, refresh the list,
 * and show or hide the list view.
 */
package com.synovel.shop.ui.mvp_view;

import com.synovel.shop.data.entity.StationListData;

public interface StationView extends View {
    void addStationList(StationListData stationListData, boolean isRefresh);
    void refreshStationList(StationListData stationListData);
    void showListView(boolean showListView);
}
