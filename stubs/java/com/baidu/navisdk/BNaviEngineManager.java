// Stand-in for the old Baidu Navi SDK (not served; its engine is native code a JVM can't load):
// holds the engine-start callback.
package com.baidu.navisdk;

public class BNaviEngineManager {

    public interface NaviEngineInitListener {
        void engineInitSuccess();

        void engineInitStart();

        void engineInitFail();
    }
}
