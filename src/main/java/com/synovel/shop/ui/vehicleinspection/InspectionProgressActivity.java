/*
 * Shows the progress of the latest vehicle inspection booking. Each time the screen resumes, it
 * sends a token-authenticated GET. It parses the response's "data" object into
 * InspectionSubProgress, replaces the circular bar to match its percent, and shows a message for
 * its status. The bar's listener copies its progress value into baifenbi. The options menu item
 * and the order-list button each open another activity by class name through ShihuaUtil.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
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

    @InjectView(R.id.inspection_progress_container)
    RelativeLayout contener;

    /**
     * Stays null until the first successful response; setProgress uses it to find the previous bar
     * and remove it.
     */
    private CustomProgressBar mBar;

    @InjectView(R.id.jindu)    LinearLayout  jindu;
    @InjectView(R.id.baifenbi) TextView      baifenbi;
    @InjectView(R.id.enter_order_list)        Button    enterOrderList;
    @InjectView(R.id.inspection_progress_text) TextView notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_progress);
        // Must follow setContentView, because injection looks the ids up in that layout, and must
        // precede initView, which uses jindu.
        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting here rather than in onCreate refreshes the bar and message every time the
        // activity comes back to the foreground.
        requestSubProgress();
    }

    private void initView() {
        // Hidden from the start; no code in this class shows it again, though baifenbi is still
        // updated.
        jindu.setVisibility(View.GONE);

    }

    private void setProgress(String text, int percent) {
        // Because the old bar is removed first, repeated responses leave only one bar in contener.
        if (mBar != null)
            contener.removeView(mBar);
        //实例化构造器
        mBar = new CustomProgressBar.Build().setDate(text).setRadian(percent).Builder(this);
        contener.addView(mBar);
        mBar.setOnProgressChangeListener(new CustomProgressBar.OnProgressChangeListener() {

            @Override
            public void onProgressChangeEvents(int progress) {
                // Concatenating with "" passes a String; setText(int) would treat the number as a
                // resource id.
                baifenbi.setText(progress + "");
            }
        });
    }

    //补充右上角的显示内容
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    //补充右上角的响应事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case R.id.add:
                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(this, InspectionEntranceActivity.class.getName());
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }


    private void requestSubProgress() {

        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject data) {

                Gson gson = new Gson();
                // A response without a "data" object returns silently, so the previous bar and
                // message stay.
                JSONObject json = data.optJSONObject("data");
                if (json == null)
                    return;

                InspectionSubProgress vo = gson.fromJson(json.toString(), InspectionSubProgress.class);
                // Multiplying before the integer division keeps precision: percent 75 gives 270
                // degrees, and 33 gives 11880/100 = 118 rather than 0. getPercent and getStatus
                // must be non-null here, since intValue or a String switch on null throws.
                if (vo != null) {
                    String s = checkOrderStatus(vo.getStatus());

                    // percent is converted to degrees of the circular bar
                    setProgress("", (vo.getPercent().intValue() * 360 / 100));
                    // Set after the bar, so a status that checkOrderStatus does not know clears
                    // the message.
                    notice.setText(s);
                }
            }

            @Override
            public void onMyFailure(String msg) {
                // Only a toast appears; the bar and message from an earlier response remain.
                Toast.makeText(InspectionProgressActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {

            Utils.httpGetWithToken("https://inspection.example/customer/subscribe/last?a=", Protocol.basicParam(), httpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String checkOrderStatus(String status) {

        // The value returned for any status not listed below.
        String re = "";
        // Matching uses String.equals, so each case must agree exactly in spelling and case with
        // the server's status.
        switch (status) {
            case "SUBMIT":
                re = "订单提交，等待支付服务费";
                break;
            case "SERVICE_PAYED":
                re = "预约成功\n请按预约时间到站检测";
                break;
            case "WAITING_PICKUP":
                re = "等待接车\n接车前请进入订单列表支付检测费";
                break;
            case "SURVEY_PAYED":
                re = "检测费已支付";
                break;
            case "SURVEYING":
                re = "正在检测中";
                break;
            case "SURVEY_DONE":
                re = "检测结束";
                break;
            case "SURVEY_FINISHED":
                re = "订单完成";
                break;
            case "CANCELED":
                re = "订单已取消";
                break;
            case "SERVICE_PAY_TIMEOUT":
                re = "订单超时\n请点击右上角重新下单";
                break;
        }

        return re;
    }

    @OnClick(R.id.enter_order_list)
    public void jumpOrderListPage() {

        // Reached through the click listener set up by the view injector.
        ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(this, InspectionOrderListActivity.class.getName());
    }

}
