/*
 * Represents one bound card: its number, its bind time and a selection flag.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;

/**
 * IC卡接口返回
 */
public class ICard implements Serializable {

    /**
     * “bindTime”:1482219785
     */
    private String cardNo;
    private String bindTime;
    /**
     * A boxed Boolean, so it is null until set; unboxing it in a condition throws
     * NullPointerException unless it is checked first.
     */
    private Boolean selected;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
