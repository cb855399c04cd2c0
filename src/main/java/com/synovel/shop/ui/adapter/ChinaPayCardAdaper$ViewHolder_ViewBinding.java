/*
 * Connects a ChinaPayCardAdaper.ViewHolder to the card name, masked card number and unbind icon in
 * its row by looking each id up in the source view; unbind nulls the three fields and the holder
 * reference.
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

public class ChinaPayCardAdaper$ViewHolder_ViewBinding implements Unbinder {
  private ChinaPayCardAdaper.ViewHolder target;

  @UiThread
  public ChinaPayCardAdaper$ViewHolder_ViewBinding(ChinaPayCardAdaper.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at bind time with an error naming the field if the id is missing or the
    // view has another type.
    target.cardName = Utils.findRequiredViewAsType(source, R.id.china_card_name, "field 'cardName'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.china_card_no, "field 'cardNo'", TextView.class);
    target.unBindImage = Utils.findRequiredViewAsType(source, R.id.un_bind, "field 'unBindImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaPayCardAdaper.ViewHolder target = this.target;
    // Because target is nulled on the first call, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardName = null;
    target.cardNo = null;
    target.unBindImage = null;
  }
}
