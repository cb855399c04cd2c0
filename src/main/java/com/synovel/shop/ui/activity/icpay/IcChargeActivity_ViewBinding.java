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

public class IcChargeActivity_ViewBinding implements Unbinder {
  private IcChargeActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public IcChargeActivity_ViewBinding(IcChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcChargeActivity_ViewBinding(final IcChargeActivity target, View source) {
    this.target = target;

    View view;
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
    target.benefitAct1 = Utils.findRequiredViewAsType(source, R.id.benefitAct1, "field 'benefitAct1'", TextView.class);
    target.benefitAct2 = Utils.findRequiredViewAsType(source, R.id.benefitAct2, "field 'benefitAct2'", TextView.class);
    target.benefitAct3 = Utils.findRequiredViewAsType(source, R.id.benefitAct3, "field 'benefitAct3'", TextView.class);
    target.warnText = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warnText'", TextView.class);
    // The confirm button is bound both to the confirmText field and to the pay() click
    // handler. That way the countdown in setTimer can change the same button that starts
    // payment.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmText' and method 'pay'");
    target.confirmText = Utils.castView(view, R.id.confirm, "field 'confirmText'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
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
    IcChargeActivity target = this.target;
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
    target.benefitAct1 = null;
    target.benefitAct2 = null;
    target.benefitAct3 = null;
    target.warnText = null;
    target.confirmText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
