/*
 * First step of changing the phone number: shows the current number masked, sends a verification
 * code to it, and posts the typed code to modMobBefore. The current number arrives as the "mob"
 * intent extra and is used for every code request, so the user never edits it. The next action
 * works only after a code request has succeeded. On a successful check it opens
 * ChangeNewPhoneActivity and finishes. Code requests are refused while Utils.sRemainingTime is
 * above zero.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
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
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeOldPhoneActivity extends ActivityBase {
    @InjectView(R.id.phone_num)
    TextView mPhoneNum;
    @InjectView(R.id.my_verification)
    EditText mVerification;
    @InjectView(R.id.get_verification_code)
    Button mGetCode;
    /**
     * The unmasked number from the intent. getStringExtra returns null if the "mob" extra was not
     * supplied.
     */
    String mob;
    /**
     * Counts the same way as on the new-phone screen. It starts at 0, rises on each success,
     * status-not-ok or server failure, and is sent as the request's channel string.
     */
    private int channel = 0;
    boolean hasSentCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.inject(this);
        mob = getIntent().getStringExtra("mob");
        mPhoneNum.setText(Utils.makePhoneNumAsterisk(mob));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_menu, menu);

        // The next item uses a custom action view, so its click listener goes on the inner
        // TextView instead of onOptionsItemSelected. Clicks before a successful code request only
        // show a toast.
        MenuItem menuItem = menu.findItem(R.id.action_next);
        TextView textView =
                (TextView) MenuItemCompat.getActionView(menuItem).findViewById(R.id.next);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSentCode) {
                    oldPhone();
                } else {
                    Toast.makeText(ChangeOldPhoneActivity.this, "请先获取验证码", Toast.LENGTH_LONG).show();
                }
            }
        });

        return true;

    }

    /**
     * Only the typed code goes into the body. An empty code stops with a toast.
     */
    public void oldPhone() {
        String verify = Utils.getActualText(mVerification);
        if (TextUtils.isEmpty(verify)) {
            Toast.makeText(Utils.appContext, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            MyHttpResponseHandler myHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String responseString) {
                    Toast.makeText(Utils.appContext, "原手机验证成功", Toast.LENGTH_LONG).show();
                    Utils.startActivity(ChangeOldPhoneActivity.this, ChangeNewPhoneActivity.class);
                    // Finishing after the next screen starts keeps this step off the back stack.
                    finish();
                }
            };
            Utils.httpPostWithProgress("/https:/api/setting/modMobBefore", Protocol.mobileBeforeBody(verify), myHandler, myHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.get_verification_code)
    public void onGetVerificationCode(View view) {
        // sRemainingTime is a static field on Utils, so its value is shared across screens.
        // Requests here are refused until it reaches zero.
        if (Utils.sRemainingTime > 0) {
            Utils.showToast(com.solretra.app.R.string.get_verification_again);
        } else {
            try {
                MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        channel++;
                        Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.get_verification_code_success), Toast.LENGTH_LONG).show();
                        hasSentCode = true;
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
                // Sends mob, not the masked text shown on screen, along with the current channel
                // value.
                Utils.httpPostWithProgress("/https:/default/verifyCode/sendVerifyCodeWithSign", Protocol.getVerificationCodeBody(mob, "" + channel), myHttpResponseHandler, myHttpResponseHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
