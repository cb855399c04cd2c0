// Stand-in for the Baidu Search SDK 3.x (not served; it asks Baidu's servers, which can't be reached here): a point of interest.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
