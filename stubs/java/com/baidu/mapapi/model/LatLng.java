// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): a point.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
