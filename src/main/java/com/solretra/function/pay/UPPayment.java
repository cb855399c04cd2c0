/*
 * Hands args and listener to UPPaymentAssistActivity through its static fields, then starts that
 * activity to run the payment.
 */
package com.solretra.function.pay;

import com.solretra.util.Utils;

public class UPPayment implements Payment {
    @Override
    public void pay(Args args, Listener listener) {
        UPPaymentAssistActivity.args = args;
        UPPaymentAssistActivity.listener = listener;
        Utils.startActivity(args.context, UPPaymentAssistActivity.class);
    }
}
