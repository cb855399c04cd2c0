// Stand-in for the Baidu Map SDK 3.x (not served; it needs native code a JVM can't load): what an overlay is made of.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
