/*
 * Wires AboutActivity's annotated fields and click methods to views found under a root view, and
 * undoes that wiring in unbind. The constructor fills the two view fields and attaches debounced
 * click listeners that call clickServiceProtocol and clickPrivateProtocol. unbind clears the
 * fields and detaches both listeners, and can succeed only once.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The service_protocol row is kept here so unbind can remove its listener later.
   */
  private View view7f0909eb;

  private View view7f0908ad;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.twoDimension = Utils.findRequiredViewAsType(source, R.id.two_dimension, "field 'twoDimension'", ImageView.class);
    // findRequiredView throws when the id is absent from the layout, so a missing row fails at
    // bind time instead of at click time.
    view = Utils.findRequiredView(source, R.id.service_protocol, "method 'clickServiceProtocol'");
    view7f0909eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickServiceProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_protocol, "method 'clickPrivateProtocol'");
    view7f0908ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivateProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above and throw.
    this.target = null;

    target.version = null;
    target.twoDimension = null;

    view7f0909eb.setOnClickListener(null);
    view7f0909eb = null;
    view7f0908ad.setOnClickListener(null);
    view7f0908ad = null;
  }
}
