/*
 * Holds one payment method read from a JSON object. Keys that are missing come out as empty
 * strings rather than null, because optString falls back to "".
 */
package com.synovel.shihua.mall.model;

import org.json.JSONObject;

/**
 * 支付方式
 */
public class PaymentModel {
    private String app_id;
    private String payment_name;

    public PaymentModel(JSONObject json) {
        app_id = json.optString("app_id");
        payment_name = json.optString("payment_name");
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPayment_name() {
        return payment_name;
    }
}
