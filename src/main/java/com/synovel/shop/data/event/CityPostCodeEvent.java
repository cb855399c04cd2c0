/*
 * Carries one postCode string, kept exactly as passed in.
 */
package com.synovel.shop.data.event;

public class CityPostCodeEvent {
    public String postCode;

    public CityPostCodeEvent(String postCode) {
        this.postCode = postCode;
    }
}
