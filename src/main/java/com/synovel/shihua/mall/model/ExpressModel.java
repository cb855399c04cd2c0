/*
 * Delivery method parsed from JSON and passed between screens as a Parcelable; id and name do not
 * change after construction.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 配送方式
 */
public class ExpressModel implements Parcelable {
    private long id;
    private String name;

    public ExpressModel(JSONObject json) {
        // A missing key gives id 0 and name "".
        id = json.optLong("id");
        name = json.optString("name");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The action sheet shows the name.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a long and then a string; the Parcel constructor must read them in that
        // order.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    /**
     * Only CREATOR and subclasses rebuild the model this way; the JSON constructor is the public
     * way to make one.
     */
    protected ExpressModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    /**
     * Lets Android rebuild single objects and arrays when the model travels in an Intent or
     * Bundle.
     */
    public static final Creator<ExpressModel> CREATOR = new Creator<ExpressModel>() {
        @Override
        public ExpressModel createFromParcel(Parcel source) {
            return new ExpressModel(source);
        }

        @Override
        public ExpressModel[] newArray(int size) {
            return new ExpressModel[size];
        }
    };
}
