/*
 * Finishes binding a card with a verification code: onCreate reads the phone, card number, id
 * number and name from the intent and shows the phone in the first hint. onGetVerificationCode
 * requests a code for that phone, and bindCard sends the typed code with the intent values.
 * Utils.sRemainingTime blocks repeat code requests, and channel counts the code requests that got
 * any response.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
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

public class BindCardActivity extends ActivityBase {

    @InjectView(R.id.hint_one)
    TextView hintOne;
    @InjectView(R.id.hint_two)
    TextView hintTwo;
    @InjectView(R.id.my_verification)
    protected EditText mMyVerification;
    @InjectView(R.id.get_verification_code)
    protected Button mGetVerificationCode;
    @InjectView(R.id.confirm)
    protected Button mComfirm;

    private static final int MSG_TIME_COUNT_DOWN = 100;
    /**
     * Intent extras read once in onCreate; bindCard sends them unchanged, and any missing extra
     * stays null.
     */
    String mob;
    String cardNo;
    String idNo;
    String name;
    /**
     * Starts at 0 and is sent as text with each code request, so the first request sends "0"; each
     * success, status error or server failure response adds one, making the next request send "1".
     */
    private int channel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.inject(this);

        mob = getIntent().getStringExtra("mob");
        cardNo = getIntent().getStringExtra("cardNo");
        idNo = getIntent().getStringExtra("idNo");
        name = getIntent().getStringExtra("name");

        // The phone number fills the placeholder of the first hint's format string.
        hintOne.setText(String.format(Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_rg_menu_speed_tip), mob));
        hintTwo.setText(com.baidu.navisdk.R.string.nsdk_string_rg_menu_straight_tip);
    }

    @OnClick(R.id.confirm)
    public void bindCard() {
        String code = Utils.getActualText(mMyVerification);
        // An empty code stops with a toast and no request is sent.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);

                    // On success the next screen opens, a success toast shows, account info is
                    // refreshed through the ALL event, the points toast is scheduled from the
                    // response, and only then does this activity finish.
                    ShihuaUtil.openMyIcardOrIcChargeActivityDependently(BindCardActivity.this, MyIcardActivity.class);
                    Toast.makeText(BindCardActivity.this, "加油卡绑定成功", Toast.LENGTH_SHORT).show();
                    EventDispatcher.post(new AccountInfoRefreshEvent(AccountInfoRefreshEvent.Type.ALL));
                    ShihuaUtil.showPointPlusToastDelay(BindCardActivity.this, response);
                    BindCardActivity.this.finish();
                }
            };
            Utils.httpPostWithProgress("/https:/api/shihuaCard/bindCard", Protocol.bindCardBody(cardNo, idNo, name, mob, code), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(View view) {
        // Utils.sRemainingTime is static, so a count-down started from any screen also blocks
        // requests here.
        if (Utils.sRemainingTime > 0) {
            Utils.showToast(com.solretra.app.R.string.get_verification_again);
            return;
        }

        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // This handler skips super.onMySuccess and shows its own toast before handing
                    // the button to Utils.countDown.
                    channel++;
                    Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.get_verification_code_success), Toast.LENGTH_LONG).show();
                    Utils.countDown(mGetVerificationCode);
                }

                @Override
                protected void onServerStatusNotOk(String reason) {
                    // A status error still starts the count-down before the base handling, while a
                    // server failure below only counts the attempt.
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
            Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign", Protocol.getVerificationCodeBody(mob, (channel + "")), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
