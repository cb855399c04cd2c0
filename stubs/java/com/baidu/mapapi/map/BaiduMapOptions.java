// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): the options a map view is created with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) { mapStatus = status; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; return this; }
}
