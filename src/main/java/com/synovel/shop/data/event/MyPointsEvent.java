/*
 * Keeps myPoints as a String rather than a number, so any numeric use needs parsing.
 */
package com.synovel.shop.data.event;

public class MyPointsEvent {
    public String myPoints;

    public MyPointsEvent(String myPoints) {
        this.myPoints = myPoints;
    }
}
