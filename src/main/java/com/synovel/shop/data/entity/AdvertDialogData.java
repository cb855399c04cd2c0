/*
 * Holds an image address and a detail address; only the image address has a setter.
 */
package com.synovel.shop.data.entity;

public class AdvertDialogData {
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
