/*
 * Wraps the bonus points granted for buying a product. The value is parsed from JSON and can be
 * passed between screens as a Parcelable, which writes and reads a single int.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 购买商品赠送的积分
 */
public class PointModel implements Parcelable {
    private int point;

    public PointModel(JSONObject json) {
        // optInt yields 0 when "point" is absent or not a number, so missing data shows as zero
        // points.
        point = json.optInt("point");
    }

    public int getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.point);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order; here that is a single int.
     */
    protected PointModel(Parcel in) {
        this.point = in.readInt();
    }

    public static final Creator<PointModel> CREATOR = new Creator<PointModel>() {
        @Override
        public PointModel createFromParcel(Parcel source) {
            return new PointModel(source);
        }

        @Override
        public PointModel[] newArray(int size) {
            return new PointModel[size];
        }
    };
}
