/*
 * Asks for confirmation in a dialog on MonitoredActivity's current activity and alternates
 * outcomes. The first confirmed payment fails, the next succeeds, and so on, with the flag shared
 * across instances because it is static. Declining the dialog never calls the listener.
 */
package com.solretra.function.pay;

import com.solretra.activity.MonitoredActivity;
import com.solretra.widget.SimpleDialog;

public class DummyPayment implements Payment {

    private static boolean mSucceedThisTime = false;

    @Override
    public void pay(final Payment.Args args, final Payment.Listener listener) {
        SimpleDialog dlg = new SimpleDialog();
        dlg.init("", "Pay " + args.orderTn + " ?", new SimpleDialog.Listener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    listener.onResult(mSucceedThisTime ? Result.Succeed : Result.Failed);
                    mSucceedThisTime = !mSucceedThisTime;
                }
            }
        });
        dlg.show(MonitoredActivity.getCurrent().getSupportFragmentManager(), "SimpleDialog");
    }
}
