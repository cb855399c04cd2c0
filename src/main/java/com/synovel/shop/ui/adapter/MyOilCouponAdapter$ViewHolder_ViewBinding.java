/*
 * Binds the eleven view fields of MyOilCouponAdapter.ViewHolder to views in a coupon row, and
 * unbind releases them later. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's binary name plus _ViewBinding and creates it with the holder and its row
 * view.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.OneLineTextView;

public class MyOilCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOilCouponAdapter.ViewHolder target;

  @UiThread
  public MyOilCouponAdapter$ViewHolder_ViewBinding(MyOilCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws when an id is missing from the row or names a view of another class, so a
    // row layout without any one of these eleven ids fails when the holder is created.
    target.discountMoneyView = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoneyView'", TextView.class);
    target.leastMoneyView = Utils.findRequiredViewAsType(source, R.id.leastMoney, "field 'leastMoneyView'", TextView.class);
    target.fromCompanyView = Utils.findRequiredViewAsType(source, R.id.from_company_name, "field 'fromCompanyView'", TextView.class);
    target.codeContentView1 = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'codeContentView1'", OneLineTextView.class);
    target.codeContentView2 = Utils.findRequiredViewAsType(source, R.id.code_content2, "field 'codeContentView2'", AppCompatTextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'timeView'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.showDetailLay = Utils.findRequiredViewAsType(source, R.id.show_detail_lay, "field 'showDetailLay'", RelativeLayout.class);
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ImageView.class);
    // The background id is taken from another package's R class, unlike most lookups here, so the
    // row layout must define a view under that id.
    target.backgroundView = Utils.findRequiredViewAsType(source, com.solretra.app.R.id.background, "field 'backgroundView'", LinearLayout.class);
    target.promptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'promptView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCouponAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the holder keeps no view references.
    target.discountMoneyView = null;
    target.leastMoneyView = null;
    target.fromCompanyView = null;
    target.codeContentView1 = null;
    target.codeContentView2 = null;
    target.timeView = null;
    target.tip = null;
    target.showDetailLay = null;
    target.showDetail = null;
    target.backgroundView = null;
    target.promptView = null;
  }
}
