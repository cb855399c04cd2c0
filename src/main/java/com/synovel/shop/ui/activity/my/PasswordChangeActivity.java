/*
 * Drives one form for three flows chosen by the Type extra: changing a password, resetting a
 * forgotten one, and registering. A click on the code button must pass a phone check and a slide
 * verification. It then passes a 60-second throttle kept in the activity's private preferences,
 * and for Register an isRegistered check, before the code request is sent. A successful send
 * enables OK. OK validates local state and input, for Reset first confirms the code with the
 * server, then posts to the URL and body matching the type. Reset and Register then log in
 * automatically, saving the token and posting refresh events.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.ui.widget.SlideVerifyDialog;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.synovel.shop.data.event.LoggedInEvent;
import com.synovel.shop.data.event.LoginActivityCloseEvent;
import com.synovel.shop.data.event.MsgCountRefreshEvent;
import com.synovel.shop.engine.CountDown;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.ui.UiUtils;
import com.solretra.activity.ActivityBase;
import com.solretra.engine.ActivityCollector;
import com.solretra.function.umeng.UmengUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.L;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;
import com.solretra.widget.ConfirmDialog;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动参数：Type type
 */
public class PasswordChangeActivity extends ActivityBase implements TextView.OnEditorActionListener {
    public static String NAME = "com.synovel.shop.ui.activity.my.PasswordChangeActivity";

    /**
     * Selects the title, the visible widgets, the request URL and body, and what happens after
     * success; read from the intent extra keyed by TYPE_EXTRA in onCreate.
     */
    public enum Type {
        Change, Reset, Register
    }

    public static final String TYPE_EXTRA = "Type";

    @BindView(R.id.friend_code) EditText mFriendCode;
    @BindView(R.id.rl_invite_code) RelativeLayout mRlInviteCode;
    @BindView(R.id.phone_number) EditText mPhoneNumber;
    @BindView(R.id.verification_code) EditText mVerificationCode;
    @BindView(R.id.password) EditText mPassword;
    @BindView(R.id.error) TextView mErrorView;
    @BindView(R.id.agree_contract) CheckBox mAgreeContract;
    @BindView(R.id.shi_hua_contract) TextView mShiHuaContract;
    @BindView(R.id.ok) Button mOk;
    @BindView(R.id.get_verification_code) Button mGetVerificationCode;
    @BindView(R.id.root) LinearLayout mRoot;

    /**
     * Null when the extra is missing. initState and onButtonOkClicked then return early, and
     * checkBeforeAction reports false.
     */
    private Type mType;

    /**
     * Sent as a decimal string with each code request and incremented after each success, non-OK
     * status or server-failure reply, so the first request sends "0" and the next "1".
     */
    private int channel = 0;

    /**
     * Starts true so Reset, where the agreement checkbox is hidden, passes the agreement check in
     * onButtonOkClicked; agreeContract copies the checkbox state into it.
     */
    private boolean isAgreeContract = true;

    /**
     * Set only when a code request succeeds. onButtonOkClicked refuses to go on until it is true,
     * and agreeContract uses it to decide whether OK may be enabled.
     */
    private boolean isSentVerificationCodeOnce = false;

