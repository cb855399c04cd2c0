/*
 * Binds the four text views of one oil-coin history row into
 * MyOilCoinConsumeFragment.MyOilCoinAdapter.ViewHolder and clears them on unbind. Each lookup is
 * required and typed as TextView, so a row layout missing any of these ids throws when the holder
 * is constructed. No click listeners are attached, so unbind only nulls fields, and a second call
 * throws.
 */
package com.synovel.shop.ui.activity.points;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class MyOilCoinConsumeFragment$MyOilCoinAdapter$ViewHolder_ViewBinding implements
    Unbinder {
  private MyOilCoinConsumeFragment.MyOilCoinAdapter.ViewHolder target;

  @UiThread
  public MyOilCoinConsumeFragment$MyOilCoinAdapter$ViewHolder_ViewBinding(
      MyOilCoinConsumeFragment.MyOilCoinAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mPoint'", TextView.class);
    target.mTuiIcon = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tui_icon, "field 'mTuiIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCoinConsumeFragment.MyOilCoinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mPoint = null;
    target.mTuiIcon = null;
  }
}
