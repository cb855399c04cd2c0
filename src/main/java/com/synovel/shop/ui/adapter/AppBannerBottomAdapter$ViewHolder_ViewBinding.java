/*
 * Connects the five views of a product row to the adapter's ViewHolder fields and releases them on
 * unbind. The constructor runs from the ViewHolder's ButterKnife.bind call, before
 * onBindViewHolder touches any field. unbind nulls the stored target first, so a repeated unbind
 * fails at once, and then drops each view reference.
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
import com.synovel.shop.ui.view.AlignTextView;

public class AppBannerBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppBannerBottomAdapter.ViewHolder target;

  @UiThread
  public AppBannerBottomAdapter$ViewHolder_ViewBinding(AppBannerBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The title is typed as AlignTextView so the adapter can set its spaceWeight. If the view at
    // this id has another type, the required lookup throws.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_title, "field 'titleView'", AlignTextView.class);
    target.beforeMoneyView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_before_payment, "field 'beforeMoneyView'", TextView.class);
    target.nowMoneyView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_now_payment, "field 'nowMoneyView'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBannerBottomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released once the holder no longer needs
    // them.
    target.titleView = null;
    target.beforeMoneyView = null;
    target.nowMoneyView = null;
    target.tvTip = null;
    target.img = null;
  }
}
