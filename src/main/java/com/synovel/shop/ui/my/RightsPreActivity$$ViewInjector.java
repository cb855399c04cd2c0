/*
 * Connects the two controls in RightsPreActivity's layout to its handlers: the add_ic view calls
 * addIc and the show_detail view calls showDetail. Both views must exist in the layout. No fields
 * are bound, so reset has nothing to clear.
 */
package com.synovel.shop.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class RightsPreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.RightsPreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_ic, "method 'addIc'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.addIc();
        }
      });
    view = finder.findRequiredView(source, R.id.show_detail, "method 'showDetail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showDetail();
        }
      });
  }

  public static void reset(com.synovel.shop.ui.my.RightsPreActivity target) {
  }
}
