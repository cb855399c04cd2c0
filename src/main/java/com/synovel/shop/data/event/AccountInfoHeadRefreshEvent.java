/*
 * Wraps one Drawable in a public field that the constructor sets and any holder of the object may
 * later reassign.
 */
package com.synovel.shop.data.event;

import android.graphics.drawable.Drawable;

public class AccountInfoHeadRefreshEvent {
    public Drawable drawable;

    public AccountInfoHeadRefreshEvent(Drawable drawable) {
        this.drawable = drawable;
    }
}
