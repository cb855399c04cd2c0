/*
 * Binds OilHistoryItemDetailActivity's ten view fields to the views found by id in the source,
 * casting each to its TextView, CheckBox or Button type. It also wires the delete button's click
 * to delete, and reset sets each field back to null.
 */
package com.synovel.shop.ui.fuel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class OilHistoryItemDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OilHistoryItemDetailActivity target, Object source) {
    View view;
    // Every lookup is required, so an absent id stops injection with this field description in the
    // error. A view of another widget type fails at its cast.
    view = finder.findRequiredView(source, R.id.car_name, "field 'mCarName'");
    target.mCarName = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.full, "field 'mFull'");
    target.mFull = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.last, "field 'mLast'");
    target.mLast = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.mileage, "field 'mMileage'");
    target.mMileage = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.oil_amount, "field 'mOilAmount'");
    target.mOilAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'delete'");
    target.mBtnDelete = (Button) view;
    // The listener captures target, so clicks go to the instance passed to inject.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.delete();
        }
      }
    );
  }

  /**
   * Clears only the fields; the click listener stays on the button.
   */
  public static void reset(OilHistoryItemDetailActivity target) {
    target.mCarName = null;
    target.mDate = null;
    target.mFull = null;
    target.mEmpty = null;
    target.mLast = null;
    target.mMileage = null;
    target.mMoney = null;
    target.mPrice = null;
    target.mOilAmount = null;
    target.mBtnDelete = null;
  }
}
