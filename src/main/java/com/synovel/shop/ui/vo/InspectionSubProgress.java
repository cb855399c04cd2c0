/*
 * A status String paired with an int percent; percent has no setter and reads 0 until filled.
 */
package com.synovel.shop.ui.vo;

public class InspectionSubProgress {
    private String status;
    private int percent;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }
}
