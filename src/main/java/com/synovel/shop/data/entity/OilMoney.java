/*
 * Holds four strings, one each in the fields oil95, oil92, oil0 and oil98, with plain get/set
 * pairs. The values are not parsed, validated or defaulted, so each getter may return null.
 */
package com.synovel.shop.data.entity;

public class OilMoney {
    private String oil95;
    private String oil92;
    private String oil0;
    private String oil98;

    public String getOil95() {
        return oil95;
    }

    public void setOil95(String oil95) {
        this.oil95 = oil95;
    }

    public String getOil92() {
        return oil92;
    }

    public void setOil92(String oil92) {
        this.oil92 = oil92;
    }

    public String getOil0() {
        return oil0;
    }

    public void setOil0(String oil0) {
        this.oil0 = oil0;
    }

    public String getOil98() {
        return oil98;
    }

    public void setOil98(String oil98) {
        this.oil98 = oil98;
    }
}
