/*
 * First step of changing the phone number: the user proves control of the current number, which
 * arrives in the "mob" intent extra and is shown masked. The get-code button sends a code to that
 * stored number. The next button in the custom title bar calls oldPhone only after a code has been
 * sent. oldPhone posts the entered code, and when the server accepts it, the screen opens
 * ChangeNewPhoneActivity and finishes itself.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入原手机号
 */

public class ChangeOldPhoneActivity extends ActivityBase {
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.my_verification)
    EditText mVerification;
    @BindView(R.id.get_verification_code)
    Button mGetCode;
    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.title)
    TextView barTitle;
    @BindView(R.id.bar_next)
    TextView barNext;

    /**
     * Incremented by each of the three overridden callbacks below and sent as a string with the
     * next code request, starting at "0".
     */
    private int channel = 0;
    boolean hasSentCode = false;//是否已经发送验证码
    /**
     * The unmasked current number. The code is sent to this value, while the view shows only the
     * masked form.
     */
    String mob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        setBackable(false);
        setSupportActionBar(mToolbar);
        // The toolbar's own title is hidden because barTitle shows the title text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mob = getIntent().getStringExtra("mob");
        mPhoneNum.setText(Utils.makePhoneNumAsterisk(mob));
        //标题栏
        barTitle.setText("更换手机号码");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSentCode) {
                    oldPhone();
                } else {
                    Toast.makeText(ChangeOldPhoneActivity.this, "请先获取验证码", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //原手机号验证
    public void oldPhone() {
        final String verification = Utils.getActualText(mVerification);
        //手机验证码是否为空
        if (TextUtils.isEmpty(verification)) {
            Toast.makeText(Utils.appContext, "验证码不能为空",
                    Toast.LENGTH_LONG).show();
            return;
        }
        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

                @Override
                protected void onMyJsonSuccess(String jsonString) {
                    Toast.makeText(Utils.appContext, "原手机验证成功",
                            Toast.LENGTH_LONG).show();
                    Utils.startActivity(ChangeOldPhoneActivity.this, ChangeNewPhoneActivity.class);
                    finish();
                }
            };
            Utils.httpPostWithProgress("/https:/api/setting/modMobBefore",
                    Protocol.mobileBeforeBody(verification), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取验证码
    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(final View view) {
        //是否在重获验证码CD
        if (Utils.sRemainingTime > 0) {
            Utils.showToast(R.string.get_verification_again);
            return;
        }
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject json) {
                    // Success sets hasSentCode and starts the countdown, status-not-ok only starts
                    // the countdown, and failure only advances the counter.
                    channel += 1;
                    Toast.makeText(Utils.appContext, Utils.resources
                                    .getString(R.string.get_verification_code_success),
                            Toast.LENGTH_LONG).show();
                    hasSentCode = true;
                    //计时
                    Utils.countDown(mGetCode);
                }

                @Override
                protected void onServerStatusNotOk(String reason) {
                    channel += 1;
                    Utils.countDown(mGetCode);
                    super.onServerStatusNotOk(reason);
                }

                @Override
                protected void onServerFailure(String reason) {
                    channel += 1;
                    super.onServerFailure(reason);
                }
            };
            // The code goes to mob from the intent, not to the masked text shown in mPhoneNum.
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign",
                    Protocol.getVerificationCodeBody(mob, channel + ""), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
