/*
 * Parses a response whose data is an array of message id strings.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class MessageIdBean implements Serializable {
    public static MessageIdBean fromJson(String json) {
        try {
            // Any Throwable during parsing gives an empty bean with every field null, so fromJson
            // never returns null.
            return JSON.parseObject(json, MessageIdBean.class);
        } catch (Throwable throwable) {
            return new MessageIdBean();
        }
    }

    public String status;
    public String code;
    public String msg;
    public String[] data;
}
