/*
 * Event pairing a push UMessage with a Context; the message is final while the context field stays
 * reassignable.
 */
package com.synovel.data;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Umeng推送事件
 */
public class UmenNotificationEvents {
    public final UMessage msg;
    public Context con;

    public UmenNotificationEvents(UMessage msg, Context con) {
        this.msg = msg;
        this.con =  con;
    }
}
