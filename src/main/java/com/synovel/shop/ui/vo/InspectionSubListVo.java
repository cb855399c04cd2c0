/*
 * Holds a total count next to a list of Items records. Items implements Serializable while the
 * outer holder does not, so a single record can travel on its own, for example as a Bundle extra,
 * but the whole page cannot. Most fields are read-only: only id, type, status, createTime, name,
 * mob and the canCancel and canEdit flags have setters.
 */
package com.synovel.shop.ui.vo;

import java.io.Serializable;
import java.util.List;

public class InspectionSubListVo {
    /**
     * Has no setter, so a fresh instance reports 0.
     */
    private int totalCount;
    /**
     * Its size may differ from totalCount, since nothing here keeps the two in step.
     */
    private List<Items> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public static class Items implements Serializable {
        /**
         * Boxed Integer, so a missing id reads as null rather than 0, and unboxing that null into
         * an int throws NullPointerException.
         */
        private Integer id;
        private String type;
        private String status;
        /**
         * Primitive flags default to false when unset.
         */
        private boolean surveyMoneyPayed;
        private boolean serviceMoneyPayed;
        private String createTime;
        private String subscribeSn;
        private String subscribeTime;
        private String subscribeDate;
        private String subscribeId;
        private String name;
        private String plateNo;
        private String mob;
        private String pickUpAddress;
        /**
         * Coordinates are Strings, so callers must parse them before numeric use, and parsing
         * fails on null or an empty string.
         */
        private String pickUpLatitude;
        private String pickUpLongitude;
        private String stationName;
        private String stationAddress;
        /**
         * Money amounts are kept as text and no arithmetic is done here, so any sum needs parsing
         * first.
         */
        private String couponReducedMoney;
        private String serviceMoney;
        private String surveyMoney;
        /**
         * Plain int, 0 when unset.
         */
        private int modifyCount;
        /**
         * These two are the only flags with setters, so callers can change them after loading.
         */
        private boolean canCancel;
        private boolean canEdit;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Boolean getters use the is prefix, following JavaBeans naming.
         */
        public boolean isSurveyMoneyPayed() {
            return surveyMoneyPayed;
        }

        public boolean isServiceMoneyPayed() {
            return serviceMoneyPayed;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSubscribeSn() {
            return subscribeSn;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public String getSubscribeId() {
            return subscribeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getMob() {
            return mob;
        }

        public void setMob(String mob) {
            this.mob = mob;
        }

        public String getPickUpAddress() {
            return pickUpAddress;
        }

        public String getPickUpLatitude() {
            return pickUpLatitude;
        }

        public String getPickUpLongitude() {
            return pickUpLongitude;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public String getCouponReducedMoney() {
            return couponReducedMoney;
        }

        public String getServiceMoney() {
            return serviceMoney;
        }

        public String getSurveyMoney() {
            return surveyMoney;
        }

        public int getModifyCount() {
            return modifyCount;
        }

        public boolean isCanCancel() {
            return canCancel;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        public void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }
    }
}
