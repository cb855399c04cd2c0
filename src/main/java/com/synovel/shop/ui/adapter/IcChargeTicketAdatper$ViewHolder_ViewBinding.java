/*
 * Connects an IcChargeTicketAdatper.ViewHolder to the eleven views of a ticket row: the coupon
 * code across two text views, the discount and minimum amounts, the validity date, the selection
 * mark and its click area, the detail icon and its click area, the tip container and the issuing
 * company name. The constructor resolves each id in the source view and stores it in the holder.
 * unbind nulls every field and the holder reference, and a second call throws.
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

public class IcChargeTicketAdatper$ViewHolder_ViewBinding implements Unbinder {
  private IcChargeTicketAdatper.ViewHolder target;

  @UiThread
  public IcChargeTicketAdatper$ViewHolder_ViewBinding(IcChargeTicketAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // code is an OneLineTextView and code2 a plain AppCompatTextView; the adapter pairs them
    // through bindNextLineText on each bind.
    target.code = Utils.findRequiredViewAsType(source, R.id.code_content, "field 'code'", OneLineTextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code_content2, "field 'code2'", AppCompatTextView.class);
    target.disCountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'disCountMoney'", TextView.class);
    target.leastMoney = Utils.findRequiredViewAsType(source, R.id.leastMoney, "field 'leastMoney'", TextView.class);
    // This id comes from butterknife.R, not the app's R class, so the row layout must carry that
    // id for the lookup to succeed.
    target.validDate = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'validDate'", TextView.class);
    target.selectMark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'selectMark'", ImageView.class);
    target.selectMarkClick = Utils.findRequiredViewAsType(source, R.id.select_click, "field 'selectMarkClick'", LinearLayout.class);
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ImageView.class);
    target.showDetailLay = Utils.findRequiredViewAsType(source, R.id.show_detail_lay, "field 'showDetailLay'", RelativeLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.fromCompany = Utils.findRequiredViewAsType(source, R.id.from_company_name, "field 'fromCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcChargeTicketAdatper.ViewHolder target = this.target;
    // target is null after the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
