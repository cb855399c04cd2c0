/*
 * Binds the charge order screen: it finds each required view in a root view, stores it in the
 * activity's fields, and connects clicks on the evaluate, confirm and cancel views to evaluate(),
 * pay() and cancel(). Lookups run in the order written, so the first missing or wrongly typed view
 * stops the binding with an exception and later fields stay unset. unbind() is the single teardown
 * call: it clears all fields, removes the three listeners and marks the binding as cleared so a
 * repeat call throws.
 */
package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shop.ui.view.NoScrollListview;
import com.solretra.app.R;

public class IcChargeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what the guard in unbind() checks.
   */
  private IcChargeOrderActivity target;

  /**
   * Evaluate view, held only so its listener can be removed later.
   */
  private View view7f0800f7;

  /**
   * Confirm view, held for listener removal.
   */
  private View view7f0800c0;

  /**
   * Cancel view, held for listener removal; it is never stored on the activity.
   */
  private View view7f0800fd;

  @UiThread
  public IcChargeOrderActivity_ViewBinding(IcChargeOrderActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcChargeOrderActivity_ViewBinding(final IcChargeOrderActivity target, View source) {
    this.target = target;

    View view;
    // This id resolves through the imported com.solretra.app.R, while every other id below uses
    // com.synovel.shihua.R. Both must name ids present in the inflated layout.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // From here on ids are written fully qualified, so they do not resolve through the imported R
    // class.
    target.allLay = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.all_lay, "field 'allLay'", LinearLayout.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.charge_order_status, "field 'orderStatusView'", TextView.class);
    target.chargeMoneyView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.charge_money, "field 'chargeMoneyView'", TextView.class);
    target.chargePayMoneyView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.charge_pay_money, "field 'chargePayMoneyView'", TextView.class);
    target.benefitMoneyView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.benefit_money, "field 'benefitMoneyView'", TextView.class);
    target.couponMoneyView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.coupon_money, "field 'couponMoneyView'", TextView.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_type, "field 'payTypeView'", TextView.class);
    target.icCardView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ic_card, "field 'icCardView'", TextView.class);
    target.addTimeView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.add_time, "field 'addTimeView'", TextView.class);
    target.bankCardLay = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.bank_card_lay, "field 'bankCardLay'", RelativeLayout.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.bank_card, "field 'bankCardView'", TextView.class);
    target.orderSnView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.order_sn, "field 'orderSnView'", TextView.class);
    target.giftView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    // Typed as the project's own list view class, so the layout must declare that class, or a
    // subclass of it, under this id.
    target.timeLine = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.charge_time_line, "field 'timeLine'", NoScrollListview.class);
    target.payLay = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_lay, "field 'payLay'", LinearLayout.class);
    // The description names both the field and the method, so a lookup failure reports every use
    // of this view.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.evaluate, "field 'evaluateView' and method 'evaluate'");
    target.evaluateView = Utils.castView(view, com.synovel.shihua.R.id.evaluate, "field 'evaluateView'", TextView.class);
    view7f0800f7 = view;
    // Debounced like the other listeners, so rapid taps call evaluate() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluate();
      }
    });
    // These two lookups come after the evaluate listener is attached, so if one of them fails that
    // listener is already in place.
    target.adTrumpet = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'", TextView.class);
    // Confirm is fetched as a plain View, cast to Button for the field, and the same view gets the
    // pay() listener.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.confirm, "field 'confirmBtn' and method 'pay'");
    target.confirmBtn = Utils.castView(view, com.synovel.shihua.R.id.confirm, "field 'confirmBtn'", Button.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // Cancel has only a method binding, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel, "method 'cancel'");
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
    IcChargeOrderActivity target = this.target;
    // Guard against a second unbind(); the binding cannot be reused after clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.allLay = null;
    target.orderStatusView = null;
    target.chargeMoneyView = null;
    target.chargePayMoneyView = null;
    target.benefitMoneyView = null;
    target.couponMoneyView = null;
    target.payTypeView = null;
    target.icCardView = null;
    target.addTimeView = null;
    target.bankCardLay = null;
    target.bankCardView = null;
    target.orderSnView = null;
    target.giftView = null;
    target.timeLine = null;
    target.payLay = null;
    target.evaluateView = null;
    target.adTrumpet = null;
    target.adContentText = null;
    target.confirmBtn = null;

    // Each listener holds the activity through the captured target, so all three are cleared
    // before their view references are dropped.
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
