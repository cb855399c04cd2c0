/*
 * Carries three payment strings, each with a getter and setter. The nested WxPayData extends the
 * package's WxPayData and adds appid.
 */
package com.synovel.shop.data.entity;

public class AppPayData {
    private String weblink;
    private String data;
    private String payway;

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    /**
     * The nested class has the same simple name as its parent, so the extends clause has to be
     * fully qualified.
     */
    public static class WxPayData extends com.synovel.shop.data.entity.WxPayData {
        private String appid;

        public String getAppid() {
            return appid;
        }
    }
}
