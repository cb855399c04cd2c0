/*
 * Shows a wash in progress: device serial, order number, station name as the title, and a call
 * button when a phone number is given. Every time the screen comes to the front, it posts to the
 * user-wash endpoint. The reply decides whether the status reads as still washing or done. When
 * the activity is destroyed, whether through the done button, back or any other cause, it posts a
 * UserWashEvent so listeners can refresh.
 */
package com.synovel.shop.ui.activity.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.WashUserData;
import com.synovel.shop.data.event.UserWashEvent;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 洗车中: the wash started on a machine (device, station, order, station phone). Each time it shows
 * it asks /api/washApp/userWash whether this order is still washing. Leaving it makes the home
 * screen refresh its washing row.
 */
public class WashingActivity extends MyToolbarActivity {
    /**
     * Intent extra keys shared by actionWashingCar and onCreate.
     */
    private static final String DEVICE_SN = "device_sn";
    private static final String STATION_NAME = "station_name";
    private static final String ORDER_SN = "order_sn";
    private static final String TEL = "tel";

    private TextView tvWashStatus;
    private String orderSn;
    private String tel;

    /**
     * Any of these values may be null; onCreate falls back on the layout's defaults or hides the
     * call button.
     */
    public static void actionWashingCar(Activity activity, String deviceSn, String stationName, String orderSn, String tel) {
        Intent intent = new Intent(activity, WashingActivity.class);
        intent.putExtra(DEVICE_SN, deviceSn);
        intent.putExtra(STATION_NAME, stationName);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(TEL, tel);
        Utils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washing);
        String stationName = getIntent().getStringExtra(STATION_NAME);
        orderSn = getIntent().getStringExtra(ORDER_SN);
        tel = getIntent().getStringExtra(TEL);
        // An empty station name keeps the toolbar's existing title.
        if (!TextUtils.isEmpty(stationName)) {
            barTitle.setText(stationName);
        }
        tvWashStatus = findViewById(R.id.tvWashStatus);
        ((TextView) findViewById(R.id.tvDeviceSn)).setText(getIntent().getStringExtra(DEVICE_SN));
        ((TextView) findViewById(R.id.tvOrderSn)).setText(orderSn);
        View callView = findViewById(R.id.btnCall);
        // Without a phone number there is nobody to call.
        callView.setVisibility(TextUtils.isEmpty(tel) ? View.GONE : View.VISIBLE);
        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openCallView(tel);
            }
        });
        // Finishing leads to onDestroy, which posts the wash event.
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after every return from the background, so the status never stays
        // stale.
        requestWashState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, on every destroy of this activity.
        EventDispatcher.post(new UserWashEvent());
    }

    private void requestWashState() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                // No wash for the user (data empty) or another order means this wash is over.
                JSONObject data = response.optJSONObject("data");
                // A missing data object makes washUserData null, which counts as not washing.
                WashUserData washUserData = data == null ? null : GsonUtils.getInstance().getGson().fromJson(data.toString(), WashUserData.class);
                // Example: the screen has order A and the server reports order B, so the status
                // reads done; if the screen got no order number, any current order counts as
                // washing.
                boolean washing = washUserData != null && !TextUtils.isEmpty(washUserData.getOrderSn())
                        && (TextUtils.isEmpty(orderSn) || orderSn.equals(washUserData.getOrderSn()));
                // Only success is handled here, so when the request fails the status text stays as
                // it was.
                tvWashStatus.setText(washing ? R.string.washing_status_on : R.string.washing_status_done);
            }
        };
        try {
            Utils.httpPost("/https:/api/washApp/userWash", Protocol.basicBody().getEntity(null), handler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
