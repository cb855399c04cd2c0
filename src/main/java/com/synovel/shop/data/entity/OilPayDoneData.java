/*
 * Holds one order's details as flat fields: shop, oil type and liters, several money values, pay
 * status, card, transaction and payment identifiers, user names, a game URL, an evaluation flag
 * and a nested Adertise record. Every value except adInfo is a string, so arithmetic or status
 * checks need parsing or string comparison, and any field left unset reads as null.
 */
package com.synovel.shop.data.entity;

public class OilPayDoneData {
    private String orderSn;
    private String shopName;
    private String oilType;
    private String oilLiter;
    /**
     * oilMoney sits beside four other money fields (orderMoney, payMoney, discountMoney,
     * payableMoney); nothing here checks that they add up, so any relation between them is up to
     * whoever fills them.
     */
    private String oilMoney;
    private String orderMoney;
    private String payMoney;
    private String discountMoney;
    private String payableMoney;
    /**
     * payStatus and payStatusText are separate strings with getters only; nothing ties the text to
     * the status value.
     */
    private String payStatus;
    private String payStatusText;
    private String addTime;
    private String bankName;
    private String cardNo;
    /**
     * transactionSn, paymentTn, paymentSn, qrpayUrl, userName and userAlias have getters but no
     * setters, so within this class they can only be filled at field level.
     */
    private String transactionSn;
    private String paymentTn;
    private String paymentSn;
    private String qrpayUrl;
    private String userName;
    private String userAlias;
    private String gameUrl;
    /**
     * A string, not a boolean, so a check on it compares text; null means it was never set.
     */
    private String hadEvaluate;
    /**
     * Null when no Adertise was supplied; callers reading getAdInfo().getContent() must check for
     * null first.
     */
    private Adertise adInfo;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getOilMoney() {
        return oilMoney;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getPayableMoney() {
        return payableMoney;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTransactionSn() {
        return transactionSn;
    }

    public String getPaymentTn() {
        return paymentTn;
    }

    public String getPaymentSn() {
        return paymentSn;
    }

    public String getQrpayUrl() {
        return qrpayUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getHadEvaluate() {
        return hadEvaluate;
    }

    public void setHadEvaluate(String hadEvaluate) {
        this.hadEvaluate = hadEvaluate;
    }

    public Adertise getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(Adertise adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Nested record of five mutable strings: content, imgUrl, link, linkType and pop; none is
     * validated here.
     */
    public static class Adertise {
        private String content;
        private String imgUrl;
        private String link;
        private String linkType;
        private String pop;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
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
