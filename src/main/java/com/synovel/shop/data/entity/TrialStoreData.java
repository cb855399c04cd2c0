/*
 * Holds a station name, a station code and a distance as strings with plain get/set pairs.
 */
package com.synovel.shop.data.entity;

public class TrialStoreData {
    private String name;
    private String oilStationCode;
    /**
     * Distance is text with no unit or parsing, so sorting it as strings puts "10" before "9"
     * unless it is converted to a number first.
     */
    private String distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOilStationCode() {
        return oilStationCode;
    }

    public void setOilStationCode(String oilStationCode) {
        this.oilStationCode = oilStationCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
