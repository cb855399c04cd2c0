/*
 * Starts a Best Pay payment by handing the order data string to a new PaymentTask for the stored
 * Activity; the extra argument is ignored.
 */
package com.synovel.shop.engine.pay;

import android.app.Activity;

import com.bestpay.app.PaymentTask;
import com.synovel.shop.data.entity.WebLinkData;

/**
 * 翼支付实现。
 */

public class BestPayStrategy implements PayStrategy {

    private Activity activity;

    public BestPayStrategy(Activity activity){
        this.activity = activity;
    }

    /**
     * Builds a new strategy on each call, so unlike the Alipay and WeChat strategies this one is
     * not shared.
     */
    public static BestPayStrategy getPayStrategy(Activity activity){
        return new BestPayStrategy(activity);
    }

    @Override
    public void pay(String data, WebLinkData extra) {
        PaymentTask bestpay = new PaymentTask(activity);
        bestpay.pay(data);
    }
}
