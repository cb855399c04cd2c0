/*
 * Landing screen for a car-wash device, identified by the device serial and company key extras. On
 * creation it checks the device without starting a wash and requests the notice HTML for the web
 * view. Tapping start repeats the check with isStart true, and only a parsed result with device
 * status "1" reaches starWash. starWash then requires the notice checkbox, location permission,
 * device coordinates and a distance within the allowed range before it opens WashCouponActivity.
 * mWashMachineData carries the latest check result between these steps.
 */
package com.synovel.shop.ui.activity.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.LatLngData;
import com.synovel.shop.data.entity.WashMachineData;
import com.synovel.shop.engine.LocationHelper;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.web.LollipopFixedWebView;
import com.solretra.widget.IosDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WashCarHomeActivity extends MyToolbarActivity {
    @BindView(R.id.rbSelect)
    RadioButton rbSelect;
    @BindView(R.id.wbContent)
    LollipopFixedWebView webView;

    private String deviceSn;
    private String washCompanyKey;

    /**
     * Set by each successful device response, possibly to null if parsing yields nothing. starWash
     * reads its coordinates and allowed distance, so it is null until the first check returns.
     */
    private WashMachineData mWashMachineData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_wash_activity);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view here releases the loaded notice page along with the activity.
        webView.destroy();
    }

    private void initData() {
        deviceSn = getIntent().getStringExtra("device_sn");
        washCompanyKey = getIntent().getStringExtra("wash_company_key");
        // Passing false only loads the data and sets the title; a wash is never started when the
        // screen opens.
        requestMachineInfo(false);
        showContent();
    }

    private void initView() {

    }

    public static void actionWashCarStart(Activity mContext, String deviceSn, String washCompanyKey) {
        Intent intent = new Intent(mContext, WashCarHomeActivity.class);
        intent.putExtra("device_sn", deviceSn);
        intent.putExtra("wash_company_key",washCompanyKey);
        Utils.startActivity(mContext,intent);
    }

    /**查询洗车机机器信息*/
    private void requestMachineInfo(boolean isStart) {
        // Parses the response's "data" object into WashMachineData. A null result, or a status
        // other than "1", shows a dialog and stops, so starWash runs only when isStart is true and
        // the device is ready. The title is set only on the initial check and only when it is
        // non-empty. A JSON error is printed and leaves mWashMachineData unchanged.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject js) {
                super.onMySuccess(js);
                try {
                    String data = js.getJSONObject("data").toString();

                    mWashMachineData = GsonUtils.getInstance().getGson()
                            .fromJson(data, WashMachineData.class);

                    if (mWashMachineData==null){
                        showDialog("获取洗车机信息失败，请稍候再试");
                        return;
                    }

                    if (!isStart && !StringUtils.isStringNullOrEmpty(mWashMachineData.getTitle())){
                            barTitle.setText(mWashMachineData.getTitle());
                    }

                    // equals is called on the literal, so both a status of "0" and a null status
                    // fail this check and show the device's title and message.
                    if (!"1".equals(mWashMachineData.getDeviceStatus())) {
                        showDialog(mWashMachineData.getDeviceTitle() + "\n" + mWashMachineData.getDeviceMsg());
                        return;
                    }

                    if (isStart){
                        starWash();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/washApp/checkDevice",
                    Protocol.machineBody(deviceSn, washCompanyKey), responseHandler, responseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows msg with a single button whose callbacks do nothing, so dismissing the dialog leaves
     * the user on this screen.
     */
    private void showDialog(String msg) {
        IosDialog.showNoTitleInfoDialog(this, msg, "", getString(R.string.oil_time_determine), new IosDialog.DialogClickListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    private void showContent() {
        // Renders the "note" string from the response's data object as HTML. A missing field
        // throws JSONException, which is printed and leaves the web view empty.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject js) {
                try {
                    String note = js.getJSONObject("data").getString("note");
                    //加载接口返回的html内容
                    webView.loadDataWithBaseURL(null, note, "text/html", "utf-8", null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/washApp/deviceNote",
                    Protocol.machineBody(deviceSn, washCompanyKey), responseHandler, responseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void starWash() {
        if (!rbSelect.isChecked()) {
            ToastUtil.show(this, "请确认您阅读并了解了注意事项");
            return;
        }

        if (!LocationHelper.getInstance().needPermission(WashCarHomeActivity.this, getString(R.string.wash_positioning))){
            return;
        }

        if (mWashMachineData!=null &&
                !StringUtils.isStringNullOrEmpty(mWashMachineData.getLat())
                && !StringUtils.isStringNullOrEmpty(mWashMachineData.getLng())){

            // The stored user position is passed through TransBaiduGaodePoint.gaodeToBaidu before
            // it is compared with the device's coordinates. Each value defaults to the string "0"
            // when it is absent.
            LatLngData latLngData = TransBaiduGaodePoint.gaodeToBaidu(ShihuaUtil.sLocationSharedPref.getString("lat", "0"),
                    ShihuaUtil.sLocationSharedPref.getString("lng", "0"));

            //计算洗车机距离
            double distance = Utils.getDistance(
                    Double.parseDouble(latLngData.getLongitude()), Double.parseDouble(latLngData.getLatitude()),
                    Double.parseDouble(mWashMachineData.getLng()), Double.parseDouble(mWashMachineData.getLat()));
            // Both points are passed longitude first, then latitude. The wash proceeds only when
            // the distance is no greater than the device's allowDistance; anything farther shows a
            // toast and returns.
            if (distance> Double.parseDouble(mWashMachineData.getAllowDistance())){
                ToastUtil.show(this,"请在洗车机前进行洗车操作");
                return;
            }

            WashCouponActivity.actionWashingCar(this,deviceSn,washCompanyKey);

        }else {
            ToastUtil.show(this,"获取洗车机信息失败，请重新操作");
        }
    }

    @OnClick({R.id.btnWashVoucher, R.id.btnStart,R.id.llSelect})
    public void onViewClicked(View view) {
        // One handler serves three views. Start re-runs the device check with isStart true instead
        // of starting directly, and the checkbox row only ever checks the box, never clears it.
        switch (view.getId()) {
            case R.id.btnWashVoucher:
                Utils.startActivity(this, MyWashCouponActivity.class);
                break;
            case R.id.btnStart:
                requestMachineInfo(true);
                break;
            case R.id.llSelect:
                rbSelect.setChecked(true);
                break;
        }
    }
}
