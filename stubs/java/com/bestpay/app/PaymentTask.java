// Stand-in for the BestPay (翼支付) SDK (com.bestpay.app, not served by Maven Central). Taking money
// is billing: pay() does nothing that pays. The app reads no result from this SDK, so nothing is
// reported back; the order stays unpaid, as if the user had left the BestPay page.
package com.bestpay.app;

import android.app.Activity;
import android.util.Log;

public class PaymentTask {
    private final Activity mActivity;

    public PaymentTask(Activity activity) {
        mActivity = activity;
    }

    public void pay(String params) {
        Log.i("PaymentTask", "BestPay stand-in: not paid (" + mActivity.getClass().getSimpleName() + ")");
    }
}
