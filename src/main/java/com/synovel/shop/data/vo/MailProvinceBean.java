/*
 * Decodes a URL-encoded region response into one province, its cities and their districts, each
 * with an integer code and a name. The getCode methods give the code as a string, so 110000
 * becomes "110000". A code missing from the JSON stays at the int default and becomes "0".
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MailProvinceBean implements Serializable {

    public String code;
    public String msg;
    public int status;
    public Province data;

    public static MailProvinceBean formJson(String json) {
        try {
            // The raw text is URL-decoded with the platform default charset before parsing. Any
            // failure is printed and gives null.
            return JSON.parseObject(URLDecoder.decode(json), MailProvinceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Province implements Serializable {

        public int code;
        public String name;
        public ArrayList<City> cities;

        public String getCode() {
            return String.valueOf(code);
        }
    }

    public static class City implements Serializable {

        public int code;
        public String name;

        public ArrayList<Distinct> districts;

        public String getCode() {
            return String.valueOf(code);
        }
    }

    public static class Distinct implements Serializable {

        public int code;
        public String name;

        public String getCode() {
            return String.valueOf(code);
        }
    }
}
