/*
 * Holds one order read from a JSON object and lets it move between Android components as a
 * Parcelable. It can be built in two ways, the JSON constructor and the Parcel constructor. Both
 * fill the same fields and both point every GoodsModel in products back at this order through
 * setParent. writeToParcel and the Parcel constructor form a pair whose field order must match
 * exactly, because a Parcel is read by position and not by name. Amounts and status codes are kept
 * as strings; only count and retur_value are ints.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderModel implements Parcelable {
    private String order_id;
    private String pay_app_id;
    private String final_amount;
    private String pay_status;
    private String pay_status_value;
    private String ship_status;
    private String status;
    private String cost_freight;
    private String name;
    private int count;
    private List<GoodsModel> products;
    private String is_rate;
    private String is_service;
    private int retur_value;

    public void setPay_status_value(String pay_status_value) {
        this.pay_status_value = pay_status_value;
    }

    public String getIs_service() {
        return is_service;
    }

    public void setIs_service(String is_service) {
        this.is_service = is_service;
    }

    public void setIs_rate(String is_rate) {
        this.is_rate = is_rate;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getShip_status() {
        return ship_status;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCost_freight() {
        return cost_freight;
    }

    public void setCost_freight(String cost_freight) {
        this.cost_freight = cost_freight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GoodsModel> getProducts() {
        return products;
    }

    public void setProducts(List<GoodsModel> products) {
        this.products = products;
    }

    public String getPay_app_id() {
        return pay_app_id;
    }

    public void setPay_app_id(String pay_app_id) {
        this.pay_app_id = pay_app_id;
    }

    public String getIs_rate() {
        return is_rate;
    }

    public String getPay_status_value() {
        return pay_status_value;
    }

    public int getRetur_value() {
        return retur_value;
    }

    public void setRetur_value(int retur_value) {
        this.retur_value = retur_value;
    }

    /**
     * Missing string keys come back from optString as empty strings and missing int keys from
     * optInt as 0. The only field this constructor can leave null is products.
     */
    public OrderModel(JSONObject jsonObject) {
        order_id = jsonObject.optString("order_id");
        pay_app_id = jsonObject.optString("pay_app_id");
        final_amount = jsonObject.optString("final_amount");
        is_rate = jsonObject.optString("is_rate");
        pay_status = jsonObject.optString("pay_status");
        pay_status_value = jsonObject.optString("pay_status_value");
        ship_status = jsonObject.optString("ship_status");
        status = jsonObject.optString("status");
        cost_freight = jsonObject.optString("cost_freight");
        name = jsonObject.optString("name");
        count = jsonObject.optInt("count");
        is_service = jsonObject.optString("is_service");
        retur_value = jsonObject.optInt("retur_value");
        // products is created only when "products" holds a JSON array. If the key is absent or
        // holds something else, products stays null rather than becoming an empty list, so callers
        // of getProducts must check for null. An empty array gives an empty list.
        JSONArray jsonArray = jsonObject.optJSONArray("products");
        if(jsonArray != null){
            int len = jsonArray.length();
            products = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                // Items are added in array order, so index i in products matches index i in the
                // response.
                GoodsModel goodsModel = GoodsModel.jsonToOrderGoodsModel(jsonArray.optJSONObject(i));
                // Each item gets a reference back to this order, here and in the Parcel
                // constructor.
                goodsModel.setParent(this);
                products.add(goodsModel);
            }
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.pay_app_id);
        dest.writeString(this.final_amount);
        dest.writeString(this.pay_status);
        dest.writeString(this.pay_status_value);
        dest.writeString(this.ship_status);
        dest.writeString(this.status);
        dest.writeString(this.cost_freight);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeString(this.is_rate);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // the reading side must allow for a missing list.
        dest.writeTypedList(this.products);
        dest.writeString(this.is_service);
        dest.writeInt(this.retur_value);
    }

    protected OrderModel(Parcel in) {
        this.order_id = in.readString();
        this.pay_app_id = in.readString();
        this.final_amount = in.readString();
        this.pay_status = in.readString();
        this.pay_status_value = in.readString();
        this.ship_status = in.readString();
        this.status = in.readString();
        this.cost_freight = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.is_rate = in.readString();
        // Rebuilds each item with GoodsModel.CREATOR. The null check below is needed because a
        // list written as null is read back as null.
        this.products = in.createTypedArrayList(GoodsModel.CREATOR);
        if (this.products != null) {
            for (GoodsModel goodsModel : this.products) {
                goodsModel.setParent(this);
            }
        }
        this.is_service = in.readString();
        this.retur_value = in.readInt();
    }

    /**
     * Android calls this to recreate orders from a Parcel. Single objects go through the protected
     * Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
