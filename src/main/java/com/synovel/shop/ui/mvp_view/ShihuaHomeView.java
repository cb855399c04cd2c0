/*
 * Home-screen callbacks for the located province and city, an advert dialog list, an unfinished
 * oil charge order with its amount, and opening the oil charge page for a station.
 */
package com.synovel.shop.ui.mvp_view;

import com.synovel.shop.data.entity.AdvertDialogData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.data.entity.UnDoneMessage;

import java.util.ArrayList;

public interface ShihuaHomeView extends View {
    void setLocationCity(String province,String city);
    void showAdDialog(ArrayList<AdvertDialogData> advertList);
    /**
     * isYlCharge arrives as a String, not a boolean.
     */
    void unDoneOilChargeOrderCallBack(UnDoneMessage msg,String amount , String isYlCharge);
    void goYLOilChargePage(boolean isJc, OilPayStationData oilPayStationData, String amount);
}
