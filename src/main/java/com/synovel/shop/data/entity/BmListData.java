/*
 * Holds a list of Bm entries, each with a platform, titles, two logo addresses and two link
 * addresses. Only platform, title and the two links have setters.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class BmListData {
    /**
     * getList returns null when nothing has filled this field.
     */
    private List<Bm> list;

    public List<Bm> getList() {
        return list;
    }

    public static class Bm {
        private String platform;
        private String title;
        private String subtitle;
        private String logourl;
        /**
         * logourl and logo2url are separate addresses, as are url and url2, and nothing here
         * chooses between them.
         */
        private String logo2url;
        private String url;
        private String url2;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getLogo2url() {
            return logo2url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }
    }
}
