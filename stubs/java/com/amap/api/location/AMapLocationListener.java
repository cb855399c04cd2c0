// Stand-in for the AMap location SDK (replaces the com.amap.api:location jar, which the pom no
// longer uses): the callback that receives a fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
