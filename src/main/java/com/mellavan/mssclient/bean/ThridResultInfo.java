/*
 * Maps the reply that looks up the wallet user behind a third-party user: a BaseResultInfo status
 * plus one DataBean of account details. Unlike the sibling reply beans, its DataBean does not
 * implement Parcelable, so it cannot be put into an Intent as a Parcelable.
 */
package com.mellavan.mssclient.bean;

//根据第三方用户查询钱包用户的应答
public class ThridResultInfo extends BaseResultInfo {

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

    public static class DataBean {
        /**
         * userid, csrsmy and unionid share their names with the fields of
         * CsrsmyByMobilephoneInfo.DataBean, whose values ChoiceLoginAccountActivity stores as
         * preferences.
         */
        private String userid;
        private String thirduid;
        private String systhirduid;
        private String mobilephone;
        private String csrsmy;
        private String myrcode;
        private String unionid;
        private String memcardnum;
        private String crmnumber;
        /**
         * The only int field, so it reads 0 when the reply omits it, while every other field stays
         * null instead.
         */
        private int locking;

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

        public String getSysthirduid() {
            return systhirduid;
        }

        public void setSysthirduid(String systhirduid) {
            this.systhirduid = systhirduid;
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

        public String getMyrcode() {
            return myrcode;
        }

        public void setMyrcode(String myrcode) {
            this.myrcode = myrcode;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getMemcardnum() {
            return memcardnum;
        }

        public void setMemcardnum(String memcardnum) {
            this.memcardnum = memcardnum;
        }

        public String getCrmnumber() {
            return crmnumber;
        }

        public void setCrmnumber(String crmnumber) {
            this.crmnumber = crmnumber;
        }

        public int getLocking() {
            return locking;
        }

        public void setLocking(int locking) {
            this.locking = locking;
        }
    }
}
