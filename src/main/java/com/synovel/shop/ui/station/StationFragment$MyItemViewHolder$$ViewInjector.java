/*
 * Binds a station list row's views onto a MyItemViewHolder and wires four click areas to its
 * handler methods; reset drops the view references again. inject looks each id up in source
 * through the ButterKnife finder and casts it to the field's widget type, so it must run after the
 * row layout is inflated and before update reads any field. findRequiredView fails with an error
 * naming the quoted field or method if an id is missing from source, so every listed id must exist
 * in the row layout.
 */
package com.synovel.shop.ui.station;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class StationFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.station.StationFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGasStationName, "field 'mTvGasStationName'");
    target.mTvGasStationName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvFive, "field 'mTvFive'");
    target.mTvFive = (android.widget.TextView) view;
    // The row layout uses the id tvFour for the field mTvFourth, unlike the stations map screen,
    // which uses tvFourth.
    view = finder.findRequiredView(source, R.id.tvFour, "field 'mTvFourth'");
    target.mTvFourth = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvThird, "field 'mTvThird'");
    target.mTvThird = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'mTvSecond'");
    target.mTvSecond = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'mTvFirst'");
    target.mTvFirst = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvGasStationState, "field 'mTvGasStationState'");
    target.mTvGasStationState = (android.widget.TextView) view;
    // The fuel type container is a LinearLayout, not a TextView, so this cast must match that
    // layout.
    view = finder.findRequiredView(source, R.id.oil_type_container, "field 'oilTypeContainer'");
    target.oilTypeContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'");
    target.mTvGasOctaneDistance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.scro, "field 'scro'");
    target.scro = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num_of_pinjia, "field 'num_of_pinjia'");
    target.num_of_pinjia = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.oil_station_address, "field 'oil_station_address'");
    target.oil_station_address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rbStars, "field 'ratingBar'");
    target.ratingBar = (android.widget.RatingBar) view;
      // Each click listener ignores the clicked view and calls the matching no-argument handler on
      // the holder, which then acts on whatever station the holder last bound.
      view = finder.findRequiredView(source, R.id.ll_mall, "method 'll_mall'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.ll_mall();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_nav, "method 'll_nav'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.ll_nav();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.ll_phone();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_pingjia, "method 'll_pingjia'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.ll_pingjia();
        }
      });
  }

  /**
   * reset nulls the thirteen view fields only; the click listeners set in inject stay attached to
   * their views and still refer to the target holder.
   */
  public static void reset(com.synovel.shop.ui.station.StationFragment.MyItemViewHolder target) {
    target.mTvGasStationName = null;
    target.mTvFive = null;
    target.mTvFourth = null;
    target.mTvThird = null;
    target.mTvSecond = null;
    target.mTvFirst = null;
    target.mTvGasStationState = null;
    target.oilTypeContainer = null;
    target.mTvGasOctaneDistance = null;
    target.scro = null;
    target.num_of_pinjia = null;
    target.oil_station_address = null;
    target.ratingBar = null;

  }
}
