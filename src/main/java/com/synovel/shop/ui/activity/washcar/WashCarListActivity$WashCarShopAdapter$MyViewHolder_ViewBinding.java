/*
 * Fills the three view fields of a car-wash shop row holder from the row view, and clears them
 * again on unbind. The holder's constructor reaches this through ButterKnife.bind, so
 * onBindViewHolder can rely on the fields being set.
 */
package com.synovel.shop.ui.activity.washcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solretra.app.R;

public class WashCarListActivity$WashCarShopAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WashCarListActivity.WashCarShopAdapter.MyViewHolder target;

  @UiThread
  public WashCarListActivity$WashCarShopAdapter$MyViewHolder_ViewBinding(WashCarListActivity.WashCarShopAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup finds the id under source and casts it to the given type. The quoted
    // field name goes into the error raised when the view is missing or has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.text1View = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.text1, "field 'text1View'", TextView.class);
    target.text2View = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'text2View'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarListActivity.WashCarShopAdapter.MyViewHolder target = this.target;
    // The stored target is nulled before the fields are cleared, so a second unbind call fails
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.text1View = null;
    target.text2View = null;
  }
}
