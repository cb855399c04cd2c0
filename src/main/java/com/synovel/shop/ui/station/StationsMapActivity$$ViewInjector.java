/*
 * Binds the station detail panel of the stations map screen onto StationsMapActivity's twelve view
 * fields; no click handlers are wired here. The activity passes its wholeClickArea view as source,
 * so every id must be found inside that view's subtree, not elsewhere in the activity layout, or
 * inject fails with the quoted field name. reset nulls all twelve fields.
 */
package com.synovel.shop.ui.station;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class StationsMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.station.StationsMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFive, "field 'mTvFive'");
    target.mTvFive = (android.widget.TextView) view;
    // This layout uses the id tvFourth, while the station list row uses tvFour for its field of
    // the same name.
    view = finder.findRequiredView(source, R.id.tvFourth, "field 'mTvFourth'");
    target.mTvFourth = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvGasStationName, "field 'mTvGasStationName'");
    target.mTvGasStationName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvThird, "field 'mTvThird'");
    target.mTvThird = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'mTvSecond'");
    target.mTvSecond = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'mTvFirst'");
    target.mTvFirst = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvGasStationState, "field 'mTvGasStationState'");
    target.mTvGasStationState = (android.widget.TextView) view;
    // The field named mTvGasOctaneNumber holds the fuel type container, a LinearLayout, not a text
    // view.
    view = finder.findRequiredView(source, R.id.oil_type_container, "field 'mTvGasOctaneNumber'");
    target.mTvGasOctaneNumber = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'");
    target.mTvGasOctaneDistance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rbStars, "field 'mRbStars'");
    target.mRbStars = (android.widget.RatingBar) view;
    // mInfo is a RelativeLayout and mNavigator an ImageView; the casts must match those widget
    // types in the layout.
    view = finder.findRequiredView(source, R.id.info, "field 'mInfo'");
    target.mInfo = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.navigator, "field 'mNavigator'");
    target.mNavigator = (android.widget.ImageView) view;
  }

  public static void reset(com.synovel.shop.ui.station.StationsMapActivity target) {
    target.mTvFive = null;
    target.mTvFourth = null;
    target.mTvGasStationName = null;
    target.mTvThird = null;
    target.mTvSecond = null;
    target.mTvFirst = null;
    target.mTvGasStationState = null;
    target.mTvGasOctaneNumber = null;
    target.mTvGasOctaneDistance = null;
    target.mRbStars = null;
    target.mInfo = null;
    target.mNavigator = null;
  }
}
