/*
 * Holds payWay, orderSn, paymentSn, unionPayMode, a URL and a nested WxPayData in one object;
 * getData() returns null when no WxPayData is present. payWay is a string here, unlike the int
 * payWay in Undone and OilBill, so it cannot be compared to OilBillListData's int constants
 * without parsing.
 */
package com.synovel.shop.data.entity;

public class UnionPayAndWXPayData {
    private String payWay;
    private String orderSn;
    private String paymentSn;
    private String unionPayMode;
    private String url;
    private WxPayData data;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPaymentSn() {
        return paymentSn;
    }

    public String getUnionPayMode() {
        return unionPayMode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WxPayData getData() {
        return data;
    }

    public void setData(WxPayData data) {
        this.data = data;
    }
}
