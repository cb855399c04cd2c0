/*
 * Connects a NewHomeFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each view in source by resource id, stores it in a fragment field, and
 * attaches a debouncing click listener to fourteen views. Each of those listeners forwards to the
 * fragment's single onViewClicked method. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind is meant to run once, after the
 * constructor: it clears every fragment field and listener, and a second call throws.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

/**
 * Keeps the fragment reference and the clickable views between the constructor and unbind. The
 * Unbinder interface lets the fragment hold this object and release all bindings through one call.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  private NewHomeFragment target;

  /**
   * This field and the thirteen like it below each hold one view that got a click listener. Four
   * of them (llMore, recommendMore, ivNavigation, rlStation) have no matching fragment field, so
   * these fields are the only route unbind has to reach them.
   */
  private View rlWashingView;

  private View btnRegistrationView;

  private View ivSmallFirstView;

  private View ivSmallSecondView;

  private View ivSmallThirdView;

  private View ivSmallFourthView;

  private View llIconFirstView;

  private View llIconSecondView;

  private View llIconThirdView;

  private View llIconFourthView;

  private View llMoreView;

  private View recommendMoreView;

  private View ivNavigationView;

  private View rlStationView;

  /**
   * Must run on the main thread, with source being the root of the fragment's layout. Each
   * findRequired call throws if its id is absent from source, and the quoted description names the
   * field or method in the error. A layout that lacks any one of these ids therefore fails here,
   * not later when the field is used.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the result of the lookup until the view is cast,
    // stored and given its listener.
    View view;
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", CoordinatorLayout.class);
    target.icToolbar = Utils.findRequiredView(source, R.id.icToolbar, "field 'icToolbar'");
    target.icMap = Utils.findRequiredView(source, R.id.icMap, "field 'icMap'");
    target.icCity = Utils.findRequiredView(source, R.id.icCity, "field 'icCity'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.abLayout = Utils.findRequiredViewAsType(source, R.id.abLayout, "field 'abLayout'", AppBarLayout.class);
    target.vpProduct = Utils.findRequiredViewAsType(source, R.id.vpProduct, "field 'vpProduct'", ViewPager.class);
    // The field name and the layout id differ here (mHomeBanner is bound from slider). Renaming
    // either side means editing this line, and the same holds for inStation and tvMidTitle below.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mHomeBanner'", InfiniteSlider.class);
    target.ivIconFirst = Utils.findRequiredViewAsType(source, R.id.ivIconFirst, "field 'ivIconFirst'", ImageView.class);
    target.tvIconFirst = Utils.findRequiredViewAsType(source, R.id.tvIconFirst, "field 'tvIconFirst'", TextView.class);
    target.ivIconSecond = Utils.findRequiredViewAsType(source, R.id.ivIconSecond, "field 'ivIconSecond'", ImageView.class);
    target.tvIconSecond = Utils.findRequiredViewAsType(source, R.id.tvIconSecond, "field 'tvIconSecond'", TextView.class);
    target.ivIconThird = Utils.findRequiredViewAsType(source, R.id.ivIconThird, "field 'ivIconThird'", ImageView.class);
    target.tvIconThird = Utils.findRequiredViewAsType(source, R.id.tvIconThird, "field 'tvIconThird'", TextView.class);
    target.ivIconFourth = Utils.findRequiredViewAsType(source, R.id.ivIconFourth, "field 'ivIconFourth'", ImageView.class);
    target.tvIconFourth = Utils.findRequiredViewAsType(source, R.id.tvIconFourth, "field 'tvIconFourth'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.inStation = Utils.findRequiredView(source, R.id.include_Site, "field 'inStation'");
    target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.mTvGasStationName = Utils.findRequiredViewAsType(source, R.id.tvGasStationName, "field 'mTvGasStationName'", TextView.class);
    target.mTvSix = Utils.findRequiredViewAsType(source, R.id.tvSix, "field 'mTvSix'", TextView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'mTvFive'", TextView.class);
    target.mTvFourth = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'mTvFourth'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tvThird, "field 'mTvThird'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'mTvSecond'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'mTvFirst'", TextView.class);
    target.mTvGasOctaneDistance = Utils.findRequiredViewAsType(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'", TextView.class);
    // For views that need both a field and a click handler, the lookup and the type check are
    // split in two. findRequiredView finds the plain view, which is what receives the listener.
    // castView then checks that it is a RelativeLayout before it is stored, and throws with the
    // given description if it is not.
    view = Utils.findRequiredView(source, R.id.rlWashing, "field 'rlWashing' and method 'onViewClicked'");
    target.rlWashing = Utils.castView(view, R.id.rlWashing, "field 'rlWashing'", RelativeLayout.class);
    rlWashingView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable,
    // which is posted after the previous click, has run. A rapid double tap therefore reaches
    // doClick once. The enable flag is shared by all such listeners, so a tap on a second view in
    // the same instant is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same method with the tapped view. The
        // fragment has to tell the sources apart from that view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Plain lookups and clickable lookups are interleaved in layout order. Their order does not
    // matter, because no lookup depends on another.
    target.oil_station_address = Utils.findRequiredViewAsType(source, R.id.oil_station_address, "field 'oil_station_address'", TextView.class);
    target.tvMidTitle = Utils.findRequiredViewAsType(source, R.id.shop_recommend_title, "field 'tvMidTitle'", TextView.class);
    target.tvMidSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvMidSubTitle'", TextView.class);
    target.icMidBanner = Utils.findRequiredViewAsType(source, R.id.icMidBanner, "field 'icMidBanner'", InfiniteSlider.class);
    view = Utils.findRequiredView(source, R.id.btnRegistration, "field 'btnRegistration' and method 'onViewClicked'");
    target.btnRegistration = Utils.castView(view, R.id.btnRegistration, "field 'btnRegistration'", Button.class);
    btnRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSmallMenu = Utils.findRequiredViewAsType(source, R.id.llSmallMenu, "field 'llSmallMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSmallFirst, "field 'ivSmallFirst' and method 'onViewClicked'");
    target.ivSmallFirst = Utils.castView(view, R.id.ivSmallFirst, "field 'ivSmallFirst'", ImageView.class);
    ivSmallFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallSecond, "field 'ivSmallSecond' and method 'onViewClicked'");
    target.ivSmallSecond = Utils.castView(view, R.id.ivSmallSecond, "field 'ivSmallSecond'", ImageView.class);
    ivSmallSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallThird, "field 'ivSmallThird' and method 'onViewClicked'");
    target.ivSmallThird = Utils.castView(view, R.id.ivSmallThird, "field 'ivSmallThird'", ImageView.class);
    ivSmallThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallFourth, "field 'ivSmallFourth' and method 'onViewClicked'");
    target.ivSmallFourth = Utils.castView(view, R.id.ivSmallFourth, "field 'ivSmallFourth'", ImageView.class);
    ivSmallFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIconFirst, "field 'llIconFirst' and method 'onViewClicked'");
    target.llIconFirst = Utils.castView(view, R.id.llIconFirst, "field 'llIconFirst'", LinearLayout.class);
    llIconFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIconSecond, "field 'llIconSecond' and method 'onViewClicked'");
    target.llIconSecond = Utils.castView(view, R.id.llIconSecond, "field 'llIconSecond'", LinearLayout.class);
    llIconSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIconThird, "field 'llIconThird' and method 'onViewClicked'");
    target.llIconThird = Utils.castView(view, R.id.llIconThird, "field 'llIconThird'", LinearLayout.class);
    llIconThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIconFourth, "field 'llIconFourth' and method 'onViewClicked'");
    target.llIconFourth = Utils.castView(view, R.id.llIconFourth, "field 'llIconFourth'", LinearLayout.class);
    llIconFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvCityBanner = Utils.findRequiredViewAsType(source, R.id.rvCityBanner, "field 'rvCityBanner'", RecyclerView.class);
    target.tbSmallMenu = Utils.findRequiredViewAsType(source, R.id.tbSmallMenu, "field 'tbSmallMenu'", Toolbar.class);
    // Bound only for the click: the fragment has no field for llMore, so nothing is cast and the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.llMore, "method 'onViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_more, "method 'onViewClicked'");
    recommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNavigation, "method 'onViewClicked'");
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStation, "method 'onViewClicked'");
    rlStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second call, or a call after a failed clear, throws here. That makes double unbinding
    // visible instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the object already counts as unbound if a later step
    // throws.
    this.target = null;

    // Each view field set in the constructor is nulled on the fragment. A field added to the
    // constructor without a matching line here would keep its old view alive after unbind.
    target.clContent = null;
    target.icToolbar = null;
    target.icMap = null;
    target.icCity = null;
    target.tabLayout = null;
    target.abLayout = null;
    target.vpProduct = null;
    target.mHomeBanner = null;
    target.ivIconFirst = null;
    target.tvIconFirst = null;
    target.ivIconSecond = null;
    target.tvIconSecond = null;
    target.ivIconThird = null;
    target.tvIconThird = null;
    target.ivIconFourth = null;
    target.tvIconFourth = null;
    target.llMenu = null;
    target.inStation = null;
    target.llEmpty = null;
    target.mTvGasStationName = null;
    target.mTvSix = null;
    target.mTvFive = null;
    target.mTvFourth = null;
    target.mTvThird = null;
    target.mTvSecond = null;
    target.mTvFirst = null;
    target.mTvGasOctaneDistance = null;
    target.rlWashing = null;
    target.oil_station_address = null;
    target.tvMidTitle = null;
    target.tvMidSubTitle = null;
    target.icMidBanner = null;
    target.btnRegistration = null;
    target.llSmallMenu = null;
    target.ivSmallFirst = null;
    target.ivSmallSecond = null;
    target.ivSmallThird = null;
    target.ivSmallFourth = null;
    target.llIconFirst = null;
    target.llIconSecond = null;
    target.llIconThird = null;
    target.llIconFourth = null;
    target.rvCityBanner = null;
    target.tbSmallMenu = null;

    // Each anonymous listener captured target, so a view that outlives this binding would
    // otherwise keep the fragment reachable. The listener is detached before the field is dropped,
    // because once the field is null the view can no longer be reached from here.
    rlWashingView.setOnClickListener(null);
    rlWashingView = null;
    btnRegistrationView.setOnClickListener(null);
    btnRegistrationView = null;
    ivSmallFirstView.setOnClickListener(null);
    ivSmallFirstView = null;
    ivSmallSecondView.setOnClickListener(null);
    ivSmallSecondView = null;
    ivSmallThirdView.setOnClickListener(null);
    ivSmallThirdView = null;
    ivSmallFourthView.setOnClickListener(null);
    ivSmallFourthView = null;
    llIconFirstView.setOnClickListener(null);
    llIconFirstView = null;
    llIconSecondView.setOnClickListener(null);
    llIconSecondView = null;
    llIconThirdView.setOnClickListener(null);
    llIconThirdView = null;
    llIconFourthView.setOnClickListener(null);
    llIconFourthView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    recommendMoreView.setOnClickListener(null);
    recommendMoreView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    rlStationView.setOnClickListener(null);
    rlStationView = null;
  }
}
