/*
 * Holds a list of Fee entries, each holding a name and three money amounts kept as Strings.
 */
package com.synovel.shop.ui.vo;

import java.util.List;

public class InspectionFeeVo {
    private List<Fee> data;

    public List<Fee> getData() {
        return data;
    }

    public void setData(List<Fee> data) {
        this.data = data;
    }

    public static class Fee {
        private String name;
        /**
         * These amounts are text, not numbers, so callers must parse them before adding.
         */
        private String money;
        /**
         * pickUpMoney and toStationMoney have no setters here, so a Fee made with new reports null
         * for both.
         */
        private String pickUpMoney;
        private String toStationMoney;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPickUpMoney() {
            return pickUpMoney;
        }

        public String getToStationMoney() {
            return toStationMoney;
        }
    }
}
