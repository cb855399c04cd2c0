/*
 * Groups two order identifiers, a pay mode and a WebLinkData into one Serializable holder. It can
 * therefore be written out with Java serialization or passed wherever Serializable is required.
 */
package com.synovel.shop.data.event;

import com.synovel.shop.data.entity.WebLinkData;

import java.io.Serializable;

/**
 * Description: IC 卡充值减返事件
 */
public class ICRechargeWithRewardEvent implements Serializable{
    public String orderSn;
    public String orderTn;
    public String unionPayMode;
    /**
     * Serializing this object succeeds only if the WebLinkData it refers to is itself serializable
     * or null.
     */
    public WebLinkData urlData;

    public ICRechargeWithRewardEvent(String orderSn, String orderTn, String unionPayMode, WebLinkData urlData) {
        this.orderSn = orderSn;
        this.orderTn = orderTn;
        this.unionPayMode = unionPayMode;
        this.urlData = urlData;
    }
}
