/*
 * Static helper that logs a caught exception locally and also reports it to Bugly; the private
 * constructor throws, so even reflective instantiation fails.
 */
package com.synovel.shop.common.util;

import com.tencent.bugly.crashreport.CrashReport;
import com.solretra.util.L;

/**
 * Description: 日志工具类.
 */
public class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void postCatchedException(Throwable e) {
        L.e(e);

        CrashReport.postCatchedException(e);
    }

}
