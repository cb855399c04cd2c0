/*
 * Binds the seven header and description views of MyRightActivity and wires a click on show_detail
 * to showDetail, so show_detail is both stored as mShowDetail and given the listener. reset nulls
 * all seven fields. Each lookup uses findRequiredView, so a missing id makes inject fail instead
 * of leaving a null field.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.synovel.shihua.R;

public class MyRightActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRightActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_icon, "field 'mHeadIcon'");
    target.mHeadIcon = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.level, "field 'mLevel'");
    target.mLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.show_detail, "field 'mShowDetail' and method 'showDetail'");
    target.mShowDetail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.showDetail();
        }
      });
    // Assigned directly from findRequiredView without going through the view variable, with the
    // same result as the other bindings.
    target.mDescOne = (TextView) finder.findRequiredView(source, R.id.desc_one, "field 'mDescOne'");
    view = finder.findRequiredView(source, R.id.desc_two, "field 'mDescTwo'");
    target.mDescTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc_three, "field 'mDescThree'");
    target.mDescThree = (TextView) view;
  }

  public static void reset(MyRightActivity target) {
    target.mHeadIcon = null;
    target.mNickName = null;
    target.mLevel = null;
    target.mShowDetail = null;
    target.mDescOne = null;
    target.mDescTwo = null;
    target.mDescThree = null;
  }
}
