/*
 * Fills the Slider's mViewPager and mLlSliderIndicator from views found in a source view, failing
 * if either id is missing or has the wrong type; unbind nulls both fields, and a second unbind
 * throws IllegalStateException.
 */
package com.synovel.shop.common.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class Slider_ViewBinding implements Unbinder {
  private Slider target;

  @UiThread
  public Slider_ViewBinding(Slider target) {
    // Uses the slider itself as the view to search.
    this(target, target);
  }

  @UiThread
  public Slider_ViewBinding(Slider target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLlSliderIndicator = Utils.findRequiredViewAsType(source, R.id.ll_slider_indicator, "field 'mLlSliderIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Slider target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlSliderIndicator = null;
  }
}