    @BindView(R.id.ll_privacy) LinearLayout llPrivacy;
    @BindView(R.id.bar_back) protected LinearLayout barBack;
    @BindView(R.id.title) protected TextView title;
    /**
     * Activity-private preferences from getPreferences, holding the time the last full 60-second
     * countdown started under the SP_LAST_COUNT_TIME key.
     */
    SharedPreferences mSharedPreferences;
    private String SP_LAST_COUNT_TIME = "sp_last_count_time";
    private String TAG = "PasswordChangeActivity";
    /**
     * Replaced with a new dialog on each code-button click; its verifySuccess callback starts
     * getVerifyCode.
     */
    SlideVerifyDialog slideVerifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        ButterKnife.bind(this);
        mSharedPreferences = getPreferences(Context.MODE_PRIVATE);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });
        // Clears cookies held by HttpUtils before this screen makes any request.
        HttpUtils.clearCookie();
        // Must be read before initState, initForm and any request, since all of them branch on
        // mType.
        mType = (Type) getIntent().getSerializableExtra(TYPE_EXTRA);
        initState();

        mPassword.setOnEditorActionListener(this);
        initForm();
        Utils.addHideKeyboardAbility(mRoot, this);
        // Resumes the code-button countdown if less than a minute has passed since the last one
        // started, so reopening the screen keeps the throttle visible.
        judgeTime();
    }

    /**
     * Disables OK and gives it the disabled background before setting title and visibility for the
     * type. OK is enabled later by a successful code request or by agreeContract.
     */
    private void initState() {
        if (mType == null)
            return;
        ShihuaUtil.setEnableButton(mOk, false);
        handleButtonEnableState(mOk, false);
        switch (mType) {
            case Change:
                title.setText("修改密码");
                llPrivacy.setVisibility(View.GONE);
                break;
            // Reset hides the agreement checkbox and link, shows the privacy row instead, and
            // relabels OK with the agree_confirm string.
            case Reset:
                title.setText(Utils.resources.getString(R.string.pwd_forgot));
                mAgreeContract.setVisibility(View.GONE);
                mShiHuaContract.setVisibility(View.GONE);
                llPrivacy.setVisibility(View.VISIBLE);
                mOk.setText(getString(R.string.agree_confirm));
                break;
            case Register:
                title.setText(Utils.resources.getString(R.string.register));
                llPrivacy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Encrypts the text of the verification-code field and sends it as the first value, alongside
     * the encrypted new password. checkBeforeAction rejects the case where the two fields hold the
     * same text.
     */
    private HttpEntity getChangePasswordBody() throws JSONException, IOException {
        return Protocol.changePasswordBody(Utils.passwordEncrypt(Utils.getActualText(mVerificationCode)),
                Utils.passwordEncrypt(Utils.getActualText(mPassword)));
    }

    private HttpEntity getForgotPasswordBody() throws IOException, JSONException {
        return Protocol.resetPasswordBody(Utils.passwordEncrypt(Utils.getActualText(mPassword)));
    }

    /**
     * Only the password is encrypted; the phone, code and invite code are sent as returned by
     * getActualText.
     */
    private HttpEntity getRegisterBody() throws IOException, JSONException {
        return Protocol.registerBody(Utils.getActualText(mPhoneNumber), Utils.passwordEncrypt(Utils.getActualText(mPassword)),
                Utils.getActualText(mVerificationCode), Utils.getActualText(mFriendCode));
    }

    /**
     * handleRequestWithoutVerification reaches this only after checkBeforeAction has rejected a
     * null mType, so one of the three cases applies.
     */
    private HttpEntity getProperHttpEntity() throws IOException, JSONException {
        switch (mType) {
            case Change:
                return getChangePasswordBody();
            case Reset:
                return getForgotPasswordBody();
            case Register:
                return getRegisterBody();
        }
        return null;
    }

    /**
     * Paired case by case with getProperHttpEntity; both are read for the same post.
     */
    private String getProperUrl() {
        switch (mType) {
            case Change:
                return "/https:/api/setting/modPasswordEn";
            case Reset:
                return "/https:/api/setting/setPasswordEn";
            case Register:
                return "/https:/api/user/AppRegisterEn";
        }
        return "";
    }

    /**
     * OK is enabled only when the box is checked and a code has already been sent; unchecking
     * disables it again.
     */
    @OnClick(R.id.agree_contract)
    public void agreeContract(CheckBox checkBox) {
        boolean isChecked = checkBox.isChecked();
        handleButtonEnableState(mOk, isChecked && isSentVerificationCodeOnce);
        isAgreeContract = isChecked;
    }

    /**
     * Returns at once when the phone field fails Utils.isPhoneNumberError; otherwise the code
     * request waits for the slide dialog's success callback.
     */
    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(View view) {
        if (Utils.isPhoneNumberError(mPhoneNumber))
            return;
        slideVerifyDialog = new SlideVerifyDialog(this, new SlideVerifyDialog.SlideVerifyListener() {
            @Override
            public void verifySuccess() {
                getVerifyCode();
            }
        });
        slideVerifyDialog.show();

    }

    /**
     * Both branches go through startCountTime, which runs the action only when at least a minute
     * has passed since the last full countdown began.
     */
    private void getVerifyCode() {
        switch (mType) {
            case Register:
                startCountTime(new Action() {
                    @Override
                    public void onAction(boolean success) {
                        try {
                            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler(){
                                @Override
                                public void onMySuccess(JSONObject response) {
                                    getVerificationCode();
                                }
                            };
                            // For Register, the code is requested only when the isRegistered post
                            // reaches onMySuccess; other outcomes go to MyHttpResponseHandler's
                            // inherited methods.
                            Utils.httpPostWithProgress("/https:/api/user/isRegistered",
                                    Protocol.getCheckBeforeRegisterBody(Utils.getActualText(mPhoneNumber)),
                                    myHttpResponseHandler, myHttpResponseHandler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            default:
                startCountTime(new Action() {
                    @Override
                    public void onAction(boolean success) {
                        getVerificationCode();
                    }
                });
                break;

        }
    }

    /**
     * Posts the phone number and the current channel. The countdown was already started by
     * startCountTime, whatever this request's result.
     */
    private void getVerificationCode() {
        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler(){
                @Override
                public void onMySuccess(JSONObject response) {
                    channel ++;
                    Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.get_verification_code_success),
                            Toast.LENGTH_LONG).show();
                    // Enabling OK here ignores the agreement checkbox; onButtonOkClicked still
                    // checks isAgreeContract before sending anything.
                    handleButtonEnableState(mOk, true);
                    isSentVerificationCodeOnce = true;
                }

                @Override
                protected void onServerStatusNotOk(String errorMessage) {
                    channel ++;
                    super.onServerStatusNotOk(errorMessage);
                }

                @Override
                protected void onServerFailure(String errorMessage) {
                    channel ++;
                    super.onServerFailure(errorMessage);
                }
            };
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign",
                    Protocol.getVerificationCodeBody(Utils.getActualText(mPhoneNumber), channel + ""),
                    myHttpResponseHandler, myHttpResponseHandler);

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

    /**
     * Checks run in this order: code sent, agreement, type present, password strength. Each
     * failure shows a message, except a null type, which returns silently.
     */
    @OnClick(R.id.ok)
    public void onButtonOkClicked(View view) {
        if (!isSentVerificationCodeOnce){
            Toast.makeText(Utils.appContext, "请先获取验证码", Toast.LENGTH_LONG).show();
            return;
        }
        if (!isAgreeContract) {
            Toast.makeText(Utils.appContext, "进行下一步之前，必须先同意用户协议", Toast.LENGTH_LONG).show();
            return;
        }
        if (mType == null)
            return;
        // The rule is decided by ShihuaUtil.highStrengthJudgment; the toast asks for upper and
        // lower case letters plus digits.
        if (!ShihuaUtil.highStrengthJudgment(Utils.getActualText(mPassword))){
            Utils.showToast("新密码需要至少包含大小写+数字");
            return;
        }
        // Only Reset confirms the code with the server first; Change and Register go straight to
        // the main request.
        if (mType == Type.Reset) {
            handleRequestWithVerification();
        } else {
            handleRequestWithoutVerification();
        }
    }

    @OnCheckedChanged(R.id.showPassword)
    public void onShowPassword(CompoundButton buttonView, boolean isChecked) {
        showPassword(isChecked);
    }

    /* http request utils */

    private void handleRequestWithVerification() {

        // Called only for Reset, so the flag passed to checkVerificationCodeBody is true. The main
        // request follows only when the server accepts the code, and nothing is sent if a local
        // check fails.
        String phoneNumber = Utils.getActualText(mPhoneNumber);
        String verificationCode = Utils.getActualText(mVerificationCode);
        if (!Utils.isPhoneNumberError(mPhoneNumber) && !Utils.isVerificationCodeError(mVerificationCode)
                && !Utils.isPasswordError(mPassword, 6, 20)) {
            try {
                MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        handleRequestWithoutVerification();
                    }
                };
                Utils.httpPostWithProgress("/https:/default/verifyCode/verifyCode",
                        Protocol.checkVerificationCodeBody(verificationCode, phoneNumber,
                                mType == Type.Reset), myHttpResponseHandler, myHttpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached directly from OK for Change and Register, and after the server code check for Reset.
     * For Reset, checkBeforeAction repeats field checks already run in
     * handleRequestWithVerification.
     */
    private void handleRequestWithoutVerification() {
        if (!checkBeforeAction())
            return;

        try {
            // Read once before the async post, so the success callback logs in with the values
            // that were submitted even if the fields are edited afterwards.
            final String userName = Utils.getActualText(mPhoneNumber);
            final String password = Utils.getActualText(mPassword);

            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // Reset and Register log in with the submitted credentials; Change only shows
                    // a toast and leaves the screen open.
                    if (mType == Type.Reset) {
                        login(userName, password);
                        Utils.showToast(R.string.password_reset_succeeded);
                    } else if (mType == Type.Change){
                        Utils.showToast(R.string.password_change_succeeded);
                    } else if (mType == Type.Register) {
                        login(userName, password);
                        Utils.showToast(R.string.password_register_succeeded);
                    }
                }
            };

            Utils.httpPostWithProgress(getProperUrl(), getProperHttpEntity(), myHttpResponseHandler, myHttpResponseHandler);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores login state and the token, sets Config.SERVER_TOKEN, posts the close, message-count,
     * logged-in and full account-refresh events, then finishes and passes LoginActivity.NAME to
     * ActivityCollector.isExistToDel.
     */
    private void onLoginSucceeded(String token) {
        SettingsManager.getInstance();
        // commit writes synchronously, so the settings are stored before any event is posted.
        SettingsManager.getSettings().edit()
                .putBoolean("LOGGED_IN2", true)
                .putString("LAST_USER", Utils.getActualText(mPhoneNumber))
                .putString("SERVER_TOKEN", token)
                .commit();
        Config.SERVER_TOKEN = token;
        EventDispatcher.post(new LoginActivityCloseEvent());
        EventDispatcher.post(new MsgCountRefreshEvent());
        EventDispatcher.post(new LoggedInEvent());
        EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
        finish();
        ActivityCollector.isExistToDel(LoginActivity.NAME);
    }



    /* utils */

    public void login(String userAccount, String password) {
        // Posts the account, the encrypted password and the device token read here.
        String umengToken = UmengUtils.getUmengDeviceToken();
        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // The data object supplies the token, a second token saved under "ceztoken"
                    // via SharePreferenceUtil, and a score shown by the points toast before
                    // onLoginSucceeded runs.
                    JSONObject dataJsonObj = response.optJSONObject("data");
                    final String token = dataJsonObj.optString("token");
                    String ceztoken = dataJsonObj.optString("cezToken");
                    SharePreferenceUtil.put(PasswordChangeActivity.this, "ceztoken", ceztoken);
                    String  score = dataJsonObj.optString("score");
                    ShihuaUtil.showPointPlusToast(PasswordChangeActivity.this, score);
                    onLoginSucceeded(token);
                }

                // On failure the user is told to log in manually, LoginActivity is opened and this
                // screen finishes.
                @Override
                public void onMyFailure(String information) {
                    Toast.makeText(PasswordChangeActivity.this, "自动登录失败，请手动登陆", Toast.LENGTH_LONG).show();
                    Utils.startActivity(PasswordChangeActivity.this, LoginActivity.class);
                    finish();
                }
            };

            Utils.httpPostWithProgress("/https:/api/user/shihuaAppLogin",
                    Protocol.loginBody(userAccount, Utils.passwordEncrypt(password), umengToken),
                    myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showError(String error) {
        new ConfirmDialog().setMessage(error)
                .show(getSupportFragmentManager(), "RegisterLoginFailedDialog");
    }

    /**
     * check all validation
     *
     * @return whether action can go on(true) or not(false)
     */
    private boolean checkBeforeAction() {
        // A null type stops the action without any message.
        if (mType == null)
            return false;

        // Change runs each of the three fields through UiUtils.checkInput, then refuses a new
        // password equal to the code-field text with the two_password_not_same message.
        if (mType == Type.Change) {
            if (!UiUtils.checkInput(mPhoneNumber, R.string.password) || !UiUtils.checkInput(mVerificationCode, R.string.password)
                    || !UiUtils.checkInput(mPassword, R.string.password)) {
                return false;
            } else if (Utils.getActualText(mVerificationCode).equals(Utils.getActualText(mPassword))) {
                Utils.showToast(R.string.two_password_not_same);
                return false;
            }
        } else {
            // Reset and Register use the Utils error checks, with 6 and 20 passed as the password
            // bounds.
            if (Utils.isPhoneNumberError(mPhoneNumber) || Utils.isVerificationCodeError(mVerificationCode)
                    || Utils.isPasswordError(mPassword, 6, 20))
                return false;
        }
        // Null hides the error view once all checks have passed.
        setErrorText(null, false);
        return true;
    }

    private void setErrorText(String error, boolean isError) {
        if (error != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setText(error);
            mErrorView.setTextColor(isError ? Utils.getColor(true) : Utils.getColor(false));
        } else {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * A null transformation shows the text in plain form; a new PasswordTransformationMethod masks
     * it again.
     */
    private void showPassword(boolean showPassword) {
        TransformationMethod method = showPassword ? null : new PasswordTransformationMethod();
        mPassword.setTransformationMethod(method);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key events other than ACTION_DOWN are consumed without acting, so an Enter press
        // triggers OK once rather than again on key up. A null event, as sent for a soft-keyboard
        // action, triggers OK directly.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        onButtonOkClicked(findViewById(R.id.ok));
        return true;
    }

    private void initForm() {

        // The invite-code row is hidden only for Reset and shown for Change and Register.
        if (mType == Type.Reset)
            mRlInviteCode.setVisibility(View.GONE);
        else
            mRlInviteCode.setVisibility(View.VISIBLE);

        Config.IS_OFFLINE.booleanValue();
    }

    /* Verification Code */

    private void handleButtonEnableState(Button button, boolean enable) {
        // Swaps the background drawable and the enabled state together, so the look always matches
        // whether the button can be clicked.
        int selector = enable ?   R.drawable.btn_selector_get_verification: R.drawable.btn_get_verification_disable;
        button.setBackgroundResource(selector);
        ShihuaUtil.setEnableButton(button, enable);
    }

    /**
     * Example: with nothing stored, lastTime is 0 and period is huge, so the action runs, time is
     * 60000, the button counts down 60 s and now is stored. After 20000 ms the user is told to
     * wait, the action is skipped, time is 40000 and a 40 s countdown runs without changing the
     * stored time.
     */
    public void startCountTime(Action action) {
        long lastTime = mSharedPreferences.getLong(SP_LAST_COUNT_TIME, 0);
        L.d(TAG, "lastTime: " + lastTime);
        L.d(TAG, "System.currentTimeMillis(): " + System.currentTimeMillis());
        long period = System.currentTimeMillis() - lastTime;
        if (period < 60 * 1000) {
            Utils.showToast(R.string.get_verification_again);

        } else {
            action.onAction(true);
        }
        long time = period > 60 * 1000 ? 60 * 1000 : 60 * 1000 - period;
        L.d(TAG, "time: " + time);
        CountDown countDown = new CountDown();
        // Dividing by 1000 turns the remaining milliseconds into whole seconds for CountDown; for
        // example, 40000 gives 40.
        countDown.countDown(mGetVerificationCode,	(int) time / (1000));
        // The start time is stored only when time is the full 60000, which happens when more than
        // a minute had passed and the action ran.
        if (time == 60 * 1000) {
            mSharedPreferences.edit().putLong(SP_LAST_COUNT_TIME, System.currentTimeMillis()).commit();
        }

    }

    /**
     * Uses the same arithmetic as startCountTime but only resumes the remaining countdown; it
     * never runs an action or writes the stored time. For example, if the screen opens 15 s after
     * a send, it counts down 45 s.
     */
    private void judgeTime() {
        long lastTime = mSharedPreferences.getLong(SP_LAST_COUNT_TIME, 0);
        long period = System.currentTimeMillis() - lastTime;
        long time = period > 60 * 1000 ? 60 * 1000 : 60 * 1000 - period;
        if (period < 60 * 1000) {
            CountDown countDown = new CountDown();
            countDown.countDown(mGetVerificationCode,	(int) time / (1000));
        }
    }

    /**
     * Opens the service agreement page in ShopWebActivity, as showContract does for the signup
     * rules page.
     */
    @OnClick(R.id.tv_service_agreement)
    public void onAgreeClicked() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihua_service_rule.html", null);
    }
}
