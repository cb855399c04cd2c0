/*
 * Carries a visibility flag with a title and a url; nothing ties the two strings to the value of
 * the flag.
 */
package com.synovel.shop.data.event;

public class ShowCouponEvent {
    public boolean isShow;
    public String title, url;

    public ShowCouponEvent(boolean isShow, String title, String url) {
        this.isShow = isShow;
        this.title = title;
        this.url = url;
    }
}
