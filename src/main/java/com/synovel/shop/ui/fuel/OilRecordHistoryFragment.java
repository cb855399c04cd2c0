/*
 * Shows the refuelling history as a refreshable list backed by the OilRecordsHistoryManager
 * singleton, with one row per OilRecord. Configuration is handed to RefreshableListFragment before
 * its own onCreate runs. Tapping a row opens OilHistoryItemDetailActivity for that record's
 * detailsUrl. The result goes to the hosting activity, and OilRecordHistoryActivity rebuilds the
 * list when it gets RESULT_OK.
 */
package com.synovel.shop.ui.fuel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.data.OilRecordsHistoryManager;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

import java.math.BigDecimal;

public class OilRecordHistoryFragment extends RefreshableListFragment<OilRecordsHistoryManager.OilRecord> implements AbstractListManager.LoadListener {

    public OilRecordsHistoryManager oilRecordsHistoryManager;
    /**
     * Ensures setVisibleInPager(true) runs only on the first resume of this instance.
     */
    boolean isFirst = true;

    /**
     * The list manager, layouts, holder class and empty text are all set before super.onCreate
     * runs.
     */
    @Override
    public void onCreate(Bundle saved) {
        oilRecordsHistoryManager = OilRecordsHistoryManager.getInstance();
        setListManager(oilRecordsHistoryManager.getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list);
        setItemLayoutId(R.layout.oil_history_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_12));
        super.onCreate(saved);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
        // The row click listener is set again on every resume. Each tap reads the OilRecord from
        // the row view's tag, which holds its MyItemViewHolder.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Utils.appContext, OilHistoryItemDetailActivity.class);
                i.putExtra("detailsUrl",((MyItemViewHolder)view.getTag()).oilRecord.detailsUrl);
                // Started from the activity with request code 1, so the result reaches the
                // activity's onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(i, 1);
            }
        });
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<OilRecordsHistoryManager.OilRecord> {

        @InjectView(R.id.gas_date)
        TextView date;
        @InjectView(R.id.gas_money)
        TextView money;
        @InjectView(R.id.gas_avg)
        TextView avg;
        public OilRecordsHistoryManager.OilRecord oilRecord;

        /**
         * Each view is left as it was when the matching record value is null.
         */
        @Override
        public void update(int position, OilRecordsHistoryManager.OilRecord data) {
            oilRecord = data;
            if (oilRecord.time != null) {
                // Shows the first ten characters of time; a shorter string throws
                // StringIndexOutOfBoundsException.
                date.setText(oilRecord.time.substring(0, 10));
            }
            if (oilRecord.money != null) {
                money.setText(oilRecord.money);
            }
            if (oilRecord.avg != null) {
                // avg must parse as a number. Zero or below shows 不可计算 (cannot be calculated).
                // Otherwise the value is multiplied by 100 to give litres per hundred kilometres,
                // so "0.085" shows 8.5升/百公里.
                if (Double.valueOf(oilRecord.avg) <= 0) {
                    avg.setText("不可计算");
                } else {
                    avg.setText(String.valueOf(new BigDecimal(oilRecord.avg).multiply(new BigDecimal("100.0")).doubleValue()) + "升/百公里");
                }
            }
        }
    }

    /**
     * Takes no arguments and builds a new fragment on every call.
     */
    public static OilRecordHistoryFragment newInstance() {
        return new OilRecordHistoryFragment();
    }
}
