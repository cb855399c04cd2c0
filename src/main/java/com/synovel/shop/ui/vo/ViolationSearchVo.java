/*
 * Mutable holder for a plate string and a vnum string; the constructor sets both, and each field
 * has a plain getter and setter.
 */
package com.synovel.shop.ui.vo;

public class ViolationSearchVo {

    private String platenum;
    private String vnum;

    public ViolationSearchVo(String plate, String vnum) {
        this.platenum = plate;
        this.vnum = vnum;
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    public String getVnum() {
        return vnum;
    }

    public void setVnum(String vnum) {
        this.vnum = vnum;
    }
}
