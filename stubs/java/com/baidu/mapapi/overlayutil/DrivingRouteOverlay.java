// Stand-in for the DrivingRouteOverlay helper of the Baidu Map SDK 3.x demo code (not served; the
// map it draws on needs native code): it keeps the map and the route; the stand-in route lines
// carry no geometry, so there is nothing to draw or zoom to.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay {
    private final BaiduMap map;
    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }
}
