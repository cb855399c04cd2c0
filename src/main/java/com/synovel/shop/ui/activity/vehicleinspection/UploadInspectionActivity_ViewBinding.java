/*
 * Connects the activity's three bound views to its fields and click methods, and clears the links
 * again in unbind. The single-argument constructor looks the views up in the window's decor view,
 * so the layout must already be set. findRequiredView fails with the given description if an id is
 * missing from the layout. Each click goes through a DebouncingOnClickListener before the activity
 * method is called.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class UploadInspectionActivity_ViewBinding implements Unbinder {
  private UploadInspectionActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same views.
   */
  private View imgFrontView;
  private View imgBackView;
  private View submitView;

  @UiThread
  public UploadInspectionActivity_ViewBinding(UploadInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadInspectionActivity_ViewBinding(final UploadInspectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_front, "field 'mImgFront' and method 'uploadFrontImg'");
    target.mImgFront = Utils.castView(view, R.id.img_front, "field 'mImgFront'", ImageView.class);
    imgFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFrontImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'uploadBackImg'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBackImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadInspectionActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFront = null;
    target.mImgBack = null;
    target.submit = null;

    // Listeners are cleared because they hold the activity and would otherwise keep it reachable
    // from the views.
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
