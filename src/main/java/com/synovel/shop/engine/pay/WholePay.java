/*
 * Forwards each pay call to whichever PayStrategy was set last, so callers can switch channels at
 * run time; setPayStrategy must be called first.
 */
package com.synovel.shop.engine.pay;

import com.synovel.shop.data.entity.WebLinkData;

/**
 * 具柄支付。
 */

public class WholePay implements PayStrategy {

    private PayStrategy mPayStrategy;

    public void setPayStrategy(PayStrategy payStrategy){
        this.mPayStrategy = payStrategy;
    }

    @Override
    public void pay(String data, WebLinkData extra) {
        mPayStrategy.pay(data, extra);
    }
}
