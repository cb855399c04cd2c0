/*
 * Picker item for a bound card, labelled by getPickerViewText.
 */
package com.synovel.shop.data.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 已绑定的银行卡；空对象作为选择器末尾的“添加银行卡”项
 */
public class PayBandCard implements IPickerViewData {
    private String cardId;
    private String cardNo;
    private String bankName;

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String getPickerViewText() {
        // A null cardId selects the placeholder label; otherwise the label is the bank name and
        // card number joined by one space.
        return cardId == null ? "添加银行卡" : bankName + " " + cardNo;
    }
}
