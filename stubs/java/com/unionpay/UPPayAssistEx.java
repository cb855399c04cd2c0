// Stand-in for the UnionPay (银联) payment plugin (com.unionpay, not served by Maven Central).
// Taking money is billing: startPay() pays nothing. The plugin's answer is delivered the way the
// real one comes back, to the calling activity's onActivityResult, with the extra
// pay_result = "cancel" (the user left the payment page).
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                Intent data = new Intent().putExtra("pay_result", "cancel");
                try {
                    for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                        try {
                            Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                            m.setAccessible(true);
                            m.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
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
