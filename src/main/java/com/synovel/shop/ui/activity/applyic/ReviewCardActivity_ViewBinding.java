/*
 * Connects ReviewCardActivity's fields and click handlers to views in its layout. The constructor
 * finds each required view by ID under the source view and assigns it to the matching field. For
 * the two images and the submit button, it also installs debounced click listeners that call
 * showImgFront, showImgBack and submit. unbind reverses this: it nulls the fields, removes the
 * three listeners and marks itself used, so a second call throws.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class ReviewCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value here means the bindings were already cleared.
   */
  private ReviewCardActivity target;

  /**
   * Kept only so unbind can remove the click listeners these views hold.
   */
  private View imgFrontView;
  private View imgBackView;
  private View submitView;

  @UiThread
  public ReviewCardActivity_ViewBinding(ReviewCardActivity target) {
    // The window's decor view is the root of the activity's whole hierarchy, so every ID in the
    // content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewCardActivity_ViewBinding(final ReviewCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has a different type. The
    // quoted description is what appears in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.card_type, "field 'mCardType'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.id_card, "field 'mIdCard'", TextView.class);
    target.mGetAddress = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.get_address, "field 'mGetAddress'", TextView.class);
    // Clickable views are found and cast in two steps, so the raw View can be kept for the
    // listener and later detached.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.img_front, "field 'mImgFront' and method 'showImgFront'");
    target.mImgFront = Utils.castView(view, com.synovel.shihua.R.id.img_front, "field 'mImgFront'", ImageView.class);
    imgFrontView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to doClick, so a
    // quick double tap on submit calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImgFront();
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.img_back, "field 'mImgBack' and method 'showImgBack'");
    target.mImgBack = Utils.castView(view, com.synovel.shihua.R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImgBack();
      }
    });
    target.mDistrict = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.district, "field 'mDistrict'", TextView.class);
    target.mGetCardType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.get_card_type, "field 'mGetCardType'", TextView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.address_name_desc, "field 'mAddressName'", TextView.class);
    target.mAddressPlace = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.address_place, "field 'mAddressPlace'", TextView.class);
    target.mAddressPhone = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.address_phone, "field 'mAddressPhone'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, com.synovel.shihua.R.id.submit, "field 'mSubmit'", Button.class);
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
    ReviewCardActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the views that were
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCardType = null;
    target.mPhone = null;
    target.mIdCard = null;
    target.mGetAddress = null;
    target.mImgFront = null;
    target.mImgBack = null;
    target.mDistrict = null;
    target.mGetCardType = null;
    target.mAddressName = null;
    target.mAddressPlace = null;
    target.mAddressPhone = null;
    target.mSubmit = null;

    // Removing the listeners breaks the view-to-target references created by the anonymous classes
    // above.
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
