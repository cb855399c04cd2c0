/*
 * Fills the activity's couponSelRecycleView and flLoading from the ids rvWashList and flLoading
 * under a root view, and sets them to null again on unbind.
 */
package com.synovel.shop.ui.activity.wash;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class BuyWashCouponActivity_ViewBinding implements Unbinder {
  private BuyWashCouponActivity target;

  @UiThread
  public BuyWashCouponActivity_ViewBinding(BuyWashCouponActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyWashCouponActivity_ViewBinding(BuyWashCouponActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type.
    target.couponSelRecycleView = Utils.findRequiredViewAsType(source, R.id.rvWashList, "field 'couponSelRecycleView'", XRecyclerView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.flLoading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyWashCouponActivity target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponSelRecycleView = null;
    target.flLoading = null;
  }
}
