/*
 * Shows the progress of the customer's latest inspection appointment. Each time the screen resumes
 * it fetches that appointment from the server, turns its percent into an angle for a
 * CustomProgressBar, and turns its status code into a Chinese notice. The bar is rebuilt on each
 * response, and its listener mirrors progress into the percentage text. A menu item and the
 * order-list button both open other inspection screens through ShihuaUtil with a login check.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.custom.CustomProgressBar;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.vo.InspectionSubProgress;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class InspectionProgressActivity extends InspectionBaseActivity {

    /**
     * Parent that setProgress adds each new bar to and removes the previous bar from.
     */
    @BindView(R.id.inspection_progress_container)
    RelativeLayout contener;

    @BindView(R.id.jindu)
    LinearLayout jindu;

    @BindView(R.id.baifenbi)
    TextView baifenbi;

    @BindView(R.id.enter_order_list)
    Button enterOrderList;

    @BindView(R.id.inspection_progress_text)
    TextView notice;


    //进度条
    private CustomProgressBar mBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_progress);

        ButterKnife.bind(this);
        // initView must run after bind, because jindu is null until ButterKnife fills it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate refreshes the status every time the user returns
        // to this screen, for example from the order list.
        requestSubProgress();
    }

    private void initView() {
        // jindu starts hidden, and nothing in this class shows it again.
        jindu.setVisibility(View.GONE);
    }

    /**
     * Replaces any existing bar rather than updating it; without the removal each response would
     * stack another bar in contener. The arguments are passed as they are named: radian goes to
     * setDate and percent goes to setRadian.
     */
    private void setProgress(String radian, int percent) {
        if (mBar != null) {
            contener.removeView(mBar);
        }
        mBar = new CustomProgressBar.Build().setDate(radian).setRadian(percent).Builder(this);
        contener.addView(mBar);
        mBar.setOnProgressChangeListener(new CustomProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChangeEvents(int progress) {
                // Concatenating with "" turns the int into text; setText(int) would instead look
                // up a string resource id.
                baifenbi.setText(progress + "");
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Compares against the add id from com.solretra.app.R, while the menu is inflated from
        // this app's R.menu.add.
        if (item.getItemId() == com.solretra.app.R.id.add) {
            ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(this,
                    InspectionEntranceActivity.class.getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ======================================= 网络相关代码 ======================================

    // 请求最近一条预约单的详细信息
    private void requestSubProgress() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                // A response without a data object leaves the screen unchanged.
                JSONObject data = result.optJSONObject("data");
                if (data == null) {
                    return;
                }
                InspectionSubProgress bean = new Gson().fromJson(data.toString(), InspectionSubProgress.class);

                if (bean != null) {
                    // The null check comes first because switching on a null String in
                    // checkOrderStatus would throw a NullPointerException.
                    String status = bean.getStatus() == null ? "" : checkOrderStatus(bean.getStatus());

                    // Converts percent to degrees with integer math: 50 gives 360*50/100 = 180,
                    // and 33 gives 11880/100 = 118 after truncation.
                    setProgress("", 360 * bean.getPercent() / 100);

                    notice.setText(status);
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {
                // Only failures reported through the handler show this toast; exceptions thrown
                // while starting the request are caught below and only printed.
                Toast.makeText(InspectionProgressActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/last?a=", Protocol.basicParam(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a server status code to the notice text; any code not listed returns the empty string,
     * which clears the notice.
     */
    private String checkOrderStatus(String status) {
        String str = "";
        switch (status) {
            case "SUBMIT":  // 订单提交，未支付服务费
                str = "订单提交，等待支付服务费";
                break;

            case "SERVICE_PAY_TIMEOUT": //订单超时
                str = "订单超时\n请点击右上角重新下单";
                break;

            case "SERVICE_PAYED":  // 订单提交，已支付服务费
                str = "预约成功\n请按预约时间到站检测";
                break;

            case "WAITING_PICKUP":  // 等待接车
                str = "等待接车\n接车前请进入订单列表支付检测费";
                break;

            case "CANCELED":  //订单取消
                str = "订单已取消";
                break;

            case "SURVEY_PAYED": //检测费已支付
                str = "检测费已支付";
                break;

            case "SURVEYING":  //正在检测中
                str = "正在检测中";
                break;

            case "SURVEY_DONE": // 检测结束
                str = "检测结束";
                break;

            case "SURVEY_FINISHED": //订单完成
                str = "订单完成";
                break;
        }
        return str;
    }

    // =============================================================================================

    @OnClick(R.id.enter_order_list)
    public void jumpOrderListPage() {
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(InspectionProgressActivity.this,
                InspectionOrderListActivity.class.getName());
    }
}
