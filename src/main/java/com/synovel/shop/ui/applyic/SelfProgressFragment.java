/*
 * Shows the progress of a card application picked up in person, as up to four steps, each a button
 * with a caption, plus a panel describing the pickup point. onCreateView reads the state from the
 * fragment arguments under the key icState, inflates and binds the layout, then calls setUpData.
 * setUpData needs both the state and the bound views.
 */
package com.synovel.shop.ui.applyic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;

import java.util.ArrayList;

public class SelfProgressFragment extends Fragment {

    @InjectView(R.id.self_one) protected Button mSelfOne;
    @InjectView(R.id.self_one_desc) protected TextView mSelfOneDesc;
    @InjectView(R.id.self_two) protected Button mSelfTwo;
    @InjectView(R.id.self_two_desc) protected TextView mSelfTwoDesc;
    @InjectView(R.id.self_three) protected Button mSelfThree;
    @InjectView(R.id.self_three_desc) protected TextView mSelfThreeDesc;
    @InjectView(R.id.self_four) protected Button mSelfFour;
    @InjectView(R.id.self_four_desc) protected TextView mSelfFourDesc;
    @InjectView(R.id.self_success) protected RelativeLayout mSelfSuccess;
    @InjectView(R.id.point_name) protected TextView mPointName;
    @InjectView(R.id.point_address) protected TextView mPointAddress;
    @InjectView(R.id.point_phone) protected TextView mPointPhone;

    /**
     * Set from the state in setUpData. cardApply supplies the reject reason and the pickup point
     * details, and operateLogs supplies the ordered log entries shown as steps.
     */
    IcProgressActivity.ApplyWay cardApply;
    ArrayList<IcProgressActivity.ApplyLog> operateLogs;

    IcProgressActivity.IcState icState;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        icState = (IcProgressActivity.IcState) getArguments().getSerializable("icState");
        View rl = inflater.inflate(R.layout.fragment_self_progress, container, false);
        ButterKnife.inject(this, rl);
        setUpData();
        return rl;
    }

    /**
     * Entry i of the log fills step i+1 for i from 0 to 3, and later entries are ignored. An empty
     * log only shows a warning tip on step one. For example, with three entries steps one to three
     * are set, the pickup panel becomes visible and step four keeps its layout state. Unlike the
     * mail screen, no status is remapped here, and every step gets the same reject reason.
     */
    private void setUpData() {
        cardApply = icState.data.cardApply;
        operateLogs = icState.data.operateLog;
        int size = operateLogs.size();

        if(size <= 0) {
            ShihuaUtil.showIcProgressWarningTip(mSelfOne, mSelfOneDesc);
        } else {

            IcProgressActivity.ApplyLog selfOne = operateLogs.get(0);
            ShihuaUtil.setIcProgress(mSelfOne, mSelfOneDesc, ShihuaUtil.IcProgress.getIcProgress(selfOne.applyStatus), selfOne.dateTime, cardApply.rejectReason);
            //自取UI处理
            if(size > 1) {
                IcProgressActivity.ApplyLog selfTwo = operateLogs.get(1);
                ShihuaUtil.setIcProgress(mSelfTwo, mSelfTwoDesc, ShihuaUtil.IcProgress.getIcProgress(selfTwo.applyStatus), selfTwo.dateTime, cardApply.rejectReason);
            }
            if(size > 2) {
                IcProgressActivity.ApplyLog selfThree = operateLogs.get(2);
                ShihuaUtil.setIcProgress(mSelfThree, mSelfThreeDesc, ShihuaUtil.IcProgress.getIcProgress(selfThree.applyStatus), selfThree.dateTime, cardApply.rejectReason);
                //有第三项时显示提卡网点信息
                mSelfSuccess.setVisibility(View.VISIBLE);
                // The panel texts come from the application record rather than from the log entry,
                // and with fewer than three entries the panel keeps its layout visibility.
                mPointName.setText(cardApply.serviceStationName);
                mPointAddress.setText(cardApply.address);
                mPointPhone.setText(cardApply.mob);
            }
            if(size > 3) {
                IcProgressActivity.ApplyLog selfFour = operateLogs.get(3);
                ShihuaUtil.setIcProgress(mSelfFour, mSelfFourDesc, ShihuaUtil.IcProgress.getIcProgress(selfFour.applyStatus), selfFour.dateTime, cardApply.rejectReason);
            }
        }
    }
}
