/*
 * Binds the guide screen's required pager view to mPager when the activity injects itself, failing
 * if the layout lacks it, and nulls the field again on reset.
 */
package com.synovel.shop.ui.homore;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class UserGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.synovel.shop.ui.homore.UserGuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
  }
  public static void reset(com.synovel.shop.ui.homore.UserGuideActivity target) {
    target.mPager = null;
  }
}
