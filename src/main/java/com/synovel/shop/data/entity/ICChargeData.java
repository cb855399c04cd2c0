/*
 * Carries the result of a card top-up order: an order serial, a name, several amounts, card and
 * account numbers, and a list of benefits, all inside a Serializable object. Amounts are strings,
 * and the sample above shows payMoney "111" against chargeMoney "1100", so the pay and charge
 * amounts can differ and must be parsed before they are compared. Benefit is a non-static inner
 * class, so each benefit belongs to an enclosing ICChargeData. No getter replaces null.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 包含支付宝、微信、银联扫码充值信息接口返回,包括微信提交扫码信息接口
 */
public class ICChargeData implements Serializable {
    /**
     *"orderSn": "3122112270c1d98295834f3dac708db2",
     """name":"110元ict充值名称",
     """payMoney":"111",
     """chargeMoney":"1100",
     """benefitArray":[

     *
     */
    private String orderSn;
    private String name;
    private String payMoney;
    /**
     * orderMoney and saleMoney are absent from the sample; like the other amounts, they are
     * strings stored exactly as given.
     */
    private String orderMoney;//订单金额
    private String saleMoney;//优惠金额
    private String chargeMoney;
    private String oilCard;
    private String accountNo;
    private String bankCard;
    /**
     * The benefit list is returned and stored by reference, so changes made through
     * getBenefitArray show up in this object; it reads as null until set.
     */
    private List<Benefit> benefitArray;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getOilCard() {
        return oilCard;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public List<Benefit> getBenefitArray() {
        return benefitArray;
    }

    public void setBenefitArray(List<Benefit> benefitArray) {
        this.benefitArray = benefitArray;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    public class Benefit implements Serializable {
        //"benefitName":"中国移动手机充值优惠名称",
        //"benefitAct":"去购买",
        //"benefitMoney": 2,
        //"benefitNote": "此优惠只有一次机会，请确认号码后使用，否则无法充入话费！"
        private String benefitName;
        private String benefitAct;
        /**
         * benefitMoney is the only int amount in this file and matches the bare number 2 in the
         * sample; an unset value reads as 0, not null.
         */
        private int benefitMoney;
        private String benefitNote;

        public String getBenefitName() {
            return benefitName;
        }

        public void setBenefitName(String benefitName) {
            this.benefitName = benefitName;
        }

        public String getBenefitAct() {
            return benefitAct;
        }

        public void setBenefitAct(String benefitAct) {
            this.benefitAct = benefitAct;
        }

        public int getBenefitMoney() {
            return benefitMoney;
        }

        public void setBenefitMoney(int benefitMoney) {
            this.benefitMoney = benefitMoney;
        }

        public String getBenefitNote() {
            return benefitNote;
        }

        public void setBenefitNote(String benefitNote) {
            this.benefitNote = benefitNote;
        }
    }

}
