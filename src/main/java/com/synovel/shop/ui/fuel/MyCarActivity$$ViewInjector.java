/*
 * Binds MyCarActivity's view fields to the views with the matching ids in the source, casting each
 * to its widget type, and wires the save button's click to saveCarInfo. reset clears every field
 * that inject assigned.
 */
package com.synovel.shop.ui.fuel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MyCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCarActivity target, Object source) {
    View view;
    // findRequiredView is ButterKnife's required lookup, so an id absent from the layout stops
    // injection with this description in the error. A view of another widget type fails at the
    // cast that follows.
    view = finder.findRequiredView(source, R.id.etCarName, "field 'mEtCarName'");
    target.mEtCarName = (EditText) view;
    view = finder.findRequiredView(source, R.id.acBrand, "field 'mAcBrand'");
    target.mAcBrand = (Spinner) view;
    view = finder.findRequiredView(source, R.id.acType, "field 'mAcType'");
    target.mAcType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.acVolume, "field 'mAcVolume'");
    target.mAcVolume = (Spinner) view;
    view = finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'saveCarInfo'");
    target.mBtnSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.saveCarInfo();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.whole_container, "field 'mWholeContainer'");
    target.mWholeContainer = (LinearLayout) view;
  }

  /**
   * Sets the six bound fields back to null. The click listener already on the save button is left
   * in place.
   */
  public static void reset(MyCarActivity target) {
    target.mEtCarName = null;
    target.mAcBrand = null;
    target.mAcType = null;
    target.mAcVolume = null;
    target.mBtnSave = null;
    target.mWholeContainer = null;
  }
}
