package com.synovel.shop.data.bean;

import com.synovel.shop.data.entity.MyOilCouponData;

import java.util.List;

/**
 * Pairs a describe text with a list of MyOilCouponData, with plain accessors only. The list is
 * null until set, and the setter keeps the caller's own list.
 */
public class WebRefuelCouponCallBack {

    private String describe;
    private List<MyOilCouponData> oilCouponList;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<MyOilCouponData> getOilCouponList() {
        return oilCouponList;
    }

    public void setOilCouponList(List<MyOilCouponData> oilCouponList) {
        this.oilCouponList = oilCouponList;
    }

}
