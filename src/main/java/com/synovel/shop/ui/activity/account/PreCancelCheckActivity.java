/*
 * Lets the user cancel their account after proving they control a phone number with a verification
 * code. The get-code button asks the server to send a code to the entered number and then starts a
 * countdown on that button. Confirm validates both inputs, shows a choice dialog, and on
 * acceptance posts the code to the account-destroy endpoint. On success the screen logs out, opens
 * the result screen, asks ActivityCollector to remove AccountInfoActivity and finishes itself. The
 * countdown timer is shared between the request callbacks and onDestroy.
 */
package com.synovel.shop.ui.activity.account;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.engine.VerificationCountDownTimer;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.engine.ActivityCollector;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PreCancelCheckActivity extends MyToolbarActivity {
    @BindView(R.id.phone_number)
    EditText mPhoneNumber;

    @BindView(R.id.code)
    EditText mCode;

    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    /**
     * Drives the countdown shown on getCodeBtn. It exists only from onCreate until onDestroy.
     */
    VerificationCountDownTimer mVerificationTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_cancel_check);
        // Must run before the timer is built, because the timer needs getCodeBtn, which is null
        // until ButterKnife binds it.
        ButterKnife.bind(this);
        // Passes 60000 ms as the total and 1000 ms as the interval.
        mVerificationTimer = new VerificationCountDownTimer(getCodeBtn, 60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onDestroy the timer is null, so every later use below checks for null first.
        if (mVerificationTimer != null) {
            mVerificationTimer.cancel();
            mVerificationTimer = null;
        }
    }

    @OnClick(R.id.get_code_btn)
    public void getCode() {
        // Sends the request only when Utils.isPhoneNumberError reports no error. Otherwise nothing
        // is sent and the timer does not start.
        if (!Utils.isPhoneNumberError(mPhoneNumber)) {
            getVerificationCode();
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Both fields must pass before the dialog is shown. An invalid field returns without any
        // request.
        if (Utils.isPhoneNumberError(mPhoneNumber) || Utils.isVerificationCodeError(mCode)) {
            return;
        }

        IosDialog.showChoiceDialog(this, "提示", "确定要注销您的账号吗？", Constant.CANCEL_TEXT, Constant.WRITE_OFF, false, new IosDialog.DialogClickListener() {
            @Override
            public void confirm() {
                // The code field is checked again at the moment of confirming, and the code is
                // sent only if it still passes.
                if (!Utils.isVerificationCodeError(mCode)) {
                    postWriteOffFromWeb(Utils.getActualText(mCode));
                }
            }

            // Dismissing the dialog does nothing, and the entered values stay in place.
            @Override
            public void cancel() {

            }
        });
    }

    public void postWriteOffFromWeb(String code) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject result) {
                // Runs only on a successful reply. It shows a toast, opens the result screen, logs
                // out, removes AccountInfoActivity by class name, and finishes this screen last.
                super.onMySuccess(result);
                Toast.makeText(PreCancelCheckActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                Utils.startActivity(PreCancelCheckActivity.this, CancelAccountResultActivity.class);
                Protocol.logoutQuickly(PreCancelCheckActivity.this);
                ActivityCollector.isExistToDel(AccountInfoActivity.class.getName());
                PreCancelCheckActivity.this.finish();
            }
        };

        try {
            // Any exception while building or sending the request is only printed, so the user
            // gets no message in that case.
            Utils.httpPostWithProgress("/https:/api/user/destroyUser", Protocol.writeOffUser(code), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVerificationCode() {
        MyHttpResponseHandler myHttpResponseHandler;
        try {
            myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject result) {
                    // Starts the countdown only after the server has answered, so a failed send
                    // does not lock the button.
                    if (mVerificationTimer != null) {
                        mVerificationTimer.start();
                    }
                    Toast.makeText(Utils.appContext,
                            Utils.resources.getString(R.string.get_verification_code_success),
                            Toast.LENGTH_LONG
                    ).show();
                }

                @Override
                protected void onServerStatusNotOk(final String message) {
                    // The countdown also starts when the server answers with a non-OK status.
                    // onServerFailure below does not start it.
                    if (mVerificationTimer != null) {
                        mVerificationTimer.start();
                    }
                    super.onServerStatusNotOk(message);
                }

                @Override
                protected void onServerFailure(String message) {
                    super.onServerFailure(message);
                }
            };

            // The same handler object is passed in both handler positions. The empty second
            // argument goes straight into the request body builder.
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign",
                    Protocol.getVerificationCodeBody(Utils.getActualText(mPhoneNumber), ""),
                    myHttpResponseHandler,
                    myHttpResponseHandler);
        } catch (JSONException e) {
            // Build or send errors are printed and dropped, and the timer is not started.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_service_agreement)
    public void onAgreeClicked() {
        // Opens the service rule page in the in-app web activity, with no extra argument.
        ShopWebActivity.show(this, "/https:/webapp/pages/shihua_service_rule.html", null);
    }
}
