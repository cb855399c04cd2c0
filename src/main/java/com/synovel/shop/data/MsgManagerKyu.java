package com.synovel.shop.data;

/**
 * 推送消息
 */
public class MsgManagerKyu {

    public static class Msg {
        public String id;
        public String appPushMessageId;
        public String title;
        public String message;
        public String addTime;
        public String status;
        public String url;
    }
}
