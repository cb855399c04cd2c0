/*
 * Carries the data a top-up screen loads before charging: cards, bound bank cards, payment types
 * and preset amounts, plus a binding flag and an upper amount limit. The class is Serializable, so
 * Java serialization writes the whole object, lists and elements included. That only succeeds if
 * the ICard and BandCard elements are Serializable too. IcPayType plugs into the pickerview
 * library as a selectable option.
 */
package com.synovel.shop.data.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class IcPreChargeData implements Serializable {
    private List<ICard> icList;
    private List<BandCard> bankList;
    private List<IcPayType> icPayTypeList;
    /**
     * bind and orderMoneyMax are Integer and can be null; unboxing them into an int without a null
     * check throws NullPointerException.
     */
    private Integer bind;//是否绑定微信，1是已经绑定
    private Integer orderMoneyMax;//充值范围上限
    private String unType;//微信token
    private List<CouponPay> moneyList;//金额

    public List<ICard> getIcList() {
        return icList;
    }

    public void setIcList(List<ICard> icList) {
        this.icList = icList;
    }

    public List<BandCard> getBankList() {
        return bankList;
    }

    public void setBankList(List<BandCard> bankList) {
        this.bankList = bankList;
    }

    public List<IcPayType> getIcPayTypeList() {
        return icPayTypeList;
    }

    public void setIcPayTypeList(List<IcPayType> icPayTypeList) {
        this.icPayTypeList = icPayTypeList;
    }

    public Integer getBind() {
        return bind;
    }

    public void setBind(Integer bind) {
        this.bind = bind;
    }

    public Integer getOrderMoneyMax() {
        return orderMoneyMax;
    }

    public void setOrderMoneyMax(Integer orderMoneyMax) {
        this.orderMoneyMax = orderMoneyMax;
    }

    public String getUnType() {
        return unType;
    }

    public void setUnType(String unType) {
        this.unType = unType;
    }

    public List<CouponPay> getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(List<CouponPay> moneyList) {
        this.moneyList = moneyList;
    }

    /**
     * Inner class, so serializing one also writes its hidden reference to the enclosing
     * IcPreChargeData; this only works because the outer class is Serializable as well.
     */
    public class IcPayType implements IPickerViewData, Serializable {
        private int icPayType;
        private String icPayTypeCN;
        private boolean selected;

        public int getIcPayType() {
            return icPayType;
        }

        public void setIcPayType(int icPayType) {
            this.icPayType = icPayType;
        }

        public String getIcPayTypeCN() {
            return icPayTypeCN;
        }

        public void setIcPayTypeCN(String icPayTypeCN) {
            this.icPayTypeCN = icPayTypeCN;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


        /**
         * The picker shows the label icPayTypeCN, not the numeric icPayType, so the label must be
         * set for the option to have text.
         */
        @Override
        public String getPickerViewText() {
            return icPayTypeCN;
        }
    }

    /**
     * Also inner and Serializable; money is text, so a check against orderMoneyMax has to parse it
     * first.
     */
    public class CouponPay implements Serializable {
        private String money;
        /**
         * Unlike the boolean selected in IcPayType, this one is a String, and this class defines
         * no values for it.
         */
        private String selected;
        private String txt;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
