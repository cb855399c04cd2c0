/*
 * Binds InfiniteFragmentSlider's pager and indicator container by view id. It requires both views
 * to exist with the expected types, and unbind clears the fields again.
 */
package com.synovel.shop.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class InfiniteFragmentSlider_ViewBinding implements Unbinder {
  private InfiniteFragmentSlider target;

  @UiThread
  public InfiniteFragmentSlider_ViewBinding(InfiniteFragmentSlider target) {
    // Uses the slider itself as the view tree to search, which is how ButterKnife.bind(this) in
    // onFinishInflate reaches it.
    this(target, target);
  }

  @UiThread
  public InfiniteFragmentSlider_ViewBinding(InfiniteFragmentSlider target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLlSliderIndicator = Utils.findRequiredViewAsType(source, R.id.ll_slider_indicator, "field 'mLlSliderIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfiniteFragmentSlider target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlSliderIndicator = null;
  }
}
