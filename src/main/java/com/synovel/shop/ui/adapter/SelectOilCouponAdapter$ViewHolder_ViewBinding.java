/*
 * Wires each view field of a SelectOilCouponAdapter.ViewHolder to its child in a coupon row, then
 * clears them again. The constructor runs while the holder is being built. It looks up every field
 * by resource id in the row's root view and casts it to the declared widget type. unbind drops the
 * same references and may be called only once per binding object.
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

public class SelectOilCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SelectOilCouponAdapter.ViewHolder target;

  @UiThread
  public SelectOilCouponAdapter$ViewHolder_ViewBinding(SelectOilCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type; the
    // quoted field name appears in that error message.
    target.code = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'code'", OneLineTextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code_content2, "field 'code2'", AppCompatTextView.class);
    target.disCountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'disCountMoney'", TextView.class);
    target.leastMoney = Utils.findRequiredViewAsType(source, R.id.leastMoney, "field 'leastMoney'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'validDate'", TextView.class);
    target.selectMark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'selectMark'", ImageView.class);
    target.selectMarkClick = Utils.findRequiredViewAsType(source, R.id.select_click, "field 'selectMarkClick'", LinearLayout.class);
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ImageView.class);
    target.showDetailLay = Utils.findRequiredViewAsType(source, R.id.show_detail_lay, "field 'showDetailLay'", RelativeLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company_name, "field 'fromCompany'", TextView.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.coupon_background, "field 'backgroundView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOilCouponAdapter.ViewHolder target = this.target;
    // A second call fails here because the first call already dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared so the holder no longer keeps the row's views
    // reachable.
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
    target.backgroundView = null;
  }
}
