/*
 * Binds a recycled row's textView to the required TextView found in the row view, and clears it on
 * unbind. Because unbind nulls the stored target before clearing the field, a second unbind throws
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestActivity$TestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestActivity.TestAdapter.ViewHolder target;

  @UiThread
  public TestActivity$TestAdapter$ViewHolder_ViewBinding(TestActivity.TestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookup uses the id text from the imported butterknife R class and fails fast if that view is
    // absent or of another type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity.TestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
