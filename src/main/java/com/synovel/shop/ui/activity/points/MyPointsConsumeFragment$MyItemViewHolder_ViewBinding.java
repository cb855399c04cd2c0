/*
 * Connects a consumed-points row holder to its four text views and later disconnects them. The
 * constructor looks up each view by id in the row's root view and stores it. `unbind` nulls those
 * fields and the target, so a second call fails.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class MyPointsConsumeFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private MyPointsConsumeFragment.MyItemViewHolder target;

  @UiThread
  public MyPointsConsumeFragment$MyItemViewHolder_ViewBinding(
      MyPointsConsumeFragment.MyItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an exception naming the field if the view is
    // missing or is not a `TextView`.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mPoint'", TextView.class);
    target.mTuiIcon = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tui_icon, "field 'mTuiIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsConsumeFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mPoint = null;
    target.mTuiIcon = null;
  }
}
