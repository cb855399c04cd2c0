/*
 * Holds five strings: logourl, url, title, orgPirce and curPirce. Setters exist only for url and
 * title, and both price fields are kept as strings with getters alone.
 */
package com.synovel.shop.data.vo;

public class ShopRecommendVo {
    private String logourl;
    private String url;
    private String title;
    private String orgPirce;
    private String curPirce;

    public String getLogourl() {
        return logourl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgPirce() {
        return orgPirce;
    }

    public String getCurPirce() {
        return curPirce;
    }
}
