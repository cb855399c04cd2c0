/*
 * Loads home-screen data over HTTP: today's oil prices, banners, the mall poster list and a
 * promotion list. The oil price and banner results are cached in preferences so the getOld methods
 * can answer without the network. The oil price cache is stored next to the date it was saved and
 * counts only on that same day. The banner cache has no date. Requests that start return a
 * RequestHandleCancel. Cache reads, and requests that throw while starting, return a
 * CommonModelCancel.
 */
package com.synovel.shop.ui.mvp_model;

import android.text.TextUtils;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.ShopHttpResponseHandler;
import com.synovel.shop.engine.ModelCancel.CommonModelCancel;
import com.synovel.shop.engine.ModelCancel.RequestHandleCancel;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.solretra.util.ConvertUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeModelImpl implements HomeModel {

    /**
     * 获取油价
     */
    @Override
    public ModelCancel  getTodayOilPrice(final ModelResult modelResult ) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONArray newArray = response.getJSONArray("data");
                    // The save date is written next to the prices so getOldOilPrice can decide
                    // whether the cache is still current.
                    ShihuaUtil.saveStringToUserPreference("oil_type_time", Utils.getCurrentDateString());
                    ShihuaUtil.saveStringToUserPreference("oil_type", newArray.toString());
                    modelResult.resultCallBack(newArray.toString(),true,"");
                } catch (JSONException e) {
                    modelResult.resultCallBack("",false,"JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }
        };

        RequestHandle requestHandle = Utils.httpPost("/https:/api/OilPrice/oilPrice", Protocol.basicEntity(),myHttpResponseHandler);

        return new RequestHandleCancel(requestHandle);
    }

    @Override
    public ModelCancel  getOldOilPrice(final ModelResult modelResult ) {


        // Both the date and the data must be present. If either is empty, the cache counts as
        // absent.
        String savedDate = ShihuaUtil.getStringFromUserPreference("oil_type_time");
        String oilData = ShihuaUtil.getStringFromUserPreference("oil_type");
        if (TextUtils.isEmpty(savedDate) || TextUtils.isEmpty(oilData)) {
           modelResult.resultCallBack("",false,"无缓存");
           return new CommonModelCancel();
        }
        String currentData = Utils.getCurrentDateString();
        // Saved data counts only on the date it was saved. Prices stored on date D are returned on
        // D, and from the next date on the call reports failure.
        if (TextUtils.equals(savedDate, currentData)) {
            // The message reads "无缓存" even when the cache is used, so callers must rely on the
            // success flag.
            modelResult.resultCallBack(oilData,true,"无缓存");
        } else {
            modelResult.resultCallBack("",false,"无缓存");
        }
        return new CommonModelCancel();

    }

    @Override
    public ModelCancel getOldHomeBannerData(ModelResult modelResult) {
        // getHomeBannerData writes this value after each successful load, and it never expires.
        String datas = SharePreferenceUtil.get(Utils.appContext, "banner_advertise");
        if (!TextUtils.isEmpty(datas)) {
            modelResult.resultCallBack(datas,true,"");
        } else {
            modelResult.resultCallBack("",false,"无缓存");
        }
        return new CommonModelCancel();
    }


    @Override
    public ModelCancel getHomeBannerData(String cardNo, final ModelResult modelResult) {


        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                JSONArray   datas = null;
                try {
                    datas = response.getJSONObject("data").getJSONArray("datas");
                    // The cache is written before the callback, so a later getOldHomeBannerData
                    // returns this same list.
                    SharePreferenceUtil.put(Utils.appContext, "banner_advertise", ConvertUtils.convertToString(datas, "[]"));
                    modelResult.resultCallBack(datas.toString(),true,"");
                } catch (JSONException e) {
                    modelResult.resultCallBack("",false,"JSONException error");
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailResult() {
                modelResult.resultCallBack("",false,"");
            }
        };

        RequestHandle requestHandle = null;
        try {
            // If building or sending the request throws, a CommonModelCancel is returned and
            // modelResult is never called.
            requestHandle = Utils.httpPost("/https:/api/carousel/newCarouselList", Protocol.bannerListBody(cardNo), myHttpResponseHandler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getMallData(final ModelResult modelResult) {


        // ShopHttpResponseHandler's failure hook carries an error message, which is passed on to
        // the caller.
        ShopHttpResponseHandler shopHttpResponseHandler = new ShopHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                //  获取结果
                try {
                    JSONObject info = response.getJSONObject("data");
                    // The data object is cached under its own key. Nothing in this class reads
                    // that key back.
                    SharePreferenceUtil.put(Utils.appContext, "new_shop_first_msg_v1", ConvertUtils.convertToString(info, ""));
                    modelResult.resultCallBack(ConvertUtils.convertToString(info, ""),true,"成功");
                } catch (JSONException e) {
                    modelResult.resultCallBack("",false,"JSONException error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {
                modelResult.resultCallBack("",false,errorMessage);
            }
        };

        RequestHandle requestHandle = null;
        try {
            requestHandle = Utils.httpPost("/https:/api/promotion/newList", Protocol.shopHome("json", "v1", "", "trade.poster"), shopHttpResponseHandler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new CommonModelCancel();
    }

    @Override
    public ModelCancel getTaoBaoData(final ModelResult modelResult) {
        ShopHttpResponseHandler shopHttpResponseHandler = new ShopHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                //  获取结果
                modelResult.resultCallBack(response.toString(),true,"成功");

            }

            @Override
            public void onMyFailure(String errorMessage) {
                modelResult.resultCallBack("",false,errorMessage);
            }
        };
        RequestHandle requestHandle = null;
        try {
            requestHandle = Utils.httpPost("/https:/api/promotion/bmList", Protocol.basicEntity(), shopHttpResponseHandler);
            return new RequestHandleCancel(requestHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommonModelCancel();
    }
}
