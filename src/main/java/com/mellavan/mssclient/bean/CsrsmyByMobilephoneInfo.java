/*
 * Maps the server reply that lists wallet accounts under one phone number, one DataBean per
 * account. The beans are Parcelable so the whole list can travel in an Intent;
 * ChoiceLoginAccountActivity reads them from its "data" extra. Each bean crosses the Parcel as a
 * single JSON string. writeToParcel serializes it with fastjson, and CREATOR parses that string
 * back through JsonUtil, so the two sides must stay paired.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.mellavan.mssclient.utils.JsonUtil;

import java.util.List;

//同一手机号下已实名的钱包账号
public class CsrsmyByMobilephoneInfo extends BaseResultInfo {

    /**
     * Null when the reply carries no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String userid;
        private String thirduid;
        private String mobilephone;
        private String csrsmy;
        private String unionid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getThirduid() {
            return thirduid;
        }

        public void setThirduid(String thirduid) {
            this.thirduid = thirduid;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getCsrsmy() {
            return csrsmy;
        }

        public void setCsrsmy(String csrsmy) {
            this.csrsmy = csrsmy;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flag set is 0.
            return 0;
        }

        //以 JSON 文本写入 Parcel
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(JSON.toJSONString(this));
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Reads the one string that writeToParcel wrote. A field added to the bean must be
                // settable by the JSON parser, or it is lost on the round trip.
                return JsonUtil.parseJsonToBean(in.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
