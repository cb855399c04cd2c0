/*
 * Holds the two order-type codes as public static string fields.
 */
package com.synovel.shop.data.entity;

/**
 * 评价类型
 */
public class EvaluateType {

    //订单类型(1=加油订单；2=充值订单）
    public static String ADD_OIL = "1";
    public static String CHARGE = "2";
}
