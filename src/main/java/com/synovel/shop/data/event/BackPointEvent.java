/*
 * Holds one pointsId string, stored as given, null included.
 */
package com.synovel.shop.data.event;

public class BackPointEvent {
    public String pointsId;

    public BackPointEvent(String pointsId) {
        this.pointsId = pointsId;
    }
}
