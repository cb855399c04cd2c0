/*
 * Extends NewPayStationData with oilType, orderMoney, oilOrderSn, oilPrice and oilLiter, all as
 * strings, so a single object carries both the shared station payment fields and these order
 * values.
 */
package com.synovel.shop.data.entity;

public class OilJuHePayStationData extends NewPayStationData {
    private String oilType;
    private String orderMoney;
    /**
     * Has only a getter, so it is filled at field level or stays null.
     */
    private String oilOrderSn;
    private String oilPrice;
    private String oilLiter;

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOilOrderSn() {
        return oilOrderSn;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getOilLiter() {
        return oilLiter;
    }

    public void setOilLiter(String oilLiter) {
        this.oilLiter = oilLiter;
    }
}
