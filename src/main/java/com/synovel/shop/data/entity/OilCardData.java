/*
 * Wraps a list of OilCard entries, which is stored and returned without copying and may be null.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class OilCardData {

    private List<OilCard> cardList;

    public List<OilCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<OilCard> cardList) {
        this.cardList = cardList;
    }

}
