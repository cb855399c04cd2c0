/*
 * Holds three string values; only userNo has a setter, so userMob and basic come only from
 * whatever fills the fields directly and read as null otherwise.
 */
package com.synovel.shop.data.entity;

public class LubricatingOilData {
    private String userNo;
    private String userMob;
    private String basic;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserMob() {
        return userMob;
    }

    public String getBasic() {
        return basic;
    }
}
