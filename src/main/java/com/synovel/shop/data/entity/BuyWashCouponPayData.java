/*
 * Pairs a payment info string with a sale order serial; in the sample, payInfo holds a URL.
 * Neither getter guards against null.
 */
package com.synovel.shop.data.entity;

/**
 *
 *        ["payInfo":"http://pay.swiftpass.cn/pay/gateway","saleOrderSn":"5455e284312f76c1f2c1e1edc6681d4f"]
 */
public class BuyWashCouponPayData {
    private String payInfo;
    private String saleOrderSn;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getSaleOrderSn() {
        return saleOrderSn;
    }

    public void setSaleOrderSn(String saleOrderSn) {
        this.saleOrderSn = saleOrderSn;
    }
}
