/*
 * Wires an InputDialogFragment to its inflated layout. The constructor looks up each required
 * child view under source and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's clickConfirm, clickCancel and closeDialog. The three
 * clickable views are kept here so that unbind can detach their listeners later. unbind reverses
 * the constructor by clearing the fragment fields and the listeners, and it may run only once per
 * binding.
 */
package com.synovel.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shop.ui.view.VerifyEditText;

public class InputDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats that null as the sign that the bindings are already
   * gone.
   */
  private InputDialogFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View confirmClickView;

  private View cancelClickView;

  private View closeClickView;

  @UiThread
  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, so a layout
    // lacking any of these ids fails during construction.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, com.mellavan.mssclient.R.id.money, "field 'moneyView'", TextView.class);
    target.payForView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_for, "field 'payForView'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.confirm, "field 'confirmBtn' and method 'clickConfirm'");
    target.confirmBtn = Utils.castView(view, com.synovel.shihua.R.id.confirm, "field 'confirmBtn'", Button.class);
    confirmClickView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run clickConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = Utils.castView(view, com.synovel.shihua.R.id.cancel, "field 'cancelBtn'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.btn_close, "field 'closeBtn' and method 'closeDialog'");
    target.closeBtn = Utils.castView(view, com.synovel.shihua.R.id.btn_close, "field 'closeBtn'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog(v);
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.content, "field 'contentEdit'", VerifyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialogFragment target = this.target;
    // A second call throws because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.moneyView = null;
    target.payForView = null;
    target.confirmBtn = null;
    target.cancelBtn = null;
    target.closeBtn = null;
    target.contentEdit = null;

    // Each anonymous listener captures the fragment, so it is removed here to keep the views from
    // holding the old fragment.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
