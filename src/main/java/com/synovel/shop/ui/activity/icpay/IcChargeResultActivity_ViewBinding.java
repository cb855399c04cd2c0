package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shop.ui.listView.NoScrollListview;
import com.solretra.app.R;

/**
 * View binding for IcChargeResultActivity, called through ButterKnife.bind.
 */
public class IcChargeResultActivity_ViewBinding implements Unbinder {
  private IcChargeResultActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public IcChargeResultActivity_ViewBinding(IcChargeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcChargeResultActivity_ViewBinding(final IcChargeResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Every field here must exist in
    // activity_ic_charge_result.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // These ids use the com.synovel.shihua R class and scrollview uses com.solretra.app.R, matching
    // the @BindView annotations.
    target.allLay = Utils.findRequiredViewAsType(source, R.id.all_lay, "field 'allLay'", LinearLayout.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.charge_order_status, "field 'orderStatusView'", TextView.class);
    target.chargeMoneyView = Utils.findRequiredViewAsType(source, R.id.charge_money, "field 'chargeMoneyView'", TextView.class);
    target.chargePayMoneyView = Utils.findRequiredViewAsType(source, R.id.charge_pay_money, "field 'chargePayMoneyView'", TextView.class);
    target.benefitMoneyView = Utils.findRequiredViewAsType(source, R.id.benefit_money, "field 'benefitMoneyView'", TextView.class);
    target.icCardView = Utils.findRequiredViewAsType(source, R.id.ic_card, "field 'icCardView'", TextView.class);
    target.addTimeView = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTimeView'", TextView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCardView'", TextView.class);
    target.orderSnView = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSnView'", TextView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.charge_time_line, "field 'timeLine'", NoScrollListview.class);
    target.payLay = Utils.findRequiredViewAsType(source, R.id.pay_lay, "field 'payLay'", LinearLayout.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adContentText'", TextView.class);
    // The confirm button is bound to a field and also calls pay() on click.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'pay'");
    target.confirmBtn = Utils.castView(view, R.id.confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel is bound only for its click handler, so there is no field for it.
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
    IcChargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.allLay = null;
    target.orderStatusView = null;
    target.chargeMoneyView = null;
    target.chargePayMoneyView = null;
    target.benefitMoneyView = null;
    target.icCardView = null;
    target.addTimeView = null;
    target.bankCardView = null;
    target.orderSnView = null;
    target.giftView = null;
    target.timeLine = null;
    target.payLay = null;
    target.adTrumpet = null;
    target.adContentText = null;
    target.confirmBtn = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
