/*
 * Holds one payment option as five strings with getters only and implements Parcelable:
 * writeToParcel writes payWay, payType, title, desc and iconUrl, and CREATOR rebuilds instances
 * and arrays through the Parcel constructor.
 */
package com.synovel.shop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付方式，随 Intent 在页面间传递
 */
public class PayWayData implements Parcelable {
    private String payWay;
    private String payType;
    private String title;
    private String desc;
    private String iconUrl;

    /**
     * The only declared constructor, and it needs a Parcel; its read order must match
     * writeToParcel exactly, or values land in the wrong fields.
     */
    protected PayWayData(Parcel in) {
        payWay = in.readString();
        payType = in.readString();
        title = in.readString();
        desc = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<PayWayData> CREATOR = new Creator<PayWayData>() {
        @Override
        public PayWayData createFromParcel(Parcel in) {
            return new PayWayData(in);
        }

        @Override
        public PayWayData[] newArray(int size) {
            return new PayWayData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payWay);
        dest.writeString(payType);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(iconUrl);
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayType() {
        return payType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
