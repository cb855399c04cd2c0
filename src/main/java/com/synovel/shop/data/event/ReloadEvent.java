package com.synovel.shop.data.event;

/**
 * Stateless marker; subscribers react to the type, not to any data.
 */
public class ReloadEvent {
    // no data body
}
