/*
 * Binds the thirteen views of the card review layout to the fields of a ReviewCardActivity and
 * attaches three click listeners. Taps on the two ID photo views call showImgFront and
 * showImgBack, and the submit button calls submit. These methods must keep their names and stay
 * public for the listeners to compile. reset clears the same fields on the target.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ReviewCardActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first id missing from source, with an error
   * naming the field. The target is captured, so each listener calls back into the same activity
   * instance.
   */
  public static void inject(ButterKnife.Finder finder, final ReviewCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_type, "field 'mCardType'");
    target.mCardType = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
    target.mIdCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.get_address, "field 'mGetAddress'");
    target.mGetAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_front, "field 'mImgFront' and method 'showImgFront'");
    target.mImgFront = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showImgFront();
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'showImgBack'");
    target.mImgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showImgBack();
        }
      });
    view = finder.findRequiredView(source, R.id.district, "field 'mDistrict'");
    target.mDistrict = (TextView) view;
    view = finder.findRequiredView(source, R.id.get_card_type, "field 'mGetCardType'");
    target.mGetCardType = (TextView) view;
    // mAddressName is looked up by the id address_name_desc, so a layout change must keep that id
    // on the view meant for this field.
    view = finder.findRequiredView(source, R.id.address_name_desc, "field 'mAddressName'");
    target.mAddressName = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_place, "field 'mAddressPlace'");
    target.mAddressPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_phone, "field 'mAddressPhone'");
    target.mAddressPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Nulls all thirteen bound fields so none of them still points into a released view hierarchy.
   */
  public static void reset(ReviewCardActivity target) {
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
  }
}
