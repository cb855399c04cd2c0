/*
 * Describes one payment option as a code and a display label, and supplies that label to the
 * pickerview wheel through IPickerViewData.
 */
package com.synovel.shop.data.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 油站支付方式
 */

public class OilPayWay implements IPickerViewData {
    private String payWay;
    private String payWayCN;
    /**
     * This is a Boolean object, so it is null until set, and unboxing a null getSelected() into a
     * boolean throws NullPointerException.
     */
    private Boolean selected;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWayCN() {
        return payWayCN;
    }

    public void setPayWayCN(String payWayCN) {
        this.payWayCN = payWayCN;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getPickerViewText() {
        //这里返回的字符串，就是滚轮选择器要显示的内容
        return payWayCN;
    }
}
