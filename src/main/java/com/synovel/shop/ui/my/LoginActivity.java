/*
 * Runs the phone-number login screen. onCreate leaves at once if a session already exists;
 * otherwise it binds views, refills the form from saved preferences and reads the navigation
 * extras. onLogin validates the input, stores or clears the remember-password choice and posts the
 * credentials. A successful reply passes the server token to onLoginSucceeded, which saves the
 * session, broadcasts login events and then picks where to go from the extras.
 */
package com.synovel.shop.ui.my;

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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.datacollection.DataCollectionUtil;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.LoginActivityCloseEvent;
import com.synovel.shop.data.event.LoginActivityNotLoginEvent;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.ui.jump.JumpShop;
import com.solretra.activity.ActivityBase;
import com.solretra.function.umeng.UmengUtils;
import com.solretra.util.AesUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.solretra.widget.ConfirmDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ActivityBase
    implements TextView.OnEditorActionListener {

  /**
   * Intent extra keys read in onCreate; they decide where onLoginSucceeded sends the user.
   */
  public static final String JUMP_SHOP = "JUMP_SHOP";
  public static final String REDIRECT = "REDIRECT";
  public static final String REDIRECT_EXTRA_INFO = "REDIRECT_EXTRA_INFO";
  public static final String APP_URI = "APP_URI";

  @InjectView(R.id.username) EditText mUsername;
  @InjectView(R.id.password) EditText mPassword;
  @InjectView(R.id.top_container) LinearLayout mTopContainer;

  @InjectView(R.id.login_remember_password)CheckBox mRemember;

  String mJumpShop;
  String mRedirect;
  Bundle mRedirectExtraInfo;
  Uri mAppUri;
  private boolean shopNeedBack =false;
  public static final String SHOP_NEED_BACK = "shop_need_back";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Returns before setContentView, so in this case no views are bound and nothing else in
    // onCreate runs.
    if (SettingsManager.getInstance().isLoggedIn()) {
      Toast.makeText(this, "You has logged in", Toast.LENGTH_LONG).show();
      finish();
      return;
    }

    setContentView(R.layout.activity_login);
    // Must come before initView and initForm, which read the checkbox and text fields that
    // injection assigns.
    ButterKnife.inject(this);
    initView();

    initForm();

    Intent intent = getIntent();
    mJumpShop = intent.getStringExtra(JUMP_SHOP);
    mRedirect = intent.getStringExtra(REDIRECT);
    mRedirectExtraInfo = intent.getBundleExtra(REDIRECT_EXTRA_INFO);
    mAppUri = intent.getParcelableExtra(APP_URI);
    shopNeedBack = intent.getBooleanExtra(SHOP_NEED_BACK,false);

    mPassword.setOnEditorActionListener(this);

    Utils.addHideKeyboardAbility(mTopContainer, this);
  }

  private void initView(){
    String remember=SharePreferenceUtil.get(Utils.appContext,"password_remember");
    // Only the stored value "1" checks the box; a missing value or "0" leaves it unchecked.
    if(!TextUtils.isEmpty(remember)&&remember.equals("1")){
      mRemember.setChecked(true);
    }else {
      mRemember.setChecked(false);
    }

  }

  @OnClick(R.id.login) public void onLogin(View v) {
    if (Utils.isPhoneNumberError(mUsername)) {
      return;
    }
    // The 6 and 20 passed here are the password length bounds given to the check.
    if (Utils.isPasswordError(mPassword, 6, 20)) {
      return;
    }
    String deviceToken = UmengUtils.getUmengDeviceToken();
    //判断是否记住密码，若用户点击记住密码，则可进行保存
    if(mRemember.isChecked()){
      String num=mPassword.getText().toString();
      SharePreferenceUtil.put(Utils.appContext,"password_remember","1");
      // The password is stored only in encrypted form. When the box is unchecked, only the flag
      // changes to "0", and initForm then skips the stored password.
      SharePreferenceUtil.put(Utils.appContext,"password_number", AesUtils.encrypt("company.example",num));
    }else {
      SharePreferenceUtil.put(Utils.appContext,"password_remember","0");
    }
    try {
      MyHttpResponseHandler handler = new MyHttpResponseHandler() {
        @Override
        public void onMySuccess(JSONObject data) {
          DataCollectionUtil.getInstance(LoginActivity.this).statisticLogin(LoginActivity.this);
          JSONObject result = data.optJSONObject("data");
          // The reply's "data" object carries both the awarded score shown in the toast and the
          // session token.
          ShihuaUtil.showPointPlusToast(LoginActivity.this,result.optString("score"));
          String token = result.optString("token");
          onLoginSucceeded(token);
        }

        @Override
        public void onMyFailure(String errMsg) {
          showError(errMsg);
        }
      };

      Utils.httpPostWithProgress(
          "/https:/api/user/shihuaAppLogin",
          Protocol.loginBody(Utils.getActualText(mUsername), Utils.getActualText(mPassword),
              deviceToken), handler, handler, 45000);
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.forgot_password) public void onForgotPassword() {
    startActivityWithProperExtra(PasswordChangeActivity.Type.Reset);
  }

  @OnClick(R.id.register) public void onRegister() {
   startActivityWithProperExtra(PasswordChangeActivity.Type.Register);
  }

  private void startActivityWithProperExtra(PasswordChangeActivity.Type currentType) {
    Intent i = new Intent(this, PasswordChangeActivity.class);
    i.putExtra("Type", currentType);
    Utils.startActivity(this, i);

  }

  private void onLoginSucceeded(String token) {
    // commit writes synchronously, so the logged-in flag, last user and token are saved before any
    // event below is posted.
    SettingsManager.getInstance().getSettings()
            .edit()
        .putBoolean("LOGGED_IN2", true)
        .putString("LAST_USER", Utils.getActualText(mUsername))
        .putString("SERVER_TOKEN", token)
        .commit();
    // Also kept in memory so later requests can use the token without reading settings again.
    Config.SERVER_TOKEN = token;

    EventDispatcher.post(new LoggedInEvent());
    EventDispatcher.post(new MsgCountRefreshEvent());
    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
    // Order of precedence: a redirect target first, then a shop jump, then returning the app URI
    // to the caller with RESULT_OK, otherwise just closing.
    if (!TextUtils.isEmpty(mRedirect)) {
      ShihuaUtil.startNeedOpenCheckActivityOrWebView(this, mRedirect, mRedirectExtraInfo);
    } else if (!TextUtils.isEmpty(mJumpShop)) {
      JumpShop.JumpShopWeb(Utils.appContext,mJumpShop,shopNeedBack);
      finish();
    }else if (mAppUri != null) {
      Intent ret = new Intent();
      ret.putExtra(APP_URI, mAppUri);
      setResult(RESULT_OK, ret);
      finish();
    } else {
      finish();
    }
  }

  /**
   * Lets another screen close this one by posting a LoginActivityCloseEvent.
   */
  public void onEvent(LoginActivityCloseEvent e) {
    finish();
  }

  private void showError(String message) {
    new ConfirmDialog().setMessage(message).show(getSupportFragmentManager(), "LoginFailedDialog");
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Key events other than ACTION_DOWN, such as the key release, are consumed without logging in,
    // so one Enter press triggers a single login. A null event, as from a soft-keyboard action,
    // goes through.
    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
      return true;
    }
    onLogin(findViewById(R.id.login));
    return true;
  }

  private void initForm() {
    String remember=SharePreferenceUtil.get(Utils.appContext,"password_remember");
    // The saved password is decrypted back into the field only when remembering is on and a stored
    // value exists.
    if(!TextUtils.isEmpty(remember)&&remember.equals("1")){
      String num= SharePreferenceUtil.get(Utils.appContext,"password_number");
      if(!TextUtils.isEmpty(num)){
        mPassword.setText(AesUtils.decrypt("company.example",num));
      }
    }
    // Prefills the username from the LAST_USER that onLoginSucceeded saved.
    String lastUser = SettingsManager.getInstance().getSettings()
        .getString("LAST_USER", null);
    if (!TextUtils.isEmpty(lastUser)) {
      mUsername.setText(lastUser);
    }
  }

  @Override public void onBack() {
    // Tells listeners the user left without logging in before the base class handles the back
    // action.
    EventDispatcher.post(new LoginActivityNotLoginEvent());
    super.onBack();
  }
}
