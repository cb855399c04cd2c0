/*
 * Connects one row holder of the oil coin list adapter to its four text views, and later
 * disconnects them. The constructor looks up each view by id in the row's root view and stores it
 * in the holder. `unbind` then clears those fields and the stored target, so it may run only once
 * per binding.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class MyOilCoinObtainFragment$MyPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOilCoinObtainFragment.MyPointAdapter.ViewHolder target;

  @UiThread
  public MyOilCoinObtainFragment$MyPointAdapter$ViewHolder_ViewBinding(
      MyOilCoinObtainFragment.MyPointAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an exception naming the field if the id is
    // missing or the view is not a `TextView`.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mPoint'", TextView.class);
    target.mTuiIcon = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tui_icon, "field 'mTuiIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCoinObtainFragment.MyPointAdapter.ViewHolder target = this.target;
    // `target` was set to null by the first `unbind`, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mPoint = null;
    target.mTuiIcon = null;
  }
}
