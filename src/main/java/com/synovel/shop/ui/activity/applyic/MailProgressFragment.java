/*
 * Shows up to three mail application steps from an IcProgressActivity.IcState passed in the
 * fragment arguments under "icState". onCreateView reads that state, inflates and binds the
 * layout, and then calls setUpData. setUpData fills one button and description per log entry
 * through ShihuaUtil.setIcProgress, in log order.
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

public class MailProgressFragment extends Fragment {
    @BindView(R.id.mail_one)
    protected Button mMailOne;
    @BindView(R.id.mail_one_desc)
    protected TextView mMailOneDesc;
    @BindView(R.id.mail_two)
    protected Button mMailTwo;
    @BindView(R.id.mail_two_desc)
    protected TextView mMailTwoDesc;
    @BindView(R.id.mail_three)
    protected Button mMailThree;
    @BindView(R.id.mail_three_desc)
    protected TextView mMailThreeDesc;

    IcProgressActivity.ApplyWay cardApply;
    IcProgressActivity.IcState icState;
    ArrayList<IcProgressActivity.ApplyLog> operateLogs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments must carry a Serializable IcState under the key "icState" before the view is
        // created.
        icState = (IcProgressActivity.IcState) getArguments().getSerializable("icState");
        // Inflate the layout for this fragment
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_mail_progress, container, false);
        ButterKnife.bind(this, rootView);
        // Runs after binding because it writes to the bound views.
        setUpData();
        return rootView;
    }

    private void setUpData() {
        cardApply = icState.data.cardApply;
        operateLogs = icState.data.operateLog;
        // icState, its data and operateLog must all be non-null here; none of them is checked.
        int size = operateLogs.size();
        //无操作记录时显示提示
        if (size <= 0) {
            ShihuaUtil.showIcProgressWarningTip(mMailOne, mMailOneDesc);
            return;
        }
        IcProgressActivity.ApplyLog applyLog = operateLogs.get(0);
        ShihuaUtil.setIcProgress(mMailOne, mMailOneDesc, ShihuaUtil.IcProgress.getIcProgress(applyLog.applyStatus), applyLog.dateTime, cardApply.rejectReason);
        // The second and third slots are filled only when those entries exist; entries past index
        // 2 are never shown.
        if (size > 1) {
            IcProgressActivity.ApplyLog applyLog2 = operateLogs.get(1);
            ShihuaUtil.setIcProgress(mMailTwo, mMailTwoDesc, ShihuaUtil.IcProgress.getIcProgress(applyLog2.applyStatus), applyLog2.dateTime, cardApply.rejectReason);
        }
        if (size > 2) {
            IcProgressActivity.ApplyLog applyLog3 = operateLogs.get(2);
            ShihuaUtil.IcProgress state = ShihuaUtil.IcProgress.getIcProgress(applyLog3.applyStatus);
            // A self-complete status in the third slot is shown as mail completion instead.
            if (state == ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE) {
                state = ShihuaUtil.IcProgress.APPLY_MAIL_STATUS_COMPLETE;
            }
            ShihuaUtil.setIcProgress(mMailThree, mMailThreeDesc, state, applyLog3.dateTime, cardApply.rejectReason);
        }
    }
}
