/*
 * Holds base addresses for third-party services and the shop mall, mostly as production and test
 * pairs. NEW_NIAN_JIAN_URL and HXMALL are the only fields that are not final, so they are the only
 * ones code can reassign at runtime.
 */
package com.synovel.shop.data;

public class BasicUrl {

    // 三方服务(润滑油)
    public static final String LUBRICATING_OIL = "https://thirdapp.example/fujian";
    public static final String LUBRICATING_OIL_TEST = "http://test.thirdapp.example";

    public static final String NIAN_JIAN_URL = "https://cs.svchost.example";
    public static final String NIAN_JIAN_URL_TEST = "http://cs.internal.svchost.example";
    public static String NEW_NIAN_JIAN_URL = "https://m.cs.svchost.example";

    // 商城 url
    public static final String SHOP_MALL_URL = "https://sbbc.mallhost.example";
    public static final String SHOP_MALL_URL_TEST = "http://mall.svchost.example";
    public static final String OLD_SHOP_MALL_URL = "https://bbc2.mallhost.example";

    // 商城 url
    public static String HXMALL = "http://mall2.svchost.example";

    public static final String CHEEZU_BASIC_URL = "https://e.mallhost.example";
    public static final String CHEEZU_BASIC_URL_TEST = "https://ssl.rental.svchost.example";

}
