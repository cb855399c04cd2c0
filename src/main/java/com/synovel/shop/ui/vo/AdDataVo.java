/*
 * Holds an image URL and a detail URL as Strings; only the image URL has a setter.
 */
package com.synovel.shop.ui.vo;

public class AdDataVo {
    private String imageUrl;
    private String detailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
