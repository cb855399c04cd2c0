/*
 * Payment card parsed from JSON by toBankModel, with a missing key read as ""; nothing changes it
 * after parsing.
 */
package com.synovel.shihua.mall.model;

import org.json.JSONObject;

/**
 * 支付用的银行卡
 */
public class BankModel {
    private String cardId;
    private String bankName;
    private String type;
    private String tailNum;

    public static BankModel toBankModel(JSONObject json) {
        BankModel model = new BankModel();
        model.cardId = json.optString("cardId");
        model.bankName = json.optString("bankName");
        model.type = json.optString("type");
        model.tailNum = json.optString("tailNum");
        return model;
    }

    public String getCardId() {
        return cardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getType() {
        return type;
    }

    public String getTailNum() {
        return tailNum;
    }

    /**
     * The wheel shows bank/type/tail number, the same text the pages put on the pay line.
     */
    @Override
    public String toString() {
        // A missing part gives an empty piece: bank "X", type "" and tail "1234" give "X//1234".
        return bankName + "/" + type + "/" + tailNum;
    }
}
