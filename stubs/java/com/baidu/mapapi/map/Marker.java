// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): a marker kept by BaiduMap; it keeps its options (position, title, icon).
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() { return options.title; }
    public void setIcon(BitmapDescriptor icon) { options.icon = icon; }
}
