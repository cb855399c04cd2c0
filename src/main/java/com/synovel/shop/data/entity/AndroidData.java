/*
 * Plain data holder for device and app details: one private String per detail, each read through a
 * getter and written through a setter. No getter ever returns null; an unset or null-set field
 * reads back as an empty string, so callers can concatenate or compare the values without null
 * checks. The fields are independent, and no setter validates or trims its input.
 */
package com.synovel.shop.data.entity;

public class AndroidData {
    /**
     * Every getter below maps a null field to "", so on read a setter given null looks the same as
     * one given an empty string.
     */
    private String uuid;
    private String appVersion;
    private String appName;
    private String deviceBrand;
    private String deviceModel;
    private String systemName;
    private String cupAbi;
    private String systemVersion;
    /**
     * Screen sizes are kept as text rather than numbers, so parsing is left to the reader, and an
     * unset size reads as an empty string, not a number.
     */
    private String screenWidth;
    private String screenHeight;
    private String net;

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceBrand() {
        return deviceBrand == null ? "" : deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel == null ? "" : deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSystemName() {
        return systemName == null ? "" : systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getCupAbi() {
        return cupAbi == null ? "" : cupAbi;
    }

    public void setCupAbi(String cupAbi) {
        this.cupAbi = cupAbi;
    }

    public String getSystemVersion() {
        return systemVersion == null ? "" : systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getScreenWidth() {
        return screenWidth == null ? "" : screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight == null ? "" : screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getNet() {
        return net == null ? "" : net;
    }

    public void setNet(String net) {
        this.net = net;
    }
}
