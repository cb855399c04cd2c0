/*
 * Looks up the views of a wash-coupon purchase row by resource id and stores each one in the
 * matching field of a NewBuyWashCouponAdapter.ViewHolder, and unbind clears those fields again.
 * The constructor needs the inflated row as source and must finish before the holder's fields are
 * used. A second unbind throws IllegalStateException, because the first one drops the target.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.OneLineTextView;

public class NewBuyWashCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which the null check in unbind relies on.
   */
  private NewBuyWashCouponAdapter.ViewHolder target;

  @UiThread
  public NewBuyWashCouponAdapter$ViewHolder_ViewBinding(NewBuyWashCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each Utils.findRequiredViewAsType call throws with the quoted field name if the id is absent
    // from source or the view has another class, so all eleven ids must exist in the row layout.
    target.code = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'code'", OneLineTextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code_content2, "field 'code2'", AppCompatTextView.class);
    target.disCountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'disCountMoney'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'validDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ImageView.class);
    target.showDetailLay = Utils.findRequiredViewAsType(source, R.id.show_detail_lay, "field 'showDetailLay'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company_name, "field 'fromCompany'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.llClick, "field 'llClick'", LinearLayout.class);
    target.llTrialStore = Utils.findRequiredViewAsType(source, R.id.llTrialStore, "field 'llTrialStore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyWashCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are reset, so a repeated call fails at the check
    // above.
    this.target = null;

    // Every bound field is nulled, so the holder keeps no references to the row's views.
    target.code = null;
    target.code2 = null;
    target.disCountMoney = null;
    target.validDate = null;
    target.tvPrice = null;
    target.showDetail = null;
    target.showDetailLay = null;
    target.tip = null;
    target.fromCompany = null;
    target.llClick = null;
    target.llTrialStore = null;
  }
}
