/*
 * Sets a news fragment's tab strip and pager fields from views found by id in a source view, and
 * nulls them again on unbind.
 */
package com.synovel.shop.ui.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.synovel.shihua.R;

/**
 * Binds NewsFragment's views and click handlers by id, as ButterKnife's annotation processor would.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;
    // Fails at once when the id is absent or its view is of another type, naming the field in the
    // message.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.new_tabs, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
