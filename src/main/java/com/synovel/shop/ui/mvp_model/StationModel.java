/*
 * Declares the station-list loader, which reports through ModelResult and returns a ModelCancel
 * for aborting the request.
 */
package com.synovel.shop.ui.mvp_model;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;

public interface StationModel extends Model {
    ModelCancel loadStationList(String orderMode, String distance, String locationCityPostCode, ModelResult resultCallBack);
}
