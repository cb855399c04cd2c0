/*
 * Second step of changing the account phone number: the user enters a new number, requests a
 * verification code for it, types the code, and confirms from the menu. The code request and the
 * confirm share state. hasSentCode holds back confirm until a code request has succeeded, and
 * channel counts finished requests and is sent with the next one. On a successful change the new
 * number is saved to user preferences, a PHONE refresh event carrying it is posted, and the
 * activity finishes.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.AccountInfoRefreshEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNewPhoneActivity extends ActivityBase {
    @InjectView(R.id.phone_desc)
    TextView mPhoneDesc;
    @InjectView(R.id.phone_num)
    EditText mPhoneNum;
    @InjectView(R.id.my_verification)
    EditText mVerification;
    @InjectView(R.id.get_verification_code)
    Button mGetCode;
    /**
     * Sent as the channel argument of the code request body. It starts at 0 and rises by one on
     * each success, status-not-ok or server failure, so the first request sends "0" and the next
     * sends "1".
     */
    private int channel = 0;
    /**
     * Set to true only in the code request's success handler and never set back to false. Once one
     * code has been sent, later confirms proceed even if later requests fail.
     */
    boolean hasSentCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone);
        ButterKnife.inject(this);
        // The layout's description label gets its new-phone caption here in code.
        mPhoneDesc.setText("新手机号");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the confirm menu; its clicks are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;

    }

    //判断选项
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ret stays true for the confirm item even when the toast blocks the change, so the event
        // counts as handled. Other items go to the base class.
        boolean ret = true;
        switch (item.getItemId()) {

            case R.id.confirm:
                if (hasSentCode) {
                    modPhone();
                } else {
                    Toast.makeText(this, "请先获取验证码", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Validates before sending. A phone-number error returns early, and an empty code shows a
     * toast and returns. phoneNum is final because the success handler captures it.
     */
    public void modPhone() {
        final String phoneNum = Utils.getActualText(mPhoneNum);
        String verify = Utils.getActualText(mVerification);
        if (Utils.isPhoneNumberError(mPhoneNum)) {
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            Toast.makeText(Utils.appContext, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            MyHttpResponseHandler myHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);
                    // Saves the new number under the PHONE key, then posts a refresh event that
                    // carries it. The two empty strings fill the event's other slots.
                    ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.PHONE.name, phoneNum);
                    AccountInfoRefreshEvent accountInfoRefresh = new AccountInfoRefreshEvent(phoneNum, "", "", AccountInfoRefreshEvent.Type.PHONE);
                    EventDispatcher.post(accountInfoRefresh);
                    Utils.showToast("手机号修改成功");
                    finish();
                }
            };
            Utils.httpPostWithProgress("/https:/api/setting/modMob", Protocol.modMobileBody(phoneNum, verify), myHandler, myHandler);
        } catch (Exception e) {
            // Any exception from building or sending is only printed.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(View view) {
        // A request goes out only when the number passes the check. Otherwise the click does
        // nothing.
        if (!Utils.isPhoneNumberError(mPhoneNum)) {
            try {
                MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        channel++;
                        Toast.makeText(Utils.appContext, "验证码已发送", Toast.LENGTH_LONG).show();
                        hasSentCode = true;
                        // countDown runs on mGetCode after a success or a status-not-ok reply, but
                        // not after a server failure.
                        Utils.countDown(mGetCode);
                    }

                    @Override
                    protected void onServerStatusNotOk(String status) {
                        channel++;
                        Utils.countDown(mGetCode);
                        super.onServerStatusNotOk(status);
                    }

                    @Override
                    protected void onServerFailure(String errorResponse) {
                        channel++;
                        super.onServerFailure(errorResponse);
                    }
                };
                // The number is read again from the field. channel is turned into a string by
                // concatenation, so 2 becomes "2".
                Utils.httpPostWithProgress(
                        "/https:/default/verifyCode/sendVerifyCodeWithSign",
                        Protocol.getVerificationCodeBody(Utils.getActualText(mPhoneNum), "" + channel),
                        myHttpResponseHandler, myHttpResponseHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
