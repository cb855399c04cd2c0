/*
 * Supplies the pages of an infinite slider built on BaseInfiniteAdapter. Each page is a rounded
 * card showing one SliderItem image, and tapping the image opens the item's link through JumpShop.
 * The indicator moves one step either way without bounds. instantiateItem maps that unbounded
 * position back into imageUrlList through ShihuaUtil.offsetInfiniteViewPagerPosition. While the
 * list is empty, a loading layout is returned instead of a card.
 */
package com.synovel.shop.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.engine.MyOnclickListener;
import com.synovel.shop.jump.JumpShop;

import java.util.ArrayList;

public class ShopRoundSilderAdapter extends BaseInfiniteAdapter {
    private Activity context;
    public ArrayList<SliderItem> imageUrlList;

    /**
     * Corner radius handed to CardView.setRadius. Both constructors overwrite this default with
     * their argument.
     */
    private double myRadius = 200;

    public ShopRoundSilderAdapter(Integer indicator, Activity context, double myRadius) {
        super(indicator);
        this.context = context;
        this.myRadius = myRadius;
    }

    /**
     * Starts the indicator at 0 and keeps the caller's list by reference.
     */
    public ShopRoundSilderAdapter(ArrayList<SliderItem> list, Activity context, double myRadius) {
        this(0, context, myRadius);
        this.imageUrlList = list;
    }

    @Override
    public Integer getNextIndicator() {
        // Not wrapped here; the indicator may pass the list size or go negative, and the wrap
        // happens in instantiateItem.
        return getCurrentIndicator() + 1;
    }

    @Override
    public Integer getPreviousIndicator() {
        return getCurrentIndicator() - 1;
    }

    @Override
    public ViewGroup instantiateItem(Integer instantiatePosition) {
        int imgCount = imageUrlList.size();
        // With no images, the progress layout is shown; getSize reports 0 in that case.
        if (imgCount <= 0) {
            return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.shop_loading_progress, null);
        } else {
            // Turns the unbounded slider position into the index used to pick the item from
            // imageUrlList.
            Integer infinitePosition = ShihuaUtil.offsetInfiniteViewPagerPosition(instantiatePosition, imgCount);
            final SliderItem item = imageUrlList.get(infinitePosition);
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.round_infinit_slider_item, null);
            // The image must be the first child of the item layout, or this cast fails.
            ImageView imageView = (ImageView) viewGroup.getChildAt(0);
            CardView card_view = viewGroup.findViewById(com.mellavan.mssclient.R.id.card_view);
            card_view.setRadius((float) myRadius);
            Glide.with(context)
                    .load(item.imageUrl)
                    .into(imageView);
            /*setonclick*/
            imageView.setOnClickListener(new MyOnclickListener<String>(item.url) {
                @Override
                public void onMyOnClick(View v, String myData) {
                    // An item with a null or empty link does nothing on tap.
                    if (!TextUtils.isEmpty(myData)) {
                        JumpShop.JumpShopOhterWeb(context, myData, true);
                    }
                }
            });
            return viewGroup;
        }
    }

    @Override
    public int getSize() {
        return imageUrlList.size();
    }

    public static class SliderItem {
        public String imageUrl;
        public String url;

        public SliderItem(String imageUrl, String url) {
            this.imageUrl = imageUrl;
            this.url = url;
        }
    }
}
