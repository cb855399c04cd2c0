/*
 * Static wrappers that each send one fixed Umeng event id, using the application context, when the
 * user enters a feature. Utils.appContext must be set before any of them is called. The ids are
 * literals that are not derived from the method names. Renaming a method therefore leaves the
 * statistics unchanged, but editing a string records a different event.
 */
package com.synovel.shop.common.util;

import com.umeng.analytics.MobclickAgent;
import com.solretra.util.Utils;

/**
 * Description: 友盟点击事件统计.
 */
public class MobclickUtil{

    /**
     * 进入加油站
     */
    public static void gasStationClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "gasStation");
    }

    /**
     * 申请IC卡
     */
    public static void applyIcCardClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "icCardClick");
    }

    /**
     * 进入司机充值
     */
    public static void carOwnerDiverClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "carOwnerDiver");
    }

    /**
     * 进入车险咨询
     */
    public static void consultationClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "consultation");
    }

    /**
     * 进入车服务
     */
    public static void carServiceClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "carService");
    }

    /**
     * 车检预约
     */
    public static void openVehicleInspectionClickStat() {
        // The event id "openNianJian" does not match the method name; keep the literal as it is so
        // events stay under the same id.
        MobclickAgent.onEvent(Utils.appContext, "openNianJian");
    }

    /**
     * 进入拼车
     */
    public static void oilSaveClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "oilSave");
    }

    /**
     * 进入违章
     */
    public static void ViolationInquiryClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "violationInquiry");
    }

    /**
     * 进入意捷家
     */
    public static void yijiehomeClickStat() {
        // The id "insuranceHouse" also differs from the method name.
        MobclickAgent.onEvent(Utils.appContext, "insuranceHouse");
    }

    /**
     * 进入代驾
     */
    public static void DesignatedDriveClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "designatedDrive");
    }

    /**
     * 进入二手车
     */
    public static void SendCarClickStat() {
        // This method reports under the "secondCar" id.
        MobclickAgent.onEvent(Utils.appContext, "secondCar");
    }

    /**
     * 进入快递查询
     */
    public static void expressSearchClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "expressSearch");
    }

    /**
     * 点击ic卡充值
     */
    public static void iCardChargeClickStat() {
        // Counts taps on IC card recharge, separately from the "icCardClick" id used for card
        // applications.
        MobclickAgent.onEvent(Utils.appContext, "iCardCharge");
    }

}
