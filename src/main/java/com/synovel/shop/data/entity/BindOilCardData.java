/*
 * Wraps a list of BindOilCard under a nested data object, so getting the list takes
 * getData().getCardList(), and either step may return null.
 */
package com.synovel.shop.data.entity;

import com.synovel.shop.data.bean.BindOilCard;
import java.util.List;

public class BindOilCardData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<BindOilCard> cardList;

        public List<BindOilCard> getCardList() {
            return cardList;
        }

        public void setCardList(List<BindOilCard> cardList) {
            this.cardList = cardList;
        }
    }
}
