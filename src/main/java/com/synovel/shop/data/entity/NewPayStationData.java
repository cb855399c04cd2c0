/*
 * Base type for station payment data: pay mode, token, device id, duty code, shop name, user name
 * and a list of OilPayWay entries. OilPayStationData and OilJuHePayStationData extend it, and
 * since these fields are private, subclasses reach them only through the getters and setters here.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class NewPayStationData {
    private String payMode;
    private String payModeToken;
    private String userDeviceId;
    private String dutyCode;
    private String shopName;
    private String userName;
    /**
     * No setter exists for this list, so it is filled only at field level; getPayWayList() returns
     * the stored reference or null.
     */
    private List<OilPayWay> payWayList;

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayModeToken() {
        return payModeToken;
    }

    public void setPayModeToken(String payModeToken) {
        this.payModeToken = payModeToken;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public List<OilPayWay> getPayWayList() {
        return payWayList;
    }
}
