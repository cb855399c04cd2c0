/*
 * All error logging goes through one shared instance. The debug flag is read on every call rather
 * than cached.
 */
package com.mellavan.mssclient.utils;

import android.util.Log;

import com.mellavan.mssclient.manger.EWalletManager;

//只在调试模式下输出日志
public class LogUtil {

    private static final LogUtil instance = new LogUtil();

    public static LogUtil getInstance() {
        return instance;
    }

    public void e(String tag, String msg) {
        if (EWalletManager.getInstance().isDebug()) {
            // String.valueOf makes a null message print as "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
