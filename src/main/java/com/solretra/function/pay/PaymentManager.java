/*
 * Lazily created singleton that routes each pay call to a payment back end. getInstance is
 * synchronized, so concurrent first calls still build a single instance.
 */
package com.solretra.function.pay;

public class PaymentManager {

    private PaymentManager() {
    }

    private static PaymentManager sInstance;

    public static synchronized PaymentManager getInstance() {
        if (sInstance == null) {
            sInstance = new PaymentManager();
            sInstance.init();
        }
        return sInstance;
    }

    private void init() {
    }

    /**
     * A new UPPayment for each call, so no payment state is kept here.
     */
    private Payment getPayment() {
        return new UPPayment();
    }

    public void pay(Payment.Args args, Payment.Listener listener) {
        getPayment().pay(args, listener);
    }
}
