/*
 * Binds the activity's distance and time fields to the route and route_desc views found under a
 * root view, and unbind clears them again. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class RouterMapActivity_ViewBinding implements Unbinder {
  private RouterMapActivity target;

  @UiThread
  public RouterMapActivity_ViewBinding(RouterMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouterMapActivity_ViewBinding(RouterMapActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView. The quoted field name is used in that
    // error.
    target.distance = Utils.findRequiredViewAsType(source, R.id.route, "field 'distance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.route_desc, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterMapActivity target = this.target;
    // Unbinding is one-shot, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeat call hits the check above.
    this.target = null;

    target.distance = null;
    target.time = null;
  }
}
