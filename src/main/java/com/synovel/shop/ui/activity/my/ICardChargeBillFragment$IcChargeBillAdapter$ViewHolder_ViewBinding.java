/*
 * Fills the bill row holder's card number, amount, pay time and status TextViews by id from the
 * inflated item view. This runs when ButterKnife.bind is called in the holder's constructor, since
 * ButterKnife finds this class by its name. Each lookup fails at construction if its id is missing
 * or the view is not a TextView. unbind nulls all four fields and drops the holder reference, and
 * calling it a second time throws because target is already null.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ICardChargeBillFragment$IcChargeBillAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ICardChargeBillFragment.IcChargeBillAdapter.ViewHolder target;

    @UiThread
    public ICardChargeBillFragment$IcChargeBillAdapter$ViewHolder_ViewBinding(ICardChargeBillFragment.IcChargeBillAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNo'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mAmount'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mTime'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ICardChargeBillFragment.IcChargeBillAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCardNo = null;
        target.mAmount = null;
        target.mTime = null;
        target.mStatus = null;
    }
}
