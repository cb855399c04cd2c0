/*
 * Connects OilRecordAddingActivity's annotated fields to views found under a root view, and routes
 * clicks on the date label to showDateDialog and clicks on the save button to save through
 * debouncing listeners. Each instance binds one target once; unbind() reverses it by nulling every
 * field and detaching both click listeners, and it can only run once.
 */
package com.synovel.shop.ui.activity.fuel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class OilRecordAddingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind is detected.
     */
    private OilRecordAddingActivity target;

    /**
     * Kept so that unbind() can detach the save click listener; the same applies to the field
     * below for the date view.
     */
    private View view2131298706;

    private View view2131296962;

    @UiThread
    public OilRecordAddingActivity_ViewBinding(OilRecordAddingActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilRecordAddingActivity_ViewBinding(final OilRecordAddingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mCarName'", TextView.class);
        // The date view is both a field and a click target, so it is found once, then cast and
        // kept for unbinding.
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.date, "field 'mDate' and method 'showDateDialog'");
        target.mDate = Utils.castView(view, com.synovel.shihua.R.id.date, "field 'mDate'", TextView.class);
        view2131296962 = view;
        // The debouncing listener ignores a click that comes too soon after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateDialog();
            }
        });
        target.mMileage = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.mileage, "field 'mMileage'", EditText.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
        target.mPrice = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.price, "field 'mPrice'", EditText.class);
        target.mOilAmount = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.oil_amount, "field 'mOilAmount'", TextView.class);
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.save, "field 'mSave' and method 'save'");
        target.mSave = Utils.castView(view, com.synovel.shihua.R.id.save, "field 'mSave'", Button.class);
        view2131298706 = view;
        // The same debouncing on save means rapid repeated taps do not each start a separate
        // upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.mFull = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.full, "field 'mFull'", CheckBox.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.empty, "field 'mEmpty'", CheckBox.class);
        target.mLast = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.last, "field 'mLast'", CheckBox.class);
        target.mMileageBack = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.mileage_back, "field 'mMileageBack'", TextView.class);
        target.mMoneyBack = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.money_back, "field 'mMoneyBack'", TextView.class);
        target.mPriceBack = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.price_back, "field 'mPriceBack'", TextView.class);
        target.mOilAmountBack = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.oil_amount_back, "field 'mOilAmountBack'", TextView.class);
        // Bound from a library's resource id; save() only uses this view as somewhere to move
        // focus.
        target.mContent = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.content, "field 'mContent'", EditText.class);
        target.mWholeContainer = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.whole_container, "field 'mWholeContainer'", TableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilRecordAddingActivity target = this.target;
        // A second call finds target already null and throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer refers to any view from the layout.
        target.mCarName = null;
        target.mDate = null;
        target.mMileage = null;
        target.mMoney = null;
        target.mPrice = null;
        target.mOilAmount = null;
        target.mSave = null;
        target.mFull = null;
        target.mEmpty = null;
        target.mLast = null;
        target.mMileageBack = null;
        target.mMoneyBack = null;
        target.mPriceBack = null;
        target.mOilAmountBack = null;
        target.mContent = null;
        target.mWholeContainer = null;

        // Removes the click listeners, which point back to the target, before dropping the views.
        view2131296962.setOnClickListener(null);
        view2131296962 = null;
        view2131298706.setOnClickListener(null);
        view2131298706 = null;
    }
}
