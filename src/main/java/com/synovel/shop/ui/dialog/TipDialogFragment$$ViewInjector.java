/*
 * Binds the TipDialogFragment views found in a source view to the fragment's package-visible
 * fields by id, and routes the two button clicks to clickConfirm and clickCancel. reset clears
 * those fields again.
 */
package com.synovel.shop.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class TipDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.dialog.TipDialogFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field or
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'clickConfirm'");
    target.confirmBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickConfirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickCancel(p0);
        }
      });
  }

  /**
   * This nulls only the view fields; the click listeners stay on the views themselves.
   */
  public static void reset(com.synovel.shop.ui.dialog.TipDialogFragment target) {
    target.titleView = null;
    target.contentView = null;
    target.confirmBtn = null;
    target.cancelBtn = null;
  }
}
