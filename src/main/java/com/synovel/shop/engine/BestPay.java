/*
 * Passes a ready parameter string to the BestPay SDK's PaymentTask, built on the given Activity.
 */
package com.synovel.shop.engine;

import android.app.Activity;

import com.bestpay.app.PaymentTask;

public class BestPay {

    public static void pay(Activity activity, String params){
        PaymentTask paymentTask = new PaymentTask(activity);
        paymentTask.pay(params);
    }

}
