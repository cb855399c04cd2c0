/*
 * Plain holder for a four-level place tree: DataBean holds cities, each CitiesBean holds
 * districts, and each DistrictsBean holds server stations. The three upper levels share the same
 * code, cityId and name fields plus a list of the next level down, while the leaf
 * ServerStationsBean carries id, name, address, tel and del instead. Getters and setters pass the
 * stored List references straight through, so a list set or obtained here is the same object the
 * caller holds.
 */
package com.synovel.shop.ui.vo;

import java.util.List;

/**
 * CityVo itself has no fields; only its nested types carry data.
 */
public class CityVo {

    public static class DataBean {
        private int code;
        private int cityId;
        private String name;
        /**
         * Null until setCities is called, so an unset list reads back as null, not empty.
         */
        private List<CitiesBean> cities;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Hands out the stored list itself, so adding to it changes this bean's cities.
         */
        public List<CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        /**
         * Static nested, so a CitiesBean can be built without any DataBean instance.
         */
        public static class CitiesBean {
            private int code;
            private int cityId;
            private String name;
            /**
             * Null until set, like the cities list one level up.
             */
            private List<DistrictsBean> districts;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DistrictsBean> getDistricts() {
                return districts;
            }

            public void setDistricts(List<DistrictsBean> districts) {
                this.districts = districts;
            }

            /**
             * Third level, with the same shape as CitiesBean except that the child list holds
             * stations.
             */
            public static class DistrictsBean {
                private int code;
                private int cityId;
                private String name;
                private List<ServerStationsBean> serverStations;

                public int getCode() {
                    return code;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public int getCityId() {
                    return cityId;
                }

                public void setCityId(int cityId) {
                    this.cityId = cityId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ServerStationsBean> getServerStations() {
                    return serverStations;
                }

                public void setServerStations(List<ServerStationsBean> serverStations) {
                    this.serverStations = serverStations;
                }

                /**
                 * Leaf level: it has no child list, and id is a String here while the levels above
                 * carry an int code.
                 */
                public static class ServerStationsBean {
                    private String id;
                    /**
                     * Int fields default to 0 when never set, so a 0 cannot be told apart from a
                     * missing value.
                     */
                    private int cityId;
                    private String name;
                    private String address;
                    private String tel;
                    /**
                     * Kept as the raw int; nothing here interprets it.
                     */
                    private int del;

                    /**
                     * id is the only String key in the tree, so compare it with equals, not ==.
                     */
                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public int getCityId() {
                        return cityId;
                    }

                    public void setCityId(int cityId) {
                        this.cityId = cityId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getTel() {
                        return tel;
                    }

                    public void setTel(String tel) {
                        this.tel = tel;
                    }

                    public int getDel() {
                        return del;
                    }

                    public void setDel(int del) {
                        this.del = del;
                    }
                }
            }
        }
    }
}
