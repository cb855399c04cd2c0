/*
 * Decodes a URL-encoded region response shaped like MailProvinceBean's, with one province holding
 * cities and districts. Each district here also lists its stations, with phone, address, id and
 * name. Codes are ints that getCode returns as strings. The nested classes share simple names with
 * MailProvinceBean's, so code using both must qualify them.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;

public class SelfProvinceBean implements Serializable {

    public String code;
    public String msg;
    public int status;
    public Province data;

    public static SelfProvinceBean formJson(String json) {
        try {
            // Decoding uses the platform default charset. Any exception is printed and null is
            // returned, so callers must check.
            return JSON.parseObject(URLDecoder.decode(json), SelfProvinceBean.class);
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
        /**
         * Station entries hold only strings. The list has no initialiser, so it stays null when
         * the district JSON has no serverStations key.
         */
        public ArrayList<EndPoint> serverStations;

        public String getCode() {
            return String.valueOf(code);
        }
    }

    public static class EndPoint implements Serializable {

        public String tel;
        public String address;
        public String id;
        public String name;
    }
}
