/*
 * Holds a coupon count and list; count is kept as a string, so it need not match list.size(), and
 * getList() returns the stored ArrayList reference, so changes made through it change this object.
 */
package com.synovel.shop.data.entity;

import java.util.ArrayList;
import java.util.List;

public class MyOilCouponListData {
    private String count;
    private ArrayList<MyOilCouponData> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<MyOilCouponData> getList() {
        return list;
    }
}
