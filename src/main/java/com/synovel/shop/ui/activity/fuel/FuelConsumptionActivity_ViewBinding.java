/*
 * Connects 21 views of FuelConsumptionActivity to its fields and gives four of those views click
 * listeners that call activity methods. Views with a click method are found, cast and kept in
 * private fields so unbind can detach their listeners later. Views without one are assigned in a
 * single findRequiredViewAsType call. unbind nulls every activity field and listener, and a second
 * call throws.
 */
package com.synovel.shop.ui.activity.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mellavan.mssclient.R;

public class FuelConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the binding is already cleared.
   */
  private FuelConsumptionActivity target;

  private View viewCarName;

  private View viewRanking;

  private View viewWholeClickArea;

  private View viewHistoryList;

  @UiThread
  public FuelConsumptionActivity_ViewBinding(FuelConsumptionActivity target) {
    // The default root is the window's decor view, so this form needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuelConsumptionActivity_ViewBinding(final FuelConsumptionActivity target, View source) {
    this.target = target;

    View view;
    // car_name is looked up with the same R class its @BindView and @OnClick use, while the other
    // ids use the shihua R class.
    view = Utils.findRequiredView(source, R.id.car_name, "field 'mCarName' and method 'changeCarInfo'");
    target.mCarName = Utils.castView(view, R.id.car_name, "field 'mCarName'", TextView.class);
    viewCarName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCarInfo();
      }
    });
    // Views with no click method need no kept reference, so lookup and cast happen in one call
    // that throws if the id is missing or the type does not match.
    target.mFuelConsumption = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.fuel_consumption, "field 'mFuelConsumption'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.ranking, "field 'mRanking' and method 'showRanking'");
    target.mRanking = Utils.castView(view, com.synovel.shihua.R.id.ranking, "field 'mRanking'", TextView.class);
    viewRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRanking();
      }
    });
    target.mLegend = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.legend, "field 'mLegend'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.chart, "field 'mChart'", LineChart.class);
    target.mShadow = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.shadow, "field 'mShadow'", ImageView.class);
    target.mTextShow = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.text_show, "field 'mTextShow'", TextView.class);
    target.mAvgConsumption = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.avg_consumption, "field 'mAvgConsumption'", TextView.class);
    target.mTotalConsumption = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_consumption, "field 'mTotalConsumption'", TextView.class);
    target.mAvgFee = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.avg_fee, "field 'mAvgFee'", TextView.class);
    target.mTotalFee = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_fee, "field 'mTotalFee'", TextView.class);
    target.mAvgStorePrice = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.avg_store_price, "field 'mAvgStorePrice'", TextView.class);
    target.mTotalDays = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_days, "field 'mTotalDays'", TextView.class);
    target.mAvgRoads = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.avg_roads, "field 'mAvgRoads'", TextView.class);
    target.mTotalRoads = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_roads, "field 'mTotalRoads'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.wholeClickArea, "field 'mWholeClickArea' and method 'onWholeAreaClicked'");
    target.mWholeClickArea = Utils.castView(view, com.synovel.shihua.R.id.wholeClickArea, "field 'mWholeClickArea'", RelativeLayout.class);
    viewWholeClickArea = view;
    // Debouncing drops a click that arrives while a previous one is still being handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeAreaClicked();
      }
    });
    target.mImgCrown = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.img_crown, "field 'mImgCrown'", ImageView.class);
    target.mTotalConsumeDesc = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_consume_desc, "field 'mTotalConsumeDesc'", TextView.class);
    target.mTotalFeeDesc = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_fee_desc, "field 'mTotalFeeDesc'", TextView.class);
    target.mTotalTimeDesc = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_time_desc, "field 'mTotalTimeDesc'", TextView.class);
    target.mTotalMilesDesc = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.total_miles_desc, "field 'mTotalMilesDesc'", TextView.class);
    // history_list has a click method but no field, so only the private view reference is kept,
    // for unbind.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.history_list, "method 'seeHistoryList'");
    viewHistoryList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeHistoryList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelConsumptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second unbind fails at the check above
    // instead of touching views again.
    this.target = null;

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

    // Listeners are removed so the kept views no longer call the cleared activity.
    viewCarName.setOnClickListener(null);
    viewCarName = null;
    viewRanking.setOnClickListener(null);
    viewRanking = null;
    viewWholeClickArea.setOnClickListener(null);
    viewWholeClickArea = null;
    viewHistoryList.setOnClickListener(null);
    viewHistoryList = null;
  }
}
