/*
 * Holds one BankCardManager.Card reference; the constructor stores it without making a copy.
 */
package com.synovel.shop.data.event;

import com.synovel.shop.data.BankCardManager;

public class BankCardDeleteEvent {
    public BankCardManager.Card card;

    public BankCardDeleteEvent(BankCardManager.Card card) {
        this.card = card;
    }
}
