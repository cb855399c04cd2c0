/*
 * Looks up each view of a wash coupon row by resource id inside the inflated item view and stores
 * it in the matching ViewHolder field, then clears those fields again on unbind. ButterKnife.bind
 * in the holder's constructor finds this class by its name and runs the constructor, so every
 * field is set before the adapter touches it. unbind releases the views and may be called only
 * once.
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

public class NewWashCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private NewWashCouponAdapter.ViewHolder target;

  @UiThread
  public NewWashCouponAdapter$ViewHolder_ViewBinding(NewWashCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error. code and code2 are two separate text views
    // that the adapter later links with bindNextLineText.
    target.code = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'code'", OneLineTextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code_content2, "field 'code2'", AppCompatTextView.class);
    target.disCountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'disCountMoney'", TextView.class);
    target.leastMoney = Utils.findRequiredViewAsType(source, R.id.leastMoney, "field 'leastMoney'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.time, "field 'validDate'", TextView.class);
    target.selectMark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'selectMark'", ImageView.class);
    target.selectMarkClick = Utils.findRequiredViewAsType(source, R.id.select_click, "field 'selectMarkClick'", LinearLayout.class);
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ImageView.class);
    target.showDetailLay = Utils.findRequiredViewAsType(source, R.id.show_detail_lay, "field 'showDetailLay'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company_name, "field 'fromCompany'", TextView.class);
    target.llTrialStore = Utils.findRequiredViewAsType(source, R.id.llTrialStore, "field 'llTrialStore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a repeated unbind call hits the null check and
    // throws IllegalStateException instead of passing silently.
    NewWashCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be garbage-collected once nothing else
    // holds them, even if the holder object outlives them.
    target.code = null;
    target.code2 = null;
    target.disCountMoney = null;
    target.leastMoney = null;
    target.validDate = null;
    target.selectMark = null;
    target.selectMarkClick = null;
    target.showDetail = null;
    target.showDetailLay = null;
    target.tip = null;
    target.fromCompany = null;
    target.llTrialStore = null;
  }
}
