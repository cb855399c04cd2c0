/*
 * Holds one callBack string, stored exactly as the constructor receives it.
 */
package com.synovel.shop.data.event;

public class WebViewCallBackEvent {
    public String callBack;

    public WebViewCallBackEvent(String callBack) {
        this.callBack = callBack;
    }
}
