/*
 * Describes the concrete product behind a goods detail: its id and, optionally, the seller that
 * owns it. It is built from JSON and travels between screens as a Parcelable, with the nested
 * seller parcelled inside it.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 商品详情里的货品：货品id和所属商户。
 */
public class ProductModel implements Parcelable {
    private long id;
    private SellerModel seller;

    public ProductModel(JSONObject json) {
        // optLong gives 0 when "id" is missing, so a product without an id still builds.
        id = json.optLong("id");
        JSONObject sellerJson = json.optJSONObject("seller");
        // When the JSON has no "seller" object the field stays null, and callers must check it
        // before use.
        if (sellerJson != null) {
            seller = new SellerModel(sellerJson);
        }
    }

    public long getId() {
        return id;
    }

    public SellerModel getSeller() {
        return seller;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeParcelable accepts a null seller and marks it, so readParcelable later restores
        // null instead of failing.
        dest.writeParcelable(this.seller, 0);
    }

    protected ProductModel(Parcel in) {
        this.id = in.readLong();
        // Reads the id first and then the seller, matching the write order. The class loader lets
        // the nested SellerModel be rebuilt.
        this.seller = in.readParcelable(SellerModel.class.getClassLoader());
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel source) {
            return new ProductModel(source);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
