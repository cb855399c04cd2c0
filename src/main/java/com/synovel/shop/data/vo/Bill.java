/*
 * Models an order's goods list and its point-to-cash figures. getGoodsJson serialises the goods
 * back to JSON, and getFinalPayMoney derives the amount left to pay after the point deduction.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;
import com.solretra.util.Utils;

import java.util.ArrayList;

public class Bill {

    /** 商品详情列表 */
    public ArrayList<Goods> goodsArr;
    public String allUserScore;
    public String useScore;

    /** 应付金额 */
    public double actualPayMoney;
    /** 点数抵现得到的钱 */
    public double scoreConvertMoney;

    /** 订单json, 转换成对象: ArrayList<Goods>, json格式 <code>[{"id":"1", "num":"1"}]</code> */
    public String getGoodsJson() {
        return JSON.toJSONString(goodsArr);
    }

    /** 实付金额 = 应付金额 - 点数抵现得到的钱 */
    public String getFinalPayMoney() {
        // scoreConvertMoney is turned into a string, passed through Utils.fen2YuanWith2Float and
        // parsed back with Double.valueOf before it is subtracted. A returned string that does not
        // parse throws NumberFormatException.
        double finalPayMoney = actualPayMoney - Double.valueOf(Utils.fen2YuanWith2Float(scoreConvertMoney + ""));
        // The result uses the default double-to-string conversion, so 10 shows as "10.0".
        return finalPayMoney + "";
    }

    public static class Goods {
        public String id;
        public String num;
    }

    public static Bill fromJson(String json) {
        return JSON.parseObject(json, Bill.class);
    }
}
