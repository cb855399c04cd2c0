/*
 * Wires BindCardAgainActivity's views: inject finds the user-name label, card-number input and
 * next button, stores them in the activity and makes the button call bindCardBefore; reset clears
 * the three fields without removing the listener.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class BindCardAgainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindCardAgainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUsername'");
    target.mUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_num, "field 'mCardNum'");
    target.mCardNum = (EditText) view;
    // findRequiredView reports the quoted field and method when the next button is not found in
    // source.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'bindCardBefore'");
    target.mNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.bindCardBefore();
        }
      });
  }
  public static void reset(BindCardAgainActivity target) {
    target.mUsername = null;
    target.mCardNum = null;
    target.mNext = null;
  }
}
