/*
 * Carries a snapshot of app, device, location and screen details as a mutable bean, with a getter
 * and a setter for every field. Nothing is computed or checked here, so each value is whatever a
 * caller stored.
 */
package com.synovel.shop.data.entity;

public class AndroidInfo {
    private String displayName;
    private String uuid;
    private String version;
    /**
     * The only numeric field: it reads 0 until it is set, while every String field reads null.
     */
    private int versionCode;
    private String applicationId;
    /**
     * lat and lng are kept as text, so their number format and precision are whatever the caller
     * stored.
     */
    private String lat;
    private String lng;
    private String mobileModel;
    private String mobileBrand;
    /**
     * Held as a String, like sdk, so no numeric range is checked.
     */
    private String cupAbi;
    private String sdk;
    /**
     * screenWidth and screenHeight are strings too, so a caller doing arithmetic must parse them
     * and handle null.
     */
    private String screenWidth;
    private String screenHeight;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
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

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getCupAbi() {
        return cupAbi;
    }

    public void setCupAbi(String cupAbi) {
        this.cupAbi = cupAbi;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }
}
