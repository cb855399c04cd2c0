/*
 * View contract for a home screen built from entrance fragments, mall recommendations, classifies,
 * banners, titles and three numbered parts. A presenter pushes each piece of data through its own
 * build or refresh method. The shared toast and progress calls come from View.
 */
package com.synovel.shop.ui.mvp_view;

import androidx.fragment.app.Fragment;

import com.synovel.shop.data.bean.BmThreePart;
import com.synovel.shop.data.vo.ShopBannerAdverVo;
import com.synovel.shop.data.vo.ShopClassifyVo;
import com.synovel.shop.data.vo.ShopRecommendVo;
import com.synovel.shop.data.vo.ShopTitleVo;

import java.util.List;

public interface HomeView extends com.synovel.shop.ui.mvp_view.View {
    void buildHomeEntranceOne(List<Fragment> mHomeEntranceOneFragment, String clz);
    void buildHomeEntranceTwo(List<Fragment> fragmentList);
    void refreshMallRecommend(List<ShopRecommendVo> recommendList);
    void refreshMallClassify(List<ShopClassifyVo> classifyVoList);
    void refreshMallBanner(List<ShopBannerAdverVo> banner);
    /**
     * maxHeight is passed as a double, and this contract sets no unit for it.
     */
    void setMallRadius(double maxHeight);
    void refreshMallMore(List<ShopTitleVo> titles);
    void initMallRecommend();
    void refreshHomeBanner(String jsonData);
    void refreshBmOnePart(String clz);
    /**
     * imageUrl is the banner image and linkUrl the page it opens.
     */
    void refreshBmTwoPart(String imageUrl,String linkUrl);
    void refreshBmThreePart(List<BmThreePart> bmThreePartList);
    /**
     * Carries no data and only signals the implementation.
     */
    void haveBm();
}
