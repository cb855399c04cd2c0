/*
 * Loads the home screen's banners, nearby station list, ad, icon settings and wash information,
 * each over HTTP with an anonymous MyHttpResponseHandler that hands a JSON string to a
 * ModelResult. Banner and icon responses are also cached in shared preferences, and
 * getOldHomeBannerData reads back synchronously the banner cache that getHomeBannerData writes.
 * Station loading reads coordinates from ShihuaUtil's location preferences and records in a static
 * flag whether they were absent. Each method returns a ModelCancel wrapping the request, or a
 * CommonModelCancel when setup throws.
 */
package com.synovel.shop.ui.mvp_model;

import android.text.TextUtils;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.engine.ModelCancel.CommonModelCancel;
import com.synovel.shop.engine.ModelCancel.RequestHandleCancel;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.solretra.util.ConvertUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeModelImpl implements NewHomeModel {

    @Override
    public ModelCancel getOldHomeBannerData(ModelResult result) {
        String bannerJson = SharePreferenceUtil.get(Utils.appContext, "banner_advertise");
        // An empty or missing cache is reported as failure with the message "无缓存" rather than as
        // an empty list.
        if (!TextUtils.isEmpty(bannerJson)){
            result.resultCallBack(bannerJson,true,"");
        }else {
            result.resultCallBack("",false,"无缓存");
        }
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getHomeBannerData(String bannerType, final ModelResult modelResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                //json格式解析
                try {
                    // The list sits two levels deep at data.datas, and either key missing or of
                    // the wrong type gives the JSONException failure. The cache is written before
                    // the callback: it stores convertToString's result with a "[]" fallback, while
                    // the caller gets jsonArray.toString().
                    JSONArray jsonArray = json.getJSONObject("data").getJSONArray("datas");
                    //数据获取
                    SharePreferenceUtil.put(Utils.appContext, "banner_advertise", ConvertUtils.convertToString(jsonArray, "[]"));
                    modelResult.resultCallBack(jsonArray.toString(), true, "");
                } catch (JSONException e) {
                    modelResult.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPost(
                    "/https:/api/carousel/newCarouselList",
                    Protocol.bannerListBody(bannerType),
                    handler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

    /**
     * The first parameter reaches Protocol.StationList as the station title and the second as the
     * oil type.
     */
    @Override
    public ModelCancel loadStationList(String stationTitle, String oilType, final ModelResult result) {
        // lat and lng default to the string "0" when absent. A "0" in either one sets
        // ShihuaUtil.isPrefDoNotHaveCoors, but the request is still sent with those values.
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
        if (TextUtils.equals(lat, "0") || TextUtils.equals(lng, "0")) {
            ShihuaUtil.isPrefDoNotHaveCoors = true;
        } else {
            ShihuaUtil.isPrefDoNotHaveCoors = false;
        }
        L.e("loadStationList", lat);
        L.e("loadStationList", lng);
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject json) {
                // super.onMySuccess runs before the data object is read; the broad catch turns any
                // error while reading data, not only JSONException, into a failure callback.
                super.onMySuccess(json);
                //json格式解析
                try {
                    JSONObject mapObj = json.getJSONObject("data");
                    L.e("loadStationList", mapObj.toString());
                    result.resultCallBack(ConvertUtils.convertToString(mapObj, ""), true, "");
                } catch (Exception e) {
                    result.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPost(
                    "/https:/api/shop/nearbyShop",
                    Protocol.StationList(stationTitle, oilType, lat, lng),
                    handler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getAppBanner(String position, final ModelResult modelResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                //json格式解析
                try {
                    // The data object is passed on as is and, unlike the banner and icon results,
                    // is not cached.
                    JSONObject jsonObject = json.getJSONObject("data");
                    //数据获取
                    modelResult.resultCallBack(jsonObject.toString(), true, "");
                } catch (JSONException e) {
                    modelResult.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            requestHandle = Utils.httpPost("/https:/api/appAd/appAd", Protocol.startAdBody(position), handler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getIcon(final ModelResult modelResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                //json格式解析
                try {
                    JSONObject jsonObject = json.getJSONObject("data");
                    // Saved under "new_home_setting" before the callback, so the cache holds the
                    // same string the caller receives.
                    SharePreferenceUtil.put(Utils.appContext, "new_home_setting", jsonObject.toString());
                    //数据获取
                    modelResult.resultCallBack(jsonObject.toString(), true, "");
                } catch (JSONException e) {
                    modelResult.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("", false, "");
            }
        };
        RequestHandle requestHandle;
        try {
            // The only GET request here, sent with no body.
            requestHandle = Utils.httpGet("/https:/api/appIcon/get", handler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getWashInfo(final ModelResult modelResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {

            @Override
            protected void onMyJsonSuccess(String json) {
                super.onMyJsonSuccess(json);
                //json格式解析
                try {
                    // Rewrites the exact text "data":[] to "data":{} so getJSONObject succeeds
                    // when data arrives as an empty array. For example, {"code":0,"data":[]}
                    // becomes {"code":0,"data":{}} and the caller gets "{}". Every occurrence is
                    // replaced, nested ones included. Spacing such as "data": [] is not matched
                    // and still ends in the failure callback.
                    JSONObject jsonObj = new JSONObject(json.replace("\"data\":[]", "\"data\":{}"));
                    modelResult.resultCallBack(jsonObj.getJSONObject("data").toString(), true, "");
                } catch (JSONException e) {
                    modelResult.resultCallBack("", false, "JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            protected void onMyFailure(String msg) {
                modelResult.resultCallBack("", false,"");
            }
        };
        RequestHandle requestHandle;
        try {
            // Only IOException is caught, so other exceptions from building the body propagate to
            // the caller.
            requestHandle =  Utils.httpPost("/https:/api/washApp/userWash",
                    Protocol.basicBody().getEntity(null), handler);
            return new RequestHandleCancel(requestHandle);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }
}
