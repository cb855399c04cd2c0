/*
 * Binds the fragment's mXRecyclerView field to the view with id ptrList in the inflated layout,
 * failing if that view is missing or of another type. unbind clears the field, and a second unbind
 * throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class MyPointsObtainFragment_ViewBinding implements Unbinder {
  private MyPointsObtainFragment target;

  @UiThread
  public MyPointsObtainFragment_ViewBinding(MyPointsObtainFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsObtainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
