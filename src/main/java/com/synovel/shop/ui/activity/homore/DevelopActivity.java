/*
 * Developer settings screen with two switches and six shortcut entries. The switches store "1" or
 * "0" strings under "open_signature_verification" and "open_develop_mode". Turning signature
 * verification on or off also clears the shared HTTP client reference. The entries open a test web
 * page, cache and server config screens, the oil pay QR screen, a home jump and the wallet.
 */
package com.synovel.shop.ui.activity.homore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.Config;
import com.synovel.shop.engine.ShihuaWallet;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.CacheLoader;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.HttpUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

/**
 * 开发者个人中心
 */
public class DevelopActivity extends MyToolbarActivity {

    @BindView(R.id.swtSSL)
    Switch swtSSL;
    @BindView(R.id.swtDevelop)
    Switch swtDevelop;
    @BindView(R.id.config_detail)
    TextView configDetail;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.develop_activity);
        ButterKnife.bind(this);

        // The listener is attached before setChecked below, so restoring a saved "on" state fires
        // it, rewrites "1" and clears the client again.
        swtSSL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SharePreferenceUtil.put(DevelopActivity.this, "open_signature_verification", "1");
                }else{
                    SharePreferenceUtil.put(DevelopActivity.this, "open_signature_verification", "0");
                }

                //清空 httpClient 以使得 SSL 配置生效
                HttpUtils.clearHttpClientRef();

            }
        });
        // Reflects the stored signature setting when the screen opens.
        swtSSL.setChecked(Utils.isOpenSign());
        swtDevelop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SharePreferenceUtil.put(DevelopActivity.this, "open_develop_mode", "1");
                }else{
                    SharePreferenceUtil.put(DevelopActivity.this, "open_develop_mode", "0");
                }
            }
        });
        // Forces develop mode on whenever the screen opens; if this changes the switch state, the
        // listener already set writes "1".
        swtDevelop.setChecked(true);
    }

    /**
     * One handler serves six ids; any other id reaching it falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.wash_ticket, R.id.oil_ak, R.id.web, R.id.config2, R.id.config,R.id.shihua_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web:
                ShopWebActivity.show(this, Config.WEB_TEST,null);
                break;
            case R.id.config2:
                // The intent field is reused by the entries that build an Intent, and each of them
                // overwrites it.
                intent = new Intent(this, CacheLoader.class);
                startActivity(intent);
                break;
            case R.id.config:
                Utils.startActivity(this,ServerConfigActivity.class);
                break;
            case R.id.oil_ak:
                intent = new Intent(this, MyOilPayQrCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.wash_ticket:
                HomeJump.itemClick(this, "18");
                break;
            case R.id.shihua_wallet:
                ShihuaWallet.jumpewallet(this);
                break;
        }
    }
}
