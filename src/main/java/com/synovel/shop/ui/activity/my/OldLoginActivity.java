/*
 * Presents a phone-number and password login form, prefilled from saved preferences, and routes
 * the user onward after a successful server login. onCreate leaves at once if a session already
 * exists; otherwise it binds the views, restores the remember-password state and saved fields, and
 * reads the redirect extras from the launching intent. onLogin validates the input, records the
 * remember choice and posts the credentials, and its success callback hands the returned token to
 * onLoginSucceeded. That method persists the session, broadcasts login events and picks one exit
 * by checking the redirect, the shop jump and the app URI, in that order.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.LoginActivityCloseEvent;
import com.synovel.shop.data.event.LoginActivityNotLoginEvent;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.jump.JumpShop;
import com.solretra.activity.ActivityBase;
import com.solretra.function.umeng.UmengUtils;
import com.solretra.util.AesUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;
import com.solretra.widget.ConfirmDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for editor actions so the password field's keyboard action can submit the form.
 */
public class OldLoginActivity extends ActivityBase implements TextView.OnEditorActionListener {
    /**
     * These constants are the intent extra keys read in onCreate; APP_URI is also the key of the
     * extra in the result returned to the caller.
     */
    public static final String JUMP_SHOP = "JUMP_SHOP";
    public static final String REDIRECT = "REDIRECT";
    public static final String REDIRECT_EXTRA_INFO = "REDIRECT_EXTRA_INFO";
    public static final String APP_URI = "APP_URI";
    public static final String SHOP_NEED_BACK = "shop_need_back";
    @BindView(R.id.username) EditText mUsername;
    @BindView(R.id.password) EditText mPassword;
    @BindView(R.id.top_container) LinearLayout mTopContainer;
    @BindView(R.id.login_remember_password) CheckBox mRemember;
    private boolean shopNeedBack = false;

