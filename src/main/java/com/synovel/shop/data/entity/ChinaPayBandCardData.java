/*
 * Holds a list of bank cards together with the canSign flag. The list is returned and stored by
 * reference through its getter and setter, and neither accessor guards against null, so an unset
 * list reads as null rather than as an empty list.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChinaPayBandCardData {
    /**siginlist: [
     *
      *          {
      *                "bankInstNo": "CCB",
      *                "bankInstName": "CCB",
      *          }
      *      ],
     * canSign: 1//该用户是否可以绑卡
     */
    private ArrayList<BankCard> signList;
    private String canSign;//是否可以绑卡。1：可以，0：不可以


    public ArrayList<BankCard> getSignList() {
        return signList;
    }

    public void setSignList(ArrayList<BankCard> signList) {
        this.signList = signList;
    }


    public String getCanSign() {
        return canSign;
    }

    public void setCanSign(String canSign) {
        this.canSign = canSign;
    }

    /**
     * BankCard is a non-static inner class, so each instance is tied to an enclosing
     * ChinaPayBandCardData and must be created through one. It keeps a full card number and a
     * masked form in separate fields.
     */
    public class BankCard implements Serializable {
        private String bankInstNo;
        private String bankCard;
        private String bankInstName;
        private String bankCardMask;


        public String getBankInstNo() {
            return bankInstNo;
        }

        public void setBankInstNo(String bankInstNo) {
            this.bankInstNo = bankInstNo;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankInstName() {
            return bankInstName;
        }

        public void setBankInstName(String bankInstName) {
            this.bankInstName = bankInstName;
        }

        public String getBankCardMask() {
            return bankCardMask;
        }

        public void setBankCardMask(String bankCardMask) {
            this.bankCardMask = bankCardMask;
        }
    }

}
