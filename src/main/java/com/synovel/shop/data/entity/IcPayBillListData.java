/*
 * Wraps a list of Bill records under a data field, reached as getData().getList(); either step can
 * return null if unset.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class IcPayBillListData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<Bill> list;

        public List<Bill> getList() {
            return list;
        }
    }

    public static class Bill {
        /**
         * Bill fields are public, so they can be read or written directly; only shihuaBillId also
         * has a getter.
         */
        public String shihuaBillId;
        public String billTime;
        public String money;
        public String type;
        public String title;
        public String oilType;
        public String oilLiter;
        
        public String getShihuaBillId() {
            return shihuaBillId;
        }
    }
}
