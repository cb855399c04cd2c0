/*
 * Carries the user details handed over when another app jumps into the wallet, all as strings that
 * stay null until set. It is Serializable, so the whole object can be put into an Intent extra or
 * a Bundle. EWalletManager.jumpEwallet receives the same data as a JSON string under the
 * "thirdinfo" extra.
 */
package com.mellavan.mssclient.bean;

import java.io.Serializable;

//第三方应用跳转时传入的用户信息
public class ThirdJumpInfo implements Serializable {

    private String thirduid;
    /**
     * syssource, mobilephone and orgCode share their names with the preference keys that
     * EW_Constant reads back.
     */
    private String syssource;
    private String mobilephone;
    private String ccbpayscheme;
    private String packageName;
    private String orgCode;
    private String preCertNo;
    private String preName;
    private String stnServiceType;
    private String thirdrcode;
    private String wxLaunchminiAppid;
    private String routePage;

    public String getThirduid() {
        return thirduid;
    }

    public void setThirduid(String thirduid) {
        this.thirduid = thirduid;
    }

    public String getSyssource() {
        return syssource;
    }

    public void setSyssource(String syssource) {
        this.syssource = syssource;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getCcbpayscheme() {
        return ccbpayscheme;
    }

    public void setCcbpayscheme(String ccbpayscheme) {
        this.ccbpayscheme = ccbpayscheme;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPreCertNo() {
        return preCertNo;
    }

    public void setPreCertNo(String preCertNo) {
        this.preCertNo = preCertNo;
    }

    public String getPreName() {
        return preName;
    }

    public void setPreName(String preName) {
        this.preName = preName;
    }

    public String getStnServiceType() {
        return stnServiceType;
    }

    public void setStnServiceType(String stnServiceType) {
        this.stnServiceType = stnServiceType;
    }

    public String getThirdrcode() {
        return thirdrcode;
    }

    public void setThirdrcode(String thirdrcode) {
        this.thirdrcode = thirdrcode;
    }

    public String getWxLaunchminiAppid() {
        return wxLaunchminiAppid;
    }

    public void setWxLaunchminiAppid(String wxLaunchminiAppid) {
        this.wxLaunchminiAppid = wxLaunchminiAppid;
    }

    public String getRoutePage() {
        return routePage;
    }

    public void setRoutePage(String routePage) {
        this.routePage = routePage;
    }

    @Override
    public String toString() {
        // Prints only thirduid, syssource, mobilephone, packageName and routePage; the other seven
        // fields are left out. A null field prints as null inside the quotes.
        return "ThirdJumpInfo{thirduid='" + thirduid + "', syssource='" + syssource + "', mobilephone='" + mobilephone
                + "', packageName='" + packageName + "', routePage='" + routePage + "'}";
    }
}
