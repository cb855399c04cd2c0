/*
 * Holds a provider's name, url, address, point value, store value and one sample product, filled
 * from a JSON object or restored from a Parcel. getSeller packs the id and name into a SellerModel
 * for code that works with seller data.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

/**车管家主页服务商*/
public class CarServiceModel implements Parcelable {
    private String name;
    private String url;

    private long id;
    private float point;
    private String addr;
    private int store;
    private GoodsModel goodsModel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
    public CarServiceModel(){

    }

    /**
     * Missing keys fall back to the opt* defaults: empty strings, 0 for numbers and NaN for point.
     * Only the first element of the "product" array becomes goodsModel, and without that array the
     * field stays null.
     */
    public CarServiceModel(JSONObject json){
        this.name =json.optString("name");
        this.url = json.optString("url");
        this.addr = json.optString("addr");
        // optDouble gives NaN when "point" is absent or not numeric, and the float cast keeps it
        // NaN.
        this.point = (float) json.optDouble("point");
        this.id = json.optLong("id");
        this.store =json.optInt("store");
        JSONArray array = json.optJSONArray("product");
        if(array!=null){
            this.goodsModel = GoodsModel.jsonToModel(array.optJSONObject(0));
        }
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    /**
     * Builds a fresh SellerModel on each call that carries only the id and name, so edits to the
     * result do not change this model.
     */
    public SellerModel getSeller(){
        SellerModel sellerModel = new SellerModel();
        sellerModel.setSeller_id(this.id);
        sellerModel.setSeller_name(this.name);
        return sellerModel;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads values by position, so this order must match the Parcel constructor exactly; a
     * new field has to be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeLong(this.id);
        dest.writeFloat(this.point);
        dest.writeString(this.addr);
        dest.writeInt(this.store);
        // goodsModel may be null; writeParcelable records the null and readParcelable then returns
        // null.
        dest.writeParcelable(this.goodsModel,0);
    }

    protected CarServiceModel(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.id = in.readLong();
        this.point = in.readFloat();
        this.addr = in.readString();
        this.store = in.readInt();
        // GoodsModel's class loader is passed so the nested Parcelable's CREATOR can be found
        // while unparcelling.
        this.goodsModel = in.readParcelable(GoodsModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CarServiceModel> CREATOR = new Creator<CarServiceModel>() {
        @Override
        public CarServiceModel createFromParcel(Parcel source) {
            return new CarServiceModel(source);
        }

        @Override
        public CarServiceModel[] newArray(int size) {
            return new CarServiceModel[size];
        }
    };
}
