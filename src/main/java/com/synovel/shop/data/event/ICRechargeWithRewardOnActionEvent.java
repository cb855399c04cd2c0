/*
 * Carries order data together with two Action callbacks, so whoever handles it can call back into
 * the sender.
 */
package com.synovel.shop.data.event;

import com.synovel.shop.interface_.Action;

/**
 * Description: IC 卡充值减返事件
 */
public class ICRechargeWithRewardOnActionEvent {
    public String orderSn;
    public String orderTn;
    public String unionPayMode;
    public String payDownUrl;
    public Action backCall;
    public Action getOrderStatus;

    /**
     * The parameters put getOrderStatus before backCall, the reverse of the field order. Swapping
     * the two arguments at a call site still compiles but wires the callbacks the wrong way round.
     */
    public ICRechargeWithRewardOnActionEvent(String orderSn, String orderTn, String unionPayMode, String payDownUrl, Action getOrderStatus, Action backCall) {
        this.orderSn = orderSn;
        this.orderTn = orderTn;
        this.unionPayMode = unionPayMode;
        this.payDownUrl = payDownUrl;
        this.getOrderStatus = getOrderStatus;
        this.backCall = backCall;
    }
}
