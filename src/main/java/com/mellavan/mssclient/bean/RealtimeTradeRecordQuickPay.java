/*
 * Maps the reply that lists pump transactions still awaiting payment. Each DataBean gives the
 * station, nozzle, oil and amounts of one sale, plus the ctc and asn strings. The beans are
 * Parcelable by round-tripping through a single fastjson string, so a chosen record can be handed
 * to the next screen in an Intent. Fields must keep their getters and setters, because fastjson
 * serializes and rebuilds the bean through them.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.mellavan.mssclient.utils.JsonUtil;

import java.util.List;

//油枪上未支付的实时交易记录
public class RealtimeTradeRecordQuickPay extends BaseResultInfo {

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
        /**
         * The sale identifier as a string; the order and pay replies carry a saleno field as well.
         */
        private String saleno;
        private String stncode;
        private String nozzleNo;
        private String oilno;
        /**
         * vol and ystotal are ints, so each reads 0 when the JSON omits it.
         */
        private int vol;
        private int ystotal;
        private String ctc;
        private String asn;

        public String getSaleno() {
            return saleno;
        }

        public void setSaleno(String saleno) {
            this.saleno = saleno;
        }

        public String getStncode() {
            return stncode;
        }

        public void setStncode(String stncode) {
            this.stncode = stncode;
        }

        public String getNozzleNo() {
            return nozzleNo;
        }

        public void setNozzleNo(String nozzleNo) {
            this.nozzleNo = nozzleNo;
        }

        public String getOilno() {
            return oilno;
        }

        public void setOilno(String oilno) {
            this.oilno = oilno;
        }

        public int getVol() {
            return vol;
        }

        public void setVol(int vol) {
            this.vol = vol;
        }

        public int getYstotal() {
            return ystotal;
        }

        public void setYstotal(int ystotal) {
            this.ystotal = ystotal;
        }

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
            // Returns 0 because the bean holds only strings and ints, with no file descriptors.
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
                // Reads the single JSON string that writeToParcel wrote and parses it back into a
                // fresh bean.
                return JsonUtil.parseJsonToBean(in.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
