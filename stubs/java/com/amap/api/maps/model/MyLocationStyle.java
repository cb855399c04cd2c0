// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap needs native code a JVM can't load): the
// style of the my-location dot; only kept.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    int strokeColor;
    int radiusFillColor;
    int myLocationType;
    long interval;

    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }
    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }
    public MyLocationStyle interval(long millis) { interval = millis; return this; }
}
