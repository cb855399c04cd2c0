/*
 * Represents a coupon with amount limits and a validity window as an Android Parcelable, so it can
 * be passed in Intents or Bundles. writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order. Each of the three nullable Integers goes as a presence byte, followed
 * by the int when present, and the strings follow in turn. The platform rebuilds instances through
 * CREATOR, which calls the protected constructor, the only constructor the class declares.
 */
package com.synovel.shop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionCoupon implements Parcelable {
  
  private Integer type;
  private String code;
  private String mob;
  private Integer reducedMoney;//抵扣金额
  private Integer leastMoney;//最小使用金额
  private String vaildStartTime;//有效开始时间
  private String vaildEndTime;//有效结束时间
  private String status;
  private String pickCouponId;
  private String activityId;
  private String id;
  private String updateTime;
  private String createTime;
  
  /**
   * Each read must mirror writeToParcel step for step; adding, removing or reordering a field on
   * one side only shifts every later read onto the wrong bytes.
   */
  protected InspectionCoupon(Parcel in) {
    // A 0 byte means the Integer was null and nothing more is read for it; otherwise the int
    // follows. For example, reducedMoney 500 was written as byte 1 then int 500, while null was
    // written as byte 0 alone.
    if (in.readByte() == 0) {
      type = null;
    } else {
      type = in.readInt();
    }
    code = in.readString();
    mob = in.readString();
    if (in.readByte() == 0) {
      reducedMoney = null;
    } else {
      reducedMoney = in.readInt();
    }
    if (in.readByte() == 0) {
      leastMoney = null;
    } else {
      leastMoney = in.readInt();
    }
    vaildStartTime = in.readString();
    vaildEndTime = in.readString();
    status = in.readString();
    pickCouponId = in.readString();
    activityId = in.readString();
    id = in.readString();
    updateTime = in.readString();
    createTime = in.readString();
  }
  
  /**
   * Required by the Parcelable contract; the platform looks up this static field to create single
   * instances and typed arrays.
   */
  public static final Creator<InspectionCoupon> CREATOR = new Creator<InspectionCoupon>() {
    @Override
    public InspectionCoupon createFromParcel(Parcel in) {
      return new InspectionCoupon(in);
    }
    
    @Override
    public InspectionCoupon[] newArray(int size) {
      // Returns an array of nulls for the platform to fill.
      return new InspectionCoupon[size];
    }
  };
  
  public Integer getType() {
    return type;
  }
  
  public void setType(Integer type) {
    this.type = type;
  }
  
  public String getCode() {
    return code;
  }
  
  public void setCode(String code) {
    this.code = code;
  }
  
  public String getMob() {
    return mob;
  }
  
  public void setMob(String mob) {
    this.mob = mob;
  }
  
  public Integer getReducedMoney() {
    return reducedMoney;
  }
  
  public void setReducedMoney(Integer reducedMoney) {
    this.reducedMoney = reducedMoney;
  }
  
  public Integer getLeastMoney() {
    return leastMoney;
  }
  
  public void setLeastMoney(Integer leastMoney) {
    this.leastMoney = leastMoney;
  }
  
  public String getVaildStartTime() {
    return vaildStartTime;
  }
  
  public void setVaildStartTime(String vaildStartTime) {
    this.vaildStartTime = vaildStartTime;
  }
  
  public String getVaildEndTime() {
    return vaildEndTime;
  }
  
  public void setVaildEndTime(String vaildEndTime) {
    this.vaildEndTime = vaildEndTime;
  }
  
  public String getStatus() {
    return status;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  public String getPickCouponId() {
    return pickCouponId;
  }
  
  public void setPickCouponId(String pickCouponId) {
    this.pickCouponId = pickCouponId;
  }
  
  public String getActivityId() {
    return activityId;
  }
  
  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public String getUpdateTime() {
    return updateTime;
  }
  
  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
  
  public String getCreateTime() {
    return createTime;
  }
  
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
  
  @Override
  public int describeContents() {
    // 0 means none of the contents are file descriptors.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeInt takes a primitive while these fields may be null, so a presence byte goes first to
    // keep null distinct from zero.
    if (type == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(type);
    }
    // writeString accepts null, so the string fields need no presence byte.
    dest.writeString(code);
    dest.writeString(mob);
    if (reducedMoney == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(reducedMoney);
    }
    if (leastMoney == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(leastMoney);
    }
    dest.writeString(vaildStartTime);
    dest.writeString(vaildEndTime);
    dest.writeString(status);
    dest.writeString(pickCouponId);
    dest.writeString(activityId);
    dest.writeString(id);
    dest.writeString(updateTime);
    dest.writeString(createTime);
  }
}
