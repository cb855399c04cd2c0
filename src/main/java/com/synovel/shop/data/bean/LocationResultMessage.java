/*
 * Plain holder for a location result: a code, a message, a map type, and a latitude and longitude,
 * each with a getter and setter.
 */
package com.synovel.shop.data.bean;

public class LocationResultMessage {
    private String code;
    /**
     * Coordinates stay strings, and nothing here parses or range-checks them, so callers must
     * handle empty or non-numeric values themselves.
     */
    private String latitude;
    private String longitude;
    private String mapType;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