    /**
     * Routing targets taken from the launching intent; onLoginSucceeded checks them in a fixed
     * order and acts on only the first that is set.
     */
    String mJumpShop;
    Uri mAppUri;
    String mRedirect;
    Bundle mRedirectExtraInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView means no view is bound, so nothing else in this class
        // may touch the form fields on this path.
        if (SettingsManager.getInstance().isLoggedIn()) {
            Toast.makeText(this, "You has logged in", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        // Binding must come before initView and initForm, because both write to the bound fields.
        ButterKnife.bind(this);
        initView();
        initForm();
        Intent intent = getIntent();
        mJumpShop = intent.getStringExtra(JUMP_SHOP);
        mRedirect = intent.getStringExtra(REDIRECT);
        mRedirectExtraInfo = intent.getBundleExtra(REDIRECT_EXTRA_INFO);
        mAppUri = intent.getParcelableExtra(APP_URI);
        shopNeedBack = intent.getBooleanExtra(SHOP_NEED_BACK, false);
        mPassword.setOnEditorActionListener(this);
        Utils.addHideKeyboardAbility(mTopContainer, this);
    }

    private void initView(){
        // The checkbox is checked only when the stored flag is exactly "1"; a missing or other
        // value leaves it unchecked.
        String isRemember = SharePreferenceUtil.get(Utils.appContext, "password_remember");
        if (!TextUtils.isEmpty(isRemember) && isRemember.equals("1")){
            mRemember.setChecked(true);
        }else {
            mRemember.setChecked(false);
        }
    }

    @OnClick(R.id.bar_back)
    public void barBack() {
        finish();
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        // Each check returns true on bad input, and the method stops before anything is saved or
        // sent.
        if (Utils.isPhoneNumberError(mUsername)) return;
        if (Utils.isPasswordError(mPassword, 6, 20)) return;
        String umengToken = UmengUtils.getUmengDeviceToken();
        // The remember choice is stored before the request, so it is updated even if the login
        // then fails.
        if (mRemember.isChecked()){
            String password = mPassword.getText().toString();
            SharePreferenceUtil.put(Utils.appContext, "password_remember", "1");
            SharePreferenceUtil.put(Utils.appContext, "password_number", AesUtils.encrypt("AES_KEY_PLACEHOLDER", password));
        }else {
            // Unchecking only resets the flag; the stored encrypted password stays, but initForm
            // ignores it while the flag is "0".
            SharePreferenceUtil.put(Utils.appContext, "password_remember", "0");
        }

        try {
            MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject json) {
                    // The "score" value goes to a toast, and the "token" value is passed on to
                    // finish the login.
                    JSONObject data = json.optJSONObject("data");
                    ShihuaUtil.showPointPlusToast(OldLoginActivity.this, data.optString("score"));
                    onLoginSucceeded(data.optString("token"));
                }

                @Override
                public void onMyFailure(String message) {
                    showError(message);
                }
            };
            // The same handler object serves both handler parameters.
            Utils.httpPostWithProgress("/https:/api/user/shihuaAppLogin",Protocol.loginBody(
                    Utils.getActualText(mUsername),Utils.getActualText(mPassword),umengToken),
                    responseHandler,responseHandler,45000);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPassword() {
        startActivityWithProperExtra(PasswordChangeActivity.Type.Reset);
    }

    @OnClick(R.id.register)
    public void onRegister() {
        startActivityWithProperExtra(PasswordChangeActivity.Type.Register);
    }

    private void startActivityWithProperExtra(PasswordChangeActivity.Type type) {
        Intent intent = new Intent(this, PasswordChangeActivity.class);
        intent.putExtra("Type", type);
        Utils.startActivity(this, intent);
    }

    private void onLoginSucceeded(String token) {
        SettingsManager.getInstance();
        // commit writes synchronously, so the session flag, user and token are saved before the
        // login events below are posted.
        SettingsManager.getSettings().edit()
                .putBoolean("LOGGED_IN2", true)
                .putString("LAST_USER", Utils.getActualText(mUsername))
                .putString("SERVER_TOKEN", token)
                .commit();
        // The static Config.SERVER_TOKEN is also updated, so code reading it sees the new token
        // without reloading the settings.
        Config.SERVER_TOKEN = token;
        EventDispatcher.post(new LoggedInEvent());
        EventDispatcher.post(new MsgCountRefreshEvent());
        EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
        // Unlike the other branches, the redirect path does not finish this activity.
        if (!TextUtils.isEmpty(mRedirect)) {
            ShihuaUtil.startNeedOpenCheckActivityOrWebView(this, mRedirect, mRedirectExtraInfo);
        } else if (!TextUtils.isEmpty(mJumpShop)) {
            JumpShop.JumpShopWeb(Utils.appContext,mJumpShop,shopNeedBack);
            finish();
        } else if (mAppUri != null) {
            // Returns RESULT_OK with the same URI echoed back, for a caller that started this
            // screen for a result.
            Intent intent = new Intent();
            intent.putExtra(APP_URI, mAppUri);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEvent(final LoginActivityCloseEvent event) {
        finish();
    }

    private void showError(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog().setMessage(message);
        confirmDialog.show(getSupportFragmentManager(), "LoginFailedDialog");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event comes from a soft keyboard action; a non-down hardware key event is
        // consumed without action, so a key press submits once rather than on both down and up.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // The login button is passed only to match the click handler's signature; onLogin does not
        // use it.
        onLogin(findViewById(R.id.login));
        return true;
    }

    private void initForm() {
        String isRemember = SharePreferenceUtil.get(Utils.appContext, "password_remember");
        // The password is prefilled only when the flag is "1" and a non-empty encrypted value
        // exists.
        if (!TextUtils.isEmpty(isRemember) && isRemember.equals("1")){
            String encryptedPassword = SharePreferenceUtil.get(Utils.appContext, "password_number");
            if (!TextUtils.isEmpty(encryptedPassword)){
                mPassword.setText(AesUtils.decrypt("AES_KEY_PLACEHOLDER", encryptedPassword));
            }
        }
        // LAST_USER is written by onLoginSucceeded, so the field shows the last user who logged in
        // successfully.
        String user = SettingsManager.getSettings().getString("LAST_USER", null);
        if (!TextUtils.isEmpty(user)) {
            mUsername.setText(user);
        }
    }

    @Override
    public void onBack() {
        // Posted before the base back handling, so listeners learn that the screen closed without
        // a login.
        EventDispatcher.post(new LoginActivityNotLoginEvent());
        super.onBack();
    }
}
