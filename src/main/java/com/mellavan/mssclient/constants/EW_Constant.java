/*
 * Holds the wallet server base address and the endpoint paths appended to it. It also reads the
 * signed-in user's identifiers back from EWSharedPreferencesUtil by fixed key. SERVER is mutable
 * shared state and stays empty until it is assigned, so any request URL built earlier is only the
 * bare path.
 */
package com.mellavan.mssclient.constants;

import com.mellavan.mssclient.utils.EWSharedPreferencesUtil;

public class EW_Constant {

    //钱包服务器地址，进入钱包时由 EWalletManager 取自应用的服务器设置
    public static String SERVER = "";

    //以下接口地址拼在 SERVER 之后
    public static final String REQUEST_FINDUSERIDBYSYSSOURCE = "/ewallet/findUseridBySyssource";
    public static final String REQUEST_CSRSMYBYMOBILEPHONE = "/ewallet/csrsmyByMobilephone";
    public static final String REQUEST_ISOPENSURVEY = "/ewallet/isOpenSurvey";
    public static final String REQUEST_CARDS = "/ewallet/cards";
    public static final String REQUEST_REALTIMETRADE = "/ewallet/realtimeTrade";
    public static final String REQUEST_QUICKPAYORDER = "/ewallet/quickPayOrder";
    public static final String REQUEST_PAYQUICKPAYORDER = "/ewallet/payQuickPayOrder";
    public static final String REQUEST_APPUPDATE = "/ewallet/appUpdate";
    //加油评价页面，后接加密后的参数
    public static final String REQUEST_ORDERSURVEYDETAILS = "/ewallet/orderSurveyDetails?sbt=";

    public static String getSysSource() {
        // Each getter reads its key on every call, so it always returns the latest stored value.
        // "userid" and "unionid" are written by ChoiceLoginAccountActivity.
        return EWSharedPreferencesUtil.getData("syssource");
    }

    public static String getMobilePhone() {
        return EWSharedPreferencesUtil.getData("mobilephone");
    }

    public static String getOrgCode() {
        return EWSharedPreferencesUtil.getData("orgCode");
    }

    public static String getUnionid() {
        return EWSharedPreferencesUtil.getData("unionid");
    }

    public static String getUserid() {
        return EWSharedPreferencesUtil.getData("userid");
    }
}
