/*
 * Handles login by validating phone and password input, checking privacy consent, and saving or
 * clearing remembered credentials. It then sends the login with an encrypted password and reports
 * success or a lock to the view. After login, goDirect routes the user according to a
 * LoginRedirectData and closes the login activity. Smaller methods move remembered credentials and
 * the privacy flag between the model and the widgets.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.synovel.shop.data.entity.LoginRedirectData;
import com.synovel.shop.data.event.ShopWebActivityCloseEvent;
import com.synovel.shop.data.event.WebViewActivityCloseEvent;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.mvp_model.LoginModel;
import com.synovel.shop.ui.mvp_view.LoginView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.function.umeng.UmengUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

public class LoginPresenter  extends BasePresenter<LoginModel, LoginView> {
    public LoginPresenter() {
        super();
    }

    /**
     * Null redirect data just finishes the activity. Otherwise one branch runs by redirect type,
     * and finish() is called after the switch for every type, including unknown ones and branches
     * that already called it.
     */
    public void goDirect(final Activity activity, final LoginRedirectData loginRedirectData) {
        if (loginRedirectData == null) {
            activity.finish();
            return;
        }
        switch (loginRedirectData.getRedirectType()) {
            case LoginRedirectData.ACTIVITY_TYPE:
                //登录成功后跳转到不同界面
                try {
                    // Opens the activity named by the class string, passing any redirect extras;
                    // an unknown class name only shows a toast.
                    Class cls = Class.forName(loginRedirectData.getRedirectActivity());
                    Intent intent = new Intent(activity, cls);
                    Bundle bundle = loginRedirectData.getRedirectExtra();
                    if (bundle != null)
                        intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    Toast.makeText(activity,"class not found",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // Returns the browser URI to the caller as the APP_URI extra of an OK result, which is
            // delivered when the activity finishes below.
            case LoginRedirectData.BROWSER_IN_TYPE:
                Uri browserInUri = loginRedirectData.getBrowserInUri();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("APP_URI", browserInUri);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                break;
            case LoginRedirectData.SHOPWEBACTIVITY_TYPE:
                ShopWebActivity.show(activity, loginRedirectData.getRedirectUrl(), null);
                EventDispatcher.post(new ShopWebActivityCloseEvent());
                activity.finish();
                break;
            case LoginRedirectData.WEBVIEWACTIVITY_TYPE:
                WebViewActivity.show_haveBar(activity, loginRedirectData.getRedirectUrl(), true);
                EventDispatcher.post(new WebViewActivityCloseEvent());
                activity.finish();
                break;
            // The third argument to JumpShopWeb is true only when the redirect URL contains the
            // shop address tested here.
            case LoginRedirectData.GOMALLISLOGIN_TYPE:
                if (loginRedirectData.getRedirectUrl().contains("https://shop.example")) {
                    JumpShop.JumpShopWeb(Utils.appContext, loginRedirectData.getRedirectUrl(), true);
                } else {
                    JumpShop.JumpShopWeb(Utils.appContext, loginRedirectData.getRedirectUrl(), false);
                }
                break;
        }
        activity.finish();
    }


    /**
     * 用户登录
     *
     * @param phoneNumber
     * @param password
     * @param isRemember
     * @param isChecked
     */
    public void login(final String phoneNumber, String password, final boolean isRemember, boolean isChecked) {
        // Checks run in order: phone, then password, then privacy consent. Each failure shows its
        // own message and stops the login before anything is saved or sent.
        if (isPhoneNumberError(phoneNumber))
            return;
        if (isPasswordError(password, 6, 20))
            return;
        String deviceToken = UmengUtils.getUmengDeviceToken();
        if (!isChecked) {
            if (getView() != null) getView().privacyCheckToast();
            return;
        }
        // An unticked remember box clears stored credentials by saving empty strings with the flag
        // off.
        if (isRemember) {
            if (getModel() != null) getModel().rememberPassword(phoneNumber, password,true);
        }else {
            if (getModel() != null) getModel().rememberPassword("", "",false);
        }
        // The request handle is passed to showProgress, and hideProgress runs in the callback
        // after both success and failure. A failure is reported as a lock only when the error
        // message is exactly the string true; other failures show nothing from here.
        if (getModel() != null) {
            //上传前对密码进行加密处理
            showProgress(getModel().login(phoneNumber, Utils.passwordEncrypt(password), deviceToken, new ModelResult() {
                @Override
                public void resultCallBack(String data, boolean success, String error_msg) {
                    if (success) {
                        if (getView() != null) getView().onLoginSucceeded(data);
                    } else {
                        if (!StringUtils.isStringNullOrEmpty(error_msg)) {
                            if ("true".equals(error_msg)) {
                                //登录被锁定
                                if (getView() != null) getView().onLoginLocked();
                            }
                        }
                    }
                    hideProgress();
                }
            }));
        }
    }


    /**
     * Fills the inputs and ticks the box only when the model reports saved credentials; otherwise
     * the widgets are left untouched.
     */
    public void getRememberPassword(EditText userName,EditText password,CheckBox checkBox){
        if (getModel() != null && getModel().isRememberPassword()) {
            checkBox.setChecked(true);
            userName.setText(getModel().getRememberUserName());
            password.setText(getModel().getRememberPassword());
        }
    }

    /**
     * This presenter keeps no list of requests, so there is nothing to cancel here.
     */
    @Override
    protected void onViewDestroy() {

    }

    /**
     * Returns true on error. A valid number is 1 followed by exactly ten digits, so 12345678901
     * passes, while 2345678901 or a 12-digit string fails.
     */
    private boolean isPhoneNumberError(String phone){
        if (TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(phone)) {
                if (getView() != null) getView().showToast("手机号不能为空");
            }
            return true;
        } else if (!phone.matches("1[0-9]{10}")) {
            if (getView() != null) getView().showToast("请输入正确的手机号");
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns true on error: the password is empty, contains Chinese characters, or has a length
     * outside min..max. For example, with 6 and 20, a 5-character password makes isLengthBetween
     * return false, so this returns true.
     */
    private boolean isPasswordError(String password, int min, int max){
        if (TextUtils.isEmpty(password)) {
            if (getView() != null) getView().showToast("密码不能为空");
            return true;
        } else if (StringUtils.containChinese(password)) {
            if (getView() != null) getView().showToast("密码请输入6-20位字母或数字");
            return true;
        } else {
            return !isLengthBetween(password.length(), min, max);
        }
    }

    /**
     * Inclusive range check that also shows the length toast when the length falls outside the
     * range.
     */
    private boolean isLengthBetween(int legth, int min, int max){
        if (legth >= min && legth <= max) {
            return true;
        } else {
            if (getView() != null) getView().showToast("密码请输入6-20位字母或数字");
            return false;
        }
    }

    public void privacyCheck(boolean isChecked){
        if (getModel() != null) getModel().privacyCheck(isChecked);
    }

    /**
     * Reads the privacy flag from the model and shows it in the view; nothing happens if either
     * one is absent.
     */
    public void setPrivacyCheck(){
        if (getModel() != null) {
            if (getView() != null) getView().setPrivacyCheck(getModel().getPrivacy());
        }
    }


    /**
     * @param picCount
     */
    public void getVerifyList(String picCount) {
        if (getModel() != null) getModel().getVerifyList(picCount);
    }

}
