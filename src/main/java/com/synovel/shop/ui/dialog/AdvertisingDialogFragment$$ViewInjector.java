/*
 * Binds the slider, container and delete button of AdvertisingDialogFragment by id from the source
 * view, failing on a missing id, and makes a delete click call cancelDialog. reset clears the
 * three fields but leaves the click listener on the button.
 */
package com.synovel.shop.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

public class AdvertisingDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdvertisingDialogFragment target, Object source) {
    View view;
    // The cast assumes the layout declares an InfiniteSlider under this id.
    view = finder.findRequiredView(source, R.id.fragment_advertising_slider, "field 'mSlider'");
    target.mSlider = (InfiniteSlider) view;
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

  public static void reset(AdvertisingDialogFragment target) {
    target.mSlider = null;
    target.lay = null;
    target.del = null;
  }
}
