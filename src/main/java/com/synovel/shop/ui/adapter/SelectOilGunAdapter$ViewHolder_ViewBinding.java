/*
 * Connects the label and container fields of SelectOilGunAdapter.ViewHolder to the gun row's views
 * by id and type, and releases them in unbind.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SelectOilGunAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectOilGunAdapter.ViewHolder target;

  @UiThread
  public SelectOilGunAdapter$ViewHolder_ViewBinding(SelectOilGunAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOilGun = Utils.findRequiredViewAsType(source, R.id.tvOilGun, "field 'tvOilGun'", TextView.class);
    target.llOilGun = Utils.findRequiredViewAsType(source, R.id.llOilGun, "field 'llOilGun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOilGunAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared so the holder stops referencing the row's views.
    target.tvOilGun = null;
    target.llOilGun = null;
  }
}
