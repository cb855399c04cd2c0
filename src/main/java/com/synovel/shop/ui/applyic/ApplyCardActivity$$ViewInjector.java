/*
 * Binds ApplyCardActivity's view fields to the views of its layout, wires four click handlers, and
 * can clear those fields again. inject looks up each id in source through the ButterKnife finder,
 * casts the view to the field's type and stores it on target. For the clickable ids it also
 * installs a listener that forwards the click to a method on target. reset nulls the same fields
 * and leaves the listeners on the views.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ApplyCardActivity$$ViewInjector {
  /**
   * source is what the finder searches, such as the activity passed to ButterKnife.inject. The
   * quoted text names the field or method and goes into the error the finder raises when an id is
   * absent, so a layout lacking any of these ids fails here instead of later with a null field.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
    target.mTvPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvIDNumber, "field 'mTvIDNumber'");
    target.mTvIDNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.get_card_type, "field 'mGetCardType'");
    target.mGetCardType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = (Spinner) view;
    view = finder.findRequiredView(source, R.id.id_province, "field 'mProvince'");
    target.mProvince = (Spinner) view;
    view = finder.findRequiredView(source, R.id.district, "field 'mDistrict'");
    target.mDistrict = (Spinner) view;
    view = finder.findRequiredView(source, R.id.self_point, "field 'mSelfPoint'");
    target.mSelfPoint = (Spinner) view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'reviewCard'");
    target.mNext = (Button) view;
    // target is final so the anonymous listener can hold it; any click on this view calls
    // reviewCard without looking at the clicked view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.reviewCard();
        }
      });
    // The clicked view itself is passed, cast to CheckBox, so agreeContract reads the checked
    // state the click has just toggled.
    view = finder.findRequiredView(source, R.id.agree_contract, "field 'mAgreeContract' and method 'agreeContract'");
    target.mAgreeContract = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.agreeContract((android.widget.CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contract, "field 'mContract' and method 'showContract'");
    target.mContract = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showContract();
        }
      });
    view = finder.findRequiredView(source, R.id.img_state, "field 'mImgState'");
    target.mImgState = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_mail, "field 'mBottomMail'");
    target.mBottomMail = (EditText) view;
    view = finder.findRequiredView(source, R.id.bottom_self, "field 'mBottomSelf'");
    target.mBottomSelf = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mail_self_desc, "field 'mMailSelfDesc'");
    target.mMailSelfDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusView'");
    target.mFocusView = (EditText) view;
    view = finder.findRequiredView(source, R.id.whole_container, "field 'mWholeContainer'");
    target.mWholeContainer = (LinearLayout) view;
    // upload_img is bound only for its click, with no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.upload_img, "method 'upLoadImg'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.upLoadImg();
        }
      });
  }
  /**
   * Nulls exactly the seventeen fields inject assigned; listeners already set on the views stay in
   * place and still refer to target.
   */
  public static void reset(ApplyCardActivity target) {
    target.mName = null;
    target.mTvPhone = null;
    target.mTvIDNumber = null;
    target.mGetCardType = null;
    target.mCity = null;
    target.mProvince = null;
    target.mDistrict = null;
    target.mSelfPoint = null;
    target.mNext = null;
    target.mAgreeContract = null;
    target.mContract = null;
    target.mImgState = null;
    target.mBottomMail = null;
    target.mBottomSelf = null;
    target.mMailSelfDesc = null;
    target.mFocusView = null;
    target.mWholeContainer = null;
  }
}
