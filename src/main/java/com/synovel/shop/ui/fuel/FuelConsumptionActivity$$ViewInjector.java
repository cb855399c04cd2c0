/*
 * Binds the views of FuelConsumptionActivity's layout into its fields and wires click listeners to
 * its handler methods. inject looks up each id through the ButterKnife finder against the given
 * source and casts the view to the field's type. For car_name, ranking, wholeClickArea and
 * history_list it also attaches a listener that calls the matching method on the target. reset
 * clears the fields again; it does not touch the listeners or history_list, which has no field.
 */
package com.synovel.shop.ui.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.synovel.shihua.R;

public class FuelConsumptionActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops injection with an error
   * naming the quoted field or method. A view of another type under one of these ids makes the
   * cast throw ClassCastException. The target is final so that the anonymous listeners can call
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.fuel.FuelConsumptionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_name, "field 'mCarName' and method 'changeCarInfo'");
    target.mCarName = (TextView) view;
    // The listener ignores the clicked view and only forwards to changeCarInfo. The ranking,
    // wholeClickArea and history_list listeners below follow the same pattern.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.changeCarInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.fuel_consumption, "field 'mFuelConsumption'");
    target.mFuelConsumption = (TextView) view;
    view = finder.findRequiredView(source, R.id.ranking, "field 'mRanking' and method 'showRanking'");
    target.mRanking = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showRanking();
        }
      });
    view = finder.findRequiredView(source, R.id.legend, "field 'mLegend'");
    target.mLegend = (TextView) view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = (LineChart) view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    target.mShadow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_show, "field 'mTextShow'");
    target.mTextShow = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg_consumption, "field 'mAvgConsumption'");
    target.mAvgConsumption = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_consumption, "field 'mTotalConsumption'");
    target.mTotalConsumption = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg_fee, "field 'mAvgFee'");
    target.mAvgFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_fee, "field 'mTotalFee'");
    target.mTotalFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg_store_price, "field 'mAvgStorePrice'");
    target.mAvgStorePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_days, "field 'mTotalDays'");
    target.mTotalDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.avg_roads, "field 'mAvgRoads'");
    target.mAvgRoads = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_roads, "field 'mTotalRoads'");
    target.mTotalRoads = (TextView) view;
    // wholeClickArea gets both a field and a listener forwarding to onWholeAreaClicked. The
    // activity switches this layout between VISIBLE and GONE, and a GONE view receives no clicks,
    // so the listener only fires while the layout is shown.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "field 'mWholeClickArea' and method 'onWholeAreaClicked'");
    target.mWholeClickArea = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onWholeAreaClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.img_crown, "field 'mImgCrown'");
    target.mImgCrown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.total_consume_desc, "field 'mTotalConsumeDesc'");
    target.mTotalConsumeDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_fee_desc, "field 'mTotalFeeDesc'");
    target.mTotalFeeDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_time_desc, "field 'mTotalTimeDesc'");
    target.mTotalTimeDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_miles_desc, "field 'mTotalMilesDesc'");
    target.mTotalMilesDesc = (TextView) view;
    // history_list is bound only for its click handler and is not stored in a field, which is why
    // reset has no entry for it.
    view = finder.findRequiredView(source, R.id.history_list, "method 'seeHistoryList'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.seeHistoryList();
        }
      });
  }

  /**
   * Sets each injected field to null so the target stops holding the views. The listeners attached
   * in inject stay on the views and still point at the target.
   */
  public static void reset(com.synovel.shop.ui.fuel.FuelConsumptionActivity target) {
    target.mCarName = null;
    target.mFuelConsumption = null;
    target.mRanking = null;
    target.mLegend = null;
    target.mChart = null;
    target.mShadow = null;
    target.mTextShow = null;
    target.mAvgConsumption = null;
    target.mTotalConsumption = null;
    target.mAvgFee = null;
    target.mTotalFee = null;
    target.mAvgStorePrice = null;
    target.mTotalDays = null;
    target.mAvgRoads = null;
    target.mTotalRoads = null;
    target.mWholeClickArea = null;
    target.mImgCrown = null;
    target.mTotalConsumeDesc = null;
    target.mTotalFeeDesc = null;
    target.mTotalTimeDesc = null;
    target.mTotalMilesDesc = null;
  }
}
