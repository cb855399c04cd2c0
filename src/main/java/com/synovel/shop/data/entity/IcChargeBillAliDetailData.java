/*
 * Holds the detail of one card top-up bill: order serial, card number, amounts, time, charge type,
 * a list of progress steps, a nested object and status fields. The sample above shows each
 * progress step with a text and an active flag, and a current status text next to a numeric
 * orderStatus. The progress list and hxList reuse types declared inside IcChargeBillDetailData
 * instead of defining their own. No getter replaces null.
 */
package com.synovel.shop.data.entity;

import java.util.List;

/**
 * "orderSn": "349352aef6779aeddc27119460875db0",
 * "money": 1100,
 * "benefitMoney": "1183.82",
 * "payMoney": 1,
 * "addTime": "2016-07-22 15:23:54",
 * "chargeType": "0",
 * "progresses": [
 * {
 * "progressText": "已提交订单",
 * "active": "1"
 * },
 * {
 * "progressText": "支付成功",
 * "active": "0"
 * },
 * {
 * "progressText": "充值中",
 * "active": "0"
 * },
 * {
 * "progressText": "2小时内冲入IC卡",
 * "active": "0"
 * }
 * ],
 * "hxList":
 *
 * "currentStatus":"待充值"
 * "orderStatus":30
 */
public class IcChargeBillAliDetailData {
    //订单编号
    private String orderSn;
    //卡号
    private String cardNo;
    //充值金额
    private Integer money;
    //"benefitMoney": "1183.82",
    private String benefitMoney;
    //实付金额
    private Integer payMoney;
    //下单时间
    private String addTime;
    //充值类型
    private Integer chargeType;
    /**
     * The list is stored and returned by reference, so edits made through the getter change this
     * object; it is null until set.
     */
    private List<IcChargeBillDetailData.Progress> progresses;
    /**
     * hxList holds a single object of the declared type, read and written by reference.
     */
    private IcChargeBillDetailData.AdInfo hxList;
    private String currentStatus;
    private Integer orderStatus;
    private String payWayText;
    /**
     * money, payMoney, chargeType, orderStatus and couponMoney are boxed Integers, so each one is
     * null until set and must be checked before it is unboxed into int arithmetic. benefitMoney,
     * by contrast, is a string, and the sample gives it with two decimals.
     */
    private Integer couponMoney;
    /**
     * The two evaluate fields are independent strings with no constraint between them.
     */
    private String noEvaluate;
    private String hadEvaluate;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getBenefitMoney() {
        return benefitMoney;
    }

    public void setBenefitMoney(String benefitMoney) {
        this.benefitMoney = benefitMoney;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public List<IcChargeBillDetailData.Progress> getProgresses() {
        return progresses;
    }

    public void setProgresses(List<IcChargeBillDetailData.Progress> progresses) {
        this.progresses = progresses;
    }

    public IcChargeBillDetailData.AdInfo getHxList() {
        return hxList;
    }

    public void setHxList(IcChargeBillDetailData.AdInfo hxList) {
        this.hxList = hxList;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayWayText() {
        return payWayText;
    }

    public void setPayWayText(String payWayText) {
        this.payWayText = payWayText;
    }

    public Integer getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Integer couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getNoEvaluate() {
        return noEvaluate;
    }

    public void setNoEvaluate(String noEvaluate) {
        this.noEvaluate = noEvaluate;
    }

    public String getHadEvaluate() {
        return hadEvaluate;
    }

    public void setHadEvaluate(String hadEvaluate) {
        this.hadEvaluate = hadEvaluate;
    }
}
