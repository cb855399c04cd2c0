/*
 * Connects OilPayConfirmActivity's annotated view fields and its two click methods to the views
 * found under a given root view, and clears them again in unbind. Every lookup uses a required
 * find, so an id missing from the layout, or a view of the wrong class, fails during construction
 * and not later. The confirm and cancel views are kept in fields only so that unbind can remove
 * their click listeners.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OilPayConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private OilPayConfirmActivity target;

  /**
   * Holds the confirm button view, which is both bound to confirmPayBtn and wired to confirm().
   */
  private View view2131296870;

  /**
   * Holds the cancel view; it has no field in the activity and is wired only to cancel().
   */
  private View view2131296869;

  @UiThread
  public OilPayConfirmActivity_ViewBinding(OilPayConfirmActivity target) {
    // Uses the whole window's decor view as the search root, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilPayConfirmActivity_ViewBinding(final OilPayConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.discountMoneyView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_discount_money, "field 'discountMoneyView'", TextView.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_order_money, "field 'orderMoneyView'", TextView.class);
    target.payMoneyView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_pay_money, "field 'payMoneyView'", TextView.class);
    target.discountMoneyView2 = Utils.findRequiredViewAsType(source, R.id.confirm_pay_discount_money2, "field 'discountMoneyView2'", TextView.class);
    target.payStyleView = Utils.findRequiredViewAsType(source, R.id.confirm_pay_style, "field 'payStyleView'", TextView.class);
    target.payStyleText = Utils.findRequiredViewAsType(source, R.id.confirm_pay_style_text, "field 'payStyleText'", TextView.class);
    target.activityNameText = Utils.findRequiredViewAsType(source, R.id.confirm_pay_activity_name, "field 'activityNameText'", TextView.class);
    target.activityNameLay = Utils.findRequiredViewAsType(source, R.id.confirm_pay_activity_lay, "field 'activityNameLay'", LinearLayout.class);
    target.addOilLiterView = Utils.findRequiredViewAsType(source, R.id.add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilTypeView = Utils.findRequiredViewAsType(source, R.id.oil_type, "field 'oilTypeView'", TextView.class);
    target.oilPriceView = Utils.findRequiredViewAsType(source, R.id.oil_price, "field 'oilPriceView'", TextView.class);
    // One lookup serves both the confirmPayBtn field and the confirm() click, which is why the
    // view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.confirm_pay_order_confirm, "field 'confirmPayBtn' and method 'confirm'");
    target.confirmPayBtn = Utils.castView(view, R.id.confirm_pay_order_confirm, "field 'confirmPayBtn'", Button.class);
    view2131296870 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling into the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay_order_cancel, "method 'cancel'");
    view2131296869 = view;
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
    OilPayConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountMoneyView = null;
    target.orderMoneyView = null;
    target.payMoneyView = null;
    target.discountMoneyView2 = null;
    target.payStyleView = null;
    target.payStyleText = null;
    target.activityNameText = null;
    target.activityNameLay = null;
    target.addOilLiterView = null;
    target.oilTypeView = null;
    target.oilPriceView = null;
    target.confirmPayBtn = null;

    // Listeners are removed so the views no longer hold references back to the cleared target.
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
  }
}
