/*
 * Plain data holder for a title and two numbered pairs of logo URL and link URL, read and written
 * only through getters and setters.
 */
package com.synovel.shop.data.bean;

public class BmThreePart {
    /**
     * Every field starts null, and the setters store any value, null or empty included, without
     * checks.
     */
    private String title;
    private String logoUrl1;
    private String logoUrl2;
    private String url1;
    private String url2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl1() {
        return logoUrl1;
    }

    public void setLogoUrl1(String logoUrl1) {
        this.logoUrl1 = logoUrl1;
    }

    public String getLogoUrl2() {
        return logoUrl2;
    }

    public void setLogoUrl2(String logoUrl2) {
        this.logoUrl2 = logoUrl2;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
