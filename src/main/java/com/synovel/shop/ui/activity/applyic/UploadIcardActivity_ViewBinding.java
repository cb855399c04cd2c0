/*
 * Connects three views of an UploadIcardActivity to its fields and click methods, and later
 * removes those connections. The constructor finds each view under the source root and casts it
 * into the activity's field. It keeps the view in a private field and gives it a debouncing click
 * listener that calls the matching activity method. unbind then clears the target, nulls the
 * activity fields and detaches the listeners, so it may run only once per binding.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class UploadIcardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private UploadIcardActivity target;

  private View viewImgFront;

  private View viewImgBack;

  private View viewSubmit;

  @UiThread
  public UploadIcardActivity_ViewBinding(UploadIcardActivity target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIcardActivity_ViewBinding(final UploadIcardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under the source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_front, "field 'mImgFront' and method 'uploadFrontImg'");
    target.mImgFront = Utils.castView(view, R.id.img_front, "field 'mImgFront'", ImageView.class);
    // The view is kept here so unbind can remove its listener after the activity field has been
    // nulled.
    viewImgFront = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls uploadFrontImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadFrontImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'uploadBackImg'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadBackImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    viewSubmit = view;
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
    UploadIcardActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on the listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgFront = null;
    target.mImgBack = null;
    target.mSubmit = null;

    viewImgFront.setOnClickListener(null);
    viewImgFront = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
