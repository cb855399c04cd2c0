/*
 * Binds the fragment's XRecyclerView field from its root view when ButterKnife.bind runs in
 * onCreateView, and nulls it on unbind. The lookup throws if the layout lacks the ptrList id or
 * that view is not an XRecyclerView. A second unbind throws as well.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class MyOilCoinConsumeFragment_ViewBinding implements Unbinder {
  private MyOilCoinConsumeFragment target;

  @UiThread
  public MyOilCoinConsumeFragment_ViewBinding(MyOilCoinConsumeFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCoinConsumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
