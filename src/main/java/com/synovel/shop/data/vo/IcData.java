/*
 * Parses a card account response with fastjson into the holder's name and id number, totals, and a
 * list of cards. Each card carries its balance and a list of bill records. Only fromJson does any
 * work; the nested types just hold fields.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class IcData implements Serializable {

    public String status;
    public String code;
    public String msg;
    public Business data;

    public static IcData fromJson(String json) {
        return JSON.parseObject(json, IcData.class);
    }

    public static class Business implements Serializable {
        public String name;
        public String idNo;
        public String totalCount;
        /**
         * totalMoney is an int, unlike the string balances on each card, so callers read the two
         * kinds of amount differently.
         */
        public int totalMoney;

        public ArrayList<CardInfo> list;
    }

    public static class CardInfo implements Serializable {
        public String shihuaICId;
        public String cardNo;
        /**
         * 当前账户余额
         */
        public String money;
        public ArrayList<Bill> billList;
    }

    /**
     * This nested Bill shadows com.synovel.shop.data.vo.Bill inside IcData, so CardInfo.billList
     * holds these records, not the shop's Bill.
     */
    public static class Bill implements Serializable {
        public String shihuaBillId;
        public String money;
        public String billTime;
        public String comment;
        public String title;
        public String type;
    }
}
