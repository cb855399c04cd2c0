/*
 * Holds a page of OilBill records and a more flag, plus int constants for pay-way codes kept
 * beside OilBill's int payWay field. Each OilBill keeps its amounts and times as strings.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class OilBillListData {
    private List<OilBill> list;
    /**
     * Defaults to false when unset.
     */
    private boolean more;
    /**
     * Five codes 1, 2, 4, 5 and 6; no constant is defined for 3, and an OilBill whose payWay was
     * never set reads 0, which matches none of them.
     */
    public static final int YINLIAN_PAY = 1;
    public static final int WEIXIN_PAY = 2;
    public static final int BEST_PAY = 4;
    public static final int ALI_PAY = 5;
    public static final int QR_BAND_CARD_PAY = 6;

    public List<OilBill> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }

    public static class OilBill {
        private String orderId;
        private String orderSn;
        private String shopname;
        private String reason;
        private String payMoney;
        private String payTime;
        private String orderType;
        private int payWay;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getShopname() {
            return shopname;
        }

        public String getReason() {
            return reason;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }
    }
}
