/*
 * Event carrying whether a share reported success.
 */
package com.solretra.event;

public class WeixinJsCallbackEvent {
    public boolean isWxShareSuccessful;
    public WeixinJsCallbackEvent(boolean shareSuccessful) {
        this.isWxShareSuccessful = shareSuccessful;
    }
}
