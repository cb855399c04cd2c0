/*
 * Binds NavigatorDeclaration's views after its layout is set. inject finds the check box and the
 * two buttons in source, assigns the check box to mCheck, and routes each button's clicks to the
 * matching method on the target. reset clears the field again.
 */
package com.synovel.shop.ui.station;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class NavigatorDeclaration$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavigatorDeclaration target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.declaration_check, "field 'mCheck'");
    target.mCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'btnAgreeOnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.btnAgreeOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_disagree, "method 'btnDisagreeOnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.btnDisagreeOnClick();
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners stay on the button views.
   */
  public static void reset(NavigatorDeclaration target) {
    target.mCheck = null;
  }
}
