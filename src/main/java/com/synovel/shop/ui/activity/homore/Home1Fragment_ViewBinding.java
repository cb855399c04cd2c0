/*
 * Fills a home fragment's view fields by id from a source view and sends taps on two views to its
 * methods through debounced listeners. The tapped views are held in this binding because unbind,
 * called after the constructor, must detach their listeners as well as null the fragment's fields.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shihua.R;

/**
 * Binds Home1Fragment's views and click handlers by id, as ButterKnife's annotation processor would.
 */
public class Home1Fragment_ViewBinding implements Unbinder {
  private Home1Fragment target;

  /**
   * Kept only so unbind can remove the click listener set on the top banner.
   */
  private View topBannerView;

  private View topMessageIconView;

  @UiThread
  public Home1Fragment_ViewBinding(final Home1Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into the matching field before the
    // listener is set.
    View view;
    target.oneEntrancePage = Utils.findRequiredViewAsType(source, R.id.fragment_home_viewpager_one, "field 'oneEntrancePage'", ViewPager.class);
    target.twoEntrancePage = Utils.findRequiredViewAsType(source, R.id.fragment_home_viewpager_two, "field 'twoEntrancePage'", ViewPager.class);
    target.mIndicatorLayoutOne = Utils.findRequiredViewAsType(source, R.id.fragment_home_slider_indicator_one, "field 'mIndicatorLayoutOne'", LinearLayout.class);
    target.mIndicatorLayoutTwo = Utils.findRequiredViewAsType(source, R.id.fragment_home__slider_indicator_two, "field 'mIndicatorLayoutTwo'", LinearLayout.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mHomeBanner'", InfiniteSlider.class);
    target.mMallBanner = Utils.findRequiredViewAsType(source, R.id.home_mall_banner, "field 'mMallBanner'", InfiniteSlider.class);
    target.shopRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.shop_recommend_recycler_View, "field 'shopRecommendRecycler'", RecyclerView.class);
    target.oneEntrancePageBg = Utils.findRequiredViewAsType(source, R.id.fragment_home_entrance_page_bg, "field 'oneEntrancePageBg'", RelativeLayout.class);
    target.mNewRecommendTitle = Utils.findRequiredViewAsType(source, R.id.new_recommend_title, "field 'mNewRecommendTitle'", TextView.class);
    target.bmLay = Utils.findRequiredViewAsType(source, R.id.bm_lay, "field 'bmLay'", LinearLayout.class);
    target.mNewRecommendTwoPartImage = Utils.findRequiredViewAsType(source, R.id.new_recommend_two_part_image, "field 'mNewRecommendTwoPartImage'", ImageView.class);
    target.mNewRecommendThreePart = Utils.findRequiredViewAsType(source, R.id.new_recommend_three_part, "field 'mNewRecommendThreePart'", LinearLayout.class);
    target.mMallMore = Utils.findRequiredViewAsType(source, R.id.recommend_more, "field 'mMallMore'", ConstraintLayout.class);
    target.mshopRecommendCard1 = Utils.findRequiredViewAsType(source, R.id.shop_recommend_card_1, "field 'mshopRecommendCard1'", ImageView.class);
    target.mshopRecommendCard2 = Utils.findRequiredViewAsType(source, R.id.shop_recommend_card_2, "field 'mshopRecommendCard2'", ImageView.class);
    target.mshopRecommendCard3 = Utils.findRequiredViewAsType(source, R.id.shop_recommend_card_3, "field 'mshopRecommendCard3'", ImageView.class);
    target.mshopRecommendCard4 = Utils.findRequiredViewAsType(source, R.id.shop_recommend_card_4, "field 'mshopRecommendCard4'", ImageView.class);
    target.mRecommendMoreTitle = Utils.findRequiredViewAsType(source, R.id.recommend_more_title, "field 'mRecommendMoreTitle'", TextView.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.shop_recommend_title, "field 'mRecommendTitle'", TextView.class);
    // A plain View is enough here, since only a click listener is attached; the quoted method name
    // appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.top_banner, "method 'openDishiActicity'");
    topBannerView = view;
    // DebouncingOnClickListener lets one click through and ignores others that follow it at once,
    // so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can reach the fragment; unbind removes this
        // listener, so no tap reaches the fragment after that.
        target.openDishiActicity();
      }
    });
    // Same steps for the message icon: the view is kept in topMessageIconView for unbind.
    view = Utils.findRequiredView(source, R.id.top_message_icon, "method 'openMyMessage'");
    topMessageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMyMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Home1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above instead of clearing
    // twice.
    this.target = null;

    // Every bound field goes back to null, so the fragment holds none of these views after unbind.
    target.oneEntrancePage = null;
    target.twoEntrancePage = null;
    target.mIndicatorLayoutOne = null;
    target.mIndicatorLayoutTwo = null;
    target.mHomeBanner = null;
    target.mMallBanner = null;
    target.shopRecommendRecycler = null;
    target.oneEntrancePageBg = null;
    target.mNewRecommendTitle = null;
    target.bmLay = null;
    target.mNewRecommendTwoPartImage = null;
    target.mNewRecommendThreePart = null;
    target.mMallMore = null;
    target.mshopRecommendCard1 = null;
    target.mshopRecommendCard2 = null;
    target.mshopRecommendCard3 = null;
    target.mshopRecommendCard4 = null;
    target.mRecommendMoreTitle = null;
    target.mRecommendTitle = null;
    // Removing the listener drops the anonymous class's hold on the fragment, so the view no
    // longer keeps it reachable.
    topBannerView.setOnClickListener(null);
    topBannerView = null;
    topMessageIconView.setOnClickListener(null);
    topMessageIconView = null;
  }
}
