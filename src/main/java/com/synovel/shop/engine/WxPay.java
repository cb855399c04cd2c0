package com.synovel.shop.engine;

/**
 * The same WeChat payment as WxPay_Old (getInstance().setState(..).pay(..)).
 */
public class WxPay extends WxPay_Old {

    private WxPay() {
    }
}
