/*
 * Carries a single boolean, set at construction, and nothing else.
 */
package com.synovel.shop.data.event;

public class ActionbarBackShowingEvent {
    public boolean isShowing;

    public ActionbarBackShowingEvent(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
