/*
 * Settings screen with one switch for push notifications. The switch starts from Utils.isNotice();
 * toggling it asks the Umeng PushAgent to enable or disable push. Success stores "1" or "0" under
 * open_notice, and failure shows a toast and flips the switch back.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

public class SettingActivity extends MyToolbarActivity {

    @BindView(R.id.swtNotice)
    Switch swtNotice;

    /**
     * True only while a failure callback flips the switch back, so the listener skips that
     * programmatic change.
     */
    private boolean revertingNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Set before the listener is attached, so showing the stored state sends no enable or
        // disable request.
        swtNotice.setChecked(Utils.isNotice());
        swtNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (revertingNotice) {
                    return;
                }
                if (isChecked) {
                    // The switch shows the new state at once, but the preference follows only when
                    // Umeng reports success, so open_notice holds the last confirmed state.
                    PushAgent.getInstance(Utils.appContext).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            SharePreferenceUtil.put(SettingActivity.this, "open_notice", "1");
                            Log.i("SettingActivity", "推送开启成功");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            Log.i("SettingActivity", "推送开启失败");
                            ToastUtil.show(SettingActivity.this, "推送开启失败,请重试");
                            // Reverting the switch is guarded so the listener does not send the
                            // opposite request.
                            revertingNotice = true;
                            swtNotice.setChecked(false);
                            revertingNotice = false;
                        }
                    });
                } else {
                    // Mirrors the enable branch with disable, storing "0" on success and restoring
                    // the checked state on failure.
                    PushAgent.getInstance(Utils.appContext).disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            SharePreferenceUtil.put(SettingActivity.this, "open_notice", "0");
                            Log.i("SettingActivity", "推送关闭成功");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            Log.i("SettingActivity", "推送关闭失败");
                            ToastUtil.show(SettingActivity.this, "推送关闭失败,请重试");
                            // Same as the enable failure: reverting the switch is guarded so the
                            // listener does not send enable.
                            revertingNotice = true;
                            swtNotice.setChecked(true);
                            revertingNotice = false;
                        }
                    });
                }
            }
        });

    }
}
