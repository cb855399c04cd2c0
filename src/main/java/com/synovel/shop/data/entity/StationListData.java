/*
 * Holds a list of Station records and a nested Comment type with a count and an average score.
 * Each Station keeps its id, name, address, coordinates, distance and status values as strings,
 * five generic columns, a boolean flag, a Comment and a Gson JsonArray of hours, so numeric uses
 * such as placing a point or sorting by distance need parsing, which fails on null or non-numeric
 * text.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class StationListData {
    private List<Station> list;

    public List<Station> getList() {
        return list;
    }

    public static class Station {
        private String shopId;
        private String name;
        private String address;
        /**
         * lat and lng are strings; Double.parseDouble throws NumberFormatException on empty text
         * and NullPointerException when the value is unset.
         */
        private String lat;
        private String lng;
        /**
         * Kept as text, so "10.5" and "9.2" compare wrongly as strings ("10.5" sorts before
         * "9.2"); parse before sorting.
         */
        private String distance;
        private String shopTel;
        private String busyLevel;
        private String oilDischarge;
        private String saleCount;
        private String used;
        private String openMall;
        private String mallUrl;
        private String cityCode;
        private String status;
        private String type;
        /**
         * column1 to column5 are generic string slots with getters only; this class gives them no
         * meaning.
         */
        private String column1;
        private String column2;
        private String column3;
        private String column4;
        private String column5;
        /**
         * Defaults to false when the value is absent, so a missing flag and an explicit false look
         * the same.
         */
        private boolean isSpcOilStation;
        /**
         * Null when no Comment was supplied; guard getComment() before calling getCount() or
         * getAvgscore().
         */
        private Comment comment;
        /** Opening hours as the server sends them; carried on to StationManager.Station for the map and details. */
        private com.google.gson.JsonArray hours;

        public String getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getBusyLevel() {
            return busyLevel;
        }

        public String getOilDischarge() {
            return oilDischarge;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public String getUsed() {
            return used;
        }

        public String getOpenMall() {
            return openMall;
        }

        public String getMallUrl() {
            return mallUrl;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getColumn1() {
            return column1;
        }

        public String getColumn2() {
            return column2;
        }

        public String getColumn3() {
            return column3;
        }

        public String getColumn4() {
            return column4;
        }

        public String getColumn5() {
            return column5;
        }

        public boolean isSpcOilStation() {
            return isSpcOilStation;
        }

        public Comment getComment() {
            return comment;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }
    }

    /**
     * Summary of a string count and a float avgscore; avgscore defaults to 0.0f when unset, so an
     * absent score cannot be told from a real 0, and count needs parsing for arithmetic.
     */
    public static class Comment {
        private String count;
        private float avgscore;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public float getAvgscore() {
            return avgscore;
        }
    }
}
