// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): a
// camera move, applied by AMap to its kept camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;

    CameraUpdate(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        float tilt = current == null ? 0 : current.tilt;
        float bearing = current == null ? 0 : current.bearing;
        return new CameraPosition(target, zoom, tilt, bearing);
    }
}
