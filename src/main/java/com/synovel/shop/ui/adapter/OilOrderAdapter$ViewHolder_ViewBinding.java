/*
 * Binds the six views of an oil order row into OilOrderAdapter.ViewHolder by resource id and
 * clears them on unbind. A lookup throws when an id is missing or has the wrong view type, and the
 * message names the field. unbind throws if it is called a second time.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OilOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OilOrderAdapter.ViewHolder target;

  @UiThread
  public OilOrderAdapter$ViewHolder_ViewBinding(OilOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvLiter = Utils.findRequiredViewAsType(source, R.id.tvLiter, "field 'tvLiter'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a second unbind finds null and throws
    // IllegalStateException.
    OilOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released so the holder keeps no reference to the row.
    target.tvOrderTitle = null;
    target.ivSelect = null;
    target.tvPrice = null;
    target.tvLiter = null;
    target.tvTime = null;
    target.llOrder = null;
  }
}
