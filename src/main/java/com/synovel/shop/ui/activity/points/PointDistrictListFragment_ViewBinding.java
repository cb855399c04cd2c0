/*
 * Binds the list fragment's mPtrView field to the PullToRefreshGridView with id ptrList in the
 * inflated view, and unbind sets it back to null. A second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.synovel.shihua.R;

public class PointDistrictListFragment_ViewBinding implements Unbinder {
  private PointDistrictListFragment target;

  @UiThread
  public PointDistrictListFragment_ViewBinding(PointDistrictListFragment target, View source) {
    this.target = target;

    target.mPtrView = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mPtrView'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDistrictListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrView = null;
  }
}
