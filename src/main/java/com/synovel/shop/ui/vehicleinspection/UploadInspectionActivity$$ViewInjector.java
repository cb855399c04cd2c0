/*
 * Binds the upload screen's front image, back image and submit button to the activity's fields,
 * and forwards each view's clicks to the matching activity method. inject must run after the
 * layout is set, and reset clears the three references.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class UploadInspectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.vehicleinspection.UploadInspectionActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // all three ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_front, "field 'mImgFront' and method 'uploadFrontImg'");
    target.mImgFront = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.uploadFrontImg();
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'uploadBackImg'");
    target.mImgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.uploadBackImg();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  public static void reset(com.synovel.shop.ui.vehicleinspection.UploadInspectionActivity target) {
    target.mImgFront = null;
    target.mImgBack = null;
    target.submit = null;
  }
}
