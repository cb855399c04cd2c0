/*
 * Holds one mutable cityName string, null until set.
 */
package com.synovel.shop.data.event;

public class LocationEven {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
