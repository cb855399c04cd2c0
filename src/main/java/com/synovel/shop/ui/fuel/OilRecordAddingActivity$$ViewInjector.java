/*
 * Looks up each view of the fuel-record form inside source and stores it in the matching field of
 * an OilRecordAddingActivity. Clicks on the date and save views are routed to the activity's
 * showDateDialog and save methods. inject must run once the layout is in place, because each
 * lookup needs the view to exist. reset sets the same sixteen fields back to null.
 */
package com.synovel.shop.ui.fuel;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class OilRecordAddingActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can call it. source is the object
   * finder searches, which is the activity itself when ButterKnife.inject(this) is used.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.fuel.OilRecordAddingActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error. The cast that follows throws ClassCastException if the layout declares a different
    // widget type.
    view = finder.findRequiredView(source, R.id.car_name, "field 'mCarName'");
    target.mCarName = (android.widget.TextView) view;
    // This view backs both a field and a click handler, so its listener is attached right after
    // the assignment.
    view = finder.findRequiredView(source, R.id.date, "field 'mDate' and method 'showDateDialog'");
    target.mDate = (android.widget.TextView) view;
    // Each click is passed on to the activity method, and the clicked view argument is ignored.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.showDateDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.mileage, "field 'mMileage'");
    target.mMileage = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.oil_amount, "field 'mOilAmount'");
    target.mOilAmount = (android.widget.TextView) view;
    // mSave is handled the same way as mDate, with its listener calling target.save().
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'save'");
    target.mSave = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.save();
        }
      });
    // These three check boxes become the three "1"/"0" flags that save sends.
    view = finder.findRequiredView(source, R.id.full, "field 'mFull'");
    target.mFull = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.last, "field 'mLast'");
    target.mLast = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.mileage_back, "field 'mMileageBack'");
    target.mMileageBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.money_back, "field 'mMoneyBack'");
    target.mMoneyBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price_back, "field 'mPriceBack'");
    target.mPriceBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.oil_amount_back, "field 'mOilAmountBack'");
    target.mOilAmountBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.whole_container, "field 'mWholeContainer'");
    target.mWholeContainer = (android.widget.TableLayout) view;
  }
  /**
   * Clears only the references held by the activity. The views themselves and the listeners set in
   * inject are left as they are.
   */
  public static void reset(com.synovel.shop.ui.fuel.OilRecordAddingActivity target) {
    target.mCarName = null;
    target.mDate = null;
    target.mMileage = null;
    target.mMoney = null;
    target.mPrice = null;
    target.mOilAmount = null;
    target.mSave = null;
    target.mFull = null;
    target.mEmpty = null;
    target.mLast = null;
    target.mMileageBack = null;
    target.mMoneyBack = null;
    target.mPriceBack = null;
    target.mOilAmountBack = null;
    target.mContent = null;
    target.mWholeContainer = null;
  }
}
