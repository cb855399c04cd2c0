/*
 * Carries lat, lng and stationName as strings; the coordinates are neither parsed nor
 * range-checked here.
 */
package com.synovel.shop.data.event;

public class RouterEvent {
    public String lat;
    public String lng;
    public String stationName;

    public RouterEvent(String lat, String lng, String stationName) {
        this.lat = lat;
        this.lng = lng;
        this.stationName = stationName;
    }
}
