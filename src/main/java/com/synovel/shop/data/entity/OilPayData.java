/*
 * Holds type, addOilLiter and price as strings and implements Serializable, so it can be passed as
 * a Serializable extra; all three fields serialize because they are plain Strings.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;

public class OilPayData implements Serializable {
    private String type;
    private String addOilLiter;
    private String price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddOilLiter() {
        return addOilLiter;
    }

    public void setAddOilLiter(String addOilLiter) {
        this.addOilLiter = addOilLiter;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
