/*
 * Holds one oil coupon as 22 string fields and two selection flags, and moves it between Android
 * components through the Parcelable protocol. writeToParcel flattens the strings and then the two
 * flags into a Parcel. The CREATOR rebuilds an instance by passing that Parcel to the protected
 * constructor, which reads the values back in the same sequence. A Parcel carries no field names,
 * so the write order and the read order are the only contract between the two sides. The accessors
 * are plain get/set pairs with no checks, so any string may be null.
 */
package com.synovel.shop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的油卡券
 */

public class MyOilCouponData implements Parcelable {
    /**
     * Every string field is kept as text, including amounts such as money and leastMoney and the
     * time fields, and nothing here parses or validates it.
     */
    private String oilCouponId;
    private String code;
    private String cardRule;
    private String mob;
    private String money;
    private String fromCompany;
    private String fromCompanyName;
    private String status;
    private String oilType;
    private String useLimit;
    private String useLimitCN;
    private String withActivityCN;
    private String leastMoney;
    private String startTime;
    private String note;
    private String endTime;
    private String addTime;
    private String cNote;
    private String fromCompanyCN;
    private String couponCode;
    //是否选择的标记
    private transient  boolean isSelect = false;
    private String statusCN;
    private String oilCardNo;
    private transient boolean detailSelect = false; //详情页面选中状态

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading the fields strictly in
     * the order they were written. Adding, removing or reordering a field in only one of the two
     * methods shifts every later read onto the wrong value. The constructor is protected, so
     * outside code normally goes through CREATOR.
     */
    protected MyOilCouponData(Parcel in) {
        oilCouponId = in.readString();
        code = in.readString();
        cardRule = in.readString();
        mob = in.readString();
        money = in.readString();
        fromCompany = in.readString();
        fromCompanyName = in.readString();
        status = in.readString();
        oilType = in.readString();
        useLimit = in.readString();
        useLimitCN = in.readString();
        withActivityCN = in.readString();
        leastMoney = in.readString();
        startTime = in.readString();
        note = in.readString();
        endTime = in.readString();
        addTime = in.readString();
        cNote = in.readString();
        fromCompanyCN = in.readString();
        couponCode = in.readString();
        statusCN = in.readString();
        oilCardNo = in.readString();
        // Each flag was written as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true. These two reads must stay last, after all the strings, to match
        // writeToParcel.
        isSelect = (in.readByte()!=0);
        detailSelect = (in.readByte()!=0);
    }

    /**
     * The Parcelable contract requires this static field, and Android looks it up to create
     * instances when unparcelling, for example from an Intent extra or a Bundle.
     */
    public static final Creator<MyOilCouponData> CREATOR = new Creator<MyOilCouponData>() {
        public MyOilCouponData createFromParcel(Parcel source) {
            return new MyOilCouponData(source);
        }

        // Allocates an array of the requested size for parcelled arrays of this type; its slots
        // start as null.
        public MyOilCouponData[] newArray(int size) {
            return new MyOilCouponData[size];
        }
    };

    public String getOilCouponId() {
        return oilCouponId;
    }

    public void setOilCouponId(String oilCouponId) {
        this.oilCouponId = oilCouponId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCardRule() {
        return cardRule;
    }

    public void setCardRule(String cardRule) {
        this.cardRule = cardRule;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFromCompany() {
        return fromCompany;
    }

    public void setFromCompany(String fromCompany) {
        this.fromCompany = fromCompany;
    }

    public String getFromCompanyName() {
        return fromCompanyName;
    }

    public void setFromCompanyName(String fromCompanyName) {
        this.fromCompanyName = fromCompanyName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getUseLimitCN() {
        return useLimitCN;
    }

    public void setUseLimitCN(String useLimitCN) {
        this.useLimitCN = useLimitCN;
    }

    public String getWithActivityCN() {
        return withActivityCN;
    }

    public void setWithActivityCN(String withActivityCN) {
        this.withActivityCN = withActivityCN;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getcNote() {
        return cNote;
    }

    public void setcNote(String cNote) {
        this.cNote = cNote;
    }

    public String getFromCompanyCN() {
        return fromCompanyCN;
    }

    public void setFromCompanyCN(String fromCompanyCN) {
        this.fromCompanyCN = fromCompanyCN;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * isSelect and detailSelect are independent flags, and setting one leaves the other unchanged.
     * Both start as false unless they are set or read from a Parcel.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStatusCN() {
        return statusCN;
    }

    public void setStatusCN(String statusCN) {
        this.statusCN = statusCN;
    }

    public String getOilCardNo() {
        return oilCardNo;
    }

    public void setOilCardNo(String oilCardNo) {
        this.oilCardNo = oilCardNo;
    }

    public boolean isDetailSelect() {
        return detailSelect;
    }

    public void setDetailSelect(boolean detailSelect) {
        this.detailSelect = detailSelect;
    }
    /**
     * Returns 0, meaning the parcelled form carries no file descriptors; the contents are only
     * strings and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 22 strings in declaration order, followed by the two flags, and the protected
     * constructor reads them back in exactly this sequence. Parcel.writeString accepts null, and
     * readString returns it as null. The flags parameter is not used, so the output is the same in
     * every case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oilCouponId);
        dest.writeString(code);
        dest.writeString(cardRule);
        dest.writeString(mob);
        dest.writeString(money);
        dest.writeString(fromCompany);
        dest.writeString(fromCompanyName);
        dest.writeString(status);
        dest.writeString(oilType);
        dest.writeString(useLimit);
        dest.writeString(useLimitCN);
        dest.writeString(withActivityCN);
        dest.writeString(leastMoney);
        dest.writeString(startTime);
        dest.writeString(note);
        dest.writeString(endTime);
        dest.writeString(addTime);
        dest.writeString(cNote);
        dest.writeString(fromCompanyCN);
        dest.writeString(couponCode);
        dest.writeString(statusCN);
        dest.writeString(oilCardNo);
        // The transient modifier on the two flags has no effect here, because both are written
        // explicitly and selection state survives the Parcel round-trip.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (detailSelect ? 1 : 0));
    }
}
