// Stand-in for the Baidu Search SDK 3.x (not served; it asks Baidu's servers, which can't be reached here): a geocoding answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
