/*
 * Binds the x icon, amount and validity text fields of SelectingOilCouponAdapter.ViewHolder to the
 * selected-coupon row's views by id, casting each to its widget type. unbind sets those fields to
 * null again.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SelectingOilCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectingOilCouponAdapter.ViewHolder target;

  @UiThread
  public SelectingOilCouponAdapter$ViewHolder_ViewBinding(SelectingOilCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectingXimage = Utils.findRequiredViewAsType(source, R.id.x_image, "field 'selectingXimage'", ImageView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectingOilCouponAdapter.ViewHolder target = this.target;
    // A binder can be released only once; the cleared target makes a repeated call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the three fields removes the holder's references to the row's views.
    target.selectingXimage = null;
    target.discountMoney = null;
    target.text = null;
  }
}
