/*
 * Describes one charge coupon: its codes, amount and minimum amount, validity dates, issuer, usage
 * limit and note, plus a select flag for marking it in a list. It is Serializable, so it can be
 * passed in an Intent or Bundle. The nested ICSelectTicket keeps only a code and amount pair.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;

public class ICChargeTicketData implements Serializable {
    private String code;
    private String couponCode;
    /**
     * money and leastMoney are strings, so any check that a payment reaches leastMoney needs
     * parsing and null handling by the caller.
     */
    private String money;
    private String leastMoney;
    /**
     * The start and end dates are kept as text, so no date format is enforced.
     */
    private String startDate;
    private String endDate;
    private String fromCompany;
    private String fromCompanyCN;
    private String useLimit;
    private String cNote;
    /**
     * A primitive flag that stays false until setSelect is called, unlike the boxed flag in
     * BandCard.
     */
    private boolean select;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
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

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getcNote() {
        return cNote;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class ICSelectTicket {
        private String code;
        private String money;

        /**
         * Both values are set at construction, and the setters can replace them later.
         */
        public ICSelectTicket(String code, String money) {
            this.code = code;
            this.money = money;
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
    }
}
