/*
 * Holds orderSn, paymentSn, oilLiter and oilMoney as strings and orderMoney, discountMoney and
 * payMoney as Integer; YlPayOrderMessageData extends it.
 */
package com.synovel.shop.data.entity;

public class WxPayOrderMessageData {
    private String orderSn;
    private String paymentSn;
    private String oilLiter;
    private String oilMoney;
    /**
     * These three are boxed Integer, so they read null when unset, and unboxing, as in int m =
     * getOrderMoney(), then throws NullPointerException.
     */
    private Integer orderMoney;
    private Integer discountMoney;
    private Integer payMoney;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPaymentSn() {
        return paymentSn;
    }

    public String getOilLiter() {
        return oilLiter;
    }

    public void setOilLiter(String oilLiter) {
        this.oilLiter = oilLiter;
    }

    public String getOilMoney() {
        return oilMoney;
    }

    public Integer getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(Integer orderMoney) {
        this.orderMoney = orderMoney;
    }

    public Integer getDiscountMoney() {
        return discountMoney;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }
}
