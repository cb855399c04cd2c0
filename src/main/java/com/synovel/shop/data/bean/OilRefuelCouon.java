package com.synovel.shop.data.bean;

import com.synovel.shop.data.entity.MyOilCouponData;

import java.util.List;

/**
 * Groups the payment values of a refuel request, all kept as strings, with a list of
 * MyOilCouponData entries. Each field has a plain getter and setter and nothing is checked.
 */
public class OilRefuelCouon {

    private String payWay;
    private String deviceUserId;
    private String oilType;
    private String payMoney;
    private String dutyCode;
    /**
     * Null until setOilCouponList is called; the setter stores the given list reference, so later
     * changes to that list show here.
     */
    private List<MyOilCouponData> oilCouponList;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(String deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public List<MyOilCouponData> getOilCouponList() {
        return oilCouponList;
    }

    public void setOilCouponList(List<MyOilCouponData> oilCouponList) {
        this.oilCouponList = oilCouponList;
    }
}
