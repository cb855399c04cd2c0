/*
 * Binds and clears the activity's RecyclerView field. The list view is looked up under a root
 * view, by default the window's decor view, so binding must happen after setContentView has built
 * the layout.
 */
package com.synovel.shop.ui.activity.washcar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class WashCarListActivity_ViewBinding implements Unbinder {
  private WashCarListActivity target;

  @UiThread
  public WashCarListActivity_ViewBinding(WashCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarListActivity_ViewBinding(WashCarListActivity target, View source) {
    this.target = target;

    target.mMyWashCarShopsView = Utils.findRequiredViewAsType(source, R.id.my_wash_car_shop_list, "field 'mMyWashCarShopsView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarListActivity target = this.target;
    // The first unbind nulls the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyWashCarShopsView = null;
  }
}
