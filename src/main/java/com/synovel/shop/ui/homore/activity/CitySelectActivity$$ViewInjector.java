/*
 * Looks up the city grid and the current-city grid by id and stores them in the activity's two
 * GridView fields, and reset sets both back to null. If either id is missing from the layout,
 * findRequiredView fails and names the field in its message.
 */
package com.synovel.shop.ui.homore.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class CitySelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CitySelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_city_list, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.selected_city, "field 'mSelectedView'");
    target.mSelectedView = (GridView) view;
  }

  public static void reset(CitySelectActivity target) {
    target.mGridView = null;
    target.mSelectedView = null;
  }
}
