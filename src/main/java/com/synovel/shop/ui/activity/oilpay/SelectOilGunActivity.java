/*
 * Lets the user choose an oil gun number, either by typing it or by tapping it in a grid, and then
 * opens the order-selection screen for that gun. onCreate reads the payment source, pre-order
 * data, device id and duty code from the intent, then asks the server for the station's gun
 * numbers. A successful response fills the grid from data.gunNo, and a parse error or a failed
 * request shows guns 1 to 36 instead. Typed and tapped numbers both pass through searchGun, which
 * checks the number, pads it to three digits and forwards it with the intent values.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilGunData;
import com.synovel.shop.ui.adapter.SelectOilGunAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择油枪界面
 *
 */
public class SelectOilGunActivity extends MyToolbarActivity {

    /**
     * Backing list for the grid adapter; it is rebuilt in initGunList and filled by either the
     * success path or the fallback.
     */
    private List<OilGunData> gunList;

    /**
     * Values for fromStore, which is read from the intent and passed through unchanged to the next
     * screen.
     */
    public static final int COMMON_PAY = 1;
    public static final int JU_HE_PAY = 2;
    public static final int NEW_PAY = 3;

    /**
     * Intent extra keys shared by SelectOilGunStart, which writes them, and onCreate, which reads
     * them.
     */
    public static final String PAY_STORE = "pay_store";
    public static final String DEVICE_ID = "deviceId";
    public static final String PRE_ORDER_DATA = "pre_order_data";
    public static final String DUTY_CODE = "dutyCode";


    private String jsonData;
    private String deviceUserId;
    private String dutyCode;
    /**
     * 支付来源
     */
    public int fromStore = COMMON_PAY;
    @BindView(R.id.et_station)
    EditText etStation;
    @BindView(R.id.rvGunList)
    RecyclerView rvGunList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens so the input field and grid stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.select_order_activity);
        // Must run after setContentView, because the binding looks the views up in the decor view.
        ButterKnife.bind(this);
        // A missing source extra falls back to COMMON_PAY, while the three missing string extras
        // come back as null and are forwarded as null.
        fromStore = getIntent().getIntExtra(PAY_STORE, COMMON_PAY);
        deviceUserId = getIntent().getStringExtra(DEVICE_ID);
        jsonData = getIntent().getStringExtra(PRE_ORDER_DATA);
        dutyCode = getIntent().getStringExtra(DUTY_CODE);
        initGunList();
    }

    /**
     * Packs the arguments under the same keys that onCreate reads.
     */
    public static void SelectOilGunStart(Activity activity, String data, String deviceId, String dutyCode, int fromStore) {
        Intent myIntent = new Intent(activity, SelectOilGunActivity.class);
        myIntent.putExtra(PAY_STORE, fromStore);
        myIntent.putExtra(PRE_ORDER_DATA, data);
        myIntent.putExtra(DEVICE_ID, deviceId);
        myIntent.putExtra(DUTY_CODE, dutyCode);
        Utils.startActivity(activity, myIntent);
    }

    @OnClick({R.id.btnSearch})
    public void onViewClicked() {
        searchGun();
    }

    private void searchGun() {
        String station = etStation.getText().toString().trim();
        if (StringUtils.isStringNullOrEmpty(station)) {
            ToastUtil.show(SelectOilGunActivity.this, getString(R.string.input_oil_gun_num));
            return;
        }

        int stationInt;
        try{
            // Text that is not a whole number, or is too large for an int, lands in the catch
            // block.
            stationInt = Integer.valueOf(station);
        }catch (NumberFormatException e){
            ToastUtil.show(SelectOilGunActivity.this, "请输入正确油枪号");
            return;
        }

        // The upper limit keeps the number within the three digits produced below.
        if(stationInt > 999){
            ToastUtil.show(SelectOilGunActivity.this, "油枪号最大不得超过999号");
            return;
        }
        DecimalFormat df = new DecimalFormat("000");

        // Pads to three digits: an input of 7 becomes "007" and 42 becomes "042".
        station = df.format(stationInt);

        OilOrderSelectActivity.OilOrderSelectActivity(SelectOilGunActivity.this, jsonData, deviceUserId, dutyCode, station,fromStore);
    }


    private void initGunList() {
        // A fresh list is created on every call, so results from an earlier load are never mixed
        // in.
        gunList = new ArrayList<>();
        //获取油站油枪列表
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject dataRoot = response.getJSONObject("data");
                    JSONArray gunListData = dataRoot.getJSONArray("gunNo");
                    for (int i = 0; i < gunListData.length(); i++) {
                        // Each array entry is kept in its string form. A response without data or
                        // gunNo ends in the catch, which shows the default list.
                        String gunNo = gunListData.get(i).toString();
                        gunList.add(new OilGunData(gunNo,false));
                    }
                    showRecycle();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes any entries added before the failure, so the 36 default guns are not
                    // appended to a partly filled list.
                    gunList.clear();
                    onMyFailure(e.getMessage());
                }

            }

            @Override
            public void onMyFailure(String error) {
                ToastUtil.show(SelectOilGunActivity.this, "加载失败，显示默认油枪");
                // Pre-increment makes the labels run from "1" to "36" rather than from "0" to
                // "35".
                int position = 0;
                while(position < 36){
                    gunList.add(new OilGunData(String.valueOf(++position),false));
                }
                showRecycle();
            }
        };

        try {
            // The request body uses the globally stored device user id, not the deviceUserId taken
            // from the intent.
            Utils.httpPostWithProgress("/https:/api/headOilPay/getGunNo", Protocol.getGunNo(Globals.getDeviceUserId()), handler, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // Reports the IOException through the handler's failure entry point with status 0 and
            // no body.
            handler.onFailure(0, null, (String) null, e);
        }
    }

    private void showRecycle() {

        // Lays the guns out four per row.
        rvGunList.setLayoutManager(new GridLayoutManager(SelectOilGunActivity.this,4));

        // Creating and attaching the adapter is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelectOilGunAdapter adapter = new SelectOilGunAdapter(SelectOilGunActivity.this, gunList, new SelectOilGunAdapter.ClickOilGunItemListener() {
                    @Override
                    public void selectedOilGun(String gunNo) {
                        // A blank gun number clears the input field and starts no search.
                        if(StringUtils.isStringNullOrEmpty(gunNo)){
                            etStation.setText("");
                            return;
                        }
                        DecimalFormat df = new DecimalFormat("000");

                        // The tapped number is padded the same way as typed input, so "5" fills
                        // the field as "005", and searchGun then parses it back to 5 and pads it
                        // again.
                        gunNo = df.format(Integer.valueOf(gunNo));
                        etStation.setText(gunNo);
                        searchGun();
                    }
                });
                rvGunList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });


    }
}
