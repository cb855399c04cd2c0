/*
 * Connects a station list row's views to the fields of a StationFragment.MyItemViewHolder and
 * routes taps on four rows to its handlers, then undoes both in unbind. The constructor looks up
 * every view by id in source and casts the typed ones. It keeps the four clickable views in fields
 * of its own so that unbind can later detach their listeners. The constructor runs first and
 * unbind at most once, since unbind clears target and a second call throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class StationFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private StationFragment.MyItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, as are the three view fields below.
   */
  private View llMallView;

  private View llNavView;

  private View llPhoneView;

  private View llPingjiaView;

  @UiThread
  public StationFragment$MyItemViewHolder_ViewBinding(StationFragment.MyItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type, so the row layout must contain all these ids.
    target.mTvGasStationName = Utils.findRequiredViewAsType(source, R.id.tvGasStationName, "field 'mTvGasStationName'", TextView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'mTvFive'", TextView.class);
    target.mTvFourth = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'mTvFourth'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tvThird, "field 'mTvThird'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'mTvSecond'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'mTvFirst'", TextView.class);
    target.mTvGasStationState = Utils.findRequiredViewAsType(source, R.id.tvGasStationState, "field 'mTvGasStationState'", TextView.class);
    target.oilTypeContainer = Utils.findRequiredViewAsType(source, R.id.oil_type_container, "field 'oilTypeContainer'", LinearLayout.class);
    target.mTvGasOctaneDistance = Utils.findRequiredViewAsType(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'", TextView.class);
    target.scro = Utils.findRequiredViewAsType(source, R.id.scro, "field 'scro'", TextView.class);
    target.num_of_pinjia = Utils.findRequiredViewAsType(source, R.id.num_of_pinjia, "field 'num_of_pinjia'", TextView.class);
    target.oil_station_address = Utils.findRequiredViewAsType(source, R.id.oil_station_address, "field 'oil_station_address'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rbStars, "field 'ratingBar'", RatingBar.class);
    View view;
    // Untyped lookup, because only setOnClickListener is needed; the string names the handler for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_mall, "method 'll_mall'");
    llMallView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one; doClick
    // forwards to the handler of the target passed to the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nav, "method 'll_nav'");
    llNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingjia, "method 'll_pingjia'");
    llPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pingjia();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationFragment.MyItemViewHolder target = this.target;
    // Reading into a local and nulling this.target first makes a repeated call fail here instead
    // of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's view fields drops its references to the row's views.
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

    // Each listener is removed before its view is dropped, so the view no longer refers back to
    // the holder through the anonymous listener.
    llMallView.setOnClickListener(null);
    llMallView = null;
    llNavView.setOnClickListener(null);
    llNavView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llPingjiaView.setOnClickListener(null);
    llPingjiaView = null;
  }
}
