/*
 * Plain entity for one car row; CarDao reads and writes its package-private fields directly, and
 * only getters are public.
 */
package com.synovel.shop.data.dao;

/**
 * 爱车：品牌、车型、排量及其服务端 id，存于本地数据库表 CAR
 */
public class Car {

    /**
     * Null until the row is inserted, when CarDao stores the generated row id here.
     */
    Long id;
    String brand;
    String type;
    String volume;
    String brandId;
    String typeId;
    String volumeId;

    public Long getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getType() {
        return type;
    }

    public String getVolume() {
        return volume;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getVolumeId() {
        return volumeId;
    }
}
