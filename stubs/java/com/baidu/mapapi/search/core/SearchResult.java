// Stand-in for the Baidu Search SDK 3.x (not served; it asks Baidu's servers, which can't be reached here): the base of every search result; the stand-in searches answer RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
