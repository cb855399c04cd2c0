/*
 * Built without arguments, tag stays at its non-null initializer; the other constructor stores
 * whatever tag it is given, null included.
 */
package com.synovel.shop.data.event;

public class ShopWebActivityCloseEvent {
    public String tag = "";

    public ShopWebActivityCloseEvent() {
    }

    public ShopWebActivityCloseEvent(String tag) {
        this.tag = tag;
    }
}
