/*
 * Shows a declaration screen before navigating to a station. The station's coordinates and name
 * arrive as intent extras, and agreeing hands a route to GoAmap and then closes the screen. If the
 * check box is ticked, agreeing also stores a flag in the "myUserData" preferences. The route
 * starts from the position stored as strings in the shared location preferences when both strings
 * are present; otherwise GoAmap gets only the destination.
 */
package com.synovel.shop.ui.activity.station;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.engine.GoAmap;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

public class NavigatorDeclaration extends ActivityBase {
    @BindView(R.id.declaration_check)
    protected CheckBox mCheck;

    private double mLng = 0, mLat = 0;
    private double mMyLat, mMyLng;
    private String mMyaddress;
    /**
     * Read once when the activity is constructed, from the static ShihuaUtil.sLocationSharedPref.
     */
    SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;
    private String stationName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras leave the destination at 0,0 and stationName null.
        mLng = intent.getDoubleExtra("Lng", 0);
        mLat = intent.getDoubleExtra("Lat", 0);
        stationName = intent.getStringExtra("stationName");
    }

    @OnClick(R.id.btn_agree)
    public void btnAgreeOnClick() {
        if (mCheck.isChecked()) {
            // The flag is saved before either navigation branch runs, so it is stored whichever
            // start point is used.
            saveStatus();
        }
        String savedLat = mSharedPref.getString("lat", "");
        String savedLng = mSharedPref.getString("lng", "");
        if (TextUtils.isEmpty(savedLat) || TextUtils.isEmpty(savedLng)) {
            // No position saved yet: the map app starts the route from its own current location.
            GoAmap.toNavigation(this, stationName, TransBaiduGaodePoint.baidu_to_gaode(new LatLng(mLat, mLng)));
            finish();
            return;
        }
        // Only the destination goes through baidu_to_gaode; the stored start position is used as
        // it is.
        mMyLat = Double.valueOf(savedLat);
        mMyLng = Double.valueOf(savedLng);
        mMyaddress = mSharedPref.getString("address", "");
        if (TextUtils.isEmpty(mMyaddress)) {
            // A stored position without an address gets this fixed label as the start name.
            mMyaddress = "我的位置";
        }
        GoAmap.toNavigation(mMyaddress, new LatLng(mMyLat, mMyLng), stationName,
                TransBaiduGaodePoint.baidu_to_gaode(new LatLng(mLat, mLng)));
        finish();
    }

    @OnClick(R.id.btn_disagree)
    public void btnDisagreeOnClick() {
        finish();
    }

    private void saveStatus() {
        SharedPreferences.Editor sharedata = Utils.appContext.getSharedPreferences("myUserData", Context.MODE_PRIVATE).edit();
        sharedata.putBoolean("isShowDeclaration", false);
        // commit writes synchronously, so the flag is stored before navigation starts.
        sharedata.commit();
    }
}
