/*
 * Wraps a list of PayBandCard entries, and getCardList returns the stored list itself, which may
 * be null.
 */
package com.synovel.shop.data.entity;

import com.synovel.shop.data.bean.PayBandCard;

import java.util.List;

public class PayBandCardData {

    private List<PayBandCard> cardList;

    public List<PayBandCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<PayBandCard> cardList) {
        this.cardList = cardList;
    }

}
