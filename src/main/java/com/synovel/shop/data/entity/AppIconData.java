/*
 * Holds icon entries in two layouts: mainIcons is a flat list of SubItemsBean, and icons is a list
 * of titled groups whose entries use the same SubItemsBean type.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class AppIconData {
    private List<SubItemsBean> mainIcons;
    private List<IconsBean> icons;

    public List<SubItemsBean> getMainIcons() {
        return mainIcons;
    }

    public List<IconsBean> getIcons() {
        return icons;
    }

    /**
     * A group: a title over a list of the same SubItemsBean entries that mainIcons uses.
     */
    public static class IconsBean {
        private String title;
        private List<SubItemsBean> subItems;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<SubItemsBean> getSubItems() {
            return subItems;
        }
    }

    public static class SubItemsBean {
        private String title;
        private String androidPicUrl;
        private String linkStyle;
        private String linkUrl;
        /**
         * needLogin and linkStyle are plain strings, so callers compare their text; no boolean or
         * enum conversion happens here.
         */
        private String needLogin;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAndroidPicUrl() {
            return androidPicUrl;
        }

        public String getLinkStyle() {
            return linkStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getNeedLogin() {
            return needLogin;
        }
    }
}
