/*
 * Binds the coupon item holder's image and three text views from the item layout, and routes
 * clicks on the whole click area to showDetail. The listener is a DebouncingOnClickListener, so
 * rapid repeat taps are dropped. Unbind nulls the fields, removes the listener and drops the
 * stored view; it throws if run twice.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class PointDistrictFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private PointDistrictFragment.MyItemViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View wholeClickAreaView;

  @UiThread
  public PointDistrictFragment$MyItemViewHolder_ViewBinding(PointDistrictFragment.MyItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mBrand = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.brand, "field 'mBrand'", TextView.class);
    target.soldCount = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.sold_count, "field 'soldCount'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.wholeClickArea, "method 'showDetail'");
    wholeClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the target captured from the constructor parameter, not the field, so clicks reach
        // the holder until unbind removes the listener.
        target.showDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDistrictFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
    target.mBrand = null;
    target.soldCount = null;

    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView = null;
  }
}
