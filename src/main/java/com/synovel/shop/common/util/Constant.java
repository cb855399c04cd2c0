/*
 * Holds shared intent keys, event names, module and payment codes, request codes, and button texts
 * read from resources. The texts are resolved once during static initialization. Utils.resources
 * must therefore be set before Constant is first touched, or class loading fails on a null
 * dereference. Because the fields are final, the texts keep the locale that was active at that
 * moment.
 */
package com.synovel.shop.common.util;

import com.lxj.xpopup.R;
import com.solretra.util.Utils;

/**
 * Description: 常量.
 */
public class Constant {

    public static final String FIRST_ENTER = "1";
    public static final String OPEN_FROM_EVENT  = "OPEN_FROM_EVENT";
    public static final String UniPayEvent  = "UniPayEvent";

    public static final String REDIRECT_EXTRA_INFO = "REDIRECT_EXTRA_INFO";


    /**
     * These texts come from three different R classes: the popup library, the solretra app module
     * and the shihua module.
     */
    public static final String CANCEL_TEXT = Utils.resources.getString(R.string.cancel);
    public static final String EXIT_TEXT = Utils.resources.getString(com.solretra.app.R.string.exit);
    public static final String WRITE_OFF = Utils.resources.getString(com.solretra.app.R.string.write_off);
    public static final String CLEAR_TEXT = Utils.resources.getString(com.synovel.shihua.R.string.clear);
    public static final String DELETE_TEXT = Utils.resources.getString(com.synovel.shihua.R.string.delete);
    public static final String CALL_TEXT = Utils.resources.getString(com.synovel.shihua.R.string.call_emergency);
    public static final String UNBIND_TEXT = Utils.resources.getString(com.synovel.shihua.R.string.unbind);
    public static final String CONFIRM_TEXT = Utils.resources.getString(com.synovel.shihua.R.string.confirm);
    public static final String DOWNLOAD_TEXT = Utils.resources.getString(com.synovel.shihua.R.string.download);

    public static final long CLOSE_LOGIN_ACTIVITY_DELAY_IN_MS = 1000;

    public static final String BILL_LOG_BANK_CARD = "BILL_LOG_BANK_CARD";

    /**************************** Module Represents  ***************************/
    public static final int PHONE_OIL_PAY = 0;
    /**
     * Module codes; PHONE_OIL_PAY above is 0 and BUY_WASH_COUPON is 3.
     */
    public static final int BUY_WASH_COUPON = 3;

    /**
     * The two values tell whether an IC-card payment flow jumps onward (1) or not (2).
     */
    public static final int IC_PAY_JUMP = 1;
    public static final int IC_PAY_NOT_JUMP = 2;


    /**
     * Wash payment modes are kept as strings, "1" and "3", not ints.
     */
    public static final String WASH_WX_PAY = "1";
    public static final String WASH_ALI_PAY = "3";


    /**************************** 图片选择返回  ***************************/
    public static final int WEB_VIEW_IMG_PICK = 6666;
    /**
     * Together with WEB_VIEW_IMG_PICK, these are distinct request codes that tell image-pick
     * results apart.
     */
    public static final int ALL_WEB_VIEW_IMG_PICK = 7777;
}
