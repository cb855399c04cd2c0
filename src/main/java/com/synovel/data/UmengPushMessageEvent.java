/*
 * Event wrapper holding one push UMessage in a final field.
 */
package com.synovel.data;

import com.umeng.message.entity.UMessage;

public class UmengPushMessageEvent {
    public final UMessage msg;

    public UmengPushMessageEvent(UMessage msg) {
        this.msg = msg;
    }
}
