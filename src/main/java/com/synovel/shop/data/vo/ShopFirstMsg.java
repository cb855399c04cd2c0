/*
 * Groups the shop home page sections into lists of classifications, banners, recommendations and
 * titles. Each list is exposed through a getter and a setter that pass the reference through
 * unchanged.
 */
package com.synovel.shop.data.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopFirstMsg {


    /**
     * These SerializedName annotations are Gson's, so Gson fills the lists from the JSON keys
     * classifynew, bannernew, recommendnew and titlenew. A parser that does not read Gson
     * annotations would look for the field names instead and leave these lists null.
     */
    @SerializedName("classifynew")
    private List<ShopClassifyVo> classify;

    @SerializedName("bannernew")
    private List<ShopBannerAdverVo> banner;

    @SerializedName("recommendnew")
    private List<ShopRecommendVo> recommend;

    @SerializedName("titlenew")
    private List<ShopTitleVo> title;

    public List<ShopBannerAdverVo> getBanner() {
        return banner;
    }

    public void setBanner(List<ShopBannerAdverVo> banner) {
        this.banner = banner;
    }

    public List<ShopClassifyVo> getClassify() {
        return classify;
    }

    public void setClassify(List<ShopClassifyVo> classify) {
        this.classify = classify;
    }

    public List<ShopRecommendVo> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ShopRecommendVo> recommend) {
        this.recommend = recommend;
    }

    public List<ShopTitleVo> getTitle() {
        return title;
    }

    public void setTitle(List<ShopTitleVo> title) {
        this.title = title;
    }
}
