/*
 * Looks up each view of a wash-coupon row by resource id and stores it in the matching field of a
 * MyWashCouponAdapter.ViewHolder, then clears those fields again on unbind. The constructor must
 * run with the inflated row as source before any holder field is read. unbind works once only: it
 * drops its own target first, so a second call throws IllegalStateException.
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

public class MyWashCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set in the constructor and nulled by unbind, and
   * that null is how a repeated unbind is detected.
   */
  private MyWashCouponAdapter.ViewHolder target;

  @UiThread
  public MyWashCouponAdapter$ViewHolder_ViewBinding(MyWashCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field
    // name in its message if the id is missing from source or the view is not of the given class.
    // So a row layout lacking any of these thirteen ids cannot be bound.
    target.code = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'code'", OneLineTextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code_content2, "field 'code2'", AppCompatTextView.class);
    target.disCountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'disCountMoney'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'validDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ImageView.class);
    target.showDetailLay = Utils.findRequiredViewAsType(source, R.id.show_detail_lay, "field 'showDetailLay'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company_name, "field 'fromCompany'", TextView.class);
    target.llTrialStore = Utils.findRequiredViewAsType(source, R.id.llTrialStore, "field 'llTrialStore'", LinearLayout.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tvClick, "field 'tvClick'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.coupon_background, "field 'backgroundView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWashCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so even if a field reset below failed, a second
    // unbind would still hit the null check above.
    this.target = null;

    // Every bound field is reset to null, so the holder no longer references the row's views, and
    // any later read of these fields gets null.
    target.code = null;
    target.code2 = null;
    target.disCountMoney = null;
    target.validDate = null;
    target.tvPrice = null;
    target.showDetail = null;
    target.showDetailLay = null;
    target.tip = null;
    target.fromCompany = null;
    target.llTrialStore = null;
    target.tvClick = null;
    target.tvStatus = null;
    target.backgroundView = null;
  }
}
