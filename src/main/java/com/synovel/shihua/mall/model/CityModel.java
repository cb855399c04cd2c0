/*
 * Region tree node: the JSON constructor builds the whole subtree recursively, one CityModel per
 * element of "sub", so a province object yields its cities and their districts in one pass.
 */
package com.synovel.shihua.mall.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省、市、区，sub是下一级；没有下一级时sub为null。
 */
public class CityModel {
    private String local_name;
    private long region_id;
    private List<CityModel> sub;

    /**
     * Leaves the name null, which toString shows as an empty entry.
     */
    public CityModel() {
    }

    public CityModel(JSONObject json) {
        local_name = json.optString("local_name");
        region_id = json.optLong("region_id");
        JSONArray array = json.optJSONArray("sub");
        // A missing "sub" leaves sub null while an empty array gives an empty list, so callers
        // must handle both cases.
        if (array != null) {
            sub = new ArrayList<CityModel>();
            for (int i = 0; i < array.length(); i++) {
                sub.add(new CityModel(array.optJSONObject(i)));
            }
        }
    }

    public String getLocal_name() {
        return local_name;
    }

    public long getRegion_id() {
        return region_id;
    }

    public List<CityModel> getSub() {
        return sub;
    }

    /**
     * The wheel shows the name; the empty placeholder shows nothing.
     */
    @Override
    public String toString() {
        return local_name == null ? "" : local_name;
    }
}
