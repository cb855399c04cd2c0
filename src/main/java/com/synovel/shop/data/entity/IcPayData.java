/*
 * Holds three string values; only url can be changed after creation, through setUrl, while maskNo
 * and sequence have getters only.
 */
package com.synovel.shop.data.entity;

public class IcPayData {
    private String url;
    private String maskNo;
    private String sequence;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMaskNo() {
        return maskNo;
    }

    public String getSequence() {
        return sequence;
    }
}
