/*
 * Asks for a station code and passes it to ChoiceOilGunActivity, and on load asks the server for
 * the wallet's latest version. The version check posts an empty JSON body, and a failed request is
 * ignored. A successful reply offers a dialog only when it has retCode 1, a data object and a
 * higher versionCode than the installed app. Choosing to update hands the download address to
 * UpdateService; declining just closes the dialog.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ewallet.UpdateService;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.AppUtils;
import com.mellavan.mssclient.view.EWMessageDialog;

import java.io.IOException;

import okhttp3.Request;

//到站加油：输入所在油站，再选油枪；进入时检查钱包新版本
public class ArriveStationAddOilActivity extends MyBaseActivity {

    private EditText et_stncode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrive_station_add_oil;
    }

    @Override
    public void initView() {
        setTitleName("一键加油");
        et_stncode = (EditText) findViewById(R.id.et_stncode);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void initData() {
        checkUpdate();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_next) {
            // Surrounding spaces are trimmed, so an entry of only spaces counts as empty.
            String stncode = et_stncode.getText().toString().trim();
            if (TextUtils.isEmpty(stncode)) {
                Toast.makeText(this, "请输入油站编码", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, ChoiceOilGunActivity.class);
            // The code goes on as the "stncode" extra, which ChoiceOilGunActivity forwards
            // together with the nozzle number.
            intent.putExtra("stncode", stncode);
            startActivity(intent);
        }
    }

    //服务器版本号高于本应用时提示下载新版本
    private void checkUpdate() {
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_APPUPDATE, new JSONObject(), new OkhttpManager.ResultCallback() {
            // Network and HTTP failures are dropped silently, so the user simply sees no update
            // prompt.
            @Override
            public void onFailed(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                JSONObject data = json == null ? null : json.getJSONObject("data");
                // data is checked first, so a null parse never reaches json.getIntValue. With a
                // server versionCode of 12 and an installed 11 the dialog shows; with 11 or less
                // the method returns.
                if (data == null || json.getIntValue("retCode") != 1
                        || data.getIntValue("versionCode") <= AppUtils.getVersionCode(ArriveStationAddOilActivity.this)) {
                    return;
                }
                // Final so that the button listener can use it after onSuccess returns.
                final String url = data.getString("download_url");
                final EWMessageDialog dialog = new EWMessageDialog(ArriveStationAddOilActivity.this, R.style.EWMessageDialog);
                dialog.setTitle("发现新版本");
                dialog.setMessage("新版本 " + data.getString("versionName") + " 可以下载，是否更新？");
                dialog.setYesOnclickListener("立即更新", new EWMessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        Intent intent = new Intent(ArriveStationAddOilActivity.this, UpdateService.class);
                        intent.putExtra("download_url", url);
                        startService(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener("以后再说", new EWMessageDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                // Shown from onSuccess, which OkhttpManager runs on the main thread, as a dialog
                // requires.
                dialog.show();
            }
        });
    }
}
