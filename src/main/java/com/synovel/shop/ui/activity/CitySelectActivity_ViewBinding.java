/*
 * Connects CitySelectActivity's five view fields to views found under a root view and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given source. Each lookup uses ButterKnife's required-view helper,
 * which fails when an id is missing or has another view type, so no field is left silently null.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws IllegalStateException.
   */
  private CitySelectActivity target;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Must be called after the activity's content view is set, or the ids cannot be found under
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.select_city_list, "field 'mGridView'", GridView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.barTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'barTitle'", TextView.class);
    target.mSelectedView = Utils.findRequiredViewAsType(source, R.id.selected_city, "field 'mSelectedView'", GridView.class);
    target.mBarBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'mBarBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated unbind fails fast
    // instead of clearing fields twice.
    this.target = null;

    target.mGridView = null;
    target.myToolbar = null;
    target.barTitle = null;
    target.mSelectedView = null;
    target.mBarBack = null;
  }
}
