/*
 * Represents one option of an attribute: a display name, the product id it maps to, and whether it
 * is the default choice. Equality depends only on product_id. Instances can be passed through a
 * Parcel.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SizeValueModel implements Parcelable {
    private boolean is_default;
    private String name;
    private long product_id;

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false. The Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeLong(this.product_id);
    }

    public SizeValueModel() {
    }

    /**
     * Two options with the same product_id are equal even when their name or is_default differ,
     * and comparing with null gives false. SizeModel relies on this to match checked against
     * values after a parcel round trip.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        SizeValueModel sizeValueModel = (SizeValueModel) obj;
        return sizeValueModel.getProduct_id() == product_id;
    }

    protected SizeValueModel(Parcel in) {
        this.is_default = in.readByte() != 0;
        this.name = in.readString();
        this.product_id = in.readLong();
    }

    public static final Creator<SizeValueModel> CREATOR = new Creator<SizeValueModel>() {
        @Override
        public SizeValueModel createFromParcel(Parcel source) {
            return new SizeValueModel(source);
        }

        @Override
        public SizeValueModel[] newArray(int size) {
            return new SizeValueModel[size];
        }
    };
}
