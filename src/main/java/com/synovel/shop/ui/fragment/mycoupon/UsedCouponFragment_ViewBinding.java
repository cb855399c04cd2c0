/*
 * Connects the coupon fragment's fields to views in its inflated layout and releases them again.
 * The constructor looks up five views by id and assigns them straight to the fragment's fields.
 * unbind() sets the same five fields back to null.
 */
package com.synovel.shop.ui.fragment.mycoupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class UsedCouponFragment_ViewBinding implements Unbinder {
  private UsedCouponFragment target;

  @UiThread
  public UsedCouponFragment_ViewBinding(UsedCouponFragment target, View source) {
    // The target is kept so that unbind() can clear exactly the fields assigned below.
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view has the wrong type,
    // so layout and field types must match.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'tabs'", LinearLayout.class);
    target.tabsText = Utils.findRequiredViewAsType(source, R.id.main_tab_text, "field 'tabsText'", TextView.class);
    target.mainDivLine = Utils.findRequiredView(source, R.id.main_div_line, "field 'mainDivLine'");
    target.darkView = Utils.findRequiredView(source, R.id.main_darkview, "field 'darkView'");
    target.couponRecyView = Utils.findRequiredViewAsType(source, R.id.oil_coupon_list, "field 'couponRecyView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCouponFragment target = this.target;
    // Only one unbind is allowed. After the first, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.tabsText = null;
    target.mainDivLine = null;
    target.darkView = null;
    target.couponRecyView = null;
  }
}
