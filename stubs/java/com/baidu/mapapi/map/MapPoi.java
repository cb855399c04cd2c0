// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): a point of interest tapped on the map (the app reads none of its members).
package com.baidu.mapapi.map;

public final class MapPoi {
}
