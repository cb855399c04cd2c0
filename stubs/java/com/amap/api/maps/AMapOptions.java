// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): the
// options a map view is created with.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {
    CameraPosition camera;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
