/*
 * Pairs an oil gun number string with a selection flag, and the only constructor sets both.
 */
package com.synovel.shop.data.entity;

public class OilGunData {
    private String oilGunNumber;
    private boolean isSelect;

    public OilGunData(String oilGunNumber, boolean isSelect) {
        this.oilGunNumber = oilGunNumber;
        this.isSelect = isSelect;
    }

    /**
     * Returns "" when the number is null, so a null passed to the constructor or setter never
     * reaches callers.
     */
    public String getOilGunNumber() {
        return oilGunNumber == null ? "" : oilGunNumber;
    }

    public void setOilGunNumber(String oilGunNumber) {
        this.oilGunNumber = oilGunNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
