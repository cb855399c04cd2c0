/*
 * Extends NewPayStationData with a user alias, an OilMoneyList and an ArrayList of OilCard.
 * Because OilCard is Parcelable and the list is an ArrayList, getCardList() can be handed to
 * Bundle.putParcelableArrayList as it is.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OilPayStationData extends NewPayStationData {
    private String userAlias;
    private OilMoneyList moneyList;
    private ArrayList<OilCard> cardList;

    public String getUserAlias() {
        return userAlias;
    }

    public OilMoneyList getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(OilMoneyList moneyList) {
        this.moneyList = moneyList;
    }

    public ArrayList<OilCard> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<OilCard> cardList) {
        this.cardList = cardList;
    }

    /**
     * Four string lists in fields named oil0, oil92, oil95 and oil98; it is Serializable while the
     * outer class is not, so only this nested value can travel alone as a Serializable extra.
     */
    public static class OilMoneyList implements Serializable {
        private List<String> oil0;
        private List<String> oil92;
        private List<String> oil95;
        private List<String> oil98;

        public List<String> getOil0() {
            return oil0;
        }

        public void setOil0(List<String> oil0) {
            this.oil0 = oil0;
        }

        public List<String> getOil92() {
            return oil92;
        }

        public void setOil92(List<String> oil92) {
            this.oil92 = oil92;
        }

        public List<String> getOil95() {
            return oil95;
        }

        public void setOil95(List<String> oil95) {
            this.oil95 = oil95;
        }

        public List<String> getOil98() {
            return oil98;
        }

        public void setOil98(List<String> oil98) {
            this.oil98 = oil98;
        }
    }
}
