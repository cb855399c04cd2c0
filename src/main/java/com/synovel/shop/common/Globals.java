/*
 * Process-wide static state shared between screens: layout heights, a verification picture list,
 * icon and oil-gun selections, user and device info, pay mode and token, a jump flag and washOpen.
 * The String getters return "" instead of null, while the other getters return the raw value,
 * which may be null or 0. The fields are public, so code can also write them directly without the
 * setters.
 */
package com.synovel.shop.common;

import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.data.entity.OilOrderData;

import java.util.List;

/**
 * Description: 存一些全局变量.
 */
public class Globals {
    public static int toolbarHeight;
    public static int topAndTabs;
    public static int screenHeight;

    private static List<String> verifyPic;

    public static List<String> getVerifyPic() {
        return verifyPic;
    }

    public static void setVerifyPic(List<String> verifyPic) {
        Globals.verifyPic = verifyPic;
    }

    public static final String sign = "YOUR_SIGN_KEY";

    public static List<AppIconData.IconsBean> moreIconList;

    public static OilOrderData.OnlineListBean sOilGunData;

    public static String appUserInfo;

    /**
     * Returns "" when unset, so callers can concatenate or compare without a null check; the same
     * holds for deviceUserId, payMode and payModeToken.
     */
    public static String getAppUserInfo() {
        return appUserInfo==null? "": appUserInfo;
    }

    public static void setAppUserInfo(String appUserInfo) {
        Globals.appUserInfo = appUserInfo;
    }

    public static String deviceUserId;

    public static String getDeviceUserId() {
        return deviceUserId==null? "": deviceUserId;
    }

    public static void setDeviceUserId(String deviceUserId) {
        Globals.deviceUserId = deviceUserId;
    }


    public static OilOrderData.OnlineListBean getOilGunData() {
        return sOilGunData;
    }

    public static void setOilGunData(OilOrderData.OnlineListBean oilGunData) {
        Globals.sOilGunData = oilGunData;
    }

    public static String payMode;
    public static String getPayMode() {
        return payMode==null? "": payMode;
    }

    public static void setPayMode(String payMode) {
        Globals.payMode = payMode;
    }

    public static String payModeToken;
    public static String getPayModeToken() {
        return payModeToken==null? "": payModeToken;
    }
    public static void setPayModeToken(String payModeToken) {
        Globals.payModeToken = payModeToken;
    }

    /**
     * Stays 0 until a caller sets it.
     */
    public static int jumpToResult;

    public static int getJumpToResult() {
        return jumpToResult;
    }

    public static void setJumpToResult(int jumpToResult) {
        Globals.jumpToResult = jumpToResult;
    }

    public static String washOpen;
}
