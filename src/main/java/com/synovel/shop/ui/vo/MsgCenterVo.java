/*
 * Holds a list of message entries, each holding ids, a title, message text, an add time, an int
 * status and a url.
 */
package com.synovel.shop.ui.vo;

import java.util.List;

public class MsgCenterVo {
    /**
     * The getter and setter pass the List reference straight through, and it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * appPushMessageId is the only field without a setter, and it is kept separate from id.
         */
        private String appPushMessageId;
        private String title;
        private String message;
        private String addTime;
        /**
         * status is a plain int, 0 when unset, and this class gives its values no meaning.
         */
        private int status;
        /**
         * Stored as given; nothing checks that it is a valid URL.
         */
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppPushMessageId() {
            return appPushMessageId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
