/*
 * Lists the recent fuel orders for one pump gun and hands the chosen one on to the pre-order
 * payment screen. Intent extras read in onCreate supply the gun, the duty code, the device id and
 * the saved pre-order JSON. Building the list starts a pull-to-refresh, which posts the minute
 * filter in `time` and feeds the reply through refreshList into `onlineList`, the list the adapter
 * shows. The side drawer edits that filter, and the confirm button stores the selected order in
 * Globals and moves on.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilGunData;
import com.synovel.shop.data.entity.OilOrderData;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.OilOrderAdapter;
import com.synovel.shop.ui.adapter.SelectTimeAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.engine.ActivityCollector;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单页面
 */
public class OilOrderSelectActivity extends MyToolbarActivity {
    /**
     * Intent extra keys shared by the launcher method and onCreate.
     */
    public static final String PRE_ORDER_DATA = "pre_order_data";
    public static final String PAY_STORE = "pay_store";
    public static final String DUTY_CODE = "dutyCode";
    public static final String DEVICE_ID = "deviceId";
    public static final String OIL_GUN = "gun";

    /**
     * Payment channel, one of the three constants below. It is overwritten from the PAY_STORE
     * extra in onCreate and forwarded unchanged by goPay.
     */
    public int fromStore = COMMON_PAY;//1 普通支付 2 聚合支付 3 新支付

