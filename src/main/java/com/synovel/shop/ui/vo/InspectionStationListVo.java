/*
 * Holds a list of Station entries, each holding an id and a station name as Strings.
 */
package com.synovel.shop.ui.vo;

import java.util.List;

public class InspectionStationListVo {
    private List<Station> data;

    public List<Station> getData() {
        return data;
    }

    public void setData(List<Station> data) {
        this.data = data;
    }

    public static class Station {
        private String id;
        /**
         * There is no setter, so stationName reads null on a Station made with new.
         */
        private String stationName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStationName() {
            return stationName;
        }
    }
}
