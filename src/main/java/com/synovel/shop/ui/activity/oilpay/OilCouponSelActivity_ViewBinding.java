/*
 * Binds and unbinds the coupon list view of OilCouponSelActivity for ButterKnife. The one-argument
 * constructor searches from the window's decor view. unbind clears the field and throws if it is
 * called a second time.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class OilCouponSelActivity_ViewBinding implements Unbinder {
  private OilCouponSelActivity target;

  @UiThread
  public OilCouponSelActivity_ViewBinding(OilCouponSelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCouponSelActivity_ViewBinding(OilCouponSelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no oil_coupon_list view of this type, so
    // setContentView must run before binding.
    target.couponSelRecyView = Utils.findRequiredViewAsType(source, R.id.oil_coupon_list, "field 'couponSelRecyView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCouponSelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponSelRecyView = null;
  }
}
