/*
 * Builds the pages of an endlessly looping image banner from a list of SliderItem entries. Each
 * page wraps its pager position onto the list, shows either a bundled drawable or a downloaded
 * image, and on tap logs a statistics event and opens a screen chosen by the item's type string.
 * The optional setters change image options or sizes and must run before pages are created, since
 * only pages created afterwards read them.
 */
package com.synovel.shop.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shop.interface_.JumpCarkeeperInterface;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpLubricatingOil;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.jump.SimpleJump;
import com.synovel.shop.ui.adapter.BaseInfiniteAdapter;
import com.synovel.shop.ui.web.WebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 无限滑动PagerAdapter
 */
public class SliderAdapter extends BaseInfiniteAdapter{

    /**
     * Used only to open the inspection screen; every other tap target is started from
     * Utils.appContext.
     */
    private Activity context;
    /**
     * Default options for Universal Image Loader; they only apply once customImgOption is true,
     * otherwise Glide loads the image.
     */
    private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();
    private boolean customImgOption = false;

    LayoutInflater layoutInflater = (LayoutInflater) Utils.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    public SliderAdapter(Integer initialIndicator, Activity context) {
        super(initialIndicator);
        this.context = context;
    }

    /**
     * Builds the adapter with the list already set; the Integer constructor leaves imageUrlList
     * unset, so its callers must assign it before getSize or instantiateItem run.
     */
    public SliderAdapter(ArrayList<SliderItem> imageUrlList, Activity context) {
        this(0, context);
        this.imageUrlList = imageUrlList;
    }


    private boolean setUpImg = false;
    private int imgWidth = 0;
    private int imgHeight = 0;

    /**
     * Switches every page created after this call to Universal Image Loader with round-image
     * options instead of Glide.
     */
    public void setRounImg() {
        this.displayImageOptions = Utils.getRoundDisplayImageOption();
        this.customImgOption = true;
    }

    /**
     * Same switch as setRounImg, but with loading options built from the given drawable resource.
     */
    public void setRoundImg(int resId) {
        this.displayImageOptions = Utils.getLoadingDisplayImageOption(resId);
        this.customImgOption = true;
    }

    /**
     * Width and height go straight into the ImageView's LayoutParams, so they are in pixels, not
     * dp.
     */
    public void setUpImg(int width, int height) {
        this.setUpImg = true;
        this.imgWidth = width;
        this.imgHeight = height;
    }

    /**
     * Create the view for the given position.
     */
    @Override
    public ViewGroup instantiateItem(final Integer position) {
        // An empty list yields a loading spinner page instead of throwing on the index lookup
        // below.
        final int len = imageUrlList.size();
        if (len <= 0) {
            return (ViewGroup) layoutInflater.inflate(R.layout.loading_progress, null);
        }

        // Use a wrapped position.
        final Integer bannerPosition = ShihuaUtil.offsetInfiniteViewPagerPosition(position, len);

        // Inflate the slider item view
        final SliderItem sliderItem = imageUrlList.get(bannerPosition);
        // The slider layout must hold the ImageView as its first child, because it is read by
        // index 0.
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.new_infinit_slider_item, null);
        ImageView imageView = (ImageView) view.getChildAt(0);

