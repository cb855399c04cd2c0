// Stand-in for the XXPermissions library (com.hjq:xxpermissions, not served by Maven Central):
// the answer to a request. hasPermission gets the granted ones (isAll when nothing was refused),
// noPermission the refused ones (quick when refused for good).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
