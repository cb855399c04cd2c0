/*
 * Lets the user change the login password by entering the current one and a new one. Confirm in
 * the options menu runs modPwd, which hides the keyboard and then checks, in order, that both
 * fields are non-empty, that the two differ, and that the new one is strong enough. The first
 * check that fails shows a toast and stops. Both passwords go through Utils.passwordEncrypt before
 * they are posted, and a success reply closes the screen. A checkbox toggles plain or masked
 * display of both fields.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class ChangePwdActivity extends ActivityBase {
    @BindView(R.id.password_old)
    EditText mPwdOld;
    @BindView(R.id.password_new)
    EditText mPwdNew;
    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.title)
    TextView barTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_password);
        ButterKnife.bind(this);
        setBackable(false);
        setSupportActionBar(mToolbar);
        // The toolbar title is hidden; barTitle shows the mod_pwd text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barTitle.setText(R.string.mod_pwd);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.confirm) {
            return super.onOptionsItemSelected(item);
        }
        modPwd();
        return true;
    }

    private void modPwd() {
        hideSoftKeyboard(this);
        if (TextUtils.isEmpty(Utils.getActualText(mPwdOld))) {
            Toast.makeText(this, "当前密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(Utils.getActualText(mPwdNew))) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // An exact, case-sensitive comparison of the text returned by getActualText.
        if (Utils.getActualText(mPwdOld).equals(Utils.getActualText(mPwdNew))) {
            Utils.showToast("新旧密码不能一致！");
            return;
        }
        //密码强度判断：大小写加数字
        if (!ShihuaUtil.highStrengthJudgment(Utils.getActualText(mPwdNew))) {
            Utils.showToast("新密码需要至少包含大小写+数字");
            return;
        }
        try {
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject json) {
                    finish();
                    Toast.makeText(ChangePwdActivity.this, Utils.resources.getString(R.string.password_change_succeeded),
                            Toast.LENGTH_LONG).show();
                }
            };
            // The old and new passwords are each run through passwordEncrypt before
            // changePasswordBody builds the request body.
            Utils.httpPostWithProgress("/https:/api/setting/modPasswordEn", Protocol.changePasswordBody(
                    Utils.passwordEncrypt(Utils.getActualText(mPwdOld)),
                    Utils.passwordEncrypt(Utils.getActualText(mPwdNew))), httpResponseHandler, httpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //密码显示与隐藏
    @OnCheckedChanged(R.id.showPassword)
    public void onShowPassword(CompoundButton compoundButton, boolean isChecked) {
        showPassword(isChecked);
    }

    //切换密码明文或掩码显示
    private void showPassword(boolean show) {
        // A null transformation method makes an EditText show its text as typed, while
        // PasswordTransformationMethod masks it. Both fields always get the same setting.
        PasswordTransformationMethod method;
        if (show) {
            method = null;
        } else {
            method = new PasswordTransformationMethod();
        }
        mPwdNew.setTransformationMethod(method);
        mPwdOld.setTransformationMethod(method);
    }
}
