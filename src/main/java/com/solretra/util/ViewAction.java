/*
 * Immutable link between a view id or optional string tag and an action object that ViewActions
 * binds as a click handler.
 */
package com.solretra.util;

public class ViewAction {
    public final int id;
    public final String tag;
    public final Object action;

    public ViewAction(int viewId, String tag, Object action) {
        this.id = viewId;
        this.tag = tag;
        this.action = action;
    }

    public ViewAction(int viewId, Object action) {
        this(viewId, null, action);
    }

}
