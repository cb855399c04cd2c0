/*
 * Asks for a nozzle number and opens QuickPassRefuelingWaterActivity with it and the station code
 * received from ArriveStationAddOilActivity. It also keeps the live instance in the public static
 * mInstance.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

//选择油枪
public class ChoiceOilGunActivity extends MyBaseActivity {

    /**
     * Set when the views are built and cleared in onDestroy, so it is null when no instance is
     * alive.
     */
    public static ChoiceOilGunActivity mInstance;
    private EditText et_nozzle_no;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_oil_gun;
    }

    @Override
    public void initView() {
        mInstance = this;
        setTitleName("选择油枪");
        et_nozzle_no = (EditText) findViewById(R.id.et_nozzle_no);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_next) {
            String nozzleNo = et_nozzle_no.getText().toString().trim();
            if (TextUtils.isEmpty(nozzleNo)) {
                Toast.makeText(this, "请输入油枪号", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, QuickPassRefuelingWaterActivity.class);
            // Forwarded as received; if the extra is absent, null is passed on.
            intent.putExtra("stncode", getIntent().getStringExtra("stncode"));
            intent.putExtra("nozzleNo", nozzleNo);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older instance that is destroyed after a newer one from clearing the
        // newer reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
