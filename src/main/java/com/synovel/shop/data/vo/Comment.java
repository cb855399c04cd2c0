/*
 * Parses a rating summary response with fastjson into a name, an average and a count, all as
 * strings. It also holds a comments list whose elements are Useless objects, which declare no
 * fields and so carry no data.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    public static Comment fromJson(String json) {
        return JSONObject.parseObject(json, Comment.class);
    }

    public String status;
    public String code;
    public String msg;

    public Data data;

    public static class Data implements Serializable {
        public String name;
        public String avg;
        public String count;

        public ArrayList<Useless> comments;
    }

    public static class Useless implements Serializable {

    }

}
