/*
 * Declares main-page operations such as prepay oil orders, machine and user lookups, city
 * location, unfinished charge orders, wash-card URLs, bind URLs, oil payment details and ad
 * dialogs. Every method returns void, so no cancel handle comes back. All except postAndroidInfo
 * deliver their results through a ModelResult callback.
 */
package com.synovel.shop.ui.mvp_model;

import android.app.Activity;
import android.content.Context;

import com.synovel.shop.interface_.ModelResult;

/**
 * @description: 主页面相关接口
 */

public interface ShihuaHomeModel extends Model {

    void requestOilPrePayOrderNew(String stationId, Integer oiling, String type, ModelResult modelResult);

    void requestMachineInfo(String stationId, String type, ModelResult modelResult);

    void getLocationCity(ModelResult result);

    void requestUser(String type, String cityCode, ModelResult modelResult);

    void getUnDoneOilChargeOrder(Activity activity, String stationId, String type, ModelResult callback);

    void getWashCardUrl(String thirdUrl, ModelResult modelResult);

    /**
     * 获取银联绑卡地址
     */
    void getYLBindUrl(ModelResult modelResult);

    void getYLOilPayMessage(Context context, String cardNo, String money, ModelResult modelResult);

    /**
     * 获取首页广告
     */
    void needAdDialog(String position, ModelResult callback);

    void postAndroidInfo(String Authority, String itemKey);
}
