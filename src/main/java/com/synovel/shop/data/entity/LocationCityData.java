/*
 * Holds a city name and its post code as two independent strings with plain getters and setters;
 * nothing validates them or keeps them consistent.
 */
package com.synovel.shop.data.entity;

public class LocationCityData {

    /**
     * locationCity : 佛山
     * postCode : 440600
     */

    private String locationCity;
    private String postCode;

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
