/*
 * Holds six strings, partnerid, prepayid, noncestr, timestamp, packageName and sign, with getters
 * only, so values come only from field-level population, and timestamp stays text.
 */
package com.synovel.shop.data.entity;

public class WxPayData {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packageName;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }
}
