/*
 * Holds a list of WashCarShops entries, each with a name, description, logo and index URL as
 * strings.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class MyWashCarShopsData {
    private List<WashCarShops> list;

    public List<WashCarShops> getList() {
        return list;
    }

    /**
     * Only name and logo have setters; desc and indexUrl have getters only and stay null unless
     * the fields are filled directly.
     */
    public static class WashCarShops {
        private String name;
        private String desc;
        private String logo;
        private String indexUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIndexUrl() {
            return indexUrl;
        }
    }
}
