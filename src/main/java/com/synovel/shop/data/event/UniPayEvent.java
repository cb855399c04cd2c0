/*
 * Packs five payment strings into a Serializable holder: type, orderSn, orderTn, unionPayMode and
 * payDownUrl. Since every field is a String, Java serialization needs no extra handling.
 */
package com.synovel.shop.data.event;

import java.io.Serializable;

public class UniPayEvent implements Serializable{
    public String type;
    public String orderSn;
    public String orderTn;
    public String unionPayMode;
    public String payDownUrl;

    public UniPayEvent(String type, String orderSn, String orderTn, String unionPayMode, String payDownUrl) {
        this.type = type;
        this.orderSn = orderSn;
        this.orderTn = orderTn;
        this.unionPayMode = unionPayMode;
        this.payDownUrl = payDownUrl;
    }
}
