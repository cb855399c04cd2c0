/*
 * Holds an int type whose 0 initializer is always overwritten by the argument of the only
 * constructor.
 */
package com.synovel.shop.data.event;

public class BuyWashCouponEvent {
    public int type = 0;

    public BuyWashCouponEvent(int type) {
        this.type = type;
    }
}
