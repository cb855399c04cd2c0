/*
 * Holds a wash device's position, phone number, status values, display texts and an allowed
 * distance, all as strings with get/set pairs.
 */
package com.synovel.shop.data.entity;

public class WashMachineData {
    /**
     * lat, lng and allowDistance are kept as text, so any comparison of a position against the
     * allowed distance needs them parsed first; for example, Double.parseDouble("") throws
     * NumberFormatException.
     */
    private String lat;
    private String lng;
    private String tel;
    private String deviceStatus;
    private String deviceStatusCN;
    private String deviceMsg;
    private String deviceTitle;
    private String title;
    private String allowDistance;

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceStatusCN() {
        return deviceStatusCN;
    }

    public void setDeviceStatusCN(String deviceStatusCN) {
        this.deviceStatusCN = deviceStatusCN;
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

    public String getAllowDistance() {
        return allowDistance;
    }

    public void setAllowDistance(String allowDistance) {
        this.allowDistance = allowDistance;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * title, deviceTitle and deviceMsg return "" on null. Status, coordinates, tel and
     * allowDistance are returned as stored and may be null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeviceTitle() {
        return deviceTitle == null ? "" : deviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public String getDeviceMsg() {
        return deviceMsg == null ? "" : deviceMsg;
    }

    public void setDeviceMsg(String deviceMsg) {
        this.deviceMsg = deviceMsg;
    }
}
