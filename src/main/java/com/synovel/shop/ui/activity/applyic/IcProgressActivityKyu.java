/*
 * Fetches the card application's operation log with one POST when the screen opens and turns its
 * latest entry into a ring-style progress view. The JSON body is parsed into the nested IcState,
 * Data, ApplyWay and ApplyLog types. The response handler then picks one of two step tables,
 * depending on whether the application way equals WAY_SELF, and sets the status text, the sweep
 * angle and which extra panels show. The parsed state, tracking number and tracking link are kept
 * in fields, so the tracking button can later copy the number and open the link. The reapply
 * button stores a local-apply marker and opens the application screen.
 */
package com.synovel.shop.ui.activity.applyic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.ui.mvp_presenter.FromWebToPagePresenter;
import com.synovel.shop.custom.CustomProgressBar;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.proguard.KeepFieldNames;
import com.solretra.util.DateUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class IcProgressActivityKyu extends MyToolbarActivity {

    /**
     * Holder for the CustomProgressBar that the success handler builds in code; the bar is not
     * part of the inflated layout.
     */
    @BindView(R.id.contaner)
    RelativeLayout contener;
    @BindView(R.id.reseason)
    protected TextView reseason;
    /**
     * Placeholder that the success handler hides in both of its branches; a failed request leaves
     * it visible.
     */
    @BindView(R.id.jindu)
    protected LinearLayout jindu;
    /**
     * Receives each progress value the bar reports, written as plain number text.
     */
    @BindView(R.id.baifenbi)
    protected TextView baifenbi;
    @BindView(R.id.footnote1)
    TextView footNote1;
    @BindView(R.id.footnote2)
    TextView footNote2;
    @BindView(R.id.footnote3)
    TextView footNote3;
    /**
     * Station panel. It is hidden whenever a log exists and shown again only at self-way step 3.
     */
    @BindView(R.id.self_success)
    LinearLayout self_success;
    @BindView(R.id.applyOnceMore1)
    Button applyOnceMore;
    @BindView(R.id.reseasonTip)
    TextView reseasonTip;
    /**
     * Tracking row, made visible only when the non-self way reaches its last step.
     */
    @BindView(R.id.track_lay)
    RelativeLayout trackLayView;
    @BindView(R.id.track_no)
    TextView trackNoView;

    /**
     * Last parsed response; it stays null until the request succeeds.
     */
    IcState icState;

    /**
     * Both start empty. If trackUrl is still empty or null when the tracking button is tapped,
     * toSearchTrack only shows a toast.
     */
    String trackNo = "";
    String trackUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_progress_kyu);
        // Views must be bound before getProgressData runs, because the response handler writes to
        // them.
        ButterKnife.bind(this);
        getProgressData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests started with this activity as context, with interruption
        // allowed.
        Utils.getHttpClient().cancelRequests(this, true);
    }

    /**
     * The local-apply marker is written with apply() before ApplyCardActivityKyu is started. This
     * screen then closes 1000 ms later on the main handler instead of at once.
     */
    @OnClick(R.id.applyOnceMore1)
    public void applyOnceMore() {
        //标记为本地申请，重新进入申请页面
        SettingsManager.getSettings().edit().putInt(FromWebToPagePresenter.ApplyIcConstant.PREFERENCE_KEY.desc, FromWebToPagePresenter.ApplyIcConstant.LOCAL_APPLY.id).apply();
        Utils.startActivity(this, ApplyCardActivityKyu.class);
        Utils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Needs trackUrl from an earlier successful response; without it, an "error" toast shows and
     * nothing else happens. The tracking number goes to the clipboard before the web page opens.
     */
    @OnClick(R.id.search_track)
    public void toSearchTrack() {
        if (TextUtils.isEmpty(trackUrl)) {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            return;
        }
        //拷贝邮件单号
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is only descriptive; the copied text is trackNo.
        cm.setPrimaryClip(ClipData.newPlainText("复制邮件单号", trackNo));
        //打开物流详情界面
        ShopWebActivity.show(this, trackUrl, null);
    }

    /**
     * Top-level response; fastjson fills these public fields from matching JSON keys.
     */
    @KeepFieldNames
    public static class IcState implements Serializable {
        public String status;
        public String code;
        public String msg;
        public Data data;

        /**
         * Parses the raw body with fastjson; data may come back null and is checked before use.
         */
        public static IcState fromJson(String json) {
            return JSON.parseObject(json, IcState.class);
        }
    }

    @KeepFieldNames
    public static class Data implements Serializable {
        /**
         * Ordered log. The handler reads index 0 for the start day, the last index for the current
         * status and, in one case, index 2.
         */
        public ArrayList<ApplyLog> operateLog;
        public ApplyWay cardApply;
        public String trackNo;
        public String trackUrl;
    }

    @KeepFieldNames
    public static class ApplyWay implements Serializable {
        public String address;
        public String mob;
        public String serviceStationName;
        /**
         * Compared with ShihuaUtil.IcConstant.WAY_SELF.id to choose the step table.
         */
        public String way;
        public String rejectReason;
    }

    @KeepFieldNames
    public static class ApplyLog implements Serializable {
        public String shihuaCardApplyId;
        public String applyStatus;
        /**
         * Sliced by position in the handler: characters 0-10 for the day, 5-10 for month and day,
         * 11-16 for hour and minute, which matches a "yyyy-MM-dd HH:mm" layout.
         */
        public String dateTime;
    }

    /**
     * Posts the basic protocol entity to the operation log endpoint while a progress indicator
     * shows; the same handler object fills both handler arguments.
     */
    private void getProgressData() {

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMyJsonSuccess(String body) {
                // Kept in the field so later taps and setapplyOnceMoreState can read it.
                icState = IcState.fromJson(body);
                //保存邮件单号和链接

                if (icState.data != null) {
                    // Either value may be null if the response omits it; toSearchTrack uses
                    // isEmpty, which also covers null.
                    trackNo = icState.data.trackNo;
                    trackUrl = icState.data.trackUrl;
                    trackNoView.setText("邮件单号：" + trackNo);
                }
                // A missing or empty log takes the else branch, which shows the default status for
                // "-1" and the reapply button.
                if (icState.data != null && icState.data.operateLog != null && icState.data.operateLog.size() != 0) {
                    String date = null;
                    // position stays -1 when the state matches no case, and radian then stays 0.
                    int position = -1;
                    int radian = 0;
                    self_success.setVisibility(View.GONE);
                    // The first entry supplies the start day; the last entry supplies the current
                    // status.
                    String startTime = icState.data.operateLog.get(0).dateTime;
                    // Current time formatted by DateUtils. Only its first ten characters are
                    // compared, so it must share the log's date layout.
                    String format = DateUtils.formatTime(System.currentTimeMillis());
                    int size = icState.data.operateLog.size();
                    // cardApply is dereferenced here and below without a check, so a non-empty log
                    // must come with it.
                    String way = icState.data.cardApply.way;
                    String icProgress = icState.data.operateLog.get(size - 1).applyStatus;
                    // Self way: the five states each fill a fifth of the circle, 72 degrees
                    // apiece, so state "2" gives position 2 and 216 degrees.
                    if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {
                        ShihuaUtil.IcProgress icProgressNum = ShihuaUtil.IcProgress.getIcProgress(icProgress);
                        ShihuaUtil.setIcProgressKyu(reseason, icProgressNum, icState.data.cardApply.rejectReason, reseasonTip);

                        // States outside "0" to "4" match no case and leave position at -1.
                        switch (icProgressNum.state) {
                            case "0":
                                position = 0;
                                break;
                            case "1":
                                position = 1;
                                break;
                            case "2":
                                position = 2;
                                break;
                            case "3":
                                position = 3;
                                break;
                            case "4":
                                position = 4;
                                break;
                        }
                        if (position == 0) {
                            radian = 72;
                        } else if (position == 1) {
                            radian = 144;
                            // State 1 and the final state 4 both show the reapply button.
                            applyOnceMore.setVisibility(View.VISIBLE);
                        } else if (position == 2) {
                            radian = 216;
                        } else if (position == 3) {
                            radian = 288;
                            //显示网点信息
                            ShihuaUtil.setIcProgressKyu(reseason, ShihuaUtil.IcProgress.getIcProgress(icState.data.operateLog.get(2).applyStatus), icState.data.cardApply.rejectReason, reseasonTip);
                            self_success.setVisibility(View.VISIBLE);
                            footNote1.setText(icState.data.cardApply.serviceStationName);
                            footNote2.setText(icState.data.cardApply.address);
                            footNote3.setText(icState.data.cardApply.mob);
                        } else if (position == 4) {
                            applyOnceMore.setVisibility(View.VISIBLE);
                            radian = 360;
                        }
                    } else {
                        // Other ways: the status comes from getIcProgressKyu, and state "4" maps
                        // to position 3. State "3" has no case and leaves position at -1.
                        ShihuaUtil.IcProgress icProgressNum = ShihuaUtil.IcProgress.getIcProgressKyu(icProgress);
                        ShihuaUtil.setIcProgressKyu(reseason, icProgressNum, icState.data.cardApply.rejectReason, reseasonTip);
                        switch (icProgressNum.state) {
                            case "0":
                                position = 0;
                                break;
                            case "1":
                                position = 1;
                                break;
                            case "2":
                                position = 2;
                                break;
                            case "4":
                                position = 3;
                                break;
                        }
                        if (position == 0) {
                            // The angles here are 90, 180, 240 and 360, which are not even steps.
                            radian = 90;
                        } else if (position == 1) {
                            radian = 180;
                            applyOnceMore.setVisibility(View.VISIBLE);
                        } else if (position == 2) {
                            radian = 240;
                        } else if (position == 3) {
                            // The last step reveals the tracking row and the reapply button.
                            trackLayView.setVisibility(View.VISIBLE);
                            applyOnceMore.setVisibility(View.VISIBLE);
                            radian = 360;
                        }
                    }
                    //判断startTime 和当前时间是否同一天，如果是，显示字符串为时分。
                    if (startTime.substring(0, 10).equals(format.substring(0, 10))) {
                        date = icState.data.operateLog.get(icState.data.operateLog.size() - 1).dateTime.substring(11, 16);

                    } else {
                        date = icState.data.operateLog.get(icState.data.operateLog.size() - 1).dateTime.substring(5, 10).replace("-", ".");
                    }
                    // The bar is built with the label and sweep angle and added to the holder each
                    // time a response is handled.
                    CustomProgressBar customProgressBar = new CustomProgressBar.Build().setDate(date).setRadian(radian).Builder(IcProgressActivityKyu.this);
                    contener.addView(customProgressBar);
                    jindu.setVisibility(View.GONE);
                    // The listener is attached after the bar is added; each reported value
                    // replaces the percentage text.
                    customProgressBar.setOnProgressChangeListener(new CustomProgressBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChangeEvents(int progress) {
                            baifenbi.setText(progress + "");
                        }
                    });
                } else {
                    applyOnceMore.setVisibility(View.VISIBLE);
                    //操作记录为空时显示默认状态并隐藏进度
                    ShihuaUtil.setIcProgressKyu(reseason, ShihuaUtil.IcProgress.getIcProgress("-1"), "", reseasonTip);
                    jindu.setVisibility(View.GONE);

                }

            }

            @Override
            protected void onMyFailure(String errorMessage) {
                super.onMyFailure(errorMessage);
                // On failure only the status text changes; no bar is added and the placeholder
                // stays.
                reseason.setText(errorMessage);
            }
        };

        String url = "/https:/api/shihuaCard/OperateLog";
        Utils.httpPostWithProgress(this, url, Protocol.basicEntity(), responseHandler, responseHandler);
    }

    /**
     * Shows the reapply button when the last entry is a reject or the completed state for its way.
     * icState and its data are dereferenced without checks, so this may only run after a response
     * that carried data.
     */
    private void setapplyOnceMoreState() {

        ArrayList<ApplyLog> operateLog = icState.data.operateLog;


        if (icState.data.operateLog != null && icState.data.cardApply != null) {
            String way = icState.data.cardApply.way;
            int size = operateLog.size();

            // The size > 1 test means a one-entry log never shows the button from this method.
            if (size > 1 && ShihuaUtil.IcProgress.getIcProgress(operateLog.get(size - 1).applyStatus) == ShihuaUtil.IcProgress.APPLY_STATUS_REJECT) {
                //申请被驳回时显示再次申请
                applyOnceMore.setVisibility(View.VISIBLE);
            }

            if (TextUtils.equals(way, ShihuaUtil.IcConstant.WAY_SELF.id)) {
                if (size > 1 && ShihuaUtil.IcProgress.getIcProgress(operateLog.get(size - 1).applyStatus) == ShihuaUtil.IcProgress.APPLY_SELF_STATUS_COMPLETE) {
                    applyOnceMore.setVisibility(View.VISIBLE);
                }
            } else {
                // Mail completion also hides the station panel.
                if (size > 1 && ShihuaUtil.IcProgress.getIcProgressKyu(operateLog.get(size - 1).applyStatus) == ShihuaUtil.IcProgress.APPLY_MAIL_STATUS_COMPLETE) {
                    applyOnceMore.setVisibility(View.VISIBLE);
                    self_success.setVisibility(View.GONE);
                }
            }
        }
    }
}
