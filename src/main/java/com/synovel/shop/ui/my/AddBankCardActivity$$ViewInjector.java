/*
 * Connects AddBankCardActivity to its layout: inject looks up the cardholder and card-number
 * views, casts them into the activity's fields and makes the next button call addBankCard, while
 * reset sets the two fields back to null.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.FormatEditText;

public class AddBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddBankCardActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when this id is not found in source.
    view = finder.findRequiredView(source, R.id.cardholder, "field 'mCardholder'");
    target.mCardholder = (EditText) view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = (FormatEditText) view;
    view = finder.findRequiredView(source, R.id.next, "method 'addBankCard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.addBankCard();
        }
      });
  }
  public static void reset(AddBankCardActivity target) {
    target.mCardholder = null;
    target.mCardNumber = null;
  }
}
