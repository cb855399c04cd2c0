/*
 * Feedback form that checks the typed content and an optional phone number, then posts them to the
 * advice endpoint. On success the screen closes and shows a toast, unless the response's data
 * carries openDevelopMode "1". In that case the value is saved under the same "open_develop_mode"
 * preference key that DevelopActivity writes, and a develop-mode toast is shown instead.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.LogUtils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.bean.FeedBack;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainActivity extends MyToolbarActivity {

    @BindView(R.id.etFeedbackContent)
    EditText mContent;
    @BindView(R.id.etFeedbackPhone)
    EditText mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ok)
    public void submit() {
        String content = Utils.getActualText(mContent);
        String phone = Utils.getActualText(mPhone);

        // Empty feedback is rejected with a toast, and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // The limit is on characters: 200 passes and 201 is rejected.
        if (content.length() > 200) {
            Toast.makeText(this, "反馈意见不能超过200字", Toast.LENGTH_LONG).show();
            return;
        }

        // The phone number is optional; it is validated only when something was typed, and a
        // failing number stops the submission.
        if (!TextUtils.isEmpty(phone)) {
            if (Utils.isPhoneNumberError(mPhone)) {
                return;
            }
        }
        complain(content, phone);
    }

    public void complain(String content, String phone) {
        try {

            MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response){
                    // The base handler's success logic runs before this override's own handling.
                    super.onMySuccess(response);
                    try {
                        // Reads the response's data object into FeedBack; a missing data field
                        // throws and falls to the catch below.
                        String data = response.getJSONObject("data").toString();
                        FeedBack feedback = GsonUtils.getInstance().getGson().fromJson(data, FeedBack.class);
                        if(feedback!=null){
                            // Only the exact string "1" enables develop mode; this branch returns
                            // early, so the normal success toast and points toast are skipped.
                            if("1".equals(feedback.getOpenDevelopMode())){
                                SharePreferenceUtil.put(ComplainActivity.this, "open_develop_mode", feedback.getOpenDevelopMode());
                                finish();
                                Toast.makeText(ComplainActivity.this, getString(R.string.open_develop_success), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }catch (Exception e){
                        // Parse failures are reported and then fall through to the ordinary
                        // success path below.
                        LogUtils.postCatchedException(e);
                    }
                    finish();
                    Toast.makeText(ComplainActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                    // Shows a points-earned toast, after a delay, built from the same response.
                    ShihuaUtil.showPointPlusToastDelay(ComplainActivity.this,response);
                }
            };
            // The request shows a progress indicator while it runs; errors while building or
            // sending the body are only printed.
            Utils.httpPostWithProgress("/https:/api/advice/addadvice", Protocol.complainBody(content, phone), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
