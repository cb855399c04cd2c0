/*
 * Pairs a type name with a point total and makes the pair Parcelable so it can be passed between
 * Android components.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PointValueModel implements Parcelable {
    private String type_name;
    private int point;//可用积分

    public PointValueModel(String type_name, int point) {
        this.type_name = type_name;
        this.point = point;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type_name);
        dest.writeInt(this.point);
    }

    protected PointValueModel(Parcel in) {
        this.type_name = in.readString();
        this.point = in.readInt();
    }

    /**
     * Android calls this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<PointValueModel> CREATOR = new Creator<PointValueModel>() {
        @Override
        public PointValueModel createFromParcel(Parcel source) {
            return new PointValueModel(source);
        }

        @Override
        public PointValueModel[] newArray(int size) {
            return new PointValueModel[size];
        }
    };
}
