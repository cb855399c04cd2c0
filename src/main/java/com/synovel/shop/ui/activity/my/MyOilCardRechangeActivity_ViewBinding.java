/*
 * Assigns the activity's mRecyclerView from its layout and clears it again on unbind.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binds the RecyclerView. R.id.recylerView is required in the layout.
 */
public class MyOilCardRechangeActivity_ViewBinding implements Unbinder {
  private MyOilCardRechangeActivity target;

  @UiThread
  public MyOilCardRechangeActivity_ViewBinding(MyOilCardRechangeActivity target) {
    // Uses the window's decor view as the root to search, so it must run after setContentView or
    // the recylerView lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOilCardRechangeActivity_ViewBinding(final MyOilCardRechangeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCardRechangeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
