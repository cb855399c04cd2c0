/*
 * Attaches the fragment's list view to its `mXRecyclerView` field when the fragment is bound.
 * `unbind` clears that field again and may run only once.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class MyOilCoinObtainFragment_ViewBinding implements Unbinder {
  private MyOilCoinObtainFragment target;

  @UiThread
  public MyOilCoinObtainFragment_ViewBinding(MyOilCoinObtainFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCoinObtainFragment target = this.target;
    // `target` was set to null by the first `unbind`, so calling it again fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
