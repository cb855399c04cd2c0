/*
 * Fills ServiceMallActivity's slider and grid fields from views found under the window's decor
 * view or a given source view, and clears both in unbind. Each lookup requires the id to exist
 * with the stated view type. After unbind the target reference is null, so a second unbind throws
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

public class ServiceMallActivity_ViewBinding implements Unbinder {
  private ServiceMallActivity target;

  @UiThread
  public ServiceMallActivity_ViewBinding(ServiceMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMallActivity_ViewBinding(ServiceMallActivity target, View source) {
    this.target = target;

    // The slider must be an InfiniteSlider and the grid a GridView, or the lookup fails.
    target.mCarSlider = Utils.findRequiredViewAsType(source, R.id.car_slider, "field 'mCarSlider'", InfiniteSlider.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarSlider = null;
    target.mGrid = null;
  }
}
