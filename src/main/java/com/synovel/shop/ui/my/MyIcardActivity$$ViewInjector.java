/*
 * Finds MyIcardActivity's slider and its total card and total money text views in the source by
 * id, and casts each one to its field type. reset sets those three fields back to null. The quoted
 * names describe the field in the error raised when a view is not found.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.Slider;

public class MyIcardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyIcardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'mSlider'");
    target.mSlider = (Slider) view;
    view = finder.findRequiredView(source, R.id.total_card, "field 'mTotalCard'");
    target.mTotalCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = (TextView) view;
  }

  public static void reset(MyIcardActivity target) {
    target.mSlider = null;
    target.mTotalCard = null;
    target.mTotalMoney = null;
  }
}
