/*
 * Fills the four view fields of a ShopRecommendAdapter.ViewHolder from its item layout, and clears
 * them again in unbind. ButterKnife.bind, called in the holder's constructor, finds this class by
 * its name and constructs it.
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

public class ShopRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopRecommendAdapter.ViewHolder target;

  @UiThread
  public ShopRecommendAdapter$ViewHolder_ViewBinding(ShopRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, so a layout mismatch fails when the holder is created instead of leaving a null
    // field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_title, "field 'titleView'", TextView.class);
    target.beforeMoneyView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_before_payment, "field 'beforeMoneyView'", TextView.class);
    target.nowMoneyView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_now_payment, "field 'nowMoneyView'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_home_recommend_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecommendAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; any later call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.beforeMoneyView = null;
    target.nowMoneyView = null;
    target.img = null;
  }
}
