/*
 * Assigns the fragment's XRecyclerView from the inflated layout when ButterKnife.bind runs in
 * onCreateView, and fails if the id is missing or belongs to a view of another type. unbind clears
 * the field once and throws if it is called again.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class ICardChargeBillFragment_ViewBinding implements Unbinder {
    private ICardChargeBillFragment target;

    @UiThread
    public ICardChargeBillFragment_ViewBinding(ICardChargeBillFragment target, View source) {
        this.target = target;
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ICardChargeBillFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mXRecyclerView = null;
    }
}
