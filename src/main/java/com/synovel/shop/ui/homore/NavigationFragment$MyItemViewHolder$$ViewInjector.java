/*
 * Binds NavigationFragment.MyItemViewHolder to its row layout. inject finds each view by id in
 * source through the ButterKnife finder, casts it to the field's type and stores it on the holder.
 * It then attaches click listeners that call the holder's four ll_* handlers, and reset later
 * nulls the view fields. inject must run before the holder's update touches any field, because
 * each field is null until it is assigned here.
 */
package com.synovel.shop.ui.homore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

/**
 * Inject for {@link NavigationFragment.MyItemViewHolder}.
 */
public class NavigationFragment$MyItemViewHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails at this
   * point instead of leaving a null field. The string argument names the field or method for that
   * failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final NavigationFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGasStationName, "field 'mTvGasStationName'");
    target.mTvGasStationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFive, "field 'mTvFive'");
    target.mTvFive = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFour, "field 'mTvFourth'");
    target.mTvFourth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvThird, "field 'mTvThird'");
    target.mTvThird = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'mTvSecond'");
    target.mTvSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFirst, "field 'mTvFirst'");
    target.mTvFirst = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvGasStationState, "field 'mTvGasStationState'");
    target.mTvGasStationState = (TextView) view;
    view = finder.findRequiredView(source, R.id.oil_type_container, "field 'oilTypeContainer'");
    target.oilTypeContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'");
    target.mTvGasOctaneDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.scro, "field 'scro'");
    target.scro = (TextView) view;
    view = finder.findRequiredView(source, R.id.num_of_pinjia, "field 'num_of_pinjia'");
    target.num_of_pinjia = (TextView) view;
    view = finder.findRequiredView(source, R.id.oil_station_address, "field 'oil_station_address'");
    target.oil_station_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.rbStars, "field 'ratingBar'");
    target.ratingBar = (RatingBar) view;
    // The four clickable rows are not kept as fields. Their views are found only so a listener can
    // be attached, and each listener ignores the clicked view and calls the matching holder
    // method.
    view = finder.findRequiredView(source, R.id.ll_mall, "method 'll_mall'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ll_mall();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_nav, "method 'll_nav'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ll_nav();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ll_phone();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pingjia, "method 'll_pingjia'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.ll_pingjia();
        }
      });
  }

  /**
   * Only the view fields are cleared. The click listeners set in inject stay on their views and
   * still call this holder.
   */
  public static void reset(NavigationFragment.MyItemViewHolder target) {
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
