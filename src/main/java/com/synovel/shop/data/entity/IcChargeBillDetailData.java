/*
 * Holds the detail of one card top-up bill as plain getters and setters: status codes as
 * constants, amounts and times as strings, and display and sharing flags as ints. Three nested
 * types sit alongside it: the static AdInfo, which hxList holds; the inner Progress, whose list
 * carries per-step status entries; and the inner Advertisement. No method computes anything. Each
 * accessor reads or replaces one field, so every value stays null or zero until its setter runs.
 */
package com.synovel.shop.data.entity;

import java.util.List;

public class IcChargeBillDetailData {

    /**
     * The codes are Integer objects and are not in lifecycle order (PAYING is 8 while PAY_FAIL is
     * 2), so test a status for equality with equals, never by range.
     */
    public static final Integer PAYING2 = 1;//支付成功，充值中
    public static final Integer PAYING = 8;//支付成功，充值中
    public static final Integer PAY_FAIL = 2;//支付失败
    /**
     * PAYING2, PAYING and CHARGEING are three distinct values with the same paid-and-charging
     * description, so a check for that state has to accept each of them.
     */
    public static final Integer CHARGEING = 3;//支付成功，充值中
    public static final Integer CHARGE_SUCCESS = 4;//充值成功
    public static final Integer CHARGE_FAIL = 5;//充值失败
    public static final Integer REFUND = 6;//退款中
    public static final Integer REFUND_SUCCESS = 7;//退款成功

    private String orderSn;
    private String cardNo;
    private String accountNo;
    /**
     * Amounts are held as text, so any sum or comparison must parse them first; nothing here
     * enforces a format or checks that the amounts agree with each other.
     */
    private String money;//交易金额,优惠后的
    private String payMoney;//实际支付金额,减去抵劵付，佣金等的实际支付
    private String benefitMoney;//额外支付金额，如佣金支付等
    private String couponMoney;
    private String addTime;
    private String url;
    private String qrCodeUrl;
    private String chargeType;//充值标题
    /**
     * This is a String, so comparing it with the Integer status constants above needs a
     * conversion; String.equals against an Integer is always false.
     */
    private String currentStatus;//当前状态
    private String frontOrderStatus;//用于显示订单的前端状态
    private String unType;// 微信标识
    /**
     * Unlike the String status fields, this is a primitive int, so an unset value reads as 0, and
     * on the commented scale 0 means charging.
     */
    private int orderStatus;//订单状态 -1=充值失败or order_state=0且pay_state=2 0=充值中 1=充值成功(order_state=1且pay_state=1)
    /**
     * Stays null until setProgresses runs; getProgresses returns the same list object it was
     * given, so later changes to that list show through.
     */
    private List<Progress> progresses;
    private String url2;//广告链接
    /**
     * pop, isFromWx, isFromApp, showInviteIcon and share are int flags that default to 0 until
     * set, which is the "no" value wherever a comment gives one.
     */
    private int pop;//是否弹出,如果为1则自动弹出广告，0则按照默认的缩略图模式显示
    private int isFromWx;//通过微信公众号过来的活动,应该显示微信公众号
    private int isFromApp;
    private int showInviteIcon;//展示邀约有礼浮标，是否展示右下角浮标，1是展示，0是不展示。
    private String summary;//分享摘要内容
    private String title;//分享标题
    private int share;//是否弹出分享，1是弹出
    private String gameUrl;//游戏活动
    /**
     * This holds a single AdInfo, not a list; its pop flag is the String "1" or "0" of AdInfo's
     * constants, unlike this class's int pop.
     */
    private AdInfo hxList;
    private String hxMoreUrl;
    /**
     * Kept as a String; this class defines no values for it.
     */
    private String hadEvaluate;

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public AdInfo getHxList() {
        return hxList;
    }

