/*
 * Holds one product's display data as five strings with plain get/set pairs and no null handling:
 * a thumbnail, a detail page value, a title and two money values.
 */
package com.synovel.shop.data.entity;

public class ShopProductData {
    private String thumbnail;
    private String detailPage;
    private String poster_title;
    /**
     * beforeMoney and nowMoney are kept as text, and nothing here compares them or computes a
     * difference, so any such arithmetic is left to callers after parsing.
     */
    private String beforeMoney;
    private String nowMoney;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(String detailPage) {
        this.detailPage = detailPage;
    }

    public String getPoster_title() {
        return poster_title;
    }

    public void setPoster_title(String poster_title) {
        this.poster_title = poster_title;
    }

    public String getBeforeMoney() {
        return beforeMoney;
    }

    public void setBeforeMoney(String beforeMoney) {
        this.beforeMoney = beforeMoney;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }
}
