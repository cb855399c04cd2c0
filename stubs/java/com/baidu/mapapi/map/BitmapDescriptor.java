// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): a marker icon. Nothing is drawn; it keeps the resource id or view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
