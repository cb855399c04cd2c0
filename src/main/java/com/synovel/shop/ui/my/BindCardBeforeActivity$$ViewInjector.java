/*
 * Binds the three EditText fields and the next Button of a BindCardBeforeActivity to views found
 * in source, and sends the button's clicks to bindCardBefore; reset clears those fields again.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class BindCardBeforeActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws when its id is not found, and the quoted text names the
   * field in that error. The listener captures target, so every click calls bindCardBefore on the
   * same activity.
   */
  public static void inject(ButterKnife.Finder finder, final BindCardBeforeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (EditText)view;
    view = finder.findRequiredView(source, R.id.card_num, "field 'mCardNum'");
    target.mCardNum = (EditText)view;
    view = finder.findRequiredView(source, R.id.id_num, "field 'mIdNum'");
    target.mIdNum = (EditText)view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'bindCardBefore'");
    target.mNext = (Button)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.bindCardBefore();
        }
      });
  }

  /**
   * Only the four fields are nulled; the click listener set in inject stays on the button.
   */
  public static void reset(BindCardBeforeActivity target) {
    target.mUsername = null;
    target.mCardNum = null;
    target.mIdNum = null;
    target.mNext = null;
  }
}
