/*
 * Holds the orderSn and payDownUrl strings, each stored unchanged by the single constructor.
 */
package com.synovel.shop.data.event;

public class TnEmptyEvent {
    public String orderSn;
    public String payDownUrl;

    public TnEmptyEvent(String orderSn, String payDownUrl) {
        this.orderSn = orderSn;
        this.payDownUrl = payDownUrl;
    }
}
