// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): makes
// marker icons; they keep what they are made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