        if (setUpImg) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imgWidth;
            params.height = imgHeight;
            imageView.setLayoutParams(params);
        }

        // An item with an empty imageUrl gets the loading spinner, even when it has a local
        // drawable.
        if (imageView != null && !TextUtils.isEmpty(sliderItem.imageUrl)) {
            // -1 is the marker for "no bundled drawable", set by every shorter SliderItem
            // constructor; a bundled image gets no click listener.
            if (sliderItem.imgSrc != -1) {
                imageView.setImageResource(sliderItem.imgSrc);
            } else {
                if (customImgOption) {
                    ImageLoader.getInstance().displayImage(sliderItem.imageUrl, imageView, displayImageOptions, new ImageListener());
                } else {
                    Glide.with(Utils.appContext)
                            .load(sliderItem.imageUrl)
                            .dontAnimate().placeholder(R.drawable.slider_def)
                            .into(imageView);
                }

                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Logs the wrapped list index, not the raw pager position, so every loop
                        // reports the same number for a banner.
                        bannerClickStat(bannerPosition);
                        if (TextUtils.equals(sliderItem.type, "url")) {
                            WebViewActivity.show_haveBar(Utils.appContext, sliderItem.url, true);
                        } else if (TextUtils.equals(sliderItem.type, "product")) {
                            Intent intent = new Intent(Utils.appContext, GoodsDetailPage.class);
                            GoodsModel goodsModel = new GoodsModel();
                            // param must hold a decimal id here; an empty or non-numeric param
                            // throws NumberFormatException inside the click handler.
                            goodsModel.setId(Long.valueOf(sliderItem.param));
                            intent.putExtra("goods", goodsModel);
                            Utils.startActivity(Utils.appContext, intent);
                        } else if (TextUtils.equals(sliderItem.type, "shop")) {
                            Intent intent = new Intent(Utils.appContext, SellerPage.class);
                            intent.putExtra("sellerId", sliderItem.param);
                            Utils.startActivity(Utils.appContext, intent);
                        } else if (TextUtils.equals(sliderItem.type, "jumpShop")) {
                            // Without a URL there is nothing to open, so the tap is ignored after
                            // the statistics event.
                            if (TextUtils.isEmpty(sliderItem.url)) return;
                            JumpShop.JumpShopWeb(Utils.appContext, sliderItem.url);
                        } else if (TextUtils.equals(sliderItem.type, "jumpCarkeeperUrl")) {
                            JumpCarkeeper.requestcarServiceAndOpenActivity(sliderItem.url, sliderItem.jumpCarkeeperInterface);
                        } else if (TextUtils.equals(sliderItem.type, "jumpZhuanQu")) {
                            // 跳转专区
                            SimpleJump.jumpZhuanQu(Utils.appContext, sliderItem.url);
                        } else if (TextUtils.equals(sliderItem.type, "nianjian")) {
                            // 年检
                            SimpleJump.jumpInspection(context);
                        } else if (TextUtils.equals(sliderItem.type, "lubricatingOil")) {
                            JumpLubricatingOil.requestLubricatingOil(Utils.appContext, sliderItem.url);
                        }
                    }
                });
            }
        } else {
            view = (ViewGroup) layoutInflater.inflate(R.layout.loading_progress, null);
        }

        // Return
        return view;
    }

    /**
     * Provide the next indicator number for the ViewPager.
     */
    @Override
    public Integer getNextIndicator() {
        // Steps one indicator forward with no wrapping; instantiateItem maps any indicator back
        // onto the list.
        return getCurrentIndicator() + 1;
    }

    /**
     * Provide the previous indicator number for the ViewPager.
     */
    @Override
    public Integer getPreviousIndicator() {
        // Steps one indicator back, possibly below zero; wrapping is likewise left to
        // instantiateItem.
        return getCurrentIndicator() - 1;
    }

    /**
     * Provide the size for each loop of the InfinitePagerAdapter.
     */
    @Override
    public int getSize() {
        // One loop equals the number of items, so the adapter reads the list size on each call.
        return imageUrlList.size();
    }

    private String ImageTag = "SilderTag";

    /**
     * Attached only on the Universal Image Loader path, where it writes start, failure and success
     * of each download to the debug log.
     */
    private class ImageListener implements ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            LogUtil.d(ImageTag, imageUri + " : loading");
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            LogUtil.d(ImageTag, imageUri + " : " + failReason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            LogUtil.d(ImageTag, imageUri + " : " + "success");

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    public ArrayList<SliderItem> imageUrlList;
    /**
     * One banner entry: the image to show, plus type, url and param that pick and feed the tap
     * target; any type not matched in the click handler only records the statistics event.
     */
    public static class SliderItem {
        public String imageUrl;
        public String url;
        public String type; // url / product / shop
        public String param;
        public Bundle extraParams;
        public int imgSrc;
        public JumpCarkeeperInterface jumpCarkeeperInterface;

        /**
         * Plain link banner: type "url" and an empty param, so a tap opens url in the web view.
         */
        public SliderItem(String imageUrl, String url) {
            this(imageUrl, url, "url", "");
        }

        public SliderItem(String imageUrl, String url, String type, String param) {
            this(imageUrl, url, type, param, null, -1, null);
        }

        public SliderItem(String imageUrl, String url, String type, JumpCarkeeperInterface jumpCarkeeperInterface) {
            this(imageUrl, url, type, "", null, -1, jumpCarkeeperInterface);
        }

        public SliderItem(String imageUrl, String url, String type, Bundle extraParams) {
            this(imageUrl, url, type, "", extraParams, -1, null);
        }

        /**
         * The only constructor that can set imgSrc; every other constructor delegates here with
         * -1.
         */
        public SliderItem(String imageUrl, String url, String type, String param, Bundle extraParams, int imgSrc, JumpCarkeeperInterface jumpCarkeeperInterface) {
            this.imageUrl = imageUrl;
            this.url = url;
            this.type = type;
            this.param = param;
            this.extraParams = extraParams;
            this.imgSrc = imgSrc;
            this.jumpCarkeeperInterface = jumpCarkeeperInterface;
        }

    }

    /**
     * Sends a "banner" event whose "No" value names the index, e.g. index 2 gives "banner_2".
     */
    private void bannerClickStat(int index) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("No", "banner_" + index);
        MobclickAgent.onEvent(Utils.appContext, "banner", map);
    }

}
