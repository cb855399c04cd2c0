/*
 * Holds five strings with plain get/set pairs and no validation or null handling: an orderSn
 * value, a bank card value with a separate masked version of it, a sign URL and a sign state.
 */
package com.synovel.shop.data.entity;

public class NewYLBindMessageData {
    private String orderSn;
    private String bankCard;
    private String signUrl;
    private String signState;
    private String bankCardMask;

    /**
     * bankCardMask is stored independently of bankCard, and nothing here derives one from the
     * other, so the two can disagree if they are set separately.
     */
    public String getBankCardMask() {
        return bankCardMask;
    }

    public void setBankCardMask(String bankCardMask) {
        this.bankCardMask = bankCardMask;
    }

    public String getSignState() {
        return signState;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
