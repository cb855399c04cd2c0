// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): map
// controls settings; only kept.
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
}
