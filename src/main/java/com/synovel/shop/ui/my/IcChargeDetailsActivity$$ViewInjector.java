/*
 * Binds each view field of the charge-details activity to a view in its layout, and clears those
 * fields again. inject looks up each id through the finder against the source object that holds
 * the inflated layout, casts the view to the field's declared type and stores it on the target.
 * reset sets the same fields back to null. inject can only succeed after the layout has been set,
 * because every lookup is a required one.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class IcChargeDetailsActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error if an id is absent from the layout, so every id listed
   * here must exist in the inflated layout. The quoted string names the field in that error
   * message. Each cast throws ClassCastException if the layout declares a different view type for
   * that id, so the XML and the field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.IcChargeDetailsActivity target, Object source) {
    // One local holder is reused for every lookup. Each found view is assigned before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.order_no, "field 'mOrderNoText'");
    target.mOrderNoText = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_time, "field 'mPayTimeText'");
    target.mPayTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_no, "field 'mCardNoText'");
    target.mCardNoText = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoneyText'");
    target.mMoneyText = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatusText'");
    target.mOrderStatusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_1, "field 'mScheduleText1'");
    target.mScheduleText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_2, "field 'mScheduleText2'");
    target.mScheduleText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_3, "field 'mScheduleText3'");
    target.mScheduleText3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_4, "field 'mScheduleText4'");
    target.mScheduleText4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_5, "field 'mScheduleText5'");
    target.mScheduleText5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.current_1, "field 'mCurrent1'");
    target.mCurrent1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.current_2, "field 'mCurrent2'");
    target.mCurrent2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.current_3, "field 'mCurrent3'");
    target.mCurrent3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.current_4, "field 'mCurrent4'");
    target.mCurrent4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.current_5, "field 'mCurrent5'");
    target.mCurrent5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dot_1, "field 'mDot1'");
    target.mDot1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dot_2, "field 'mDot2'");
    target.mDot2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dot_3, "field 'mDot3'");
    target.mDot3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dot_4, "field 'mDot4'");
    target.mDot4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dot_5, "field 'mDot5'");
    target.mDot5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    // The two divider fields are declared as plain View, so they are stored without a cast and the
    // layout may use any view class for them.
    target.mDivider1 = view;
    view = finder.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    target.mDivider2 = view;
    view = finder.findRequiredView(source, R.id.line, "field 'mLineImage'");
    target.mLineImage = (ImageView) view;
  }

  /**
   * Nulls the same 23 fields that inject assigned, so the target no longer holds its views after
   * teardown. Any use of these fields after reset needs a fresh inject first.
   */
  public static void reset(com.synovel.shop.ui.my.IcChargeDetailsActivity target) {
    target.mOrderNoText = null;
    target.mPayTimeText = null;
    target.mCardNoText = null;
    target.mMoneyText = null;
    target.mOrderStatusText = null;
    target.mScheduleText1 = null;
    target.mScheduleText2 = null;
    target.mScheduleText3 = null;
    target.mScheduleText4 = null;
    target.mScheduleText5 = null;
    target.mCurrent1 = null;
    target.mCurrent2 = null;
    target.mCurrent3 = null;
    target.mCurrent4 = null;
    target.mCurrent5 = null;
    target.mDot1 = null;
    target.mDot2 = null;
    target.mDot3 = null;
    target.mDot4 = null;
    target.mDot5 = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.mLineImage = null;
  }
}
