/*
 * Fills and clears the four TextViews of one bill row in OilBillListAdapter.ViewHolder. The
 * constructor looks each id up in the row's item view and assigns it, failing if a view is missing
 * or has the wrong type. unbind nulls the fields and the target, and a second call throws.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OilBillFragment$OilBillListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OilBillFragment.OilBillListAdapter.ViewHolder target;

  /**
   * Only this two-argument form exists because a view holder has no window; source is the row view
   * it was built from.
   */
  @UiThread
  public OilBillFragment$OilBillListAdapter$ViewHolder_ViewBinding(OilBillFragment.OilBillListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // title and time resolve against butterknife.R, money against com.mellavan.mssclient.R and status
    // against com.synovel.shihua.R. These must match the ids used in ViewHolder.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, com.mellavan.mssclient.R.id.money, "field 'mMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilBillFragment.OilBillListAdapter.ViewHolder target = this.target;
    // The target reference is the "bound" marker: once cleared below, any later unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMoney = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
