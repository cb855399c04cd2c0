// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): what a marker is made of.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }

    @Override
    Overlay createOverlay() {
        return new Marker(this);
    }
}
