/*
 * Holds a single URL string, given to the constructor and replaceable through setUrl.
 */
package com.synovel.shop.data.event;

public class WebViewLoadEvent {
    private String url;

    public WebViewLoadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
