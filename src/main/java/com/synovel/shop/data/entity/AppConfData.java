/*
 * Holds version strings and a flag for app configuration, each behind a getter and setter with no
 * validation.
 */
package com.synovel.shop.data.entity;

public class AppConfData {

    private String appIconVersion;
    private String cityVersion;
    private String bgIconVersion;
    private String oilPayH5Version;
    private String washOpen;

    /**
     * Only this getter and getWashOpen replace null with ""; the other three version getters
     * return null when their field was never set.
     */
    public String getAppIconVersion() {
        return appIconVersion == null ? "" : appIconVersion;
    }

    public void setAppIconVersion(String appIconVersion) {
        this.appIconVersion = appIconVersion;
    }

    public String getCityVersion() {
        return cityVersion;
    }

    public void setCityVersion(String cityVersion) {
        this.cityVersion = cityVersion;
    }

    public String getBgIconVersion() {
        return bgIconVersion;
    }

    public void setBgIconVersion(String bgIconVersion) {
        this.bgIconVersion = bgIconVersion;
    }

    public String getOilPayH5Version() {
        return oilPayH5Version;
    }

    public void setOilPayH5Version(String oilPayH5Version) {
        this.oilPayH5Version = oilPayH5Version;
    }

    /**
     * A null flag reads as "", so an unset value cannot be told apart from an empty one.
     */
    public String getWashOpen() {
        return washOpen == null ? "" : washOpen;
    }

    public void setWashOpen(String washOpen) {
        this.washOpen = washOpen;
    }
}
