/*
 * Address record filled from JSON by toModel and passed between screens as a Parcelable. JSON keys
 * match the field names, and a missing key gives 0 for numbers and "" for text, as optInt and
 * optString do. writeToParcel and the Parcel constructor must keep the same field order, because
 * Parcel values are read back by position.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 收货地址。area是"省/市/区"，checked为1表示默认地址。
 */
public class AddrModel implements Parcelable {
    private int addr_id;
    private String name;
    private String mobile;
    private String area;
    private String addr;
    private String zipcode;
    private int checked;

    /**
     * Leaves every text field null, unlike toModel, which gives "" for missing keys.
     */
    public AddrModel() {
    }

    public static AddrModel toModel(JSONObject json) {
        AddrModel model = new AddrModel();
        model.addr_id = json.optInt("addr_id");
        model.name = json.optString("name");
        model.mobile = json.optString("mobile");
        model.area = json.optString("area");
        model.addr = json.optString("addr");
        model.zipcode = json.optString("zipcode");
        model.checked = json.optInt("checked");
        return model;
    }

    public int getAddr_id() {
        return addr_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public String getAddr() {
        return addr;
    }

    public String getZipcode() {
        return zipcode;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * checked is the only field that can change after parsing.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: id, name, mobile, area, addr, zipcode, checked; the Parcel constructor reads them
        // back in this order.
        dest.writeInt(this.addr_id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.area);
        dest.writeString(this.addr);
        dest.writeString(this.zipcode);
        dest.writeInt(this.checked);
    }

    /**
     * A new field must be added at the same spot here and in writeToParcel, or later values are
     * read into the wrong fields.
     */
    protected AddrModel(Parcel in) {
        this.addr_id = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.area = in.readString();
        this.addr = in.readString();
        this.zipcode = in.readString();
        this.checked = in.readInt();
    }

    /**
     * Android uses this to rebuild single AddrModel objects and arrays from a Parcel.
     */
    public static final Creator<AddrModel> CREATOR = new Creator<AddrModel>() {
        @Override
        public AddrModel createFromParcel(Parcel source) {
            return new AddrModel(source);
        }

        @Override
        public AddrModel[] newArray(int size) {
            return new AddrModel[size];
        }
    };
}
