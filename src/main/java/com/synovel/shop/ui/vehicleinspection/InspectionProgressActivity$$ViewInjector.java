/*
 * Binds the views of InspectionProgressActivity's layout into its fields and wires the order-list
 * button's click to jumpOrderListPage. inject must run after the layout is set, and reset clears
 * the same five fields afterwards.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class InspectionProgressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.vehicleinspection.InspectionProgressActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and uses the quoted text to name
    // the missing field in its error.
    view = finder.findRequiredView(source, R.id.inspection_progress_container, "field 'contener'");
    target.contener = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.jindu, "field 'jindu'");
    target.jindu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.baifenbi, "field 'baifenbi'");
    target.baifenbi = (TextView) view;
    view = finder.findRequiredView(source, R.id.enter_order_list, "field 'enterOrderList' and method 'jumpOrderListPage'");
    target.enterOrderList = (Button) view;
    // The listener captures target, which is why the parameter is final, and ignores the clicked
    // view p0.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.jumpOrderListPage();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.inspection_progress_text, "field 'notice'");
    target.notice = (TextView) view;
  }

  /**
   * Nulling the fields stops the activity from keeping references to views that have been torn
   * down.
   */
  public static void reset(com.synovel.shop.ui.vehicleinspection.InspectionProgressActivity target) {
    target.contener = null;
    target.jindu = null;
    target.baifenbi = null;
    target.enterOrderList = null;
    target.notice = null;
  }
}
