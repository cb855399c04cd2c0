/*
 * Mutable process-wide static settings with defaults, readable and writable from any code, plus a
 * helper that sizes the image cache from ImageUtils.
 */
package com.solretra.app;

import android.app.Activity;

import com.solretra.function.image.ImageUtils;
import com.solretra.function.web.WebActivity;

public class Config {
    public static int getImageCacheSize() {
        // A quarter of the reported maximum, e.g. 400 becomes 100; the long division truncates
        // before the int cast.
        return (int) (ImageUtils.getMaxAvailableMemory() / 4L);
    }

    public static String TAG = "Common";
    public static String QQ_APP_KEY;
    public static String QQ_APP_ID;
    public static String WX_APP_ID;
    public static String YX_APP_ID;
    public static String WX_APP_KEY;
    public static String SERVER = "";
    public static String WEB_TEST = "";
    public static String COMPANY_KEY=  "";
    public static String BUILD_VERSION="NULL";
    public static boolean DEBUG;
    /**
     * Copied once at class load, while DEBUG is still false, so later changes to DEBUG do not
     * reach it.
     */
    public static boolean DEBUG_FILL_FORM = DEBUG;
    public static boolean ENABLE_SKIP_LOGIN = false;

    public static boolean clearActivitiesWhenLogout;
    public static String UUID = "";
    public static String IMSI = "";
    public static String MOBILENUMBER = "";
    public static boolean APP_START = false;
    public static Class<? extends Activity> loginActivityClass;
    public static boolean SHOW_LOGO_ON_ACTION_BAR;
    public static Class<? extends WebActivity> webActivityClass = WebActivity.class;
}
