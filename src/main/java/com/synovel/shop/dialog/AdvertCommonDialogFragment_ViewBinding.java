/*
 * Connects an AdvertCommonDialogFragment to its inflated layout. The constructor finds the image,
 * container and delete button by id and stores them in the fragment's fields. It attaches
 * debounced click listeners that call clickImage and cancelDialog. The two clickable views are
 * kept in view2131297334 and view2131297333 so unbind can detach their listeners. unbind clears
 * every reference and may run only once.
 */
package com.synovel.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class AdvertCommonDialogFragment_ViewBinding implements Unbinder {
  private AdvertCommonDialogFragment target;

  private View view2131297334;

  private View view2131297333;

  @UiThread
  public AdvertCommonDialogFragment_ViewBinding(final AdvertCommonDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from source, so a
    // layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.fragment_advertising_img, "field 'mImageView' and method 'clickImage'");
    target.mImageView = Utils.castView(view, R.id.fragment_advertising_img, "field 'mImageView'", ImageView.class);
    view2131297334 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before doClick forwards to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage(p0);
      }
    });
    // lay gets no listener, so it is not kept for unbind.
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
    AdvertCommonDialogFragment target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.lay = null;
    target.del = null;

    // Removing the listeners drops the views' path to the fragment through the anonymous classes.
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
