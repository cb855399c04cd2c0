/*
 * Refreshable list of oil bills, backed by the list manager from OilBillManager's singleton, with
 * each row rendered by MyItemViewHolder. onCreate sets the manager, layouts, holder class and
 * empty text before calling super.onCreate. Every resume triggers refreshSelf, and a row click
 * routes by payment way to one of two order screens.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.OilBillManager;
import com.synovel.shop.ui.activity.oilpay.YlPayResultActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

/**
 * 加油账单列表
 */
public class OilBillFragment extends RefreshableListFragment<OilBillManager.Coupon> implements AbstractListManager.LoadListener
{
    /**
     * True until the first onResume, which marks the fragment visible in its pager once.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle saved)
    {
        setListManager(OilBillManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.oil_gas_bill_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无账单哦");
        super.onCreate(saved);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshSelf();

        if (isFirst)
        {
            setVisibleInPager(true);
            isFirst = false;
        }
    }


    public static OilBillFragment newInstance()
    {
        OilBillFragment fragment = new OilBillFragment();
        return fragment;
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<OilBillManager.Coupon>
    {
        @InjectView(R.id.title)
        TextView mTitle;

        @InjectView(R.id.money)
        TextView mMoney;

        @InjectView(R.id.time)
        TextView mTime;

        @InjectView(R.id.status)
        TextView mStatus;

        public OilBillManager.Coupon coupon;

        @Override
        public void update(int position, OilBillManager.Coupon bean)
        {
            // Kept so that openDetails acts on the bean this recycled row currently shows.
            this.coupon = bean;

            // Shop name and reason are joined with no separator.
            mTitle.setText(bean.shopname + bean.reason);
            // The amount is shown as negative, formatted by Utils.fen2YuanWith2Float and followed
            // by 元.
            mMoney.setText("-" + Utils.fen2YuanWith2Float(bean.payMoney) + "元");
            mTime.setText(bean.payTime);
            mStatus.setText(bean.orderType);
        }

        @OnClick(R.id.wholeClickArea)
        public void openDetails()
        {
            // payWay 2 opens OilPayOrderListActivity; every other value opens YlPayResultActivity.
            // Both are started with the order number and the application context.
            if (coupon.payWay == 2){
                OilPayOrderListActivity.actionStart(Utils.appContext,coupon.orderSn);
            }else{
                YlPayResultActivity.actionStart(Utils.appContext,coupon.orderSn);
            }
        }
    }
}
