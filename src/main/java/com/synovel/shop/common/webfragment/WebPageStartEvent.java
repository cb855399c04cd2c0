/*
 * Event posted when a page starts loading; isHome marks the first page.
 */
package com.synovel.shop.common.webfragment;

public class WebPageStartEvent {
    public boolean isHome;

    public WebPageStartEvent(boolean isHome) {
        this.isHome = isHome;
    }
}
