/*
 * Fills the icon, title, description and container fields of a WashPayTypeAdapter.ViewHolder from
 * the pay-option layout, and nulls them in unbind. ButterKnife.bind in the holder's constructor
 * constructs this class.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class WashPayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WashPayTypeAdapter.ViewHolder target;

  @UiThread
  public WashPayTypeAdapter$ViewHolder_ViewBinding(WashPayTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, so a
    // layout mismatch fails when the holder is built.
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.oil_pay_sel_image, "field 'ivPay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.oil_pay_sel_text1, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.oil_pay_sel_text2, "field 'tvDesc'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashPayTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.ivPay = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.rlContent = null;
  }
}
