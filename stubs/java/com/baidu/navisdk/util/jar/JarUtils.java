// Stand-in for a helper of the old Baidu Navi SDK (not served): the real one returns the SDK's own
// resources; the app only reads display metrics from them, so the system resources serve.
package com.baidu.navisdk.util.jar;

import android.content.res.Resources;

public class JarUtils {
    public static Resources getResources() {
        return Resources.getSystem();
    }
}
