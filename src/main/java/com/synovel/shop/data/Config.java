/*
 * Holds app-wide settings on top of the base Config. Apart from IS_OFFLINE, every field is a
 * non-final static string, so any code can overwrite it and all readers then see the new value.
 */
package com.synovel.shop.data;

/**
 * APP specific configuration.
 */
public class Config extends com.solretra.app.Config {
    public static final Boolean IS_OFFLINE = false;
    public static String PROJECT_NAME = "shihua";
    // mall url
    public static String MALL_SERVCER= "";

    public static String SERVER_TOKEN = "";

    public static String ONE_CAR_SERVER = "http://api.mall.carhost.example";
    public static String DUTY_CODE = "";
    //支付方式
    public static String OIL_PAY_WAY = "";
    public static String DEVICE_USER_ID = "";
    //订单号
    public static String OILPAY_ORDER_SN = "";
    //评价类型
    public static String EVALUATETYPE = "";
}
