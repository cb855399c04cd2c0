/*
 * Binds MyPointsActivity's views: it looks up the title TextView into mPoint and routes clicks on
 * earn_point through a debouncing listener to pointRule. unbind clears the field and the listener,
 * and it can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  private View earnPointView;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
    this.target = target;

    View view;
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.title, "field 'mPoint'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.earn_point, "method 'pointRule'");
    earnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointRule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoint = null;

    earnPointView.setOnClickListener(null);
    earnPointView = null;
  }
}
