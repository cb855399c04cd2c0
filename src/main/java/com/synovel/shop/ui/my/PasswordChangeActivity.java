/*
 * Runs one form for three flows: changing a password, resetting a forgotten one, and registering,
 * chosen by the Type extra read in onCreate. The OK button starts disabled and is enabled once a
 * verification code request succeeds. onButtonOkClicked then checks that a code was sent and the
 * contract is agreed; for Reset it first has the server confirm the code. Submission takes its URL
 * and body by type from getProperUrl and getProperHttpEntity. On success, Reset and Register log
 * in automatically, store the token, post login events and finish, while channel and the two flags
 * are shared across these asynchronous callbacks.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.LoginActivityCloseEvent;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.ui.UiUtils;
import com.solretra.activity.ActivityBase;
import com.solretra.function.umeng.UmengUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.solretra.widget.ConfirmDialog;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordChangeActivity extends ActivityBase implements TextView.OnEditorActionListener {
    /**
     * Intent extra key under which the caller passes a Type. Without it mType stays null,
     * initState changes nothing and onButtonOkClicked stops after its two flag checks.
     */
    public static final String TYPE_EXTRA = "Type";
    @InjectView(R.id.friend_code)
    EditText mFriendCode;
    @InjectView(R.id.rl_invite_code)
    RelativeLayout mRlInviteCode;
    @InjectView(R.id.phone_number)
    EditText        mPhoneNumber;
    @InjectView(R.id.verification_code)
    EditText        mVerificationCode;
    @InjectView(R.id.password)
    EditText        mPassword;
    @InjectView(R.id.error)
    TextView        mErrorView;
    @InjectView(R.id.agree_contract)
    CheckBox        mAgreeContract;
    @InjectView(R.id.shi_hua_contract)
    TextView        mShiHuaContract;
    @InjectView(R.id.ok)
    Button          mOk;
    @InjectView(R.id.get_verification_code)
    Button          mGetVerificationCode;
    @InjectView(R.id.root)
    LinearLayout    mRoot;

    private Type    mType;
    /**
     * Sent as a decimal string with each verification code request and incremented in the success,
     * server-status and server-failure callbacks. So the first request sends "0" and, after one
     * such reply, the next sends "1".
     */
    private int channel = 0;// 验证码发送通道，每次请求后递增

    public enum Type {
        Change, // 修改密码
        Reset, // 忘记密码
        Register // 注册
    }

    private boolean isAgreeContract = true;// 默认同意协议
    /**
     * Set only in the success callback of getVerificationCode; both agreeContract and
     * onButtonOkClicked gate on it.
     */
    private boolean isSentVerificationCodeOnce = false;// 是否已经获取过验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        // Runs after setContentView so every bound view can be found; the view fields are null
        // until this call.
        ButterKnife.inject(this);

        // 清除cookie
        HttpUtils.clearCookie();

        // Java enums are Serializable, so the extra casts straight back to Type; a missing extra
        // yields null.
        mType = (Type) getIntent().getSerializableExtra(TYPE_EXTRA);

        // initState must follow injection because it touches mOk and the contract views.
        initState();

        mPassword.setOnEditorActionListener(this);

        initForm();

        Utils.addHideKeyboardAbility(mRoot, this);
    }

    /**
     * 初始化界面状态
     */
    private void initState() {
        // OK is disabled for every known type until a verification code request succeeds. Reset
        // also hides the contract checkbox and link; isAgreeContract keeps its default of true, so
        // the agreement check in onButtonOkClicked passes for that type.
        if (mType != null) {
            ShihuaUtil.setEnableButton(mOk, false);
            handleButtonEnableState(mOk,false);
            ActionBar actionBar = getSupportActionBar();
            switch (mType) {
                case Change:
                    actionBar.setTitle("修改密码");
                    break;
                case Reset:
                    actionBar.setTitle(Utils.resources.getString(R.string.nsdk_string_cruise_nogps_tip));
                    mAgreeContract.setVisibility(View.GONE);
                    mShiHuaContract.setVisibility(View.GONE);
                    break;
                case Register:
                    actionBar.setTitle(Utils.resources.getString(R.string.nsdk_string_cruise_not_loc));
                    break;
            }
        }
    }

    /**
     * Change sends the verification code field's text together with the new password.
     */
    private HttpEntity getChangePasswordBody() throws JSONException, IOException {
        return Protocol.changePasswordBody(Utils.getActualText(mVerificationCode), Utils.getActualText(mPassword));
    }

    /**
     * Reset sends only the new password; the phone and code go to the server earlier, in
     * handleRequestWithVerification.
     */
    private HttpEntity getForgotPasswordBody() throws IOException, JSONException {
        return Protocol.resetPasswordBody(Utils.getActualText(mPassword));
    }

    private HttpEntity getRegisterBody() throws IOException, JSONException {
        return Protocol.registerBody(Utils.getActualText(mPhoneNumber), Utils.getActualText(mPassword),
                Utils.getActualText(mVerificationCode), Utils.getActualText(mFriendCode));
    }

    /**
     * Picks the body that matches the path from getProperUrl. The two switches must stay in step
     * so that each type posts its own body to its own path.
     */
    private HttpEntity getProperHttpEntity() throws IOException, JSONException {
        HttpEntity body = null;
        switch (mType) {
            case Change:
                body = getChangePasswordBody();
                break;
            case Reset:
                body = getForgotPasswordBody();
                break;
            case Register:
                body = getRegisterBody();
                break;
        }

        return body;
    }

    private String getProperUrl() {
        String url = "";
        switch (mType) {
            case Change:
                url = "/https:/api/setting/modPassword";
                break;
            case Reset:
                url = "/https:/api/setting/setPassword";
                break;
            case Register:
                url = "/https:/api/user/appRegister";
                break;
        }

        return url;
    }

    /**
     * Toggling enables OK only when the box is now checked and a code has already been sent, so
     * unchecking always disables it. The flag that onButtonOkClicked reads is updated afterwards.
     */
    @OnClick(R.id.agree_contract)
    public void agreeContract(CheckBox checkBox) {
        boolean isChecked = checkBox.isChecked();
        handleButtonEnableState(mOk,isChecked&&isSentVerificationCodeOnce);
        isAgreeContract = isChecked;
    }


    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(View v) {

        // Nothing is sent unless the phone field passes validation. While Utils.sRemainingTime is
        // above zero, a repeated tap only shows a toast.
        if (!Utils.isPhoneNumberError(mPhoneNumber)) {
            if (Utils.sRemainingTime > 0) {
                Utils.showToast(R.string.get_verification_again);
            } else {
                // Register first asks the server whether the number is already registered, and
                // requests a code only from that call's success callback; Change and Reset request
                // the code directly. JSON or IO errors while building a body are printed and the
                // tap does nothing more.
                switch (mType) {
                    case Register:
                        try {
                            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

                                @Override
                                public void onMySuccess(JSONObject o) {
                                    getVerificationCode();
                                }

                            };
                            // 先检查是否注册。再获取验证码
                            Utils.httpPostWithProgress("/https:/api/user/isRegistered", Protocol.getCheckBeforeRegisterBody(Utils
                                    .getActualText(mPhoneNumber)), myHttpResponseHandler, myHttpResponseHandler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        getVerificationCode();
                        break;
                }

            }
        }
    }

    // 获取验证码接口
    private void getVerificationCode() {
        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

                @Override
                public void onMySuccess(JSONObject o) {
                    // On success the counter advances, the button countdown starts, OK is enabled
                    // and isSentVerificationCodeOnce becomes true, which unlocks
                    // onButtonOkClicked.
                    channel++;
                    Toast.makeText(Utils.appContext,
                            Utils.resources.getString(R.string.get_verification_code_success), Toast.LENGTH_LONG)
                            .show();
                    Utils.countDown(mGetVerificationCode);

                    // 到此才可有注册按钮
                    handleButtonEnableState(mOk, true);
                    //是否已经执行过
                    isSentVerificationCodeOnce = true;
                }

                @Override
                protected void onServerStatusNotOk(String reason) {
                    // A non-OK server status still advances the channel and starts the countdown
                    // before the base handler runs. A server failure, below, advances the channel
                    // without a countdown.
                    channel++;
                    Utils.countDown(mGetVerificationCode);
                    super.onServerStatusNotOk(reason);
                }

                @Override
                protected void onServerFailure(String reason) {
                    channel++;
                    super.onServerFailure(reason);
                }

            };
            // The phone text and the current channel are read when the body is built, before any
            // callback increments the channel.
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign", Protocol.getVerificationCodeBody(Utils
                    .getActualText(mPhoneNumber), "" + channel), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.shi_hua_contract)
    public void showContract() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihua_signup_rule.html", null);
    }

    @OnClick(R.id.ok)
    public void onButtonOkClicked(View v) {

        // Checks run in order: code sent, contract agreed, type present; only the first failing
        // check shows its toast. Reset goes through server-side code verification first, while
        // Change and Register submit directly.
        if (!isSentVerificationCodeOnce) {
            Toast.makeText(Utils.appContext, "请先获取验证码", Toast.LENGTH_LONG).show();
        } else if (!isAgreeContract) {
            Toast.makeText(Utils.appContext, "进行下一步之前，必须先同意用户协议", Toast.LENGTH_LONG).show();
        } else if (mType != null) {
            if (mType == Type.Reset) {
                handleRequestWithVerification();
            } else {
                handleRequestWithoutVerification();
            }
        }
    }

    // 是否显示密码栏
    @OnCheckedChanged(R.id.showPassword)
    public void onShowPassword(CompoundButton buttonView, boolean isChecked) {
        showPassword(isChecked);
    }

    /**
     * Used only for Reset. It validates phone, code and password (passing 6 and 20 as the password
     * bounds), asks the server to check the code, and submits the reset from the success callback.
     * Any exception while building the body is printed and nothing is sent.
     */
    private void handleRequestWithVerification() {
        final String phoneNum = Utils.getActualText(mPhoneNumber);
        final String userVerificationNumber = Utils.getActualText(mVerificationCode);


        if (!Utils.isPhoneNumberError(mPhoneNumber) && !Utils.isVerificationCodeError(mVerificationCode)
                && !Utils.isPasswordError(mPassword, 6, 20)) {
            try {
                MyHttpResponseHandler myHandler = new MyHttpResponseHandler() {

                    @Override
                    public void onMySuccess(JSONObject o) {
                        handleRequestWithoutVerification();
                    }

                };

                // True on every path that reaches here, since onButtonOkClicked calls this method
                // only for Reset.
                boolean resetPwd = false;
                if (mType == Type.Reset) {
                    resetPwd = true;
                }
                Utils.httpPostWithProgress("/https:/default/verifyCode/verifyCode",
                        Protocol.checkVerificationCodeBody(userVerificationNumber, phoneNum, resetPwd), myHandler,
                        myHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleRequestWithoutVerification() {

        // checkBeforeAction runs here too, so on the Reset path the fields are validated both
        // before and after the code check; a false result sends nothing. The phone and password
        // are captured now, so the later login uses the submitted values.
        if (this.checkBeforeAction()) {
            try {

                final String userName = Utils.getActualText(mPhoneNumber);
                final String password = Utils.getActualText(mPassword);

                MyHttpResponseHandler handler = new MyHttpResponseHandler() {

                    @Override
                    public void onMySuccess(JSONObject o) {
                        // Reset and Register log in with the values just submitted. Change only
                        // shows a toast and leaves the screen open.
                        if (mType == Type.Reset) {

                            login(userName, password);
                            Utils.showToast(R.string.nsdk_string_route_plan_lack_data_31);
                        } else if(mType == Type.Change){
                            Utils.showToast(R.string.nsdk_string_route_plan_lack_data_29);
                        }else if(mType == Type.Register){
                            login(userName, password);
                            Utils.showToast(R.string.nsdk_string_route_plan_lack_data_30);
                        }
                    }
                };

                Utils.httpPostWithProgress(getProperUrl(), getProperHttpEntity(), handler, handler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the login flag, phone number and token with commit, which writes synchronously, then
     * copies the token into Config.SERVER_TOKEN. It then posts the close, message count, logged-in
     * and account refresh events and finishes.
     */
    private void onLoginSucceeded(String token) {
        SettingsManager.getInstance();
        SettingsManager.getSettings().edit().putBoolean("LOGGED_IN2", true)
                .putString("LAST_USER", Utils.getActualText(mPhoneNumber)).putString("SERVER_TOKEN", token)
                .commit();
        Config.SERVER_TOKEN = token;

        EventDispatcher.post(new LoginActivityCloseEvent());
        EventDispatcher.post(new MsgCountRefreshEvent());
        EventDispatcher.post(new LoggedInEvent());
        EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
        finish();

    }

    /**
     * Posts the phone and password together with the Umeng device token. On success it reads the
     * data object, shows its score in a toast and passes its token to onLoginSucceeded. On failure
     * it shows a toast, opens LoginActivity for a manual login and finishes, so either outcome
     * closes this screen.
     */
    public void login(final String userName, final String password) {
        final String deviceToken = UmengUtils.getUmengDeviceToken();
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject o) {
                    JSONObject jsonObject = o.optJSONObject("data");
                    ShihuaUtil.showPointPlusToast(PasswordChangeActivity.this, jsonObject.optString("score"));
                    onLoginSucceeded(jsonObject.optString("token"));
                }

                @Override
                public void onMyFailure(String reason) {
                    Toast.makeText(PasswordChangeActivity.this, "自动登录失败，请手动登陆", Toast.LENGTH_LONG).show();
                    Utils.startActivity(PasswordChangeActivity.this, LoginActivity.class);
                    finish();
                }

            };
            Utils.httpPostWithProgress("/https:/api/user/shihuaAppLogin", Protocol.loginBody(userName, password, deviceToken), handler,
                    handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showError(String msg) {
        new ConfirmDialog().setMessage(msg).show(getSupportFragmentManager(), "RegisterLoginFailedDialog");
    }

    /**
     * Returns false when mType is null. Change only requires the three fields to be non-empty,
     * using one shared message, and rejects matching verification-code and password texts. The
     * other types run the stricter phone, code and password validators. If the checks pass, the
     * error view is hidden before returning true.
     */
    private boolean checkBeforeAction() {
        boolean result = false;
        if (mType != null) {
            if (mType == Type.Change) {
                // 非空问题处理
                if (!UiUtils.checkInput(mPhoneNumber, R.string.nsdk_string_route_plan_lack_data_28)
                        || !UiUtils.checkInput(mVerificationCode, R.string.nsdk_string_route_plan_lack_data_28)
                        || !UiUtils.checkInput(mPassword, R.string.nsdk_string_route_plan_lack_data_28)) {
                    return result;
                } else if (Utils.getActualText(mVerificationCode).equals(Utils.getActualText(mPassword))) {
                    Utils.showToast(R.string.nsdk_string_dl_newerguide_dlg_msg);
                    return result;
                }

            } else {
                if (Utils.isPhoneNumberError(mPhoneNumber) || Utils.isVerificationCodeError(mVerificationCode)
                        || Utils.isPasswordError(mPassword, 6, 20)) {
                    return result;
                }
            }
            setErrorText(null, false);
            result = true;
        }

        return result;
    }

    /**
     * A null text hides the error view; otherwise the text is shown in the color Utils.getColor
     * picks from success.
     */
    private void setErrorText(String text, boolean success) {
        if (text != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setText(text);
            mErrorView.setTextColor(Utils.getColor(success));
        } else {
            mErrorView.setVisibility(View.GONE);
        }
    }

    private void showPassword(boolean show) {
        // A null transformation shows the password as typed; a new PasswordTransformationMethod
        // masks it again.
        PasswordTransformationMethod method = show ? null : new PasswordTransformationMethod();
        mPassword.setTransformationMethod(method);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key events other than ACTION_DOWN are consumed without acting, so a hardware Enter press
        // and release submits only once. IME actions arrive with a null event and submit directly,
        // and both paths return true to mark the action handled.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        onButtonOkClicked(findViewById(R.id.ok));
        return true;
    }

    private void initForm() {
        if (Config.IS_OFFLINE) {
        }

        // The invite code row is hidden only for Reset, whose body carries no friend code.
        if (mType == Type.Reset) {
            mRlInviteCode.setVisibility(View.GONE);
        } else {
            mRlInviteCode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the background drawable and the enabled state in step, so OK's look matches whether it
     * accepts taps.
     */
    private void handleButtonEnableState(Button button, boolean enable) {
        button.setBackgroundResource(enable ? R.drawable.nsdk_drawable_rg_ic_routedetail_horizontal : R.drawable.nsdk_drawable_rg_ic_north2d_night);
        ShihuaUtil.setEnableButton(button, enable);
    }

}
