/*
 * Second step of binding a fuel card. It reads the mobile number, card number, ID number and name
 * passed in the intent and lets the user request a verification code for that number. It then
 * posts all five values to the bindCard endpoint. A successful bind opens the card screen through
 * ShihuaUtil, posts an account refresh event and closes this screen. The code request and the bind
 * request run independently: they share only the fields read in onCreate and the channel counter.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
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

public class BindCardActivity extends MyToolbarActivity {

    private static final int MSG_TIME_COUNT_DOWN = 100;
    /**
     * Sent as a string with each code request. It goes up by one after every success,
     * status-not-ok or server-failure callback, so the first request sends "0" and the next one
     * sends "1".
     */
    private int channel = 0;
    @BindView(R.id.hint_one)
    TextView hintOne;
    @BindView(R.id.hint_two)
    TextView hintTwo;
    @BindView(R.id.my_verification)
    protected EditText mMyVerification;
    @BindView(R.id.confirm)
    protected Button mComfirm;
    @BindView(R.id.get_verification_code)
    protected Button mGetVerificationCode;
    String mob;
    String cardNo;
    String idNo;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        // The four extras are read only once, here. A missing extra stays null and is handed as
        // null to the later request bodies.
        mob = getIntent().getStringExtra("mob");
        cardNo = getIntent().getStringExtra("cardNo");
        idNo = getIntent().getStringExtra("idNo");
        name = getIntent().getStringExtra("name");
        hintOne.setText(String.format(Utils.resources.getString(R.string.bind_hint_one), mob));
        hintTwo.setText(R.string.bind_hint_two);
    }

    @OnClick(R.id.confirm)
    public void bindCard() {
        String verifyCode = Utils.getActualText(mMyVerification);
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // On success, the card screen is opened, the refresh event is posted and the point toast
        // is scheduled before finish, so all of these run while this activity is still alive.
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject result) {
                super.onMySuccess(result);
                ShihuaUtil.openMyIcardOrIcChargeActivityDependently(BindCardActivity.this, MyIcardActivity.class);
                Toast.makeText(BindCardActivity.this, "加油卡绑定成功", Toast.LENGTH_SHORT).show();
                EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                ShihuaUtil.showPointPlusToastDelay(BindCardActivity.this, result);
                BindCardActivity.this.finish();
            }
        };
        // A JSONException or IOException is only printed: no toast is shown and the screen stays
        // open.
        try {
            Utils.httpPostWithProgress("/https:/api/shihuaCard/bindCard", Protocol.bindCardBody(cardNo, idNo, name, mob, verifyCode), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(View v) {
        // While the countdown from an earlier request is still running, a toast is shown and no
        // new code is requested. sRemainingTime is static, so a countdown started on another
        // screen also blocks this one.
        if (Utils.sRemainingTime > 0) {
            Utils.showToast(com.solretra.app.R.string.get_verification_again);
            return;
        }

        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                channel++;
                Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.get_verification_code_success), Toast.LENGTH_LONG).show();
                Utils.countDown(mGetVerificationCode);
            }

            @Override
            protected void onServerStatusNotOk(String errorMessage) {
                // A non-OK server status still starts the countdown. A server failure, below, only
                // advances channel.
                channel++;
                Utils.countDown(mGetVerificationCode);
                super.onServerStatusNotOk(errorMessage);
            }

            @Override
            protected void onServerFailure(String errorMessage) {
                channel++;
                super.onServerFailure(errorMessage);
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign", Protocol.getVerificationCodeBody(mob, channel+""), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
