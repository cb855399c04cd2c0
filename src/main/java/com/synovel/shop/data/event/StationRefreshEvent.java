/*
 * Declares no state; the type itself is the only information.
 */
package com.synovel.shop.data.event;

public class StationRefreshEvent {
}
