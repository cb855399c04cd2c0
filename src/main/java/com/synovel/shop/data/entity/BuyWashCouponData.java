/*
 * Describes one wash coupon offered for sale: identifiers, display names, prices, a validity
 * window and a note, plus template and company fields that the sample above does not list. Money
 * and time values are kept as strings exactly as received, and the sample shows startTime and
 * endTime as digit strings. Only startTime, endTime, note and washCompanyName fall back to "" when
 * null; the id, name and money getters can return null.
 */
package com.synovel.shop.data.entity;

/**
 *
 *        "name":"优惠券模板名称11",
 -             "washCouponSaleNo":"比直接购买加油多打8折！",
 -             "startTime":"111111111111111111",
 -             "endTime":"1484717911",
 -             "money":"12",
 -             "saleMoney":"11",
 -             "note":"111111111",
 *
 */
public class BuyWashCouponData {
    private String washCouponSaleNo;
    private String washCouponTemplateNo;
    private String washCouponTemplateName;
    private String name;
    /**
     * saleMoney and money are both text, and the sample pairs money "12" with saleMoney "11", so
     * any arithmetic on them needs parsing first.
     */
    private String saleMoney;
    private String money;
    private String startTime;
    private String endTime;
    private String note;

    /**
     * A primitive boolean, so an object that never had it set reports false.
     */
    private boolean detailSelect;
    /**
     * Like the time and note fields, an unset company name reads as an empty string.
     */
    private String washCompanyName;

    public String getWashCouponSaleNo() {
        return washCouponSaleNo;
    }

    public void setWashCouponSaleNo(String washCouponSaleNo) {
        this.washCouponSaleNo = washCouponSaleNo;
    }

    public String getWashCouponTemplateNo() {
        return washCouponTemplateNo;
    }

    public void setWashCouponTemplateNo(String washCouponTemplateNo) {
        this.washCouponTemplateNo = washCouponTemplateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWashCouponTemplateName() {
        return washCouponTemplateName;
    }

    public void setWashCouponTemplateName(String washCouponTemplateName) {
        this.washCouponTemplateName = washCouponTemplateName;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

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

    public String getWashCompanyName() {
        return washCompanyName == null ? "" : washCompanyName;
    }

    public void setWashCompanyName(String washCompanyName) {
        this.washCompanyName = washCompanyName;
    }
}
