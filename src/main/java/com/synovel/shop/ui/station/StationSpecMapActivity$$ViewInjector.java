/*
 * Looks up the route image and the station name and location text views in source and assigns them
 * to a StationSpecMapActivity; each id is required, so a missing one fails inject. reset nulls all
 * three fields.
 */
package com.synovel.shop.ui.station;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class StationSpecMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.station.StationSpecMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_route, "field 'mIvRoute'");
    target.mIvRoute = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.station_name, "field 'mStationName'");
    target.mStationName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.station_loc, "field 'mStationLoc'");
    target.mStationLoc = (android.widget.TextView) view;
  }

  public static void reset(com.synovel.shop.ui.station.StationSpecMapActivity target) {
    target.mIvRoute = null;
    target.mStationName = null;
    target.mStationLoc = null;
  }
}
