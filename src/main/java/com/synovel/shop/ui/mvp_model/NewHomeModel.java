/*
 * Declares the home screen's data operations; each reports through a ModelResult and returns a
 * ModelCancel.
 */
package com.synovel.shop.ui.mvp_model;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;

public interface NewHomeModel extends Model {
    ModelCancel getOldHomeBannerData(ModelResult result);

    ModelCancel getHomeBannerData(String bannerType,ModelResult callback );

    /**
     * NewHomeModelImpl sends the first argument as the station title and the second as the oil
     * type.
     */
    ModelCancel loadStationList(String oilType, String stationTitle, ModelResult callback);

    ModelCancel getAppBanner(String position, ModelResult callback);

    ModelCancel getIcon(ModelResult modelResult);

    ModelCancel getWashInfo(ModelResult callback);

}
