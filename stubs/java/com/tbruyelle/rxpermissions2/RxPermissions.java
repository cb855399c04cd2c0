// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2, not served by Maven
// Central). A permission counts as granted when the system says so (on Robolectric: what the test
// granted through the shadow application) or when this stand-in's user allowed it. No system
// dialog is shown: a request plays a user who allows every permission the manifest declares and
// cannot grant one it does not declare (refused for good, so no rationale).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

public class RxPermissions {
    private static final Set<String> ALLOWED = new HashSet<>();

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    private boolean isGranted(String permission) {
        if (mActivity.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        synchronized (ALLOWED) {
            return ALLOWED.contains(permission);
        }
    }

    /** Asks for all the permissions and emits one combined answer. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> declared = declaredPermissions();
            boolean all = true;
            for (String p : permissions) {
                if (!isGranted(p)) {
                    if (declared.contains(p)) {
                        synchronized (ALLOWED) {
                            ALLOWED.add(p);
                        }
                    } else {
                        all = false;
                    }
                }
            }
            return new Permission(TextUtils.join(", ", permissions), all, false);
        });
    }

    private List<String> declaredPermissions() {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Arrays.asList(new String[0]);
    }
}
