/*
 * Binds the views of AdvertCommonDialogFragment. ButterKnife.inject finds this class by its name
 * and calls inject, which looks up each id in the source view, stores the view in the matching
 * field and routes clicks on the image and the delete button to the fragment. reset only clears
 * the fields.
 */
package com.synovel.shop.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class AdvertCommonDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdvertCommonDialogFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain each of these ids.
    view = finder.findRequiredView(source, R.id.fragment_advertising_img, "field 'mImageView' and method 'clickImage'");
    target.mImageView = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickImage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_advertising_lay, "field 'lay'");
    target.lay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_advertising_del, "field 'del' and method 'cancelDialog'");
    target.del = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.cancelDialog();
        }
      });
  }

  public static void reset(AdvertCommonDialogFragment target) {
    target.mImageView = null;
    target.lay = null;
    target.del = null;
  }
}
