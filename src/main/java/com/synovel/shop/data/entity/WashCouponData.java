/*
 * Holds one wash coupon's strings beside two flags, a list selection flag and a detail-page flag.
 * Four getters substitute an empty string for null. Name, washCouponNo, code, money and the two
 * times are returned as stored.
 */
package com.synovel.shop.data.entity;

public class WashCouponData {
    private String name;
    private String washCouponNo;
    private String code;
    private String money;
    private String startTime;
    private String endTime;
    /**
     * A Boolean object initialised to false, so it stays non-null unless setSelect(null) is
     * called; unboxing it while it is null throws NullPointerException.
     */
    private Boolean select = false;
    /**
     * Marked transient while select is not, and the two flags are set independently, so changing
     * one never changes the other.
     */
    private transient boolean detailSelect = false;
    private String note;
    private String washCompanyName;
    private String couponStatusCN;
    private String washCouponTemplateNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWashCouponNo() {
        return washCouponNo;
    }

    public void setWashCouponNo(String washCouponNo) {
        this.washCouponNo = washCouponNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public boolean isDetailSelect() {
        return detailSelect;
    }

    public void setDetailSelect(boolean detailSelect) {
        this.detailSelect = detailSelect;
    }

    /**
     * This getter and the three below it return "" on null, so callers can show or concatenate the
     * value without a check, while the field keeps null.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWashCompanyName() {
        return washCompanyName == null ? "" : washCompanyName;
    }

    public void setWashCompanyName(String washCompanyName) {
        this.washCompanyName = washCompanyName;
    }

    public String getCouponStatusCN() {
        return couponStatusCN == null ? "" : couponStatusCN;
    }

    public void setCouponStatusCN(String couponStatusCN) {
        this.couponStatusCN = couponStatusCN;
    }

    public String getWashCouponTemplateNo() {
        return washCouponTemplateNo == null ? "" : washCouponTemplateNo;
    }

    public void setWashCouponTemplateNo(String washCouponTemplateNo) {
        this.washCouponTemplateNo = washCouponTemplateNo;
    }
}
