// Stand-in for the XXPermissions library (com.hjq:xxpermissions, not served by Maven Central).
// A permission counts as granted when the system says so (on Robolectric: what the test granted
// through the shadow application) or when this stand-in's user allowed it. No system dialog is
// shown: a request plays a user who allows every permission the manifest declares and cannot
// grant one it does not declare (refused for good).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {
    private static final Set<String> ALLOWED = new HashSet<>();

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!mPermissions.contains(p)) {
                mPermissions.add(p);
            }
        }
        return this;
    }

    public void request(final OnPermission callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            if (isGranted(mActivity, p)) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        // The stand-in user answers after the request has returned, as a real dialog would.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<String> declared = declaredPermissions(mActivity);
                List<String> refused = new ArrayList<>();
                for (String p : denied) {
                    if (declared.contains(p)) {
                        synchronized (ALLOWED) {
                            ALLOWED.add(p);
                        }
                        granted.add(p);
                    } else {
                        refused.add(p);
                    }
                }
                if (refused.isEmpty()) {
                    callback.hasPermission(granted, true);
                } else {
                    if (!granted.isEmpty()) {
                        callback.hasPermission(granted, false);
                    }
                    callback.noPermission(refused, true);
                }
            }
        });
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's page in the system settings. */
    public static void startApplicationDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        synchronized (ALLOWED) {
            return ALLOWED.contains(permission);
        }
    }

    private static List<String> declaredPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ArrayList<>();
    }
}
