/*
 * Payment outcomes, each with a user-facing description and a string id from "0" to "2".
 */
package com.solretra.function.pay;

public enum PayResult {
    SUCCESS("支付成功", "0"),
    FAILED("支付失败", "1"),
    CANCEL("用户取消了支付", "2");
    PayResult(String des, String id) {
        this.desc = des;
        this.id = id;
    }
    public final String desc;
    public final String id;
}
