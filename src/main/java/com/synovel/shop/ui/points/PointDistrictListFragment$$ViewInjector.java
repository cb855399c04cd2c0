/*
 * Binds the pull-to-refresh grid of a PointDistrictListFragment. inject finds the required view
 * with id ptrList in the source and stores it in mPtrView, and reset clears that field again.
 */
package com.synovel.shop.ui.points;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.synovel.shihua.R;

public class PointDistrictListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PointDistrictListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrList, "field 'mPtrView'");
    target.mPtrView = (PullToRefreshGridView) view;
  }

  public static void reset(PointDistrictListFragment target) {
    target.mPtrView = null;
  }
}
