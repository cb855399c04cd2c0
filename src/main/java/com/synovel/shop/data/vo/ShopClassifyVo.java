/*
 * Holds the strings logourl and url, with a setter for url and only a getter for logourl.
 */
package com.synovel.shop.data.vo;

public class ShopClassifyVo {
    private String logourl;
    private String url;

    public String getLogourl() {
        return logourl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
