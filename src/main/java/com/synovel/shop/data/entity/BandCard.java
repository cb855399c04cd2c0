/*
 * A selectable bank card entry; it is Serializable, so it can travel as an Intent or Bundle extra.
 */
package com.synovel.shop.data.entity;

import java.io.Serializable;

/**
 * 充值可选的银行卡
 */
public class BandCard implements Serializable {
    private String bankName;
    private String bankNum;
    private String tailNum;
    /**
     * A boxed Boolean that can be null, so unboxing it directly would throw.
     */
    private Boolean selected;

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getTailNum() {
        return tailNum;
    }

    public Boolean getSelected() {
        return selected;
    }
}
