/*
 * Wires IcCardBillActivity's annotated fields to views found by id under a source view. It also
 * routes clicks on the evaluate view to clickEvaluate through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls every bound
 * field and removes the click listener. A second unbind call throws, because the target has
 * already been cleared.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.SimpleTrumpet;

public class IcCardBillActivity_ViewBinding implements Unbinder {
  private IcCardBillActivity target;

  /**
   * Keeps the evaluate view after the target's field is nulled, so unbind can still detach its
   * listener.
   */
  private View view2131624508;

  @UiThread
  public IcCardBillActivity_ViewBinding(IcCardBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcCardBillActivity_ViewBinding(final IcCardBillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myLayout'", LinearLayout.class);
    target.mAdTrumpet = Utils.findRequiredViewAsType(source, R.id.ad_trumpet, "field 'mAdTrumpet'", SimpleTrumpet.class);
    target.mPaymentView = Utils.findRequiredViewAsType(source, R.id.payment, "field 'mPaymentView'", TextView.class);
    target.mOilPriceView = Utils.findRequiredViewAsType(source, R.id.oil_price, "field 'mOilPriceView'", TextView.class);
    target.mOilLiterView = Utils.findRequiredViewAsType(source, R.id.oil_liter, "field 'mOilLiterView'", TextView.class);
    target.mOilTypeView = Utils.findRequiredViewAsType(source, R.id.oil_type, "field 'mOilTypeView'", TextView.class);
    target.mOilStationView = Utils.findRequiredViewAsType(source, R.id.oil_station, "field 'mOilStationView'", TextView.class);
    target.mCreateTimeView = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTimeView'", TextView.class);
    target.mOrderSnView = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'mOrderSnView'", TextView.class);
    // Looked up once and then cast, because the same view backs both the mEvaluateView field and
    // the clickEvaluate handler.
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'mEvaluateView' and method 'clickEvaluate'");
    target.mEvaluateView = Utils.castView(view, R.id.evaluate, "field 'mEvaluateView'", TextView.class);
    view2131624508 = view;
    // The debouncing listener filters rapid repeated clicks before calling clickEvaluate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEvaluate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IcCardBillActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLayout = null;
    target.mAdTrumpet = null;
    target.mPaymentView = null;
    target.mOilPriceView = null;
    target.mOilLiterView = null;
    target.mOilTypeView = null;
    target.mOilStationView = null;
    target.mCreateTimeView = null;
    target.mOrderSnView = null;
    target.mEvaluateView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131624508.setOnClickListener(null);
    view2131624508 = null;
  }
}
