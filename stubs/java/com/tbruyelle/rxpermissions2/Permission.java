// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2, not served by Maven
// Central): the outcome for one permission (or, combined, for several: names joined by ", ").
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
