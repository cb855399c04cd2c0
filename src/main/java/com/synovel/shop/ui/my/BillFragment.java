/*
 * Shows the bills for one card id in a refreshable list: onCreate builds a BillManager from the
 * "shihuaICId" argument and hands its list manager, layouts and row holder class to the base
 * fragment. Each row is filled by MyItemViewHolder, which signs and colours the amount by the bill
 * type in Type.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.BillManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

public class BillFragment extends RefreshableListFragment<BillManager.Bill> implements AbstractListManager.LoadListener {

    boolean isFirst = true;

    public BillManager billManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String shihuaICId = getArguments().getString("shihuaICId");
        billManager = new BillManager(shihuaICId);

        setListManager(billManager.getListManager());
        setLayoutResourceId(R.layout.card_refresh_list);
        setItemLayoutId(R.layout.bill_list_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_16));

        // All of the configuration above is in place before the base onCreate runs.
        super.onCreate(savedInstanceState);

    }

    public static BillFragment newInstance() {
        BillFragment fragment = new BillFragment();

        return fragment;
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<BillManager.Bill> {

        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.top_line)
        View topLine;
        @InjectView(R.id.money)
        TextView money;

        @Override
        public void update(int position, BillManager.Bill item) {
            name.setText(item.title);
            time.setText(item.billTime);
            String tempMoney = Utils.fen2YuanWith2Float(item.money);
            // Only a type equal to COST.id, "2", is shown as spending; "1", null or any other
            // value takes the income branch. For example type "2" with tempMoney "12.34" shows
            // "-12.34元" in the minus colour.
            if (TextUtils.equals(Type.COST.id, item.type)) {
                money.setTextColor(Utils.resources.getColor(R.color.money_ic_minus));
                money.setText("-" + tempMoney + "元");
            } else {
                money.setTextColor(Utils.resources.getColor(R.color.money_ic_plus));
                money.setText("+" + tempMoney + "元");
            }

            // Both branches set the visibility so a holder updated again for another position does
            // not keep the state from an earlier call; the first row hides its top line but keeps
            // its space.
            if (position == 0) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume of this instance marks the fragment visible in its pager.
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    public enum Type {

        COST("支出", "2"), INCOME("收入", "1");

        public final String id;
        public final String desc;

        /**
         * Arguments come as description then id, so COST("支出", "2") has id "2".
         */
        Type(String desc, String id) {
            this.id = id;
            this.desc = desc;
        }
    }
}
