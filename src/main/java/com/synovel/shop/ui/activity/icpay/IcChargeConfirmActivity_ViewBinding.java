/*
 * Looks up each view of the charge confirmation screen in a given root view and stores it in the
 * matching field of the activity. Clicks on the confirm view are routed to the activity's pay()
 * and clicks on the cancel view to cancel(). The one-argument constructor uses the activity
 * window's decor view as that root. unbind() is meant to run once: it clears every field it set
 * and detaches both click listeners, and a second call throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class IcChargeConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, and that null is how a repeat
   * unbind() is detected.
   */
  private IcChargeConfirmActivity target;

  /**
   * Confirm view, kept only so unbind() can remove its click listener.
   */
  private View view7f0800c0;

  /**
   * Cancel view, kept for the same reason; it has no activity field, only a listener.
   */
  private View view7f0800fd;

  @UiThread
  public IcChargeConfirmActivity_ViewBinding(IcChargeConfirmActivity target) {
    // Delegates with the window's decor view, so the activity's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcChargeConfirmActivity_ViewBinding(final IcChargeConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.chargeMessageView = Utils.findRequiredViewAsType(source, R.id.charge_message, "field 'chargeMessageView'", TextView.class);
    target.icCardView = Utils.findRequiredViewAsType(source, R.id.ic_card, "field 'icCardView'", TextView.class);
    target.icChargeMethodtextView = Utils.findRequiredViewAsType(source, R.id.charge_method_text, "field 'icChargeMethodtextView'", TextView.class);
    target.icChargeMethodView = Utils.findRequiredViewAsType(source, R.id.charge_method, "field 'icChargeMethodView'", TextView.class);
    target.orderPayView = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPayView'", TextView.class);
    target.discountMoneyView = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoneyView'", TextView.class);
    target.payMoneyView = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoneyView'", TextView.class);
    target.benefitLay1 = Utils.findRequiredViewAsType(source, R.id.benefit_lay1, "field 'benefitLay1'", LinearLayout.class);
    target.benefitLay2 = Utils.findRequiredViewAsType(source, R.id.benefit_lay2, "field 'benefitLay2'", RelativeLayout.class);
    target.benefitLay3 = Utils.findRequiredViewAsType(source, R.id.benefit_lay3, "field 'benefitLay3'", RelativeLayout.class);
    target.benefitName1 = Utils.findRequiredViewAsType(source, R.id.benefitName1, "field 'benefitName1'", TextView.class);
    target.benefitName2 = Utils.findRequiredViewAsType(source, R.id.benefitName2, "field 'benefitName2'", TextView.class);
    target.benefitName3 = Utils.findRequiredViewAsType(source, R.id.benefitName3, "field 'benefitName3'", TextView.class);
    target.benefitTip1 = Utils.findRequiredViewAsType(source, R.id.benefit_tip1, "field 'benefitTip1'", TextView.class);
    target.benefitTip2 = Utils.findRequiredViewAsType(source, R.id.benefit_tip2, "field 'benefitTip2'", TextView.class);
    target.benefitTip3 = Utils.findRequiredViewAsType(source, R.id.benefit_tip3, "field 'benefitTip3'", TextView.class);
    target.benefitAct1 = Utils.findRequiredViewAsType(source, R.id.benefitAct1, "field 'benefitAct1'", TextView.class);
    target.benefitAct2 = Utils.findRequiredViewAsType(source, R.id.benefitAct2, "field 'benefitAct2'", TextView.class);
    target.benefitAct3 = Utils.findRequiredViewAsType(source, R.id.benefitAct3, "field 'benefitAct3'", TextView.class);
    target.warnText = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warnText'", TextView.class);
    // The confirm view is looked up once, then cast to Button for the field and reused for the
    // listener, since one view serves both.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmText' and method 'pay'");
    target.confirmText = Utils.castView(view, R.id.confirm, "field 'confirmText'", Button.class);
    view7f0800c0 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap calls pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // Cancel is bound only to a method, so no field is assigned and no cast is done.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IcChargeConfirmActivity target = this.target;
    // Reading and clearing target first makes a second unbind() fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeMessageView = null;
    target.icCardView = null;
    target.icChargeMethodtextView = null;
    target.icChargeMethodView = null;
    target.orderPayView = null;
    target.discountMoneyView = null;
    target.payMoneyView = null;
    target.benefitLay1 = null;
    target.benefitLay2 = null;
    target.benefitLay3 = null;
    target.benefitName1 = null;
    target.benefitName2 = null;
    target.benefitName3 = null;
    target.benefitTip1 = null;
    target.benefitTip2 = null;
    target.benefitTip3 = null;
    target.benefitAct1 = null;
    target.benefitAct2 = null;
    target.benefitAct3 = null;
    target.warnText = null;
    target.confirmText = null;

    // Listeners are removed too, because each anonymous listener holds the activity through the
    // captured target.
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
