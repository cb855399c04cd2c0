/*
 * Four payment identifiers held as Strings; orderSn can be set through this class, while the other
 * three can only be read.
 */
package com.synovel.shop.ui.vo;

public class InspectionPayVo {
    private String orderSn;
    private String paymentSn;
    private String paymentNo;
    /**
     * Read as text; nothing here interprets the mode value.
     */
    private String unionPayMode;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPaymentSn() {
        return paymentSn;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getUnionPayMode() {
        return unionPayMode;
    }
}
