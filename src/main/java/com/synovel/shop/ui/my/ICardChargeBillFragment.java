/*
 * Lists IC card charge bills in a refreshable list backed by the list manager that
 * ICardChargeBillManager holds. onCreate sets the manager, layouts, row holder class and empty
 * text before calling super. Each resume refreshes the list unless the fragment was built as the
 * IC bank variant. MyItemViewHolder fills a row from an Order and opens that order's charge result
 * when tapped.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.ui.activity.icpay.IcChargeResultActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class ICardChargeBillFragment extends RefreshableListFragment<ICardChargeBillManager.Order>
        implements AbstractListManager.LoadListener {
    @Override
    public void onCreate(Bundle saved) {
        // The manager comes from a singleton, so every instance of this fragment shares one list
        // until logout discards it.
        setListManager(ICardChargeBillManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.icard_charge_bill_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无账单哦");
        super.onCreate(saved);
    }

    public boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsICBankFragment) {
            // setVisibleInPager(true) runs only on the first resume of this instance; later
            // resumes only refresh.
            if (isFirst) {
                setVisibleInPager(true);
                isFirst = false;
            }
            refreshSelf();
        }
    }

    public boolean mIsICBankFragment = false;
    /**
     * Passing true makes onResume skip both marking the fragment visible and refreshing it.
     */
    public static ICardChargeBillFragment newInstance(boolean isICBankFragment) {
        ICardChargeBillFragment iCardChargeBillFragment = new ICardChargeBillFragment();
        iCardChargeBillFragment.mIsICBankFragment = isICBankFragment;
        return iCardChargeBillFragment;
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<ICardChargeBillManager.Order> {

        @InjectView(R.id.card_no)
        protected TextView mCardNo;
        @InjectView(R.id.charge_amount)
        protected TextView mAmount;
        @InjectView(R.id.pay_time)
        protected TextView mTime;
        @InjectView(R.id.order_status)
        protected TextView mStatus;

        ICardChargeBillManager.Order order;

        @Override
        public void update(int position, ICardChargeBillManager.Order order) {
            this.order = order;
            mCardNo.setText(order.cardNumber);
            // The amount is shown as given, with a plus sign and a yuan suffix: money "50" becomes
            // "+50元".
            mAmount.setText("+" + order.chargeAmount + "元");
            mTime.setText(order.payTime);
            mStatus.setText(order.orderStatus);
        }

        @OnClick(R.id.bill_item)
        public void seeDetail(View v) {
            // Uses the application context and the order saved by the last update call, so a tap
            // opens the result for the order currently bound to this row.
            IcChargeResultActivity.actionStart(Utils.appContext, order.orderNo, true);
        }
    }


}
