/*
 * Wires the views of one station list row to a NavigationFragment.MyItemViewHolder and detaches
 * them again. The constructor looks up thirteen views inside the row's root view and stores them
 * in the holder's fields. It then attaches click listeners to four row areas, which call the
 * holder's ll_mall, ll_nav, ll_phone and ll_pingjia methods. unbind reverses this once: it clears
 * the holder's fields and removes the listeners, and a second call fails.
 */
package com.synovel.shop.ui.activity.homore;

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

public class NavigationFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private NavigationFragment.MyItemViewHolder target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners later.
   */
  private View llMallView;

  private View llNavView;

  private View llPhoneView;

  private View llPingjiaView;

  @UiThread
  public NavigationFragment$MyItemViewHolder_ViewBinding(final NavigationFragment.MyItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted string names the field in that error. Each id here matches the
    // holder's @BindView annotation.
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
    view = Utils.findRequiredView(source, R.id.ll_mall, "method 'll_mall'");
    llMallView = view;
    // The listener ignores the clicked view and calls the holder method, so the holder methods
    // read the station from the holder's most recent update.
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
    NavigationFragment.MyItemViewHolder target = this.target;
    // Bindings can be released only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the anonymous classes, which capture the holder, from keeping
    // it reachable through the row views.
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
