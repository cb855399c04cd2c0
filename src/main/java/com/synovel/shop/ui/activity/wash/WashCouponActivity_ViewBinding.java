/*
 * Binds WashCouponActivity's coupon list view and routes clicks on the confirm button to its
 * onViewClicked, which opens the confirmation dialog. The one-argument constructor searches the
 * window's decor view. unbind clears the list field and the click listener, and it throws
 * IllegalStateException if it is called a second time.
 */
package com.synovel.shop.ui.activity.wash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class WashCouponActivity_ViewBinding implements Unbinder {
  private WashCouponActivity target;

  private View view7f090141;

  @UiThread
  public WashCouponActivity_ViewBinding(WashCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCouponActivity_ViewBinding(final WashCouponActivity target, View source) {
    this.target = target;

    View view;
    target.couponSelRecycleView = Utils.findRequiredViewAsType(source, R.id.rvWashList, "field 'couponSelRecycleView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponSelRecycleView = null;

    // Removing the listener first drops the view's reference to the activity before the field is
    // cleared.
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
