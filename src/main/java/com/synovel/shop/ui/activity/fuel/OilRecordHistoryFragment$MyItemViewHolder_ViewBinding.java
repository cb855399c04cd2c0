/*
 * Wires the date, money and avg TextViews of one oil history row into its holder's fields when
 * constructed, and nulls them again on unbind; the holder keeps them in between.
 */
package com.synovel.shop.ui.activity.fuel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OilRecordHistoryFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private OilRecordHistoryFragment.MyItemViewHolder target;

  @UiThread
  public OilRecordHistoryFragment$MyItemViewHolder_ViewBinding(
      OilRecordHistoryFragment.MyItemViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it, failing with the quoted field
    // name if the row layout lacks that view.
    target.date = Utils.findRequiredViewAsType(source, R.id.gas_date, "field 'date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.gas_money, "field 'money'", TextView.class);
    target.avg = Utils.findRequiredViewAsType(source, R.id.gas_avg, "field 'avg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilRecordHistoryFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.money = null;
    target.avg = null;
  }
}
