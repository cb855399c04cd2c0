/*
 * Represents one cart line, built from a cart JSON entry or restored from a Parcel. The server's
 * selected flag seeds viewChecked, a separate check state that later toggling changes without
 * touching selected. The links to the seller and to the parent SelCartModel are not read from
 * JSON. Callers attach them with setSeller and setSellerCart, and both then travel with the
 * Parcel.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**购物车列表实体*/
public class CartGoodsModel implements Parcelable {

    private String obj_ident;               // hash
    private int selected;              // 商品是否被勾选
    private String product_bn;              // 货号
    private String buy_price;               // 购买价
    private String price;                   // 单价
    private long product_id;               // 产品ID
    private long goods_id;                 // 商品ID
    private String name;                    // 商品名
    private String spec_info;                      // 规格
    private int quantity;                   // 数量
    private String thumbnail;               // 缩略图
    private String subtotal;                // 价格小计
    private String order_promotion;                // 订单级优惠信息
    
    private int store;
    private String goods_promotion;
    private SellerModel seller;//商家信息
    /**
     * Parcelled along with this item, so unparcelling produces a new SelCartModel instance rather
     * than the parent object that was set.
     */
    private SelCartModel sellerCart;//父级

    public String getOrder_promotion() {
        return order_promotion;
    }

    public void setOrder_promotion(String order_promotion) {
        this.order_promotion = order_promotion;
    }

    /**
     * Check state for the list UI. It starts true only when selected is 1, and after that it
     * changes only through setViewChecked or the Parcel.
     */
    private boolean viewChecked;                        //是否选中


    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored in the other. The false set first is replaced by the byte read at the end.
     */
    protected CartGoodsModel(Parcel in) {
        viewChecked = false;
        obj_ident = in.readString();
        selected = in.readInt();
        product_bn = in.readString();
        buy_price = in.readString();
        price = in.readString();
        product_id = in.readLong();
        goods_id = in.readLong();
        name = in.readString();
        spec_info = in.readString();
        quantity = in.readInt();
        thumbnail = in.readString();
        subtotal = in.readString();
        store = in.readInt();
        goods_promotion = in.readString();
        order_promotion = in.readString();
        // seller and sellerCart come back null when null was written.
        seller = in.readParcelable(SellerModel.class.getClassLoader());

        sellerCart =in.readParcelable(SelCartModel.class.getClassLoader());

        // The boolean travels as one byte, and any nonzero byte reads back as true.
        viewChecked = in.readByte() != 0;
    }

    /**
     * Maps the cart entry's keys onto fields, with missing keys giving empty strings or 0. The
     * JSON key "spec" fills spec_info. seller and sellerCart stay null until set by the caller.
     */
    public CartGoodsModel(JSONObject json){
        viewChecked = false;
        this.obj_ident = json.optString("obj_ident");
        this.selected = json.optInt("selected");
        // Only the exact value 1 ticks the item: 0, a missing key or any other number leaves
        // viewChecked false.
        if(this.selected ==1){
            viewChecked =true;
        }
        this.product_bn =json.optString("product_bn");
        this.buy_price = json.optString("buy_price");
        this.price = json.optString("price");
        this.product_id=json.optLong("product_id");
        this.goods_id = json.optInt("goods_id");
        this.name = json.optString("name");
        this.spec_info = json.optString("spec");
        this.quantity = json.optInt("quantity");
        this.thumbnail = json.optString("thumbnail");
        this.subtotal = json.optString("subtotal");
        this.store = json.optInt("store");
        this.goods_promotion = json.optString("goods_promotion");
        this.order_promotion = json.optString("order_promotion");
    }

    public boolean isViewChecked() {
        return viewChecked;
    }

    public SelCartModel getSellerCart() {
        return sellerCart;
    }

    public void setSellerCart(SelCartModel sellerCart) {
        this.sellerCart = sellerCart;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setViewChecked(boolean viewChecked) {
        this.viewChecked = viewChecked;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public void setSeller(SellerModel seller) {
        this.seller = seller;
    }

    public String getObj_ident() {
        return obj_ident;
    }

    public void setObj_ident(String obj_ident) {
        this.obj_ident = obj_ident;
    }

    /**
     * Returns the flag as received; it does not follow later calls to setViewChecked.
     */
    public int getSelected() {
        return selected;
    }

    /**
     * Changes only the raw flag; viewChecked keeps its value, so callers that need both in step
     * set each one.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getProduct_bn() {
        return product_bn;
    }

    public void setProduct_bn(String product_bn) {
        this.product_bn = product_bn;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }


    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getGoods_promotion() {
        return goods_promotion;
    }

    public void setGoods_promotion(String goods_promotion) {
        this.goods_promotion = goods_promotion;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values in a fixed order, the fifteen scalar fields, then seller and
     * sellerCart, then viewChecked as a byte. The Parcel constructor reads them back in the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.obj_ident);
        dest.writeInt(this.selected);
        dest.writeString(this.product_bn);
        dest.writeString(this.buy_price);
        dest.writeString(this.price);
        dest.writeLong(this.product_id);
        dest.writeLong(this.goods_id);
        dest.writeString(this.name);
        dest.writeString(this.spec_info);
        dest.writeInt(this.quantity);
        dest.writeString(this.thumbnail);
        dest.writeString(this.subtotal);
        dest.writeInt(this.store);
        dest.writeString(this.goods_promotion);
        dest.writeString(this.order_promotion);
        dest.writeParcelable(this.seller,0);
        // Writing the parent cart here means the whole SelCartModel is serialized along with each
        // item.
        dest.writeParcelable(this.sellerCart,0);
        dest.writeByte(viewChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this static field to rebuild cart lines and arrays of them from a Parcel.
     */
    public static final Creator<CartGoodsModel> CREATOR = new Creator<CartGoodsModel>() {
        @Override
        public CartGoodsModel createFromParcel(Parcel source) {
            return new CartGoodsModel(source);
        }

        @Override
        public CartGoodsModel[] newArray(int size) {
            return new CartGoodsModel[size];
        }
    };
}
