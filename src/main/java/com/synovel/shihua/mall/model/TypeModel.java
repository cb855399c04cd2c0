/*
 * Represents a category or brand entry parsed from JSON: id, display name, image url and whether
 * it has sub-entries. It is Parcelable so list screens can pass the chosen entry on as an intent
 * extra.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 商品分类或品牌
 */
public class TypeModel implements Parcelable {
    private long id;
    private String name;
    private String url;
    private boolean has_child;

    public TypeModel(JSONObject json) {
        // Each opt call supplies a default when its key is missing: 0 for id, "" for name and url,
        // false for has_child.
        id = json.optLong("id");
        name = json.optString("name");
        url = json.optString("url");
        has_child = json.optBoolean("has_child");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHas_child() {
        return has_child;
    }

    /**
     * ArrayAdapter shows the name.
     */
    @Override
    public String toString() {
        // Returns null only if the instance was rebuilt from a parcel that held a null name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        // A Parcel has no plain boolean write here, so the flag is stored as 1 or 0. The reader
        // treats any non-zero byte as true.
        dest.writeByte(this.has_child ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads id, name, url and the flag byte in the same order writeToParcel wrote them.
     */
    protected TypeModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.url = in.readString();
        this.has_child = in.readByte() != 0;
    }

    public static final Creator<TypeModel> CREATOR = new Creator<TypeModel>() {
        @Override
        public TypeModel createFromParcel(Parcel source) {
            return new TypeModel(source);
        }

        @Override
        public TypeModel[] newArray(int size) {
            return new TypeModel[size];
        }
    };
}
