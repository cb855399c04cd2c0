// Stand-in for the old Baidu Navi SDK (not served): its navigation engine is native code a JVM can't
// load, so the engine is never ready: checkEngineStatus is false, initEngine reports start then
// failure, and launchNavigator sends the app to the (absent) downloader.
package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

import java.util.List;

public class BaiduNaviManager {

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public boolean checkEngineStatus(Context context) {
        return false;
    }

    public void initEngine(Activity activity, String sdcardDir,
                           BNaviEngineManager.NaviEngineInitListener listener,
                           LBSAuthManagerListener authListener) {
        listener.engineInitStart();
        listener.engineInitFail();
    }

    public void launchNavigator(Activity activity, List<BNaviPoint> points, int strategy,
                                boolean realGps, int mode, OnStartNavigationListener listener) {
        listener.onJumpToDownloader();
    }
}
