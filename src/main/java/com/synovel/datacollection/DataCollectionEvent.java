/*
 * Bundles a request path with an AMap location fix so both travel together as one event object.
 */
package com.synovel.datacollection;

import com.amap.api.location.AMapLocation;

public class DataCollectionEvent {
    public String url;
    public AMapLocation bdLocation;

    public DataCollectionEvent(String url, AMapLocation bdLocation) {
        this.url = url;
        this.bdLocation = bdLocation;
    }
}
