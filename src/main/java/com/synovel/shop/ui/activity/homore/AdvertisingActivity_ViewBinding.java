/*
 * Fills AdvertisingActivity's img and next fields from a root view and clears them again in
 * unbind. No click listeners are bound here, because the activity sets its own. unbind throws if
 * it is called a second time.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.advertising_ad_img, "field 'img'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.advertising_ad_next, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.img = null;
    target.next = null;
  }
}
