/*
 * Holds a list of time slots, each holding a start value and a stop value kept as text.
 */
package com.synovel.shop.ui.vo;

import java.util.List;

public class InspectionTimeVo {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * There are no setters, so both values read null on a Data made with new.
         */
        private String timeStart;
        private String timeStop;

        public String getTimeStart() {
            return timeStart;
        }

        public String getTimeStop() {
            return timeStop;
        }
    }
}
