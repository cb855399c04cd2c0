// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap): its MapView needs native code a JVM can't
// load. This is a plain FrameLayout that draws no map and holds one AMap, which keeps what it is given.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, (AMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(null);
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        map = new AMap(options == null ? null : options.camera);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
