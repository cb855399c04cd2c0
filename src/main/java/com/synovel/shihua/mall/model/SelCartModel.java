/*
 * Models a cart group that holds one SellerModel together with its available coupons, cart items,
 * default and selectable shipping options, a default coupon and promotion text, all parsed from
 * JSON. While the item list is built, each CartGoodsModel gets a reference back to this object
 * through setSellerCart. note, companyTitle and currentCoupon are never read from JSON and are
 * filled only through setters, yet they are parcelled with the rest. writeToParcel and the Parcel
 * constructor must list the thirteen values in the same order.
 */
package com.synovel.shihua.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelCartModel implements Parcelable {
    private List<CouponModel> mCouponModels;//可用的优惠券
    private SellerModel mSellerInfo;
    private int quantity;//购物数量
    private String subtotal;
    private List<CartGoodsModel> mGoodsModels;
    private ExpressModel mDefExpressModel;
    private List<ExpressModel> mExpressSelecteModels;
    private String order_promotion;//促销优惠
    private String companyTitle;
    private String note;
    private String is_yijie;
    private CouponModel currentCoupon;//用户选中的券
    private CouponModel def_coupon;//返回优惠券

    public CouponModel getDef_coupon() {
        return def_coupon;
    }

    public void setDef_coupon(CouponModel def_coupon) {
        this.def_coupon = def_coupon;
    }

    public CouponModel getCurrentCoupon() {
        return currentCoupon;
    }

    public void setCurrentCoupon(CouponModel currentCoupon) {
        this.currentCoupon = currentCoupon;
    }

    public String getNote() {
        return note;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public String getIs_yijie() {
        return is_yijie;
    }

    public void setIs_yijie(String is_yijie) {
        this.is_yijie = is_yijie;
    }

    /**
     * Each list is created only when its key holds a JSON array. mCouponModels, mGoodsModels and
     * mExpressSelecteModels stay null when the key is missing, while an empty array gives an empty
     * list.
     */
    public SelCartModel(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("coupon_lists");
        // len is reused for each of the three arrays in turn and is reassigned before every loop.
        int len;
        if(jsonArray != null){
            len = jsonArray.length();
            mCouponModels = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                mCouponModels.add(new CouponModel(jsonArray.optJSONObject(i)));
            }
        }


        is_yijie = jsonObject.optString("is_yijie");
        // The seller object is built without the null check that def_shipping and def_coupon get,
        // so mSellerInfo is never null after this constructor returns.
        mSellerInfo = new SellerModel(jsonObject.optJSONObject("seller_info"));
        quantity = jsonObject.optInt("quantity");
        subtotal = jsonObject.optString("subtotal");
        jsonArray = jsonObject.optJSONArray("goods_list");
        if(jsonArray != null){
            len = jsonArray.length();
            mGoodsModels = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                CartGoodsModel goodsModel = new CartGoodsModel(jsonArray.optJSONObject(i));
                // Gives each item a reference to the cart that holds it. The Parcel constructor
                // makes no matching call.
                goodsModel.setSellerCart(this);
                mGoodsModels.add(goodsModel);
            }
        }

        // mDefExpressModel is set only when "def_shipping" holds an object; otherwise it stays
        // null.
        JSONObject tempJson = jsonObject.optJSONObject("def_shipping");
        if(tempJson != null){
            mDefExpressModel = new ExpressModel(tempJson);
        }

        jsonArray = jsonObject.optJSONArray("shipping_list");

        if(jsonArray != null){
            mExpressSelecteModels = new ArrayList<>();
            len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                mExpressSelecteModels.add(new ExpressModel(jsonArray.optJSONObject(i)));
            }
        }

        // Like def_shipping, def_coupon stays null unless its key holds an object.
        tempJson = jsonObject.optJSONObject("def_coupon");
        if(tempJson != null){
            def_coupon = new CouponModel(tempJson);
        }
        // order_promotion becomes an empty string when the key is missing.
        order_promotion = jsonObject.optString("order_promotion");
    }

    public List<CouponModel> getmCouponModels() {
        return mCouponModels;
    }

    public void setmCouponModels(List<CouponModel> mCouponModels) {
        this.mCouponModels = mCouponModels;
    }

    public SellerModel getmSellerInfo() {
        return mSellerInfo;
    }

    public void setmSellerInfo(SellerModel mSellerInfo) {
        this.mSellerInfo = mSellerInfo;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public List<CartGoodsModel> getmGoodsModels() {
        return mGoodsModels;
    }

    public void setmGoodsModels(List<CartGoodsModel> mGoodsModels) {
        this.mGoodsModels = mGoodsModels;
    }

    public ExpressModel getmDefExpressModel() {
        return mDefExpressModel;
    }

    public void setmDefExpressModel(ExpressModel mDefExpressModel) {
        this.mDefExpressModel = mDefExpressModel;
    }

    public List<ExpressModel> getmExpressSelecteModels() {
        return mExpressSelecteModels;
    }

    public void setmExpressSelecteModels(List<ExpressModel> mExpressSelecteModels) {
        this.mExpressSelecteModels = mExpressSelecteModels;
    }

    public String getOrder_promotion() {
        return order_promotion;
    }

    public void setOrder_promotion(String order_promotion) {
        this.order_promotion = order_promotion;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mCouponModels);
        dest.writeParcelable(this.mSellerInfo, 0);
        dest.writeInt(this.quantity);
        dest.writeString(this.subtotal);
        dest.writeTypedList(this.mGoodsModels);
        dest.writeParcelable(this.mDefExpressModel, 0);
        dest.writeTypedList(this.mExpressSelecteModels);
        dest.writeString(this.order_promotion);
        dest.writeString(this.companyTitle);
        dest.writeString(this.note);
        dest.writeParcelable(this.currentCoupon, 0);
        dest.writeString(this.is_yijie);
        dest.writeParcelable(this.def_coupon, 0);
    }

    protected SelCartModel(Parcel in) {
        // Reads the values in exactly the order writeToParcel wrote them. The nested model
        // classes' class loaders are passed so readParcelable can resolve their CREATORs.
        this.mCouponModels = in.createTypedArrayList(CouponModel.CREATOR);
        this.mSellerInfo = in.readParcelable(SellerModel.class.getClassLoader());
        this.quantity = in.readInt();
        this.subtotal = in.readString();
        this.mGoodsModels = in.createTypedArrayList(CartGoodsModel.CREATOR);
        this.mDefExpressModel = in.readParcelable(ExpressModel.class.getClassLoader());
        this.mExpressSelecteModels = in.createTypedArrayList(ExpressModel.CREATOR);
        this.order_promotion = in.readString();
        this.companyTitle = in.readString();
        this.note = in.readString();
        this.currentCoupon = in.readParcelable(CouponModel.class.getClassLoader());
        this.is_yijie = in.readString();
        this.def_coupon = in.readParcelable(CouponModel.class.getClassLoader());
    }

    /**
     * Android calls this to recreate SelCartModel instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<SelCartModel> CREATOR = new Creator<SelCartModel>() {
        @Override
        public SelCartModel createFromParcel(Parcel source) {
            return new SelCartModel(source);
        }

        @Override
        public SelCartModel[] newArray(int size) {
            return new SelCartModel[size];
        }
    };
}
