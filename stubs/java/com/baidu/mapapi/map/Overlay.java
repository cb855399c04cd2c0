// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
