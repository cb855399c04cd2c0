/*
 * Application start-up that gives WebView in secondary processes its own data directory, then sets
 * up shared utilities, runs the initConfig hook and registers with EventDispatcher. The WebView
 * step comes first because the directory suffix must be set before any WebView is used in the
 * process.
 */
package com.solretra.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

public class YerpApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initPieWebView();
        Utils.initGlobals(getApplicationContext());
        initConfig();
        EventDispatcher.register(this);
    }

    /** Android 9.0 起，非主进程中的 WebView 使用单独的数据目录 */
    private void initPieWebView(){
        //Android P
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName();
            // Only processes other than the main one get a suffix; the main process keeps the
            // default directory.
            if (!getPackageName().equals(processName)) {
                // A null or blank process name falls back to "synovel" as the suffix.
                processName = getString(processName,"synovel");
                // 如果使用webview，单独给它们的进程配置
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 得到当前运行的进程名称
     * return 当前进程名称
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        // Null when no running process matches this pid, which the caller replaces with the
        // fallback.
        return null;
    }

    /**
     * Returns key unless it is null or blank, e.g. ("  ", "x") gives "x".
     */
    public String getString(String key,String value) {
        if (isEmpty(key)) {
            return value;
        }
        return key;
    }

    public boolean isEmpty(String key) {
        return key == null || key.trim().length() == 0;
    }

    /**
     * Empty hook for subclasses, run after Utils.initGlobals.
     */
    protected void initConfig() {
    }
}
