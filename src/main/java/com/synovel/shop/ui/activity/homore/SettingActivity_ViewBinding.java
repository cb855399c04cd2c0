/*
 * Butter Knife binding that finds the required swtNotice switch in the given view, or in the
 * activity's decor view, and assigns it to the activity; unbind clears it and throws if called
 * twice.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.swtNotice = Utils.findRequiredViewAsType(source, R.id.swtNotice, "field 'swtNotice'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swtNotice = null;
  }
}
