// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): a
// marker icon. Nothing is drawn; it keeps the view it was made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
