/*
 * Looks up StationSpecMapActivity's route ImageView and its name and location TextViews under a
 * root view, and stores each in the matching activity field. unbind sets those fields back to null
 * and throws on a second call. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class StationSpecMapActivity_ViewBinding implements Unbinder {
  private StationSpecMapActivity target;

  @UiThread
  public StationSpecMapActivity_ViewBinding(StationSpecMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationSpecMapActivity_ViewBinding(StationSpecMapActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or its view is of another type.
    target.mIvRoute = Utils.findRequiredViewAsType(source, R.id.iv_route, "field 'mIvRoute'", ImageView.class);
    target.mStationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'mStationName'", TextView.class);
    target.mStationLoc = Utils.findRequiredViewAsType(source, R.id.station_loc, "field 'mStationLoc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSpecMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRoute = null;
    target.mStationName = null;
    target.mStationLoc = null;
  }
}
