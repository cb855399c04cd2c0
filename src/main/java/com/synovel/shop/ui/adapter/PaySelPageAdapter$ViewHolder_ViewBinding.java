/*
 * Binds the image and two text views of a payment option row into PaySelPageAdapter.ViewHolder,
 * and clears them on unbind.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class PaySelPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaySelPageAdapter.ViewHolder target;

  @UiThread
  public PaySelPageAdapter$ViewHolder_ViewBinding(PaySelPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.oil_pay_sel_image, "field 'image'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.oil_pay_sel_text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.oil_pay_sel_text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    PaySelPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text1 = null;
    target.text2 = null;
  }
}
