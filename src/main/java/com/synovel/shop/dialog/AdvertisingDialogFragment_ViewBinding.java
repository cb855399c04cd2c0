/*
 * Connects an AdvertisingDialogFragment to its inflated layout. It finds the slider, container and
 * delete button, stores them in the fragment, and makes a debounced tap on the delete button call
 * cancelDialog. Only the delete button gets a listener, so view2131297333 is the one view unbind
 * must detach. unbind clears all three fields and throws if called twice.
 */
package com.synovel.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

public class AdvertisingDialogFragment_ViewBinding implements Unbinder {
  private AdvertisingDialogFragment target;

  private View view2131297333;

  @UiThread
  public AdvertisingDialogFragment_ViewBinding(final AdvertisingDialogFragment target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view found is not an
    // InfiniteSlider.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.fragment_advertising_slider, "field 'mSlider'", InfiniteSlider.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.fragment_advertising_lay, "field 'lay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_advertising_del, "field 'del' and method 'cancelDialog'");
    target.del = Utils.castView(view, R.id.fragment_advertising_del, "field 'del'", Button.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingDialogFragment target = this.target;
    // Only the first unbind succeeds, because it sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.lay = null;
    target.del = null;

    // Detaching the listener drops its reference back to the fragment.
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
