/*
 * Carries one banner entry as a detail-page string, a thumbnail string and an AdditionalInfo
 * object. Plain accessors read and write each field without checks.
 */
package com.synovel.shop.data.vo;

public class BannerAdverVo {

    private String detailPage;
    private String thumbnail;
    private AdditionalInfo additionalInfo;

    public String getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(String detailPage) {
        this.detailPage = detailPage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * The setter stores the given reference itself, and the getter returns null until it has been
     * set.
     */
    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
