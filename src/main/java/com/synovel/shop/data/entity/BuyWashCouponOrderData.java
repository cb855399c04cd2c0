/*
 * Holds the three identifiers shown in the sample above: the coupon number, a code and the sale
 * order serial. All three are plain strings with no null fallback, so each getter returns null
 * until its setter has run.
 */
package com.synovel.shop.data.entity;

/**
 *
 *        [""saleOrderSn"":""4349c86d3719a6c0a8eb19b5b1e5dac4"",
 -             ""code"":""6c981111870345aa8d79d1b20a62d325"",
 -             ""washCouponNo"":""60e6a1745d47ff2bd1764412ae49d166""]
 *
 */
public class BuyWashCouponOrderData {
    private String washCouponNo;
    private String code;
    private String saleOrderSn;

    public String getWashCouponNo() {
        return washCouponNo;
    }

    public void setWashCouponNo(String washCouponNo) {
        this.washCouponNo = washCouponNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSaleOrderSn() {
        return saleOrderSn;
    }

    public void setSaleOrderSn(String saleOrderSn) {
        this.saleOrderSn = saleOrderSn;
    }
}
