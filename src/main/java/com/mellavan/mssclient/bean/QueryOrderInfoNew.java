/*
 * Maps the order-query reply: the BaseResultInfo status plus one DataBean carrying the ctc and asn
 * strings. The bean is Parcelable by writing itself as one fastjson string and reading it back
 * with JsonUtil, so it can travel in an Intent or Bundle.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.mellavan.mssclient.utils.JsonUtil;

//订单查询应答
public class QueryOrderInfoNew extends BaseResultInfo {

    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String ctc;
        private String asn;

        public String getCtc() {
            return ctc;
        }

        public void setCtc(String ctc) {
            this.ctc = ctc;
        }

        public String getAsn() {
            return asn;
        }

        public void setAsn(String asn) {
            this.asn = asn;
        }

        @Override
        public int describeContents() {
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
                // Must read exactly the one string that writeToParcel wrote; any extra write or
                // read on either side would break the pairing.
                return JsonUtil.parseJsonToBean(in.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
