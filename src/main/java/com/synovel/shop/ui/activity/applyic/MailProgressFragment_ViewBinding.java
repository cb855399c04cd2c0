/*
 * Assigns the fragment's six button and description fields from views under the given root, and
 * nulls them on unbind. Every lookup is required, so a missing id or a wrong type fails during
 * binding. unbind throws if called twice, because target is cleared on the first call.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class MailProgressFragment_ViewBinding implements Unbinder {
  private MailProgressFragment target;

  /**
   * Only this two-argument constructor exists; the root view must be given explicitly, matching
   * the fragment's bind call with its inflated root.
   */
  @UiThread
  public MailProgressFragment_ViewBinding(MailProgressFragment target, View source) {
    this.target = target;

    target.mMailOne = Utils.findRequiredViewAsType(source, R.id.mail_one, "field 'mMailOne'", Button.class);
    target.mMailOneDesc = Utils.findRequiredViewAsType(source, R.id.mail_one_desc, "field 'mMailOneDesc'", TextView.class);
    target.mMailTwo = Utils.findRequiredViewAsType(source, R.id.mail_two, "field 'mMailTwo'", Button.class);
    target.mMailTwoDesc = Utils.findRequiredViewAsType(source, R.id.mail_two_desc, "field 'mMailTwoDesc'", TextView.class);
    target.mMailThree = Utils.findRequiredViewAsType(source, R.id.mail_three, "field 'mMailThree'", Button.class);
    target.mMailThreeDesc = Utils.findRequiredViewAsType(source, R.id.mail_three_desc, "field 'mMailThreeDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to these views.
    target.mMailOne = null;
    target.mMailOneDesc = null;
    target.mMailTwo = null;
    target.mMailTwoDesc = null;
    target.mMailThree = null;
    target.mMailThreeDesc = null;
  }
}
