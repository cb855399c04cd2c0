/*
 * Holds one wash coupon as string fields plus a detail-page selection flag, exposed through plain
 * get/set pairs. Unlike the oil coupon class it is not Parcelable, and its flag is an ordinary
 * field rather than a transient one. Only two getters substitute an empty string for null, and the
 * rest return the stored value as it is.
 */
package com.synovel.shop.data.entity;

/**
 * 我的洗车券
 */

public class MyWashCouponData {
    private String name;
    private String washCompanyId;
    private String washCompanyName;
    private String washCouponNo;
    private String code;
    private String couponStatus;
    private String couponStatusCN;
    private String money;
    private String startTime;
    private String endTime;
    private String note;
    private String washCouponTemplateNo;
    /**
     * Starts as false, and since the class declares no constructor, only setDetailSelect changes
     * it here.
     */
    private boolean detailSelect = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWashCompanyId() {
        return washCompanyId;
    }

    public void setWashCompanyId(String washCompanyId) {
        this.washCompanyId = washCompanyId;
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

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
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

    public String getCouponStatusCN() {
        return couponStatusCN;
    }

    public void setCouponStatusCN(String couponStatusCN) {
        this.couponStatusCN = couponStatusCN;
    }

    public String getWashCompanyName() {
        return washCompanyName;
    }

    public void setWashCompanyName(String washCompanyName) {
        this.washCompanyName = washCompanyName;
    }

    /**
     * Returns "" instead of null, so callers can display or concatenate the note without a null
     * check, while the field itself still holds null.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isDetailSelect() {
        return detailSelect;
    }

    public void setDetailSelect(boolean detailSelect) {
        this.detailSelect = detailSelect;
    }

    /**
     * Follows the same null-to-empty rule as getNote. getWashCompanyName and the remaining getters
     * do not apply it and may return null.
     */
    public String getWashCouponTemplateNo() {
        return washCouponTemplateNo == null ? "" : washCouponTemplateNo;
    }

    public void setWashCouponTemplateNo(String washCouponTemplateNo) {
        this.washCouponTemplateNo = washCouponTemplateNo;
    }
}
