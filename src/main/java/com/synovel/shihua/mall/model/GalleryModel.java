/*
 * Image entry read once from JSON with opt calls, so a missing key gives 0 or "" rather than an
 * error; no field changes afterwards.
 */
package com.synovel.shihua.mall.model;

import org.json.JSONObject;

/**
 * 轮播图、分类图等图片入口。type为"url"时打开outurl，为"product"时id是商品id，为"seller"时id是商户id。
 */
public class GalleryModel {
    private long id;
    private String name;
    private String url;
    private String outurl;
    private String type;

    public GalleryModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        url = json.optString("url");
        outurl = json.optString("outurl");
        // type is kept exactly as sent, with no check against the known values.
        type = json.optString("type");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getOuturl() {
        return outurl;
    }

    public String getType() {
        return type;
    }
}
