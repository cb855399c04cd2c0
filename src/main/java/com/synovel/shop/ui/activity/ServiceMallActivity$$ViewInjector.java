/*
 * Looks up the car slider and grid views in the source by resource id, casts them, and stores them
 * in the target activity's fields. reset sets both fields back to null.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

public class ServiceMallActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.service.ServiceMallActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is used in that error.
    view = finder.findRequiredView(source, R.id.car_slider, "field 'mCarSlider'");
    target.mCarSlider = (InfiniteSlider) view;
    view = finder.findRequiredView(source, R.id.grid, "field 'mGrid'");
    target.mGrid = (GridView) view;
  }

  public static void reset(com.synovel.shop.ui.service.ServiceMallActivity target) {
    target.mCarSlider = null;
    target.mGrid = null;
  }
}