    public void setHxList(AdInfo hxList) {
        this.hxList = hxList;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getBenefitMoney() {
        return benefitMoney;
    }

    public void setBenefitMoney(String benefitMoney) {
        this.benefitMoney = benefitMoney;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<Progress> getProgresses() {
        return progresses;
    }

    public void setProgresses(List<Progress> progresses) {
        this.progresses = progresses;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public int getPop() {
        return pop;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public int getIsFromWx() {
        return isFromWx;
    }

    public void setIsFromWx(int isFromWx) {
        this.isFromWx = isFromWx;
    }

    public int getIsFromApp() {
        return isFromApp;
    }

    public void setIsFromApp(int isFromApp) {
        this.isFromApp = isFromApp;
    }

    public int getShowInviteIcon() {
        return showInviteIcon;
    }

    public void setShowInviteIcon(int showInviteIcon) {
        this.showInviteIcon = showInviteIcon;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getHxMoreUrl() {
        return hxMoreUrl;
    }

    public void setHxMoreUrl(String hxMoreUrl) {
        this.hxMoreUrl = hxMoreUrl;
    }

    public String getHadEvaluate() {
        return hadEvaluate;
    }

    public void setHadEvaluate(String hadEvaluate) {
        this.hadEvaluate = hadEvaluate;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getFrontOrderStatus() {
        return frontOrderStatus;
    }

    public void setFrontOrderStatus(String frontOrderStatus) {
        this.frontOrderStatus = frontOrderStatus;
    }

    public String getUnType() {
        return unType;
    }

    public void setUnType(String unType) {
        this.unType = unType;
    }

    /**
     * Static nested, so new AdInfo() works without an enclosing bill. linkType and pop are meant
     * to hold the string constants below, so compare them with equals, because == on strings tests
     * identity.
     */
    public static class AdInfo {
        public static final String SHOP = "1";//商城链接
        public static final String COMMON = "0";//普通链接
        public static final String Carkeeper = "2";//车管家队友

        public static final String IS_POP = "1";//弹出
        public static final String NOT_POP = "0";//不弹出

        private String content;
        private String imgUrl;
        private String link;
        private String linkType;
        /**
         * Nothing checks this against IS_POP or NOT_POP, so any other string, or null, is stored
         * as given.
         */
        private String pop;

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

    /**
     * Non-static inner class, so building one with new needs an enclosing instance, as in bill.new
     * Advertisement(); no field of the outer class holds one. The accessors mirror the underscored
     * field names exactly, e.g. getActivity_id.
     */
    public class Advertisement {
        private String activity_id;
        private String activity_name;
        private String activity_logo;
        private String activity_img;
        private String activity_simple;
        private String activity_url;
        /**
         * This is text, not a boolean, and no values for it are defined here.
         */
        private String is_chose;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getActivity_simple() {
            return activity_simple;
        }

        public void setActivity_simple(String activity_simple) {
            this.activity_simple = activity_simple;
        }

        public String getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(String activity_url) {
            this.activity_url = activity_url;
        }

        public String getIs_chose() {
            return is_chose;
        }

        public void setIs_chose(String is_chose) {
            this.is_chose = is_chose;
        }
    }

    /**
     * Also an inner class, so bill.new Progress() is needed to build one by hand; progresses is
     * the only outer field that carries these.
     */
    public class Progress {
        private String progressPosition;
        /**
         * Primitive int, so an entry never set reads 0, which lies outside the listed codes.
         */
        private int progressStatus;//1=已完成 2=进行中 3=待进行 -1=失败
        private String progressContent;
        /**
         * Stored separately from progressStatus; setting one does not update the other.
         */
        private String progressStatusText;

        public String getProgressStatusText() {
            return progressStatusText;
        }

        public void setProgressStatusText(String progressStatusText) {
            this.progressStatusText = progressStatusText;
        }

        public String getProgressContent() {
            return progressContent;
        }

        public void setProgressContent(String progressContent) {
            this.progressContent = progressContent;
        }

        public int getProgressStatus() {
            return progressStatus;
        }

        public void setProgressStatus(int progressStatus) {
            this.progressStatus = progressStatus;
        }

        public String getProgressPosition() {
            return progressPosition;
        }

        public void setProgressPosition(String progressPosition) {
            this.progressPosition = progressPosition;
        }
    }
}
