/*
 * Holds an orderSn value, a deviceSn value, a phone number and a station name as strings with
 * get/set pairs.
 */
package com.synovel.shop.data.entity;

public class WashUserData {
    private String orderSn;
    private String tel;          //洗车点电话
    private String oilStationName;
    private String deviceSn;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * getTel and getOilStationName return "" for null so they can be shown directly. orderSn and
     * deviceSn are returned as stored and may be null.
     */
    public String getTel() {
        return tel == null ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOilStationName() {
        return oilStationName == null ? "" : oilStationName;
    }

    public void setOilStationName(String oilStationName) {
        this.oilStationName = oilStationName;
    }
}
