/*
 * Holds one MAIL_PROVINCE row; its fields are package-private with getters only, so
 * MailProvinceDao fills them.
 */
package com.synovel.shop.data.dao;

/**
 * 办卡邮寄地址：省、市、区，存于本地数据库表 MAIL_PROVINCE
 */
public class MailProvince {

    /**
     * Stays null until the row is inserted or loaded.
     */
    Long id;
    String provinceId;
    String city;
    String cityId;
    String district;
    String districtId;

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
}
