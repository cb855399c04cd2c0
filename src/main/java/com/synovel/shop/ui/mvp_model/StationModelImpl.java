/*
 * Loads the station list by posting the order mode, a distance-or-integral value, the city code
 * and the last saved coordinates, and hands the response's data object back as a string. Before
 * sending, it records in the shared ShihuaUtil.isPrefDoNotHaveCoors flag whether saved coordinates
 * are missing, for other code to read. The returned ModelCancel wraps the request handle, or is a
 * plain CommonModelCancel when building or sending the request throws.
 */
package com.synovel.shop.ui.mvp_model;

import android.text.TextUtils;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.engine.ModelCancel.CommonModelCancel;
import com.synovel.shop.engine.ModelCancel.RequestHandleCancel;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.solretra.util.ConvertUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class StationModelImpl implements StationModel {

    @Override
    public ModelCancel loadStationList(String orderMode, String distanceOrIntegral, String cityCode, final ModelResult resultCallBack) {

        // Coordinates default to the string "0" when never saved; either value being exactly "0"
        // counts as missing, and the "0" values are still sent in the request.
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");//上次记录的经纬度
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");

        if (TextUtils.equals(lat, "0") || TextUtils.equals(lng, "0")) {//如果没有经纬度
            ShihuaUtil.isPrefDoNotHaveCoors = true;
        } else {
            ShihuaUtil.isPrefDoNotHaveCoors = false;
        }

        L.e("loadStationList", lat);
        L.e("loadStationList", lng);

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                try {
                    JSONObject dataObject = response.getJSONObject("data");
                    L.e("loadStationList", dataObject.toString());
                    resultCallBack.resultCallBack(ConvertUtils.convertToString(dataObject, ""), true, "");
                } catch (Exception e) {
                    // Any failure while reading data, not only a JSON error, reports this fixed
                    // message with success false.
                    resultCallBack.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                resultCallBack.resultCallBack("", false, "");
            }
        };

        try {
            return new RequestHandleCancel(Utils.httpPost("/https:/api/shop/shopList", Protocol.StationList(orderMode, distanceOrIntegral, cityCode, lat, lng), myHttpResponseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the request throws, so every path returns a ModelCancel instance and
        // never null.
        return new CommonModelCancel();
    }
}
