/*
 * Binds MyIcardActivity's slider and its two total text views from the layout, and clears them on
 * unbind. Each lookup throws if an id is missing or the view has another type.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.Slider;

public class MyIcardActivity_ViewBinding implements Unbinder {
  private MyIcardActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  @UiThread
  public MyIcardActivity_ViewBinding(MyIcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIcardActivity_ViewBinding(MyIcardActivity target, View source) {
    this.target = target;

    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", Slider.class);
    target.mTotalCard = Utils.findRequiredViewAsType(source, R.id.total_card, "field 'mTotalCard'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
  }

  /**
   * A second call throws because target is nulled first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyIcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.mTotalCard = null;
    target.mTotalMoney = null;
  }
}
