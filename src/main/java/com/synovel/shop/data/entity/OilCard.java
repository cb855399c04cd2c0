/*
 * Carries one bank card choice as four strings and implements Parcelable: writeToParcel flattens
 * the fields and the Parcel constructor rebuilds them, with CREATOR as the entry point the
 * platform calls to unparcel single objects and arrays. A public no-argument constructor plus
 * setters allow building one by hand.
 */
package com.synovel.shop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 油站支付可选的银行卡，随 Intent 在页面间传递
 */
public class OilCard implements Parcelable {
    private String cardId;
    private String cardNo;
    private String bankName;
    private String type;

    public OilCard() {
    }

    /**
     * Reads in the same order writeToParcel writes: cardId, cardNo, bankName, type; reordering
     * either side shifts every value into the wrong field.
     */
    protected OilCard(Parcel in) {
        cardId = in.readString();
        cardNo = in.readString();
        bankName = in.readString();
        type = in.readString();
    }

    public static final Creator<OilCard> CREATOR = new Creator<OilCard>() {
        @Override
        public OilCard createFromParcel(Parcel in) {
            return new OilCard(in);
        }

        @Override
        public OilCard[] newArray(int size) {
            return new OilCard[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(cardNo);
        dest.writeString(bankName);
        dest.writeString(type);
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
