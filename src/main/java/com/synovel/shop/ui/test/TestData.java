/*
 * Plain holder for one oil type and its price as strings, shown by TestAdapter; both fields are
 * null until set.
 */
package com.synovel.shop.ui.test;

public class TestData {
    private String oilType;
    private String oilPrice;

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }
}
