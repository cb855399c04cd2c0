/*
 * Represents a goods item filled by several static factories, one per JSON shape (simple, order
 * line, order detail, comment, group-buy and general). Each factory reads only the keys that shape
 * carries. For example, the order factories take the quantity from "num" while jsonToModel and
 * jsonToGroupBuy take it from "count". jsonToDetialoModel then adds detail data (spec, html,
 * product with stock, point) to an existing instance. Every field except parent round-trips
 * through writeToParcel and the Parcel constructor in the same order.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品
 */
public class GoodsModel implements Parcelable {
    private String spec;
    private long id;
    private long goods_id;//商品id
    private String url;
    private String price;
    private String name;
    private int count;
    /**
     * Public as well as having accessors; it holds the raw string from JSON and is never parsed.
     */
    public String is_service;
    /**
     * Filled from the top-level "store" key by the factories, then replaced by the nested
     * product's value when jsonToDetialoModel finds one.
     */
    private int store;

    private ProductModel product;
    private PointModel point;
    //参加促销活动的商品信息
    private String start_time;
    private String end_time;
    private String now_time;


    /**
     * Owning order. It is not parcelled with the goods (the order parcels its goods); the order's
     * Parcel constructor sets it again on each of its goods.
     */
    private OrderModel parent;
    //订单评价专用
    private String rate_goods_id;
    /**
     * Null after any JSON factory, but always a list after unparcelling, and empty when null was
     * written.
     */
    private List<RateModel> rateModels;
    private String comment;
    private String html;

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public void setIs_service(String is_service) {
        this.is_service = is_service;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public OrderModel getParent() {
        return parent;
    }

    public void setParent(OrderModel parent) {
        this.parent = parent;
    }

    public GoodsModel() {
    }

    /**
     * Lightest factory: it reads neither spec nor count, so count stays 0 and spec stays null.
     */
    public static GoodsModel jsonToSimpleModel(JSONObject json) {
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.setId(json.optLong("id"));
        goodsModel.setUrl(json.optString("url"));
        goodsModel.setPrice(json.optString("price"));
        goodsModel.setName(json.optString("name"));
        goodsModel.setIs_service(json.optString("is_service"));
        goodsModel.setGoods_id(json.optInt("goods_id"));
        goodsModel.setStore(json.optInt("store"));

        return goodsModel;
    }

    public String getIs_service() {
        return is_service;
    }

    /**
     * Reads the quantity from "num"; apart from that it reads the same keys as jsonToModel.
     */
    public static GoodsModel jsonToOrderGoodsModel(JSONObject json) {
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.setId(json.optLong("id"));
        goodsModel.setUrl(json.optString("url"));
        goodsModel.setPrice(json.optString("price"));
        goodsModel.setName(json.optString("name"));
        goodsModel.setSpec(json.optString("spec"));
        goodsModel.setCount(json.optInt("num"));
        goodsModel.setIs_service(json.optString("is_service"));
        goodsModel.setGoods_id(json.optInt("goods_id"));
        goodsModel.setStore(json.optInt("store"));
        return goodsModel;
    }

    public String getRate_goods_id() {
        return rate_goods_id;
    }

    public void setRate_goods_id(String rate_goods_id) {
        this.rate_goods_id = rate_goods_id;
    }

    public List<RateModel> getRateModels() {
        return rateModels;
    }

    public void setRateModels(List<RateModel> rateModels) {
        this.rateModels = rateModels;
    }

    /**
     * The "goods_id" key is read twice, as text into rate_goods_id and as a number into goods_id.
     * For example, {"goods_id":42} gives "42" and 42. Price and spec are not read.
     */
    public static GoodsModel jsonToCommentModel(JSONObject json) {
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.setId(json.optLong("id"));
        goodsModel.setUrl(json.optString("url"));
        goodsModel.setRate_goods_id(json.optString("goods_id"));
        goodsModel.setName(json.optString("name"));
        goodsModel.setIs_service(json.optString("is_service"));
        goodsModel.setGoods_id(json.optInt("goods_id"));
        goodsModel.setStore(json.optInt("store"));
        return goodsModel;
    }

    /**
     * General factory; CarServiceModel uses it for a provider's first product. The quantity comes
     * from "count".
     */
    public static GoodsModel jsonToModel(JSONObject json) {
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.setId(json.optLong("id"));
        goodsModel.setUrl(json.optString("url"));
        goodsModel.setPrice(json.optString("price"));
        goodsModel.setName(json.optString("name"));
        goodsModel.setSpec(json.optString("spec"));
        goodsModel.setCount(json.optInt("count"));
        goodsModel.setIs_service(json.optString("is_service"));
        goodsModel.setGoods_id(json.optInt("goods_id"));
        goodsModel.setStore(json.optInt("store"));
        return goodsModel;
    }

    /**
     * Reads exactly the same keys, with the quantity from "num", as jsonToOrderGoodsModel.
     */
    public static GoodsModel jsonToOrderDetailGoodsModel(JSONObject json) {
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.setId(json.optLong("id"));
        goodsModel.setUrl(json.optString("url"));
        goodsModel.setPrice(json.optString("price"));
        goodsModel.setName(json.optString("name"));
        goodsModel.setSpec(json.optString("spec"));
        goodsModel.setCount(json.optInt("num"));
        goodsModel.setIs_service(json.optString("is_service"));
        goodsModel.setGoods_id(json.optInt("goods_id"));
        goodsModel.setStore(json.optInt("store"));
        return goodsModel;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }


    /**
     * Mutates this instance instead of creating one, so fields set earlier by a factory, such as
     * id, name and price, are kept. spec, html and is_service are overwritten even when their keys
     * are missing.
     */
    public void jsonToDetialoModel(JSONObject json) {
        this.spec = json.optString("spec");
        this.html = json.optString("html");
        this.setIs_service(json.optString("is_service"));
        JSONObject productJson = json.optJSONObject("product");
        if (productJson != null) {
            // Stock comes from the nested product object and replaces any top-level store read
            // earlier; with no product object the earlier value stays.
            this.setStore(productJson.optInt("store"));
            product = new ProductModel(productJson);
        }
        JSONObject pointJson = json.optJSONObject("point");
        if (pointJson != null) {
            // point stays as it was when the "point" object is absent.
            point = new PointModel(pointJson);
        }
    }

    /**
     * Reads the promotion's start, end and current time as raw strings. goods_id and spec are not
     * read, so they stay 0 and null.
     */
    public static GoodsModel jsonToGroupBuy(JSONObject json){
        GoodsModel model = new GoodsModel();
        model.setId(json.optLong("id"));
        model.setUrl(json.optString("url"));
        model.setPrice(json.optString("price"));
        model.setName(json.optString("name"));
        model.setStart_time(json.optString("start_time"));
        model.setEnd_time(json.optString("end_time"));
        model.setNow_time(json.optString("now_time"));
        model.setCount(json.optInt("count"));
        model.setIs_service(json.optString("is_service"));
        model.setStore(json.optInt("store"));
        return model;
    }

    public int getCount() {
        return count;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public PointModel getPoint() {
        return point;
    }

    public void setPoint(PointModel point) {
        this.point = point;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Delegates to product, so product must already be set through jsonToDetialoModel, setProduct
     * or unparcelling.
     */
    public SellerModel getSeller() {
        return getProduct().getSeller();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor value for value. product and point may be null, and
     * both come back null in that case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spec);
        dest.writeLong(this.id);
        dest.writeLong(this.goods_id);
        dest.writeString(this.url);
        dest.writeString(this.price);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeParcelable(this.product, 0);
        dest.writeParcelable(this.point, 0);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.now_time);
        dest.writeString(this.rate_goods_id);
        // A null list is written as a marker of -1 elements, which readList turns into an empty
        // list on the way back.
        dest.writeList(this.rateModels);
        dest.writeString(this.comment);
        dest.writeString(this.html);
        dest.writeString(this.is_service);
        dest.writeInt(this.store);
    }

    protected GoodsModel(Parcel in) {
        this.spec = in.readString();
        this.id = in.readLong();
        this.goods_id = in.readLong();
        this.url = in.readString();
        this.price = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.product = in.readParcelable(ProductModel.class.getClassLoader());
        this.point = in.readParcelable(PointModel.class.getClassLoader());
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.now_time = in.readString();
        this.rate_goods_id = in.readString();
        // The list is created first because readList only appends into an existing list.
        this.rateModels = new ArrayList<>();
        in.readList(this.rateModels, RateModel.class.getClassLoader());
        this.comment = in.readString();
        this.html = in.readString();
        this.is_service = in.readString();
        this.store = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild goods, including those nested in other
     * Parcelables, from a Parcel.
     */
    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel source) {
            return new GoodsModel(source);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };
}
