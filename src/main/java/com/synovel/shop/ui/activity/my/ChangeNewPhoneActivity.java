/*
 * Lets the user enter a new phone number, request a verification code for it, and submit both to
 * change the account's phone number. The get-code button posts the number together with the
 * current channel counter. A successful send sets hasSentCode, and the confirm menu item requires
 * that flag before it runs modPhone. modPhone checks the number and the code, then posts them. On
 * success it saves the number to user preferences, posts an AccountInfoRefreshEvent through
 * EventDispatcher, and closes the screen.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入新手机号
 */

public class ChangeNewPhoneActivity extends MyToolbarActivity {
    @BindView(R.id.phone_desc)
    TextView mPhoneDesc;
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.my_verification)
    EditText mVerification;
    @BindView(R.id.get_verification_code)
    Button mGetCode;
    /**
     * Sent as a decimal string with each code request. Each of the three overridden handler
     * callbacks adds one, so the first request sends "0" and the request after one answered reply
     * sends "1".
     */
    private int channel = 0;
    /**
     * Set only by onMySuccess. A status-not-ok reply still starts the countdown but leaves this
     * false, so confirm keeps showing the get-code prompt.
     */
    boolean hasSentCode = false;//是否已经发送验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone);
        ButterKnife.bind(this);
        mPhoneDesc.setText("新手机号");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item inflated from R.menu.confirm is handled here; any other item goes
        // to the superclass.
        if (item.getItemId() != R.id.confirm) {
            return super.onOptionsItemSelected(item);
        }
        if (hasSentCode) {
            modPhone();
        } else {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    public void modPhone() {
        // Final so the success callback can capture it and save the same number that was sent.
        final String phoneNum = Utils.getActualText(mPhoneNum);
        String verification = Utils.getActualText(mVerification);
        //检查手机号是否正确
        if (Utils.isPhoneNumberError(mPhoneNum)) {
            return;
        }
        //手机验证码是否为空
        if (TextUtils.isEmpty(verification)) {
            Toast.makeText(Utils.appContext, "验证码不能为空",
                    Toast.LENGTH_LONG).show();
            return;
        }

        try {
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject jsonObject) {
                    super.onMySuccess(jsonObject);
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.PHONE.name, phoneNum);
                    // The event carries only the new number; the two empty strings fill its other
                    // text arguments, and Type.PHONE is passed as its kind.
                    EventDispatcher.post(new AccountInfoRefreshEvent
                            (phoneNum, "", "", AccountInfoRefreshEvent.Type.PHONE));
                    Utils.showToast("手机号修改成功");
                    finish();
                }
            };

            // The same handler object is passed for both callback arguments of
            // httpPostWithProgress.
            Utils.httpPostWithProgress("/https:/api/setting/modMob",
                    Protocol.modMobileBody(phoneNum, verification), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取验证码
    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(final View view) {
        //检查手机号是否正确
        if (Utils.isPhoneNumberError(mPhoneNum)) {
            return;
        }

        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject json) {
                    // Advanced on every reply path, so the next request always sends a new channel
                    // value.
                    channel += 1;
                    Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.get_verification_code_success),
                            Toast.LENGTH_LONG).show();
                    hasSentCode = true;
                    //计时
                    Utils.countDown(mGetCode);
                }

                @Override
                protected void onServerStatusNotOk(String reason) {
                    // A rejected request still starts the button countdown but does not mark a
                    // code as sent.
                    channel += 1;
                    Utils.countDown(mGetCode);
                    super.onServerStatusNotOk(reason);
                }

                @Override
                protected void onServerFailure(String reason) {
                    // On a failure the counter still advances, but no countdown is started here.
                    channel += 1;
                    super.onServerFailure(reason);
                }
            };
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign",
                    Protocol.getVerificationCodeBody(Utils.getActualText(mPhoneNum), channel + ""), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
