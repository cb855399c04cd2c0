/*
 * Contract for payment back ends. pay receives the orderTn and mode strings plus a Context, and
 * reports Succeed, Failed or Canceled through Listener.onResult.
 */
package com.solretra.function.pay;

import android.content.Context;

public interface Payment {
    void pay(Args args, Listener listener);

    enum Result {
        Succeed,
        Failed,
        Canceled
    }

    interface Listener {
        void onResult(Result result);
    }

    class Args {
        public Args(Context context, String orderTn, String mode) {
            this.context = context;
            this.orderTn = orderTn;
            this.mode = mode;
        }

        public final String orderTn;
        public final String mode;
        public final Context context;
    }
}
