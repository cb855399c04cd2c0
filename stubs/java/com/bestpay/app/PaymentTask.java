// Stand-in for the BestPay (翼支付) SDK (com.bestpay.app, not served by Maven Central). Taking money
// is billing: pay() pays nothing. The SDK's answer comes back the way the real one does, to the
// calling activity's onActivityResult with the request code the app waits for (1000), as
// RESULT_CANCELED: the user left the BestPay page and the order stays unpaid.
package com.bestpay.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class PaymentTask {
    private static final int REQUEST_CODE = 1000;
    private final Activity mActivity;

    public PaymentTask(Activity activity) {
        mActivity = activity;
    }

    public void pay(String params) {
        Log.i("PaymentTask", "BestPay stand-in: not paid (" + mActivity.getClass().getSimpleName() + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing()) {
                    return;
                }
                try {
                    for (Class<?> c = mActivity.getClass(); c != null; c = c.getSuperclass()) {
                        try {
                            Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
                            m.setAccessible(true);
                            m.invoke(mActivity, REQUEST_CODE, Activity.RESULT_CANCELED, null);
                            return;
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
