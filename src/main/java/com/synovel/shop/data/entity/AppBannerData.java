/*
 * Models banner content in three slots: two single blocks of type MiddleAdBean and a list of
 * BottomAdBean groups. Each block or group has a title and a list of sub-items, and each sub-item
 * has a picture and a link. The bottom sub-items also carry a price, an old price and a tag. Only
 * the titles and the bottom price have setters.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class AppBannerData {
    /**
     * middleAd and middleLowerAd share one type, and either one may be null.
     */
    private MiddleAdBean middleAd;
    private MiddleAdBean middleLowerAd;
    /**
     * May be null or empty; each entry is a separate group with its own title.
     */
    private List<BottomAdBean> bottomAd;

    public MiddleAdBean getMiddleAd() {
        return middleAd;
    }

    public MiddleAdBean getMiddleLowerAd() {
        return middleLowerAd;
    }

    public List<BottomAdBean> getBottomAd() {
        return bottomAd;
    }

    public static class MiddleAdBean {
        private String title;
        private String subtitle;
        private String linkUrl;
        /**
         * Each sub-item has its own link, separate from the block's linkUrl.
         */
        private List<SubItemsBean> subItems;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public List<SubItemsBean> getSubItems() {
            return subItems;
        }

        /**
         * Unlike SubItemsBeanX, this has no price or tag fields.
         */
        public static class SubItemsBean {
            private String title;
            private String picUrl;
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }

    public static class BottomAdBean {
        private String title;
        private List<SubItemsBeanX> subItems;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<SubItemsBeanX> getSubItems() {
            return subItems;
        }

        /**
         * price and oldPrice are strings, so comparing them needs parsing and a null check by the
         * caller.
         */
        public static class SubItemsBeanX {
            private String title;
            private String picUrl;
            private String linkUrl;
            private String price;
            private String oldPrice;
            private String adTag;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Apart from the title setter, this is the only setter here, and it lets a caller
             * replace the displayed price text.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getAdTag() {
                return adTag;
            }
        }
    }
}
