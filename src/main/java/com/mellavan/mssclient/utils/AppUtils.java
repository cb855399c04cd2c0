/*
 * Reads this app's display label and its version code from the package manager.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a NameNotFoundException for the app's own package name leads to 0.
            return 0;
        }
    }
}
