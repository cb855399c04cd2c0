/*
 * Holds the four strings of one payment. Being Serializable, it can be put into an Intent or a
 * Bundle.
 */
package com.solretra.function.pay;

import java.io.Serializable;

public class PaymentBean implements Serializable {
    public PaymentBean(String paymentTn, String orderSn, String unionPayMode, String payDoneUrl) {
        this.paymentTn = paymentTn;
        this.orderSn = orderSn;
        this.unionPayMode = unionPayMode;
        this.payDoneUrl = payDoneUrl;
    }

    public String paymentTn;
    public String orderSn;
    public String unionPayMode;
    public String payDoneUrl;
}
