package com.synovel.shop.data.bean;

/**
 * Holds two strings, UserNo and mob, each with a plain getter and setter and no validation.
 */
public class UserInfoNew {

    private String UserNo;
    private String mob;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }
}
