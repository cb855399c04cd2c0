/*
 * Fragment that shows the self-pickup progress of an IC card application as up to four steps.
 * onCreateView reads the IcState passed in arguments under "icState", inflates and binds the
 * layout, then setUpData maps the first four operateLog entries in order onto steps one to four.
 * The pickup station block is revealed only once a third log entry exists.
 */
package com.synovel.shop.ui.activity.applyic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;

import java.util.ArrayList;

public class SelfProgressFragment extends Fragment {
    @BindView(R.id.self_one)
    protected Button mSelfOne;
    @BindView(R.id.self_one_desc)
    protected TextView mSelfOneDesc;
    @BindView(R.id.self_two)
    protected Button mSelfTwo;
    @BindView(R.id.self_two_desc)
    protected TextView mSelfTwoDesc;
    @BindView(R.id.self_three)
    protected Button mSelfThree;
    @BindView(R.id.self_three_desc)
    protected TextView mSelfThreeDesc;
    @BindView(R.id.self_four)
    protected Button mSelfFour;
    @BindView(R.id.self_four_desc)
    protected TextView mSelfFourDesc;
    @BindView(R.id.self_success)
    protected RelativeLayout mSelfSuccess;
    @BindView(R.id.point_name)
    protected TextView mPointName;
    @BindView(R.id.point_address)
    protected TextView mPointAddress;
    @BindView(R.id.point_phone)
    protected TextView mPointPhone;
    /**
     * Copied out of icState by setUpData; they are read only during setup.
     */
    IcProgressActivity.ApplyWay cardApply;
    ArrayList<IcProgressActivity.ApplyLog> operateLogs;
    IcProgressActivity.IcState icState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding a serializable IcState under "icState". Without arguments,
        // getArguments() returns null and this line throws.
        icState = (IcProgressActivity.IcState) getArguments().getSerializable("icState");
        View view = inflater.inflate(R.layout.fragment_self_progress, container, false);
        // Views must be bound before setUpData, which writes into them.
        ButterKnife.bind(this, view);
        setUpData();
        return view;
    }

    private void setUpData() {
        cardApply = icState.data.cardApply;
        operateLogs = icState.data.operateLog;
        int size = operateLogs.size();
        // With no log entries, step one shows a warning tip and the remaining steps stay as the
        // layout defines them.
        if (size <= 0) {
            ShihuaUtil.showIcProgressWarningTip(mSelfOne,mSelfOneDesc);
            return;
        }
        IcProgressActivity.ApplyLog applyLog = operateLogs.get(0);
        // Each step receives its entry's status (mapped through IcProgress.getIcProgress), its
        // timestamp, and the same application-wide rejectReason.
        ShihuaUtil.setIcProgress(mSelfOne, mSelfOneDesc, ShihuaUtil.IcProgress.getIcProgress(applyLog.applyStatus), applyLog.dateTime, cardApply.rejectReason);

        // The checks are independent and cumulative. For example, with size 2 only steps one and
        // two are filled, while step three, step four and the station block remain as inflated.
        if (size > 1) {
            IcProgressActivity.ApplyLog applyLog1 = operateLogs.get(1);
            ShihuaUtil.setIcProgress(mSelfTwo, mSelfTwoDesc, ShihuaUtil.IcProgress.getIcProgress(applyLog1.applyStatus), applyLog1.dateTime, cardApply.rejectReason);
        }
        if (size >2){
            IcProgressActivity.ApplyLog applyLog2 = operateLogs.get(2);
            ShihuaUtil.setIcProgress(mSelfThree, mSelfThreeDesc, ShihuaUtil.IcProgress.getIcProgress(applyLog2.applyStatus), applyLog2.dateTime, cardApply.rejectReason);
            // The station name, address and phone come from cardApply, not from the log entry.
            mSelfSuccess.setVisibility(View.VISIBLE);
            mPointName.setText(cardApply.serviceStationName);
            mPointAddress.setText(cardApply.address);
            mPointPhone.setText(cardApply.mob);
        }
        if (size > 3 ) {
            IcProgressActivity.ApplyLog applyLog3 = operateLogs.get(3);
            ShihuaUtil.setIcProgress(mSelfFour, mSelfFourDesc, ShihuaUtil.IcProgress.getIcProgress(applyLog3.applyStatus), applyLog3.dateTime, cardApply.rejectReason);
        }

    }
}
