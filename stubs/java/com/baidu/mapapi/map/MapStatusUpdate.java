// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): a change of the map status, applied by BaiduMap to its kept status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng t = target != null ? target : (current == null ? null : current.target);
        float z = zoom != null ? zoom : (current == null ? 12 : current.zoom);
        return new MapStatus(t, z);
    }
}
