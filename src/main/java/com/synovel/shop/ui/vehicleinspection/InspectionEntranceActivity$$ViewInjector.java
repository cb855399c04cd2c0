/*
 * inject looks up the entrance screen's four views in source through the ButterKnife finder and
 * casts each one into its matching field. The description string names the field in the error
 * raised when a required view is absent. reset sets the same four fields back to null.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class InspectionEntranceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.vehicleinspection.InspectionEntranceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.designate_btn, "field 'designate_btn'");
    target.designate_btn = (com.synovel.shop.ui.view.ImageBt) view;
    view = finder.findRequiredView(source, R.id.myself_btn, "field 'myself_btn'");
    target.myself_btn = (com.synovel.shop.ui.view.ImageBt) view;
    view = finder.findRequiredView(source, R.id.inspection_entrance_tip_content, "field 'content'");
    target.content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.inspection_entrance_tip_tel, "field 'tel'");
    target.tel = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject set, so the target keeps no view references afterwards.
   */
  public static void reset(com.synovel.shop.ui.vehicleinspection.InspectionEntranceActivity target) {
    target.designate_btn = null;
    target.myself_btn = null;
    target.content = null;
    target.tel = null;
  }
}
