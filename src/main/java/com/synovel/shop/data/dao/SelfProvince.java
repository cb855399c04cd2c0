/*
 * Holds one SELF_PROVINCE row, which adds a pickup point's name, id, address and phone to the
 * province, city and district columns. Its fields are package-private with no setters, so
 * SelfProvinceDao fills them.
 */
package com.synovel.shop.data.dao;

/**
 * 办卡自取网点：省、市、区及网点，存于本地数据库表 SELF_PROVINCE
 */
public class SelfProvince {

    /**
     * Stays null until the row is inserted or loaded; any other field is null when its column is
     * NULL.
     */
    Long id;
    String provinceId;
    String city;
    String cityId;
    String district;
    String districtId;
    String self;
    String selfId;
    String selfAddress;
    String selfTel;

    public Long getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getSelf() {
        return self;
    }

    public String getSelfId() {
        return selfId;
    }

    public String getSelfAddress() {
        return selfAddress;
    }

    public String getSelfTel() {
        return selfTel;
    }
}
