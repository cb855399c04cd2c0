/*
 * Holds one MsgManagerKyu.Msg reference in the field viewMsg, stored as passed.
 */
package com.synovel.shop.data.event;

import com.synovel.shop.data.MsgManagerKyu;

public class MsgDeleteEvent {
    public MsgManagerKyu.Msg viewMsg;

    public MsgDeleteEvent(MsgManagerKyu.Msg viewMsg) {
        this.viewMsg = viewMsg;
    }
}
