/*
 * Serializable holder for one URL string, set at construction and changeable later through setUrl.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;

public class WebLinkData implements Serializable {
    private String url;

    public WebLinkData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
