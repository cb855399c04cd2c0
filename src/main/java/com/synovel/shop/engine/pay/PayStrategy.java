/*
 * Common entry point for the payment channels: a data payload plus optional extra link data.
 */
package com.synovel.shop.engine.pay;

import com.synovel.shop.data.entity.WebLinkData;

/**
 * 支付接口。
 */

public interface PayStrategy {

    void pay(String data, WebLinkData extra);
}
