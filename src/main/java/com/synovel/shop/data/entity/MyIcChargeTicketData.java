/*
 * Plain Serializable holder for one coupon's limits, pay channel, amounts, validity times and
 * status. Most rules come as a pair: a raw value and a CN-suffixed twin stored as a separate
 * string. Nothing here derives one from the other, so whoever fills the object must set both.
 * Amounts and times are strings too, and the class parses none of them.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;

public class MyIcChargeTicketData  implements Serializable {

    /**
     * activityLimit and activityLimitCN share a comment but are independent fields; changing one
     * leaves the other as it was.
     */
    private String activityLimit;//活动限制
    private String activityLimitCN;//活动限制
    private String useLimit;//使用限制
    private String useLimitCN;
    private String payChannel;//支付渠道
    private String payChannelCN;
    private String freqLimit;//频次限制
    private String freqLimitCN;
    private String cardRule;//卡片规则
    private String cardRuleCN;
    private String fromCompany;//来自于
    private String fromCompanyCN;
    /**
     * leastMoney and money are text, so checking a purchase against the minimum or subtracting the
     * deduction requires parsing, and nothing here guards against null or non-numeric values.
     */
    private String leastMoney;//最小交易
    private String money;//抵扣金额
    /**
     * startTime and endTime are unparsed strings, so any ordering or expiry check depends on a
     * format this class does not fix.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Separate from note further down; its accessors getcNote and setcNote keep the lowercase c
     * after get and set.
     */
    private String cNote;
    private String couponCode;
    /**
     * status and statusCN are stored separately, so the display text can disagree with the code if
     * only one of them is updated.
     */
    private String status;//显示状态
    private String statusCN;
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getActivityLimit() {
        return activityLimit;
    }

    public void setActivityLimit(String activityLimit) {
        this.activityLimit = activityLimit;
    }

    public String getActivityLimitCN() {
        return activityLimitCN;
    }

    public void setActivityLimitCN(String activityLimitCN) {
        this.activityLimitCN = activityLimitCN;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getUseLimitCN() {
        return useLimitCN;
    }

    public void setUseLimitCN(String useLimitCN) {
        this.useLimitCN = useLimitCN;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelCN() {
        return payChannelCN;
    }

    public void setPayChannelCN(String payChannelCN) {
        this.payChannelCN = payChannelCN;
    }

    public String getFreqLimit() {
        return freqLimit;
    }

    public void setFreqLimit(String freqLimit) {
        this.freqLimit = freqLimit;
    }

    public String getFreqLimitCN() {
        return freqLimitCN;
    }

    public void setFreqLimitCN(String freqLimitCN) {
        this.freqLimitCN = freqLimitCN;
    }

    public String getCardRule() {
        return cardRule;
    }

    public void setCardRule(String cardRule) {
        this.cardRule = cardRule;
    }

    public String getCardRuleCN() {
        return cardRuleCN;
    }

    public void setCardRuleCN(String cardRuleCN) {
        this.cardRuleCN = cardRuleCN;
    }

    public String getFromCompany() {
        return fromCompany;
    }

    public void setFromCompany(String fromCompany) {
        this.fromCompany = fromCompany;
    }

    public String getFromCompanyCN() {
        return fromCompanyCN;
    }

    public void setFromCompanyCN(String fromCompanyCN) {
        this.fromCompanyCN = fromCompanyCN;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getcNote() {
        return cNote;
    }

    public void setcNote(String cNote) {
        this.cNote = cNote;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCN() {
        return statusCN;
    }

    public void setStatusCN(String statusCN) {
        this.statusCN = statusCN;
    }
}
