/*
 * Connects a CityBannerAdapter.ViewHolder to the rounded banner image, its title and the clickable
 * layout by looking each id up in the source view. unbind nulls the three fields and the holder
 * reference, and it may run only once.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.synovel.shihua.R;

public class CityBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityBannerAdapter.ViewHolder target;

  @UiThread
  public CityBannerAdapter$ViewHolder_ViewBinding(CityBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails at bind time with an error naming the field if the id is absent or the view
    // is not of the given class.
    target.ivMidBanner = Utils.findRequiredViewAsType(source, R.id.ivMidBanner, "field 'ivMidBanner'", RoundedImageView.class);
    target.tvMidBanner = Utils.findRequiredViewAsType(source, R.id.tvMidBanner, "field 'tvMidBanner'", TextView.class);
    target.llMidBanner = Utils.findRequiredViewAsType(source, R.id.llMidBanner, "field 'llMidBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityBannerAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMidBanner = null;
    target.tvMidBanner = null;
    target.llMidBanner = null;
  }
}
