/*
 * Bundles five strings given in a single constructor call: paymentTn, orderSn, unionPayMode,
 * accountNo and chargeMoney. Because chargeMoney stays a String, a reader must parse it before
 * doing any arithmetic on it.
 */
package com.synovel.shop.data.event;

public class ICRechargeEvent {

    public String paymentTn;
    public String orderSn;
    public String unionPayMode;
    public String accountNo;
    public String chargeMoney;

    public ICRechargeEvent(String paymentTn, String orderSn, String unionPayMode, String accountNo, String chargeMoney) {
        this.paymentTn = paymentTn;
        this.orderSn = orderSn;
        this.unionPayMode = unionPayMode;
        this.accountNo = accountNo;
        this.chargeMoney = chargeMoney;
    }
}
