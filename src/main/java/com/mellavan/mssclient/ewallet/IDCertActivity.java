/*
 * Shows the real-name certification layout with its title set; it loads no data and handles no
 * clicks.
 */
package com.mellavan.mssclient.ewallet;

import android.view.View;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.ui.MyBaseActivity;

//实名认证：钱包账号尚未实名时的提示页
public class IDCertActivity extends MyBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_cert;
    }

    @Override
    public void initView() {
        setTitleName("实名认证");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickEvent(View v) {
    }
}
