/*
 * Holds one string, url, readable and writable through its getter and setter.
 */
package com.synovel.shop.data.vo;

public class ShopTitleVo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
