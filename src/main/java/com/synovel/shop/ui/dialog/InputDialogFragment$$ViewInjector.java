/*
 * Binds the seven views of InputDialogFragment by id from the source view, casting each to its
 * field's type. It wires the confirm, cancel and close views to clickConfirm, clickCancel and
 * closeDialog, each receiving the clicked view. ButterKnife.inject finds this class by its name,
 * and findRequiredView fails with the quoted description when an id is missing from the layout.
 */
package com.synovel.shop.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.VerifyEditText;

public class InputDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InputDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'moneyView'");
    target.moneyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_for, "field 'payForView'");
    target.payForView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'clickConfirm'");
    target.confirmBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickConfirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCancel(p0);
        }
      });
    // The close control is an ImageView, yet it gets the same click wiring as the two buttons.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'closeDialog'");
    target.closeBtn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.closeDialog(p0);
        }
      });
    // contentEdit gets no listener here; its text is read only when clickConfirm runs.
    view = finder.findRequiredView(source, R.id.content, "field 'contentEdit'");
    target.contentEdit = (VerifyEditText) view;
  }

  /**
   * Clears every bound field but leaves the click listeners set on the views.
   */
  public static void reset(InputDialogFragment target) {
    target.titleView = null;
    target.moneyView = null;
    target.payForView = null;
    target.confirmBtn = null;
    target.cancelBtn = null;
    target.closeBtn = null;
    target.contentEdit = null;
  }
}
