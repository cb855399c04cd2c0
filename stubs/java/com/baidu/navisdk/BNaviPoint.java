// Stand-in for the old Baidu Navi SDK (not served; its engine is native code a JVM can't load): a
// navigation point.
package com.baidu.navisdk;

public class BNaviPoint {

    public enum CoordinateType { BD09_MC }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final CoordinateType coordinateType;

    public BNaviPoint(double longitude, double latitude, String name, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.coordinateType = coordinateType;
    }
}
