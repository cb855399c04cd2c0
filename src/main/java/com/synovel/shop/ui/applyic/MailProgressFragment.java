/*
 * Shows the progress of a card application delivered by mail as up to three steps, each a button
 * with a caption. onCreateView reads the serialized state from the fragment arguments, inflates
 * the layout and binds the views, then fills them in setUpData. The state must be read, and the
 * views bound, before setUpData touches them.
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

public class MailProgressFragment extends Fragment {

    @InjectView(R.id.mail_one) protected Button mMailOne;
    @InjectView(R.id.mail_one_desc) protected TextView mMailOneDesc;
    @InjectView(R.id.mail_two) protected Button mMailTwo;
    @InjectView(R.id.mail_two_desc) protected TextView mMailTwoDesc;
    @InjectView(R.id.mail_three) protected Button mMailThree;
    @InjectView(R.id.mail_three_desc) protected TextView mMailThreeDesc;

    IcProgressActivity.ApplyWay cardApply;
    ArrayList<IcProgressActivity.ApplyLog> operateLogs;

    IcProgressActivity.IcState icState;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The creator must store the state under the key icState; the cast fails if another type
        // is stored there.
        icState = (IcProgressActivity.IcState) getArguments().getSerializable("icState");
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.fragment_mail_progress, container, false);
        ButterKnife.inject(this, rl);
        setUpData();
        return rl;
    }

    /**
     * Maps the log entries in order onto the steps: entry 0 goes to step one, 1 to step two and 2
     * to step three, and entries past the third are not shown. For example, with two entries steps
     * one and two are set and step three keeps its layout state. An empty log puts a warning tip
     * on step one. Every step receives the same reject reason, taken from the application record.
     */
    private void setUpData() {
        cardApply = icState.data.cardApply;
        operateLogs = icState.data.operateLog;
        int size = operateLogs.size();

        if(size <= 0) {
            ShihuaUtil.showIcProgressWarningTip(mMailOne, mMailOneDesc);
        } else {
            IcProgressActivity.ApplyLog mailOne = operateLogs.get(0);
            ShihuaUtil.setIcProgress(mMailOne, mMailOneDesc, ShihuaUtil.IcProgress.getIcProgress(mailOne.applyStatus), mailOne.dateTime, cardApply.rejectReason);
            //其他状态
            if(size > 1) {
                IcProgressActivity.ApplyLog mailTwo = operateLogs.get(1);
                ShihuaUtil.setIcProgress(mMailTwo, mMailTwoDesc, ShihuaUtil.IcProgress.getIcProgress(mailTwo.applyStatus), mailTwo.dateTime, cardApply.rejectReason);
            }
            if(size > 2) {
                IcProgressActivity.ApplyLog mailThree = operateLogs.get(2);
                ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgress(mailThree.applyStatus);
                // 邮寄方式下的完成状态按邮寄完成显示
                if(progress == ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE){
                    progress = ShihuaUtil.IcProgress.APPLY_MAIL_STATUS_COMPLETE;
                }
                ShihuaUtil.setIcProgress(mMailThree, mMailThreeDesc, progress, mailThree.dateTime, cardApply.rejectReason);
            }
        }

    }
}
