/*
 * Shows the card application's progress as a circular progress bar. onCreate binds the views and
 * posts the operation log request. On success IcState is parsed and the reapply button is set from
 * the last log entry. The status text, an arc value and a date or time label are then derived from
 * the number of entries and the way (self pickup or mail). These go to a new CustomProgressBar in
 * the container, whose callback writes each value into baifenbi. The reapply button resets the
 * stored apply mode and opens ApplyCardActivityKyu.
 */
package com.synovel.shop.ui.applyic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.custom.CustomProgressBar;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.proguard.KeepFieldNames;
import com.solretra.util.DateUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class IcProgressActivityKyu extends ActivityBase {

    @InjectView(R.id.reseason)
    protected TextView reseason;
    /**
     * re and applyOnceMore both hold the same button; the injector fills both.
     */
    @InjectView(R.id.applyOnceMore)
    protected Button re;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_progress_kyu);
        ButterKnife.inject(this);
        getProgressData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.getHttpClient().cancelRequests(this, true);
    }

    @InjectView(R.id.applyOnceMore)
    Button applyOnceMore;
    IcState icState;
    @OnClick(R.id.applyOnceMore)
    public void applyOnceMore() {
        SharedPreferences perferences = SettingsManager.getSettings();
        perferences.edit().putInt(ShihuaUtil.ApplyIcConstant.PREFERENCE_KEY.desc, ShihuaUtil.ApplyIcConstant.LOCAL_APPLY.id).apply(); // 默认上门办证
        Utils.startActivity(this, ApplyCardActivityKyu.class);   //跳转到申请办卡界面
        Utils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
    private void getProgressData() {
        final MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String s) {
                icState = IcState.fromJson(s);
                setapplyOnceMoreState();
                // Needs at least one log entry and a non-null cardApply. Otherwise nothing more is
                // drawn.
                if (icState.data.operateLog == null || icState.data.operateLog.isEmpty() || icState.data.cardApply == null) {
                    return;
                }
                String time = icState.data.operateLog.get(0).dateTime; //申请时间
                // position is the entry count, and each check position > n below reads entry n.
                int position = icState.data.operateLog.size() ; //获取日志列表的长度
                String way = icState.data.cardApply.way; //获取办卡方式
                // Arc values by entry count: self pickup gives 90, 180, 270, 360 for one to four
                // entries. Mail gives 120, 240, then 360 for three or more. For example, a
                // self-pickup log of three entries ends at 270.
                int progress; //进度条弧度
                if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {
                    progress = 90;
                } else {
                    progress = 120;
                }
                //处理进度 根据不同状态
                // 填充主控件进度
                ShihuaUtil.setIcProgressKyu(reseason,
                        ShihuaUtil.IcProgress.getIcProgress(icState.data.operateLog.get(0).applyStatus)
                        , icState.data.cardApply.rejectReason
                        , reseasonTip);
                // Each later check overwrites the status text set before it, so the text shown
                // comes from the highest entry reached, up to entry 3. rejectReason and
                // reseasonTip are always passed along.
                if (position > 1) {
                if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {
                    progress = 180;
                } else {
                    progress = 240;
                }
                    ShihuaUtil.setIcProgressKyu(reseason,
                            ShihuaUtil.IcProgress.getIcProgress(icState.data.operateLog.get(1).applyStatus)
                            , icState.data.cardApply.rejectReason
                            , reseasonTip);
                }   if (position >2) {
                    // This block and the entry-3 block below are separate ifs, not else branches,
                    // so a longer log passes through every block in order.
                    if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {
                        progress = 270;
                        ShihuaUtil.setIcProgressKyu(reseason,
                                ShihuaUtil.IcProgress.getIcProgress(icState.data.operateLog.get(2).applyStatus)
                                , icState.data.cardApply.rejectReason
                                , reseasonTip);
                        // Self pickup with three or more entries shows the station panel with the
                        // station name, address and phone from cardApply.
                        self_success.setVisibility(View.VISIBLE);
                        footNote1.setText(icState.data.cardApply.serviceStationName);
                        footNote2.setText(icState.data.cardApply.address);
                        footNote3.setText(icState.data.cardApply.mob);
                    } else {
                        // Mail with three or more entries takes its status text from the fixed
                        // status "4" through getIcProgressKyu, not from entry 2, and hides the
                        // station panel.
                        progress = 360 ;
                        ShihuaUtil.setIcProgressKyu(reseason,
                                ShihuaUtil.IcProgress.getIcProgressKyu("4") //只是邮寄状态可见，状态值为4
                                , icState.data.cardApply.rejectReason
                                , reseasonTip);
                        self_success.setVisibility(View.GONE);
                    }
                }           if (position > 3) {
                    // A fourth entry sets 360 for either way and takes the status text from entry
                    // 3.
                    progress = 360 ;
                    ShihuaUtil.setIcProgressKyu(reseason,
                            ShihuaUtil.IcProgress.getIcProgress(icState.data.operateLog.get(3).applyStatus)
                            , icState.data.cardApply.rejectReason
                            , reseasonTip);
                }
                // Expects dateTime to hold a date in its first 10 characters and a time at 11–16,
                // as in a yyyy-MM-dd HH:mm layout; shorter strings throw. The first entry's date
                // is compared as text with today's date from DateUtils.formatTime. If they match,
                // the label is the last entry's HH:mm. Otherwise it is the last entry's MM-dd with
                // dashes turned to dots.
                time = time.substring(0, 10);
                String currentTime = DateUtils.formatTime(System.currentTimeMillis()).substring(0, 10);
                if (time.equals(currentTime)){
                    time =  icState.data.operateLog.get(icState.data.operateLog.size() - 1).dateTime.substring(11, 16);
                }else {
                    time = icState.data.operateLog.get(icState.data.operateLog.size() - 1).dateTime.substring(5, 10).replace("-","."); }

                // A new bar is built for each successful response and added to contener, and jindu
                // is hidden once the bar is in place.
                final CustomProgressBar mBar = new CustomProgressBar.Build().setDate(time).setRadian(progress).Builder(IcProgressActivityKyu.this);
                contener.addView(mBar);
                jindu.setVisibility(View.GONE);
                mBar.setOnProgressChangeListener(new CustomProgressBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChangeEvents(int progress) {
                        baifenbi.setText(progress + "");
                    }
                });
            }
            @Override
            protected void onMyFailure(String msg) {
                super.onMyFailure(msg);
                // On failure the message replaces the status text and no bar is drawn.
                reseason.setText(msg);
            }
        };
        Utils.httpPostWithProgress(this, "/https:/api/shihuaCard/OperateLog", Protocol.basicEntity(), handler, handler);
    }
    @InjectView(R.id.baifenbi)
    protected TextView baifenbi;
    @InjectView(R.id.jindu)
    protected LinearLayout jindu;
    @InjectView(R.id.contaner)
    RelativeLayout contener;

    @InjectView(R.id.footnote1)
    TextView footNote1;
    @InjectView(R.id.footnote2)
    TextView footNote2;
    @InjectView(R.id.footnote3)
    TextView footNote3;

    @InjectView(R.id.self_success)
    LinearLayout self_success;
    /**
     * Looks only at the last log entry, and only when there are at least two. The button is shown
     * for a reject status, or for the way's completion status. Self pickup checks
     * APPLY_SELF_STATUS_COMPLETE through getIcProgress. Mail checks APPLY_MAIL_STATUS_COMPLETE
     * through getIcProgressKyu and also hides the station panel. The button is never hidden here.
     */
    private void setapplyOnceMoreState() {
        ArrayList<ApplyLog> logList = icState.data.operateLog;
        if (icState.data.operateLog == null || icState.data.cardApply == null) {
            return;
        }
        String way = icState.data.cardApply.way;
        int size = logList.size();
        if (size > 1) {
            final ApplyLog log = logList.get(size - 1);
            ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgress(log.applyStatus);
            if (progress ==ShihuaUtil.IcProgress.APPLY_STATUS_REJECT) {
                applyOnceMore.setVisibility(View.VISIBLE);
            }
        }
        // 如果为self
        if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {    // 自取
            if (size > 1) {   //判断是否显示显示按钮
                final ApplyLog log = logList.get(size - 1);
                ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgress(log.applyStatus);
                if (progress ==ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE) {
                    applyOnceMore.setVisibility(View.VISIBLE);
                }
            }
        } else {    //邮寄
            if (size > 1) {   //判断是否显示显示按钮
                final ApplyLog log = logList.get(size - 1);
                ShihuaUtil.IcProgress progress = ShihuaUtil.IcProgress.getIcProgressKyu(log.applyStatus);
                if (progress == ShihuaUtil.IcProgress.APPLY_MAIL_STATUS_COMPLETE) {
                    applyOnceMore.setVisibility(View.VISIBLE);
                    self_success.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Response tree filled by fastjson from the JSON keys matching these public field names. Every
     * nested type is Serializable.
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
    @InjectView(R.id.reseasonTip)
    TextView reseasonTip;
}
