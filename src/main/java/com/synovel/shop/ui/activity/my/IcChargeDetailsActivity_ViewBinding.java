/*
 * Butter Knife binding for IcChargeDetailsActivity. The constructors look up every @BindView view
 * of the activity inside a root view and store each one in its field, and unbind clears them
 * again. Every lookup is required, so a missing id or a view of the wrong type fails while the
 * binding is being built instead of leaving a null field.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class IcChargeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null marks the bindings as cleared.
     */
    private IcChargeDetailsActivity target;

    @UiThread
    public IcChargeDetailsActivity_ViewBinding(IcChargeDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IcChargeDetailsActivity_ViewBinding(IcChargeDetailsActivity target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message when the view is missing or
        // has the wrong type.
        target.mOrderNoText = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNoText'", TextView.class);
        target.mPayTimeText = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTimeText'", TextView.class);
        target.mCardNoText = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNoText'", TextView.class);
        target.mMoneyText = Utils.findRequiredViewAsType(source, com.mellavan.mssclient.R.id.money, "field 'mMoneyText'", TextView.class);
        target.mOrderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatusText'", TextView.class);
        target.mScheduleText1 = Utils.findRequiredViewAsType(source, R.id.schedule_1, "field 'mScheduleText1'", TextView.class);
        target.mScheduleText2 = Utils.findRequiredViewAsType(source, R.id.schedule_2, "field 'mScheduleText2'", TextView.class);
        target.mScheduleText3 = Utils.findRequiredViewAsType(source, R.id.schedule_3, "field 'mScheduleText3'", TextView.class);
        target.mScheduleText4 = Utils.findRequiredViewAsType(source, R.id.schedule_4, "field 'mScheduleText4'", TextView.class);
        target.mScheduleText5 = Utils.findRequiredViewAsType(source, R.id.schedule_5, "field 'mScheduleText5'", TextView.class);
        target.mCurrent1 = Utils.findRequiredViewAsType(source, R.id.current_1, "field 'mCurrent1'", ImageView.class);
        target.mCurrent2 = Utils.findRequiredViewAsType(source, R.id.current_2, "field 'mCurrent2'", ImageView.class);
        target.mCurrent3 = Utils.findRequiredViewAsType(source, R.id.current_3, "field 'mCurrent3'", ImageView.class);
        target.mCurrent4 = Utils.findRequiredViewAsType(source, R.id.current_4, "field 'mCurrent4'", ImageView.class);
        target.mCurrent5 = Utils.findRequiredViewAsType(source, R.id.current_5, "field 'mCurrent5'", ImageView.class);
        target.mDot1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'mDot1'", ImageView.class);
        target.mDot2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'mDot2'", ImageView.class);
        target.mDot3 = Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'mDot3'", ImageView.class);
        target.mDot4 = Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'mDot4'", ImageView.class);
        target.mDot5 = Utils.findRequiredViewAsType(source, R.id.dot_5, "field 'mDot5'", ImageView.class);
        // Dividers are bound without a type check because their fields are declared as plain View.
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
        target.mLineImage = Utils.findRequiredViewAsType(source, com.mellavan.mssclient.R.id.line, "field 'mLineImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind
        // reaches the null check and throws IllegalStateException.
        IcChargeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the activity from holding its views after unbinding.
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
