/*
 * Assigns the wash coupon fragment's single list view from its layout, and clears that field again
 * when unbind() is called.
 */
package com.synovel.shop.ui.fragment.wash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class WashCouponFragment_ViewBinding implements Unbinder {
  private WashCouponFragment target;

  @UiThread
  public WashCouponFragment_ViewBinding(WashCouponFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout has no view with this id or the view is not an XRecyclerView.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'rvCoupon'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCouponFragment target = this.target;
    // Only one unbind is allowed. A repeated call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
  }
}
