/*
 * Carries a page of charge bill records nested one level down: the outer object holds a Data, Data
 * holds the list plus a more flag, and each list entry is an IcChargeBill. Callers reach a record
 * through getData().getList().get(i), so both getData() and getList() can be null when nothing
 * filled them.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class IcChargeBillListData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<IcChargeBill> list;
        /**
         * Read only through isMore() and has no setter, so it stays false unless something fills
         * the field directly; an absent value reads as false.
         */
        private boolean more;

        public List<IcChargeBill> getList() {
            return list;
        }

        public boolean isMore() {
            return more;
        }
    }

    public static class IcChargeBill {
        private String id;
        private String orderSn;
        private String cardNo;
        private String money;
        private String payTime;
        /**
         * Primitive ints default to 0, so a record missing these values reports 0 from the getters
         * rather than null.
         */
        private int orderState;
        private int payWay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }
    }
}
