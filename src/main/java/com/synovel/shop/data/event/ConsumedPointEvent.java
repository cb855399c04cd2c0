/*
 * Carries one couponId string, stored unchanged by the only constructor.
 */
package com.synovel.shop.data.event;

public class ConsumedPointEvent {
    public String couponId;

    public ConsumedPointEvent(String couponId) {
        this.couponId = couponId;
    }
}
