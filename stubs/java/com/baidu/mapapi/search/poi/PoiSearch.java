// Stand-in for the Baidu Search SDK 3.x (not served; it asks Baidu's servers, which can't be reached here): the POI search (the app only creates it).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public static PoiSearch newInstance() {
        return new PoiSearch();
    }
}
