/*
 * Fills the five view fields of a WashCouponAdapter.ViewHolder from the coupon item layout, and
 * nulls them in unbind. ButterKnife.bind in the holder's constructor constructs this class.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class WashCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WashCouponAdapter.ViewHolder target;

  @UiThread
  public WashCouponAdapter$ViewHolder_ViewBinding(WashCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvValidPeriod, "field 'tvValidPeriod'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // rbSelect is the button whose checked state the adapter sets on every bind, and llRadio is
    // the area that takes the selection tap.
    target.rbSelect = Utils.findRequiredViewAsType(source, R.id.rbSelect, "field 'rbSelect'", RadioButton.class);
    target.llRadio = Utils.findRequiredViewAsType(source, R.id.llRadio, "field 'llRadio'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCouponAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValidPeriod = null;
    target.tvCode = null;
    target.rbSelect = null;
    target.llRadio = null;
  }
}
