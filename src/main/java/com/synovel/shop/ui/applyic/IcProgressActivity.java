/*
 * Fetches the current card application's operation log and shows its progress in a fragment chosen
 * by the application way. onCreate binds the views and posts the request. On success the JSON
 * becomes IcState, the reapply button may be shown, and SelfProgressFragment or
 * MailProgressFragment fills the container with IcState in its arguments. A failure message goes
 * into the loading_state text. The reapply button resets the stored apply mode, opens
 * ApplyCardActivity and closes this screen one second later.
 */
package com.synovel.shop.ui.applyic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.proguard.KeepFieldNames;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 *  查看制卡进度
 *
 */
public class IcProgressActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ic_progress);

        ButterKnife.inject(this);

        textView = (TextView) this.findViewById(R.id.loading_state);
        this.mApplyAgain = (Button) this.findViewById(R.id.applyOnceMore);

        getProgressData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tied to this activity context, allowing interruption, when the
        // screen is destroyed.
        Utils.getHttpClient().cancelRequests(this, true);
    }


    @OnClick(R.id.applyOnceMore)
    public void applyOnceMore() {
        SharedPreferences perferences = SettingsManager.getSettings();
        perferences.edit().putInt(ShihuaUtil.ApplyIcConstant.PREFERENCE_KEY.desc, ShihuaUtil.ApplyIcConstant.LOCAL_APPLY.id).apply(); // 默认上门办证
        Utils.startActivity(this, ApplyCardActivity.class);   //跳转到申请办卡界面
        Utils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    TextView textView;
    Button mApplyAgain;

    IcState icState;
    private void getProgressData() {
        final MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String s) {
                icState = IcState.fromJson(s);
                setmApplyAgainState();

                // With no cardApply in the response, no fragment is shown.
                if (icState.data.cardApply != null) {
                    // Only the WAY_SELF id selects the self-pickup fragment. Any other way value,
                    // null included, falls to the mail fragment.
                    if (TextUtils.equals(ShihuaUtil.IcConstant.WAY_SELF.id, icState.data.cardApply.way)) {
                        replaceFragment(new SelfProgressFragment(), "SelfProgressFragment", false);  //自取制卡进度
                    } else {
                        replaceFragment(new MailProgressFragment(), "MailProgressFragment", false);   //邮寄制卡进度
                    }
                }
            }

            @Override
            protected void onMyFailure(String msg) {
                super.onMyFailure(msg);
                textView.setText(msg);
            }
        };
        Utils.httpPostWithProgress(this, "/https:/api/shihuaCard/OperateLog", Protocol.basicEntity(), handler, handler);
    }

    /**
     * Shows the reapply button but never hides it, so it only moves visibility away from what the
     * layout set. Entries are read by fixed position: entry 1 with the reject status, then entry 3
     * for self pickup or entry 2 for mail with APPLY_SELF_STATUS_COMPLETE. For example, a mail
     * application with three entries whose entry 2 maps to that status shows the button.
     */
    private void setmApplyAgainState() {
        ArrayList<ApplyLog> logList = icState.data.operateLog;
        // Returns before any index lookup when the log or cardApply is missing. logList was read
        // above but is not used until after this check.
        if (icState.data.operateLog == null || icState.data.cardApply == null) {
            return;
        }
        String way = icState.data.cardApply.way;
        int size = logList.size();
        if (size > 1) {
            final ApplyLog log = logList.get(1);
            ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgress(log.applyStatus);
            if (progress.equals(ShihuaUtil.IcProgress.APPLY_STATUS_REJECT)) {
                mApplyAgain.setVisibility(View.VISIBLE);
            }
        }
        // 如果为self
        if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {    // 自取
            if (size > 3) {   //判断是否显示显示按钮
                final ApplyLog log = logList.get(3);
                ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgress(log.applyStatus);
                if (progress.equals(ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE)) {
                    mApplyAgain.setVisibility(View.VISIBLE);
                }
            }
        } else {    //邮寄
            if (size > 2) {   //判断是否显示显示按钮
                final ApplyLog log = logList.get(2);
                ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgress(log.applyStatus);
                if (progress.equals(ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE)) {  // 与自取的完成状态相同
                    mApplyAgain.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    /**
     * Puts icState into the new fragment's arguments as a Serializable under "icState" when it
     * exists. The addToBackStack flag only decides whether the custom enter, exit and pop
     * animations are set.
     */
    public void replaceFragment(Fragment newFragment, String name, boolean addToBackStack) {

        if (icState != null) {
            Bundle b = new Bundle();
            b.putSerializable("icState", icState);
            newFragment.setArguments(b);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        }
        transaction.replace(R.id.container, newFragment, name);
        // commitAllowingStateLoss lets the commit through when the response arrives after the
        // activity state was saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Response tree filled by fastjson from the JSON keys matching these public field names. Every
     * nested type is Serializable, so the whole tree can travel in a fragment's Bundle.
     */
    @KeepFieldNames
    public static class IcState implements Serializable {
        public String status;
        public String msg;
        public String code;
        public Data data;

        public static IcState fromJson(String json) {
            return JSON.parseObject(json, IcState.class);
        }

    }

    @KeepFieldNames
    public static class Data implements Serializable {
        public ArrayList<ApplyLog> operateLog;
        public ApplyWay cardApply;
    }

    @KeepFieldNames
    public static class ApplyLog implements Serializable {
        public String shihuaCardApplyId; //申请办卡ID
        public String dateTime; //修改时间
        public String applyStatus; // 申请状态
    }


    @KeepFieldNames
    public static class ApplyWay implements Serializable{
        public String way;    //选定办卡方式
        public String serviceStationName; //网点名称【邮寄时为空，自取时有值】
        public String address;    //网点地址 【邮寄时为空，自取时有值】
        public String mob;    //网点电话 【邮寄时为空，自取时有值】
        public String rejectReason;    //拒绝理由
    }

}
