// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): a
// marker kept by AMap; it keeps its options (position, title, snippet, icon).
package com.amap.api.maps.model;

public final class Marker {
    final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() { return options.title; }
    public String getSnippet() { return options.snippet; }
    public void setIcon(BitmapDescriptor icon) { options.icon = icon; }
}
