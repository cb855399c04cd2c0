/*
 * Binds InspectionEntranceActivity's four annotated view fields to their views by resource id, and
 * clears them again when unbind is called.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.ui.view.ImageBt;

public class InspectionEntranceActivity_ViewBinding implements Unbinder {
  private InspectionEntranceActivity target;

  @UiThread
  public InspectionEntranceActivity_ViewBinding(InspectionEntranceActivity target) {
    // Finds the views under the activity window's decor view, so setContentView must already have
    // been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionEntranceActivity_ViewBinding(InspectionEntranceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, so a
    // changed layout fails at bind time instead of later.
    target.designate_btn = Utils.findRequiredViewAsType(source, R.id.designate_btn, "field 'designate_btn'", ImageBt.class);
    target.myself_btn = Utils.findRequiredViewAsType(source, R.id.myself_btn, "field 'myself_btn'", ImageBt.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.inspection_entrance_tip_content, "field 'content'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.inspection_entrance_tip_tel, "field 'tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionEntranceActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.designate_btn = null;
    target.myself_btn = null;
    target.content = null;
    target.tel = null;
  }
}
