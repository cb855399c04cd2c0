/*
 * Binds the six step views of the mail progress layout to the matching fields of a
 * MailProgressFragment, and clears them again. inject must run after the layout is inflated,
 * because it looks up each view by id in source; reset only nulls the fields.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MailProgressFragment$$ViewInjector {
  /**
   * Each lookup fails with an error naming the field if the id is not found in source. A view of
   * the wrong widget type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final MailProgressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mail_one, "field 'mMailOne'");
    target.mMailOne = (Button) view;
    view = finder.findRequiredView(source, R.id.mail_one_desc, "field 'mMailOneDesc'");
    target.mMailOneDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.mail_two, "field 'mMailTwo'");
    target.mMailTwo = (Button) view;
    view = finder.findRequiredView(source, R.id.mail_two_desc, "field 'mMailTwoDesc'");
    target.mMailTwoDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.mail_three, "field 'mMailThree'");
    target.mMailThree = (Button) view;
    view = finder.findRequiredView(source, R.id.mail_three_desc, "field 'mMailThreeDesc'");
    target.mMailThreeDesc = (TextView) view;
  }

  public static void reset(MailProgressFragment target) {
    target.mMailOne = null;
    target.mMailOneDesc = null;
    target.mMailTwo = null;
    target.mMailTwoDesc = null;
    target.mMailThree = null;
    target.mMailThreeDesc = null;
  }
}
