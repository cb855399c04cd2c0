/*
 * Carries a single messageId string, set by the constructor.
 */
package com.synovel.shop.data.event;

public class MsgHistoryItemClickedEvent {
    public String messageId;

    public MsgHistoryItemClickedEvent(String messageId) {
        this.messageId = messageId;
    }
}
