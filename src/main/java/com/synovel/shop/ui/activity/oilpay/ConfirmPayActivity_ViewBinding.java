/*
 * Connects the payment-confirmation screen's six text views to ConfirmPayActivity fields and sends
 * taps on its cancel and confirm buttons to cancel() and confirm(). unbind clears the fields and
 * both listeners, and may be called only once per binding.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binds all six fields and both click handlers. findRequiredView throws if an id is absent from
 * the layout, so each id must exist in the inflated view.
 */
public class ConfirmPayActivity_ViewBinding implements Unbinder {
  private ConfirmPayActivity target;

  /**
   * The two button views are kept here, not on the activity, because unbind must reach them to
   * detach the listeners.
   */
  private View confirmPayOrderCancelView;

  private View confirmPayOrderConfirmView;

  @UiThread
  public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
    // Binding from the decor view covers the whole window, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    View view;
    target.discountMoneyView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_discount_money, "field 'discountMoneyView'", TextView.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_order_money, "field 'orderMoneyView'", TextView.class);
    target.payMoneyView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_pay_money, "field 'payMoneyView'", TextView.class);
    target.discountMoneyView2 = Utils.findRequiredViewAsType(source, R.id.confirm_pay_discount_money2, "field 'discountMoneyView2'", TextView.class);
    target.payStyleView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_style, "field 'payStyleView'", TextView.class);
    target.payStyleText = Utils.findRequiredViewAsType(source, R.id.confirm_pay_style_text, "field 'payStyleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_pay_order_cancel, "method 'cancel'");
    confirmPayOrderCancelView = view;
    // Taps go through a debouncing listener, so repeated taps before the main thread resets it
    // call cancel() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The listener keeps a reference to target, which is why target is final.
    view = Utils.findRequiredView(source, R.id.confirm_pay_order_confirm, "method 'confirm'");
    confirmPayOrderConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // confirm() takes no arguments, and the tapped view p0 is not passed on.
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayActivity target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountMoneyView = null;
    target.orderMoneyView = null;
    target.payMoneyView = null;
    target.discountMoneyView2 = null;
    target.payStyleView = null;
    target.payStyleText = null;

    // setOnClickListener(null) releases the listener and, with it, the captured activity.
    confirmPayOrderCancelView.setOnClickListener(null);
    confirmPayOrderCancelView = null;
    confirmPayOrderConfirmView.setOnClickListener(null);
    confirmPayOrderConfirmView = null;
  }
}
