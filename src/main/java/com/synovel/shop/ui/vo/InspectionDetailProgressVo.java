/*
 * Serializable list of progress entries, each holding a status, its display name and an update
 * time, all kept as Strings.
 */
package com.synovel.shop.ui.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Both levels implement Serializable, so the whole object can be passed as one value as long as
 * the List assigned to data is itself serializable.
 */
public class InspectionDetailProgressVo implements Serializable {
    private List<Items> data;

    public List<Items> getData() {
        return data;
    }

    public void setData(List<Items> data) {
        this.data = data;
    }

    public static class Items implements Serializable {
        private String status;
        private String statusName;
        private String updateTime;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
