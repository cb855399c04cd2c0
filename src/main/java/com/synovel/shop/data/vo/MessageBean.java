/*
 * Parses a message list response with fastjson. data is a list of messages whose fields, including
 * time, display type, push scope and status, are all kept as strings. fromJson has no catch, so a
 * parse exception reaches the caller.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageBean implements Serializable {
    public static MessageBean fromJson(String json) {
        return JSON.parseObject(json, MessageBean.class);
    }

    public String status;
    public String code;
    public String msg;

    public ArrayList<Data> data;

    public static class Data implements Serializable {

        public String addTime;
        public String content;
        public String displayType;
        public String pushScope;
        public String messageId;
        public String title;
        public String status;
        public String url;
    }
}
