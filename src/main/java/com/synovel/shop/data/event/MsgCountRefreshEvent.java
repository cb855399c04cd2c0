/*
 * Offers a no-argument constructor that leaves content null, and a second one that sets it.
 */
package com.synovel.shop.data.event;

public class MsgCountRefreshEvent {
    public String content;
    public MsgCountRefreshEvent() {
    }

    public MsgCountRefreshEvent(String content) {
        this.content = content;
    }
}
