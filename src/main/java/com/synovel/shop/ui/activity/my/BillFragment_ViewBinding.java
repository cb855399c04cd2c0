/*
 * Binds the fragment's mXRecyclerView field to the XRecyclerView with id xRecyclerView inside the
 * given root, and unbind clears it again. findRequiredViewAsType fails when that view is missing
 * or has another type.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  @UiThread
  public BillFragment_ViewBinding(BillFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
