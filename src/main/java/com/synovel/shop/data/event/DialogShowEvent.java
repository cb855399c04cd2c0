/*
 * Wraps one content string, set once by the constructor but left public and mutable.
 */
package com.synovel.shop.data.event;

public class DialogShowEvent {
    public String content;

    public DialogShowEvent(String content) {
        this.content = content;
    }
}
