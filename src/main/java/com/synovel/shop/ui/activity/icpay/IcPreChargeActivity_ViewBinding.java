/*
 * Connects IcPreChargeActivity's fields and click handlers to views in its layout, and undoes that
 * in unbind. The constructor looks up each view by resource id under the source view and stores
 * the typed views into the activity's fields. For clickable views it keeps a reference here and
 * attaches a debouncing listener that calls the matching activity method. Some handlers are
 * shared: the charge-method text and its image both call chooseChargeMethod, the discount text and
 * its image call selectTicket, and the card text and its image call bombBankCardSel. unbind may
 * run only once, after the constructor, and it clears the fields and detaches every listener.
 */
package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class IcPreChargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private IcPreChargeActivity target;

  /**
   * Each View field here keeps a clicked view so unbind can remove its listener. Views bound only
   * to a method, such as nextView, have no activity field and are held only here.
   */
  private View icCardTextClickView;

  private View bankCardTextClickView;

  private View chargeMethodDiscountClickView;

  private View chargeDiscountClickView;

  private View moreClickView;

  private View chargeMethodTextClickView;

  private View chargeMethodSelectImgView;

  private View chargeDiscountImgView;

  private View chargeCardSelectImgView;

  private View nextView;

  @UiThread
  public IcPreChargeActivity_ViewBinding(IcPreChargeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcPreChargeActivity_ViewBinding(final IcPreChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error. The same view is then cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ic_card_text, "field 'iCardTextView' and method 'bombICCardSel'");
    target.iCardTextView = Utils.castView(view, R.id.ic_card_text, "field 'iCardTextView'", TextView.class);
    icCardTextClickView = view;
    // The debouncing listener drops a tap that arrives before its shared enabled flag is reset on
    // the main thread, so a fast double tap calls bombICCardSel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bombICCardSel();
      }
    });
    // Views without a click binding are only looked up and cast. A view of the wrong type makes
    // findRequiredViewAsType throw instead of leaving a bad field.
    target.chargeMoneyGroup = Utils.findRequiredViewAsType(source, R.id.charge_money_radiogroup, "field 'chargeMoneyGroup'", RadioGroup.class);
    target.chargeMoneyEditLay = Utils.findRequiredViewAsType(source, R.id.charge_money_edit_lay, "field 'chargeMoneyEditLay'", LinearLayout.class);
    target.chargeMoneyEdit = Utils.findRequiredViewAsType(source, R.id.charge_money_edit, "field 'chargeMoneyEdit'", EditText.class);
    target.bankCardEdit = Utils.findRequiredViewAsType(source, R.id.charge_bank_edit, "field 'bankCardEdit'", EditText.class);
    target.bankLay = Utils.findRequiredViewAsType(source, R.id.charge_bank_select, "field 'bankLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.charge_card_text, "field 'bankCardTextView' and method 'bombBankCardSel'");
    target.bankCardTextView = Utils.castView(view, R.id.charge_card_text, "field 'bankCardTextView'", TextView.class);
    bankCardTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bombBankCardSel();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_method_discount, "field 'chargeMethodDiscountView' and method 'showActivityMethod'");
    target.chargeMethodDiscountView = Utils.castView(view, R.id.charge_method_discount, "field 'chargeMethodDiscountView'", TextView.class);
    chargeMethodDiscountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActivityMethod();
      }
    });
    target.chargeMethodDiscountLay = Utils.findRequiredViewAsType(source, R.id.charge_method_discount_lay, "field 'chargeMethodDiscountLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.charge_discount, "field 'charge_discountView' and method 'selectTicket'");
    target.charge_discountView = Utils.castView(view, R.id.charge_discount, "field 'charge_discountView'", TextView.class);
    chargeDiscountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'moreView' and method 'getMoreQuestion'");
    target.moreView = Utils.castView(view, R.id.more, "field 'moreView'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoreQuestion();
      }
    });
    target.couponPayBtn1 = Utils.findRequiredViewAsType(source, R.id.charge_btn1, "field 'couponPayBtn1'", RadioButton.class);
    target.couponPayBtn2 = Utils.findRequiredViewAsType(source, R.id.charge_btn2, "field 'couponPayBtn2'", RadioButton.class);
    target.couponPayBtn3 = Utils.findRequiredViewAsType(source, R.id.charge_btn3, "field 'couponPayBtn3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.charge_method_text, "field 'chargeMethodTextView' and method 'chooseChargeMethod'");
    target.chargeMethodTextView = Utils.castView(view, R.id.charge_method_text, "field 'chargeMethodTextView'", TextView.class);
    chargeMethodTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseChargeMethod();
      }
    });
    // No field is set for this image; it only forwards taps to chooseChargeMethod, the same
    // handler the text above uses.
    view = Utils.findRequiredView(source, R.id.charge_method_select_img, "method 'chooseChargeMethod'");
    chargeMethodSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseChargeMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_discount_img, "method 'selectTicket'");
    chargeDiscountImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_card_select_img, "method 'bombBankCardSel'");
    chargeCardSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bombBankCardSel();
      }
    });
    // The next button has no field binding, and nextView exists only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IcPreChargeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the steps below makes any later unbind fail at the check above, even
    // if one of those steps throws.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.iCardTextView = null;
    target.chargeMoneyGroup = null;
    target.chargeMoneyEditLay = null;
    target.chargeMoneyEdit = null;
    target.bankCardEdit = null;
    target.bankLay = null;
    target.bankCardTextView = null;
    target.chargeMethodDiscountView = null;
    target.chargeMethodDiscountLay = null;
    target.charge_discountView = null;
    target.moreView = null;
    target.couponPayBtn1 = null;
    target.couponPayBtn2 = null;
    target.couponPayBtn3 = null;
    target.chargeMethodTextView = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target. Without this, a surviving view would keep the activity reachable.
    icCardTextClickView.setOnClickListener(null);
    icCardTextClickView = null;
    bankCardTextClickView.setOnClickListener(null);
    bankCardTextClickView = null;
    chargeMethodDiscountClickView.setOnClickListener(null);
    chargeMethodDiscountClickView = null;
    chargeDiscountClickView.setOnClickListener(null);
    chargeDiscountClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    chargeMethodTextClickView.setOnClickListener(null);
    chargeMethodTextClickView = null;
    chargeMethodSelectImgView.setOnClickListener(null);
    chargeMethodSelectImgView = null;
    chargeDiscountImgView.setOnClickListener(null);
    chargeDiscountImgView = null;
    chargeCardSelectImgView.setOnClickListener(null);
    chargeCardSelectImgView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
