/*
 * Connects a BuyWashCouponAdapter.ViewHolder to the four views of its row layout. The constructor
 * looks each view up by id in the source view and stores it in the holder's field, and unbind
 * nulls those fields and drops the holder reference. Construction comes first, and unbind may run
 * only once.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class BuyWashCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyWashCouponAdapter.ViewHolder target;

  @UiThread
  public BuyWashCouponAdapter$ViewHolder_ViewBinding(BuyWashCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at bind time with an error naming the field if the id is absent from source
    // or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvValidPeriod, "field 'tvValidPeriod'", TextView.class);
    target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tvSaleMoney, "field 'tvSaleMoney'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyWashCouponAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValidPeriod = null;
    target.tvSaleMoney = null;
    target.rlContent = null;
  }
}
