/*
 * Pairs an orderSn string with an int payWay, both settable; an unset payWay reads 0 and an unset
 * orderSn reads null.
 */
package com.synovel.shop.data.entity;

public class Undone {
    private String orderSn;
    private int payWay;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
