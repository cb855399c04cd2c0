/*
 * Extends WxPayOrderMessageData with eight more strings, including qrpayUrl, bankCardNo and
 * several id fields, all with getters only, so one object carries the parent's order and money
 * values plus these.
 */
package com.synovel.shop.data.entity;

public class YlPayOrderMessageData extends WxPayOrderMessageData {
    private String qrpayUrl;
    private String bankCardNo;
    private String activityName;
    private String orderSnId;
    private String paymentTnId;
    private String typeId;
    private String msgId;
    private String payType;

    public String getQrpayUrl() {
        return qrpayUrl;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getOrderSnId() {
        return orderSnId;
    }

    public String getPaymentTnId() {
        return paymentTnId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPayType() {
        return payType;
    }
}
