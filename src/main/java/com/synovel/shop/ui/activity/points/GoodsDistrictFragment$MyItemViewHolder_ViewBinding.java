/*
 * Binds one goods row's views into a GoodsDistrictFragment.MyItemViewHolder and later clears them.
 * The whole-row area is stored as a field and also given a debounced click listener that calls the
 * holder's showDetail with the clicked view. The other five views are only stored as fields.
 * unbind nulls those fields and removes the row listener, and it throws if called a second time.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.PointShopImageView;

public class GoodsDistrictFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private GoodsDistrictFragment.MyItemViewHolder target;

  /**
   * Kept only so unbind can remove the listener from the row area.
   */
  private View wholeClickAreaView;

  @UiThread
  public GoodsDistrictFragment$MyItemViewHolder_ViewBinding(
      final GoodsDistrictFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView then checks that the found
    // view is a LinearLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.wholeClickArea, "field 'wholeClickArea' and method 'showDetail'");
    target.wholeClickArea = Utils.castView(view, R.id.wholeClickArea, "field 'wholeClickArea'", LinearLayout.class);
    wholeClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so showDetail can take its Context to open the next screen.
        target.showDetail(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, com.mellavan.mssclient.R.id.img, "field 'img'", PointShopImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
    target.originalMoney = Utils.findRequiredViewAsType(source, R.id.original_money, "field 'originalMoney'", TextView.class);
    target.soldCount = Utils.findRequiredViewAsType(source, R.id.sold_count, "field 'soldCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDistrictFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeClickArea = null;
    target.img = null;
    target.title = null;
    target.discountMoney = null;
    target.originalMoney = null;
    target.soldCount = null;

    // Removing the listener drops the row view's reference to the holder, which the anonymous
    // listener captures.
    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView = null;
  }
}
