/*
 * Shows the user's fuel-up history as a refreshable list fed by the list manager from
 * OilRecordsHistoryManager, and opens a detail screen when a row is tapped. onCreate configures
 * the base list fragment, MyItemViewHolder fills each row from an OilRecord, and onResume wires
 * the tap handler, which reads the record back from the tapped row's holder to pass on its
 * detailsUrl.
 */
package com.synovel.shop.ui.activity.fuel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.OilRecordsHistoryManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

import java.math.BigDecimal;

/**
 * 加油历史记录列表
 *
 */
public class OilRecordHistoryFragment extends RefreshableListFragment<OilRecordsHistoryManager.OilRecord>
        implements AbstractListManager.LoadListener {
    public OilRecordsHistoryManager oilRecordsHistoryManager;
    /**
     * Lets onResume mark the fragment visible in its pager only on the first resume of this
     * instance.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        oilRecordsHistoryManager = OilRecordsHistoryManager.getInstance();
        setListManager(oilRecordsHistoryManager.getListManager());

        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.oil_history_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(R.string.no_oil_history));

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }

        // The listener is set anew on each resume, replacing any earlier one. It expects each row
        // view's tag to be its MyItemViewHolder, and the cast fails otherwise.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Utils.appContext, OilHistoryItemDetailActivity.class);
                MyItemViewHolder holder = (MyItemViewHolder)view.getTag();
                intent.putExtra("detailsUrl", holder.oilRecord.detailsUrl);
                // Started from the host activity with request code 1, so any result goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 1);
            }
        });
    }

    public OilRecordHistoryFragment() {
    }

    public static OilRecordHistoryFragment newInstance() {
        return new OilRecordHistoryFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<OilRecordsHistoryManager.OilRecord> {
        /**
         * Kept from the last update so the click handler can read this row's detailsUrl.
         */
        public OilRecordsHistoryManager.OilRecord oilRecord;

        @BindView(R.id.gas_date)
        TextView date;

        @BindView(R.id.gas_money)
        TextView money;

        @BindView(R.id.gas_avg)
        TextView avg;

        @Override
        public void update(int position, OilRecordsHistoryManager.OilRecord currentItem) {
            oilRecord = currentItem;

            // A null field clears the view's text. The time needs at least 10
            // characters, or substring throws.
            if (oilRecord.time != null) {
                date.setText(oilRecord.time.substring(0,10));
            } else {
                date.setText("");
            }
            if (oilRecord.money != null) {
                money.setText(oilRecord.money);
            } else {
                money.setText("");
            }
            if (oilRecord.avg != null) {

                // Double.valueOf throws NumberFormatException on non-numeric text; zero or a
                // negative value shows the not-computable label instead of a figure.
                if (Double.valueOf(oilRecord.avg) <= 0) {
                    avg.setText("不可计算");
                } else {
                    // avg is scaled by 100 to litres per hundred km: "0.085" gives 8.5000, then
                    // 8.5 as a double, shown as "8.5升/百公里".
                    double consumption = new BigDecimal(oilRecord.avg).multiply(new BigDecimal("100.0")).doubleValue();
                    avg.setText(String.valueOf(consumption) + "升/百公里");
                }
            } else {
                avg.setText("");
            }
        }
    }
}
