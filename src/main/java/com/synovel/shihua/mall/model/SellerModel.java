/*
 * Holds seller data built from three JSON shapes. The full constructor reads keys such as
 * seller_id, logo and seller_name, while toSearchModel and toStoreModel read id, url and name into
 * those same fields. viewChecked is derived from selected only when the JSON constructor runs;
 * after that the two change independently through their setters. Only the ten fields written in
 * writeToParcel cross a parcel, and viewChecked and rateModels are not among them.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

public class SellerModel implements Parcelable {
    //boolean
    private boolean viewChecked = false;
    //string
    private String bn;
    private String logo;
    private String seller_name;
    private String short_name;
    private String addr;
    private String seller_has_fav;
    //number:  long
    private long seller_id;
    private long seller_cat_id;
    private long seller_lv_id;
    //int
    private int point;
    private int selected;
    /**
     * No constructor or factory here fills this list; only setRateModels assigns it.
     */
    private List<RateModel> rateModels;

    /**
     * Used by the two factories. Any field a factory does not set keeps its Java default: null for
     * strings and 0 for numbers. The JSON constructor leaves empty strings instead.
     */
    public SellerModel() {
    }

    public List<RateModel> getRateModels() {
        return rateModels;
    }

    public void setRateModels(List<RateModel> rateModels) {
        this.rateModels = rateModels;
    }

    /**
     * Maps a search result: id, url and name go to seller_id, logo and seller_name, and addr and
     * point are read under their own names. bn, short_name and seller_has_fav stay null, and the
     * category and level ids stay 0.
     */
    public static SellerModel toSearchModel(JSONObject jsonObject){
        SellerModel sellerModel = new SellerModel();
        sellerModel.seller_id = jsonObject.optLong("id");
        sellerModel.logo = jsonObject.optString("url");
        sellerModel.seller_name = jsonObject.optString("name");
        sellerModel.addr = jsonObject.optString("addr");
        sellerModel.point = jsonObject.optInt("point");

        return sellerModel;
    }

    /**
     * Reads only url, name and id, through the setters. Unlike toSearchModel, addr stays null and
     * point stays 0.
     */
    public static  SellerModel toStoreModel(JSONObject jsonObject){
        SellerModel model = new SellerModel();
        model.setLogo(jsonObject.optString("url"));
        model.setSeller_name(jsonObject.optString("name"));
        model.setSeller_id(jsonObject.optLong("id"));
        return model;
    }

    public boolean isViewChecked() {
        return viewChecked;
    }

    public void setViewChecked(boolean viewChecked) {
        this.viewChecked = viewChecked;
    }

    /**
     * optLong and optInt return 0 for missing keys and optString returns an empty string.
     * seller_has_fav is not read here.
     */
    public SellerModel(JSONObject jsonObject) {
        seller_id = jsonObject.optLong("seller_id");
        bn = jsonObject.optString("bn");
        seller_cat_id = jsonObject.optLong("seller_cat_id");
        seller_lv_id = jsonObject.optLong("seller_lv_id");
        logo = jsonObject.optString("logo");
        seller_name = jsonObject.optString("seller_name");
        short_name = jsonObject.optString("short_name");
        point = jsonObject.optInt("point");
        addr = jsonObject.optString("addr");
        selected = jsonObject.optInt("selected");

        // For example, selected 1 makes viewChecked true, while 0, 2 or a missing key (which
        // optInt reads as 0) leave it false. A later setSelected call does not update viewChecked.
        if (selected == 1){
            viewChecked = true;
        }
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public long getSeller_cat_id() {
        return seller_cat_id;
    }

    public void setSeller_cat_id(long seller_cat_id) {
        this.seller_cat_id = seller_cat_id;
    }

    public long getSeller_lv_id() {
        return seller_lv_id;
    }

    public void setSeller_lv_id(long seller_lv_id) {
        this.seller_lv_id = seller_lv_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddr() {
        return addr;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seller_id);
        dest.writeString(this.bn);
        dest.writeLong(this.seller_cat_id);
        dest.writeLong(this.seller_lv_id);
        dest.writeString(this.logo);
        dest.writeString(this.seller_name);
        dest.writeString(this.short_name);
        dest.writeString(this.addr);
        dest.writeInt(this.point);
        dest.writeInt(this.selected);
    }

    /**
     * Rebuilt instances always have viewChecked false, even when selected is 1, because that step
     * runs only in the JSON constructor. rateModels is null.
     */
    protected SellerModel(Parcel in) {
        this.seller_id = in.readLong();
        this.bn = in.readString();
        this.seller_cat_id = in.readLong();
        this.seller_lv_id = in.readLong();
        this.logo = in.readString();
        this.seller_name = in.readString();
        this.short_name = in.readString();
        this.addr = in.readString();
        this.point = in.readInt();
        this.selected = in.readInt();
    }

    public static final Creator<SellerModel> CREATOR = new Creator<SellerModel>() {
        @Override
        public SellerModel createFromParcel(Parcel source) {
            return new SellerModel(source);
        }

        @Override
        public SellerModel[] newArray(int size) {
            return new SellerModel[size];
        }
    };
}
