/*
 * Turns a parameter map into a JSON request body that holds those parameters plus a timestamp and
 * a sign. calcSign orders and joins the parameters, and md5 turns the joined text into lowercase
 * hex.
 */
package com.mellavan.mssclient.utils;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

//请求签名：参数按名字排序拼成 key=value&...，加上时间戳后取 MD5 作为 sign（钱包服务器不校验签名）
public class CalcSignUtils {

    public static JSONObject calcSign(Map map) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Object key : map.keySet()) {
            // Keys are turned into strings, so keys with the same text collapse into one entry. A
            // caller's own "timestamp" entry is replaced by the next step.
            sorted.put(String.valueOf(key), map.get(key));
        }
        sorted.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // Null values are written as nothing: {b=null, a=1} with timestamp T joins to
            // "a=1&b=&timestamp=T".
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // sign is added after hashing, so it is not part of its own input.
        JSONObject jsonObject = new JSONObject(sorted);
        jsonObject.put("sign", md5(sb.toString()));
        return jsonObject;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff maps the signed byte to 0–255, so every byte prints as two
                // digits: -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure of the digest or the encoding yields an empty sign instead of an
            // exception.
            return "";
        }
    }
}
