/*
 * Plain data holder for one fuel bill and its attached ad, with a getter and setter per field and
 * no logic. Every value is a String, so callers parse numbers and times themselves.
 */
package com.synovel.shop.data.bean;

public class OilBillDetail {

    private String money;
    private String oilType;
    private String oilLiter;
    private String oilPrice;
    private String shopName;
    private String billTime;
    private String orderSn;
    /**
     * Kept as a String like the other fields, so whatever the source sends is stored unchanged and
     * callers interpret it.
     */
    private String hadEvaluate;


    /**
     * Null until set; callers read ad fields only after checking it.
     */
    private AdInfo adInfo;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getOilLiter() {
        return oilLiter;
    }

    public void setOilLiter(String oilLiter) {
        this.oilLiter = oilLiter;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getHadEvaluate() {
        return hadEvaluate;
    }

    public void setHadEvaluate(String hadEvaluate) {
        this.hadEvaluate = hadEvaluate;
    }

    /**
     * Declared as a non-static inner class, so each AdInfo holds a reference to an enclosing
     * OilBillDetail and cannot be created without one.
     */
    public class AdInfo{

        private String imgUrl;
        private String link;
        private String content;
        private String linkType;
        private String pop; //弹出框的内容

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getPop() {
            return pop;
        }

        public void setPop(String pop) {
            this.pop = pop;
        }
    }
}
