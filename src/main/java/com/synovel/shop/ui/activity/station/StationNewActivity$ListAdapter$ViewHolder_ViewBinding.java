/*
 * Binds each view of a station list row to its field on the list adapter's ViewHolder, and later
 * clears those fields. The constructor finds every view under the row's root view by id and stores
 * it in the holder. unbind releases the holder and nulls the same fields, and it can run only once
 * per binding.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class StationNewActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private StationNewActivity.ListAdapter.ViewHolder target;

  @UiThread
  public StationNewActivity$ListAdapter$ViewHolder_ViewBinding(StationNewActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is missing from the row, or the view has another type,
    // ButterKnife throws, and the quoted field name goes into that error. The ids match the
    // @BindView annotations on the ViewHolder fields.
    target.mTvGasStationName = Utils.findRequiredViewAsType(source, R.id.tvGasStationName, "field 'mTvGasStationName'", TextView.class);
    target.mTvSix = Utils.findRequiredViewAsType(source, R.id.tvSix, "field 'mTvSix'", TextView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'mTvFive'", TextView.class);
    target.mTvFourth = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'mTvFourth'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tvThird, "field 'mTvThird'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'mTvSecond'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'mTvFirst'", TextView.class);
    target.mll_mall = Utils.findRequiredViewAsType(source, R.id.ll_mall, "field 'mll_mall'", LinearLayout.class);
    target.mll_nav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'mll_nav'", LinearLayout.class);
    target.mll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mll_phone'", LinearLayout.class);
    target.mll_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'mll_pingjia'", LinearLayout.class);
    target.mTvGasStationState = Utils.findRequiredViewAsType(source, R.id.tvGasStationState, "field 'mTvGasStationState'", TextView.class);
    target.oilTypeContainer = Utils.findRequiredViewAsType(source, R.id.oil_type_container, "field 'oilTypeContainer'", LinearLayout.class);
    target.mTvGasOctaneDistance = Utils.findRequiredViewAsType(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'", TextView.class);
    target.scro = Utils.findRequiredViewAsType(source, R.id.scro, "field 'scro'", TextView.class);
    target.num_of_pinjia = Utils.findRequiredViewAsType(source, R.id.num_of_pinjia, "field 'num_of_pinjia'", TextView.class);
    target.oil_station_address = Utils.findRequiredViewAsType(source, R.id.oil_station_address, "field 'oil_station_address'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rbStars, "field 'ratingBar'", RatingBar.class);
  }

  /**
   * Subclasses that override unbind must call this method so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StationNewActivity.ListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be released even while the holder object
    // itself is still referenced.
    target.mTvGasStationName = null;
    target.mTvSix = null;
    target.mTvFive = null;
    target.mTvFourth = null;
    target.mTvThird = null;
    target.mTvSecond = null;
    target.mTvFirst = null;
    target.mll_mall = null;
    target.mll_nav = null;
    target.mll_phone = null;
    target.mll_pingjia = null;
    target.mTvGasStationState = null;
    target.oilTypeContainer = null;
    target.mTvGasOctaneDistance = null;
    target.scro = null;
    target.num_of_pinjia = null;
    target.oil_station_address = null;
    target.ratingBar = null;
  }
}