    public static final int COMMON_PAY = 1;
    public static final int JU_HE_PAY = 2;
    public static final int NEW_PAY = 3;


    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.rvOrderList)
    XRecyclerView rvOrderList;
    @BindView(R.id.rvTimeList)
    RecyclerView rvTimeList;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.dlMain)
    DrawerLayout dlMain;

    /**
     * True until the first refresh that returns orders. That refresh shows only the first order
     * and offers the unfold button.
     */
    private boolean firstIn = true;
    /**
     * Minute window sent with every refresh. It changes only after initOrderList(String) accepts a
     * new value.
     */
    private String time = "20";
    private List<OilGunData> timeList;
    /**
     * Backing list of mOilOrderAdapter. It is cleared and refilled in place and never reassigned,
     * so the adapter keeps seeing the same instance.
     */
    private List<OilOrderData.OnlineListBean> onlineList;
    private String gun;
    private String jsonData;//预下单请求保存的参数
    private String deviceUserId;//设备编号
    private String dutyCode;

    SelectTimeAdapter adapter;
    OilOrderAdapter mOilOrderAdapter;
    View emptyView;
    /**
     * Full result of the last pull-to-refresh, kept so the unfold button can show every order
     * after the folded first view.
     */
    private List<OilOrderData.OnlineListBean> allOnlineList;

    /**
     * Launcher that packs the arguments under the key constants above and starts this screen
     * through Utils.startActivity.
     */
    public static void OilOrderSelectActivity(Activity activity, String preOrderData, String deviceId, String dutyCode, String gunNum, int fromStore) {
        Intent intent = new Intent(activity, OilOrderSelectActivity.class);
        intent.putExtra(PAY_STORE, fromStore);
        intent.putExtra(PRE_ORDER_DATA, preOrderData);
        intent.putExtra(DEVICE_ID, deviceId);
        intent.putExtra(DUTY_CODE, dutyCode);
        intent.putExtra(OIL_GUN, gunNum);
        Utils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.oil_gun_detail_activity);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);
        // The lists and the intent values must exist before showRecycle, because the adapter takes
        // onlineList and gun, and showRecycle fires the first request.
        onlineList = new ArrayList<>();
        allOnlineList = new ArrayList<>();
        fromStore = getIntent().getIntExtra(PAY_STORE, COMMON_PAY);
        deviceUserId = getIntent().getStringExtra(DEVICE_ID);
        jsonData = getIntent().getStringExtra(PRE_ORDER_DATA);
        dutyCode = getIntent().getStringExtra(DUTY_CODE);
        gun = getIntent().getStringExtra(OIL_GUN);
        tvSelectTime.setText(getString(R.string.default_minutes));
        initSlidingMenu();
        showRecycle();
    }

    /**
     * Validates the minute text and posts the order query, reporting through webResult: parsed
     * data with true on success, null with false on a parse exception, a network failure or a
     * non-OK server status. Empty, non-numeric or over-999 input, for example "1000", only shows a
     * toast and returns without calling webResult. Unlike the overload below, this one leaves the
     * drawer, `time` and the label alone.
     */
    private void initOrderList(String time, WebResult<OilOrderData> webResult) {
        if (StringUtils.isStringNullOrEmpty(time)) {
            ToastUtil.show(OilOrderSelectActivity.this, getString(R.string.oil_time_label));
            return;
        }

        int minutes;
        try {
            minutes = Integer.valueOf(time);
        } catch (NumberFormatException e) {
            ToastUtil.show(OilOrderSelectActivity.this, "请输入正确时间");
            return;
        }

        if (minutes > 999) {
            ToastUtil.show(OilOrderSelectActivity.this, "时间筛选最大值不得超过999分钟");
            return;
        }
        // The same handler object is passed as both handler arguments of httpPostWithProgress.
        MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject obj) {
                OilOrderData mOilOrderData;
                try {
                    // If "data" is missing or parsing throws, the exception is printed and
                    // webResult reports a failure.
                    mOilOrderData = GsonUtils.fromJson(obj.getJSONObject("data").toString(), OilOrderData.class);
                    webResult.resultCallBack(mOilOrderData, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    webResult.resultCallBack(null, false);
                }
            }

            @Override
            public void onMyFailure(String msg) {
                ToastUtil.show(OilOrderSelectActivity.this, "加载失败");
                webResult.resultCallBack(null, false);
            }

            @Override
            protected void onServerStatusNotOk(String statusCode) {
                super.onServerStatusNotOk(statusCode);
                webResult.resultCallBack(null, false);
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/stationOrder/getAppOrder", Protocol.getOilOrderBody(Globals.getDeviceUserId(), time, gun), mHttpResponseHandler, mHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络加载数据
     */
    private void initOrderList(String time) {
        if (StringUtils.isStringNullOrEmpty(time)) {
            ToastUtil.show(OilOrderSelectActivity.this, getString(R.string.oil_time_label));
            return;
        }

        int minutes;
        try {
            minutes = Integer.valueOf(time);
        } catch (NumberFormatException e) {
            ToastUtil.show(OilOrderSelectActivity.this, "请输入正确时间");
            return;
        }

        if (minutes > 999) {
            ToastUtil.show(OilOrderSelectActivity.this, "时间筛选最大值不得超过999分钟");
            return;
        }
        dlMain.closeDrawers();
        this.time = time;
        tvSelectTime.setText("最近" + time + "分钟");

        MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject obj) {
                OilOrderData mOilOrderData;
                try {
                    mOilOrderData = GsonUtils.fromJson(obj.getJSONObject("data").toString(), OilOrderData.class);
                    // The header is removed first so that repeated empty results never stack two
                    // copies.
                    onlineList.clear();
                    if (mOilOrderData != null && mOilOrderData.getOnlineList() != null && mOilOrderData.getOnlineList().size() > 0) {
                        onlineList.addAll(mOilOrderData.getOnlineList());
                    }
                    tvUnfold.setVisibility(View.GONE);
                    rvOrderList.removeHeaderView(emptyView);
                    if (onlineList.size() == 0) {
                        rvOrderList.addHeaderView(emptyView);
                    }
                    rvOrderList.setNoMore(true);
                    mOilOrderAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String msg) {
                ToastUtil.show(OilOrderSelectActivity.this, "加载失败");

            }

            @Override
            protected void onServerStatusNotOk(String statusCode) {
                super.onServerStatusNotOk(statusCode);

            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/stationOrder/getAppOrder", Protocol.getOilOrderBody(Globals.getDeviceUserId(), time, gun), mHttpResponseHandler, mHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tvUnfold, R.id.btnReset, R.id.btnDetermine, R.id.llFilter, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUnfold://展开
                // Shows the full list from the last refresh in place of the single folded order.
                tvSelectTime.setText(getString(R.string.twenty_minutes));
                tvUnfold.setVisibility(View.GONE);
                refreshList(allOnlineList);
                break;
            case R.id.llFilter://展示侧滑
                dlMain.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btnReset://重置
                // Restores the default of 20 minutes in the text box only; `time` keeps its
                // current value until Determine is pressed. Rebuilding the menu also creates fresh
                // grid items with their flag set to false.
                etTime.setText("20");
                adapter = null;
                initSlidingMenu();
                break;
            case R.id.btnDetermine://确定
                // initOrderList saves the value as the pull-to-refresh filter and the label text
                // only after validation.
                initOrderList(etTime.getText().toString().trim());
                break;
            case R.id.btnConfirm://确定
                goPay();
                break;
        }
    }

    /**
     * 默认展示一条记录
     */
    private void showRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(OilOrderSelectActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_view, null, false);
        TextView tvFooter = emptyView.findViewById(R.id.empty_text);
        tvFooter.setText(getString(R.string.no_order));
        XRecyclerViewUtils.initCommonLinearLayout(this, rvOrderList);
        rvOrderList.setLayoutManager(layoutManager);
        mOilOrderAdapter = new OilOrderAdapter(onlineList, OilOrderSelectActivity.this, gun);
        rvOrderList.setAdapter(mOilOrderAdapter);
        rvOrderList.setLoadingMoreEnabled(false);
        rvOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // On success with orders, the first load shows only order one and shows the unfold
                // button when there are more. For example, three orders show one row plus unfold,
                // and a single order shows one row without it. Later refreshes show all orders and
                // hide the button. Failure or an empty reply shows the empty view.
                initOrderList(time, (oilOrderData, success) -> {
                    if (success) {
                        if (oilOrderData.getOnlineList() == null || oilOrderData.getOnlineList().size() == 0) {
                            refreshList(new ArrayList<>());
                        } else {
                            allOnlineList = oilOrderData.getOnlineList();
                            if (firstIn) {
                                firstIn = false;
                                if (oilOrderData.getOnlineList().size() != 1) {
                                    tvUnfold.setVisibility(View.VISIBLE);
                                }
                                refreshList(oilOrderData.getOnlineList().subList(0, 1));
                            } else {
                                tvUnfold.setVisibility(View.GONE);
                                refreshList(oilOrderData.getOnlineList());
                            }
                        }
                    } else {
                        refreshList(new ArrayList<>());
                    }
                });
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Triggers onRefresh above, which makes the initial network load.
        rvOrderList.refresh();
    }

    /**
     * Copies the given orders into the adapter's list, shows the empty-view header and hides the
     * unfold button when nothing is left, and ends the refresh spinner. A null argument is treated
     * as empty.
     */
    public void refreshList(List<OilOrderData.OnlineListBean> oilOrderData) {
        onlineList.clear();
        if (oilOrderData != null && oilOrderData.size() > 0) {
            onlineList.addAll(oilOrderData);
        }
        rvOrderList.removeHeaderView(emptyView);
        if (onlineList.size() == 0) {
            rvOrderList.addHeaderView(emptyView);
            tvUnfold.setVisibility(View.GONE);
        }
        rvOrderList.setNoMore(true);
        mOilOrderAdapter.notifyDataSetChanged();
        refreshComplete();
    }

    private void refreshComplete() {
        // rvOrderList is null once the view bindings have been cleared.
        if (rvOrderList != null)
            rvOrderList.refreshComplete();
    }

    /**
     * 侧栏时间默认
     */
    private void initSlidingMenu() {
        timeList = new ArrayList<>();

        // Builds 11 choices, i*10+20, giving 20, 30, up to 120 minutes, shown in a 3-column grid.
        for (int i = 0; i < 11; i++) {
            timeList.add(new OilGunData(String.valueOf(i * 10 + 20), false));
        }
        etTime.setText("20");
        rvTimeList.setLayoutManager(new GridLayoutManager(this, 3));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tapping a choice only fills etTime. The filter is applied when Determine is
                // pressed.
                adapter = new SelectTimeAdapter(OilOrderSelectActivity.this, timeList, item -> etTime.setText(item));
                rvTimeList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 确定选择
     */
    private void goPay() {
        boolean canPay = false;


        for (OilOrderData.OnlineListBean orderData : onlineList) {
            if (orderData.isSelect()) {
                Globals.setOilGunData(orderData);
                canPay = true;
                break;
            }
        }
        if (!canPay) {
            ToastUtil.show(OilOrderSelectActivity.this, getString(R.string.select_order));
            return;
        }

        // Passes the gun-selection and pre-order screens, by fully qualified class name, to
        // ActivityCollector.isExistToDel before a new pre-order screen is started and this one
        // finishes.
        ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.oilpay.SelectOilGunActivity");
        ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.oilpay.OilPayPreOrderActivity");
        OilPayPreOrderActivity.actionStart(OilOrderSelectActivity.this, fromStore, jsonData, deviceUserId, dutyCode);
        finish();
    }
}
