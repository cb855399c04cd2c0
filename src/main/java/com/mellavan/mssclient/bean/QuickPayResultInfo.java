/*
 * Maps the order reply. It reuses every field and the JSON-based writeToParcel of
 * PayQuickPayOrderResult.DataBean, and adds coupontotal and unit.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;

import com.mellavan.mssclient.utils.JsonUtil;

//下单应答：按油站交易生成的一键加油订单，金额单位分、油量单位 0.01 升；字段同支付应答，另有优惠券金额与单位
public class QuickPayResultInfo extends BaseResultInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends PayQuickPayOrderResult.DataBean {
        /**
         * Whole fen, like the inherited amounts, so 500 is 5.00.
         */
        private int coupontotal;
        private String unit;

        public int getCoupontotal() {
            return coupontotal;
        }

        public void setCoupontotal(int coupontotal) {
            this.coupontotal = coupontotal;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Hides the inherited CREATOR, so an unparcelled bean comes back as this subclass and
         * keeps coupontotal and unit. Without it, the parent's CREATOR would rebuild the parent
         * type and drop both fields.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return JsonUtil.parseJsonToBean(in.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
