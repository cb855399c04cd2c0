/*
 * Login screen acting as the view in an MVP trio. onCreate binds the views, wires a LoginPresenter
 * to a new LoginModelImpl, and lets the presenter fill in remembered credentials and the privacy
 * checkbox. The login button passes the typed fields and both checkbox states to the presenter,
 * which answers through the LoginView callbacks. On success the token is saved to settings and
 * Config, and login, message-count and account events are posted. A password strength check then
 * either sends the user to change the password or hands the stored redirect to the presenter.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.entity.LoginRedirectData;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.handle.StrengthHandle;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.ui.mvp_model.LoginModelImpl;
import com.synovel.shop.ui.mvp_presenter.LoginPresenter;
import com.synovel.shop.ui.mvp_view.LoginView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.BaseActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

public class LoginActivity extends BaseActivity implements LoginView {
    public static String NAME = "com.synovel.shop.ui.activity.my.LoginActivity";
    /**
     * Number of verification pictures requested, passed as a string.
     */
    private static final String VERIFY_PICTURE_NUM = "5";

    public static final String REDIRECT = "REDIRECT";
    /**
     * Read from the launching intent in onCreate; null when no REDIRECT extra was given, and
     * passed on unchanged to goDirect after login.
     */
    public LoginRedirectData mRedirect;

    @BindView(R.id.username)
    EditText mUsername;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login_remember_password)
    CheckBox mRemember;
    @BindView(R.id.privacy_check)
    CheckBox mPrivacyCheck;

    //mvp
    private LoginPresenter mLoginPresenter;
    private LoginModelImpl mLoginModel;

    private String TAG = "ActivityBase";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initMVP and the presenter calls that follow, because those read
        // and write these views.
        ButterKnife.bind(LoginActivity.this);

        mRedirect = (LoginRedirectData) getIntent().getSerializableExtra(REDIRECT);

        initMVP();
        rememberUser();
        setPrivacyCheck();

        mPrivacyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLoginPresenter.privacyCheck(isChecked);
            }
        });

        // Verification pictures are fetched only when Globals holds none yet.
        if (Utils.isNull(Globals.getVerifyPic())) {
            mLoginPresenter.getVerifyList(VERIFY_PICTURE_NUM);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initMVP(){
        mLoginModel = new LoginModelImpl();
        mLoginPresenter = new LoginPresenter();

        mLoginPresenter.registerView(this);
        mLoginPresenter.registerModel(mLoginModel);
    }

    private void rememberUser(){
        mLoginPresenter.getRememberPassword(mUsername, mPassword, mRemember);
    }

    private void setPrivacyCheck(){
        mLoginPresenter.setPrivacyCheck();
    }

    @OnClick(R.id.bar_back)
    public void barBack(){
        finish();
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        // No checks happen here; the presenter receives the raw text and both check states at
        // click time.
        mLoginPresenter.login(Utils.getActualText(mUsername), Utils.getActualText(mPassword),
                mRemember.isChecked(), mPrivacyCheck.isChecked());
    }

    @OnClick(R.id.privacy_check_content)
    public void readPrivacy(View view) {
        ShopWebActivity.show(LoginActivity.this, "/https:/webapp/pages/shihua_privacy_rule.html", "");
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPassword() {
        Intent i = new Intent(this, PasswordChangeActivity.class);
        // Reset and register both open PasswordChangeActivity and differ only in the Type extra.
        i.putExtra("Type", PasswordChangeActivity.Type.Reset);
        Utils.startActivity(LoginActivity.this, i);
    }

    @OnClick(R.id.register)
    public void onRegister() {
        Intent intent = new Intent(this, PasswordChangeActivity.class);
        intent.putExtra("Type", PasswordChangeActivity.Type.Register);
        Utils.startActivity(this, intent);
    }

    /**
     * The progress callbacks are empty, so this screen shows no loading indicator of its own.
     */
    @Override
    public void showProgress(ModelCancel modelCancel) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void changeProgressModelCancel(ModelCancel modelCancel) {

    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSucceeded(String token) {
        // commit writes synchronously, so the login flag, last user and token are stored before
        // any event below is posted; Config.SERVER_TOKEN keeps the same token in memory.
        SettingsManager.getInstance();
        SettingsManager.getSettings().edit()
                .putBoolean("LOGGED_IN2", true)
                .putString("LAST_USER", Utils.getActualText(mUsername))
                .putString("SERVER_TOKEN", token)
                .commit();
        Config.SERVER_TOKEN = token;

        EventDispatcher.post(new LoggedInEvent());
        EventDispatcher.post(new MsgCountRefreshEvent());
        EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));

        // Skipped when the activity is already finishing. confirm replaces this screen with
        // ChangePwdActivity; cancel defers to the presenter's goDirect with the stored redirect.
        if (!LoginActivity.this.isFinishing()) {
            StrengthHandle.getInstance().StrengthJudgment(this, Utils.getActualText(mPassword), new StrengthHandle.CallBack() {
                @Override
                public void confirm() {
                    Utils.startActivity(LoginActivity.this, ChangePwdActivity.class);
                    finish();
                }

                @Override
                public void cancel() {
                    mLoginPresenter.goDirect(LoginActivity.this, mRedirect);

                }
            });

        }
    }

    @Override
    public void privacyCheckToast() {
        IosDialog.showInfoDialog(LoginActivity.this, "","请先阅读并同意车e族《隐私协议》", true,new IosDialog.DialogClickListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Only ever checks the box; a false value leaves its current state as it is.
     */
    @Override
    public void setPrivacyCheck(boolean isCheck) {
        if (isCheck) {
            mPrivacyCheck.setChecked(true);
        }
    }

    @Override
    public void onLoginLocked() {
        // Confirm opens the reset-password screen but does not finish this one.
        IosDialog.showChoiceDialog(LoginActivity.this, "提示", "您的手机号密码错误次数过多，请您重置密码!",
                Constant.CANCEL_TEXT, Constant.CONFIRM_TEXT, false,
                new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        Intent i = new Intent(LoginActivity.this, PasswordChangeActivity.class);
                        i.putExtra("Type", PasswordChangeActivity.Type.Reset);
                        Utils.startActivity(LoginActivity.this, i);
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }
}
