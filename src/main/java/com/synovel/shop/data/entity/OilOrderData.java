/*
 * Wraps a list of OnlineListBean rows, each holding one transaction's oil name, listing price,
 * volume, nozzle number, trading amount, oil type and a selection flag. The outer class only
 * stores and returns the list, and the nested class holds the per-row values.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class OilOrderData {
    /**
     * Returned without a copy, so changes made through the list from getOnlineList affect this
     * object; it may be null.
     */
    private List<OnlineListBean> onlineList;

    public List<OnlineListBean> getOnlineList() {
        return onlineList;
    }

    public void setOnlineList(List<OnlineListBean> onlineList) {
        this.onlineList = onlineList;
    }

    /**
     * Being static, a row can be created without an outer OilOrderData instance.
     */
    public static class OnlineListBean {
        private String oilName;
        /**
         * listingPrice and vol are doubles that default to 0.0, while tradingAmount stays a
         * string. Nothing here checks that the amount matches price times volume, for example 7.5
         * × 40.0 = 300.0.
         */
        private double listingPrice;

        /**
         * Starts as false, and only setSelect changes it here.
         */
        private boolean select;
        private String tranNo;
        private String tranTime;
        private double vol;
        private String nozzleNo;
        private String tradingAmount;
        private String oilType;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public double getListingPrice() {
            return listingPrice;
        }

        public void setListingPrice(double listingPrice) {
            this.listingPrice = listingPrice;
        }

        public String getTranNo() {
            return tranNo;
        }

        public void setTranNo(String tranNo) {
            this.tranNo = tranNo;
        }

        public String getOilName() {
            return oilName;
        }

        public void setOilName(String oilName) {
            this.oilName = oilName;
        }

        public String getTranTime() {
            return tranTime;
        }

        public void setTranTime(String tranTime) {
            this.tranTime = tranTime;
        }

        public double getVol() {
            return vol;
        }

        public void setVol(double vol) {
            this.vol = vol;
        }

        public String getNozzleNo() {
            return nozzleNo;
        }

        public void setNozzleNo(String nozzleNo) {
            this.nozzleNo = nozzleNo;
        }

        public String getTradingAmount() {
            return tradingAmount;
        }

        public void setTradingAmount(String tradingAmount) {
            this.tradingAmount = tradingAmount;
        }

        public String getOilType() {
            return oilType;
        }

        public void setOilType(String oilType) {
            this.oilType = oilType;
        }
    }
}
