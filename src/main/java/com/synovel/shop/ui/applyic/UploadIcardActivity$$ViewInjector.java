/*
 * Binds the clickable ID-card photo views and the submit button of UploadIcardActivity to its
 * fields, and routes each click to the matching handler method; reset clears those fields again.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class UploadIcardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadIcardActivity target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView throws, and the message names the
    // field and method that needed it.
    view = finder.findRequiredView(source, R.id.img_front, "field 'mImgFront' and method 'uploadFrontImg'");
    target.mImgFront = (ImageView) view;
    // The listener captures the final target, so a click always calls back into the activity
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.uploadFrontImg();
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'uploadBackImg'");
    target.mImgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.uploadBackImg();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.submit();
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(UploadIcardActivity target) {
    target.mImgFront = null;
    target.mImgBack = null;
    target.mSubmit = null;
  }
}
