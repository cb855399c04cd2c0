/*
 * Parses JSON into a bean with fastjson. Any parsing exception is logged instead of thrown, so
 * callers treat a bad reply like a missing one.
 */
package com.mellavan.mssclient.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    //解析失败返回 null
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtil.getInstance().e("JsonUtil", e.toString());
            return null;
        }
    }
}
