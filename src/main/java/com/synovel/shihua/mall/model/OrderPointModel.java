/*
 * Point-redemption terms for an order, read from a JSON object that may be absent.
 */
package com.synovel.shihua.mall.model;

import org.json.JSONObject;

/**
 * 下单时可用的积分：use_point可用积分，price每个积分抵扣的金额，max_price最多可抵扣的金额。
 */
public class OrderPointModel {
    private int use_point;
    private float price;
    private float max_price;

    /**
     * Null when the order carries no point object.
     */
    public static OrderPointModel toOrderPointModel(JSONObject json) {
        if (json == null) {
            return null;
        }
        OrderPointModel model = new OrderPointModel();
        // A missing use_point reads as 0.
        model.use_point = json.optInt("use_point");
        // optDouble gives NaN for a missing key and the float cast keeps it, so a missing price or
        // max_price reads as Float.NaN, not 0.
        model.price = (float) json.optDouble("price");
        model.max_price = (float) json.optDouble("max_price");
        return model;
    }

    public int getUse_point() {
        return use_point;
    }

    public float getPrice() {
        return price;
    }

    public float getMax_price() {
        return max_price;
    }
}
