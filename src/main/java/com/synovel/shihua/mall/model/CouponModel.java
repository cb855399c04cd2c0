/*
 * Holds a coupon's code and display name, filled from JSON or a Parcel. Equality and hashing look
 * only at memc_code, so two coupons with the same code count as one in sets and in contains checks
 * whatever their names. toString returns the name, so widgets that display toString show the
 * coupon's name.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**优惠券*/
public class CouponModel implements Parcelable {

    private String memc_code;
    private String cpns_name;


    public CouponModel(){

    }

    public CouponModel(JSONObject json){
        this.memc_code =json.optString("memc_code");
        this.cpns_name =json.optString("cpns_name");
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof CouponModel)){
            return false;
        }
        CouponModel couponModel =(CouponModel)o;
        // Null codes compare equal, so two coupons built with the no-arg constructor are equal
        // even if their names differ.
        if(memc_code == null ? couponModel.getMemc_code() == null : memc_code.equals(couponModel.getMemc_code())){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: 0 for a null code, otherwise the code's own hash, so equal
        // coupons share a hash.
        return memc_code == null ? 0 : memc_code.hashCode();
    }

    @Override
    public String toString() {
        // Can be null when the object came from the no-arg constructor and no name was set.
        return cpns_name;
    }

    public String getMemc_code() {
        return memc_code;
    }

    public void setMemc_code(String memc_code) {
        this.memc_code = memc_code;
    }

    public String getCpns_name() {
        return cpns_name;
    }

    public void setCpns_name(String cpns_name) {
        this.cpns_name = cpns_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor: code first, then name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memc_code);
        dest.writeString(this.cpns_name);
    }

    protected CouponModel(Parcel in) {
        this.memc_code = in.readString();
        this.cpns_name = in.readString();
    }

    public static final Creator<CouponModel> CREATOR = new Creator<CouponModel>() {
        @Override
        public CouponModel createFromParcel(Parcel source) {
            return new CouponModel(source);
        }

        @Override
        public CouponModel[] newArray(int size) {
            return new CouponModel[size];
        }
    };
}
