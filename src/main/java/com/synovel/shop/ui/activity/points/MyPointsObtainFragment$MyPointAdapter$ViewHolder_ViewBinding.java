/*
 * Wires the four TextView fields of a points-history row holder to views found in the row layout,
 * and clears them again on unbind. The constructor looks up each view by id and checks its type,
 * failing if a view is missing; unbind nulls the same fields and may run only once.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class MyPointsObtainFragment$MyPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPointsObtainFragment.MyPointAdapter.ViewHolder target;

  @UiThread
  public MyPointsObtainFragment$MyPointAdapter$ViewHolder_ViewBinding(
      MyPointsObtainFragment.MyPointAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mPoint'", TextView.class);
    target.mTuiIcon = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tui_icon, "field 'mTuiIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsObtainFragment.MyPointAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mPoint = null;
    target.mTuiIcon = null;
  }
}
