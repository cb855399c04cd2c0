/*
 * Feedback screen that checks the entered text and the optional phone number, posts them, and
 * closes once the post succeeds.
 */
package com.synovel.shop.ui.homore;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainActivity extends ActivityBase {

	@InjectView(R.id.etFeedbackContent)
	EditText mContent;
	
	@InjectView(R.id.etFeedbackPhone)
	EditText mPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		ButterKnife.inject(this);
	}

	/**
	 * Checks run in order: empty content, then more than 200 characters, then the phone number
	 * only when one was typed. The first failure stops the send; for example, 201 characters is
	 * rejected and 200 is accepted. A bad phone number returns without showing a toast here.
	 */
	@OnClick(R.id.ok)
	public void submit() {
		String content = Utils.getActualText(mContent);
		String phone =  Utils.getActualText(mPhone);
		if(TextUtils.isEmpty(content)){
			Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_LONG).show();
		}else if(content.length() > 200){
			Toast.makeText(this, "反馈意见不能超过200字", Toast.LENGTH_LONG).show();
		}else{
			if(!TextUtils.isEmpty(phone)){
				if(Utils.isPhoneNumberError(mPhone)){
					return;
				}
			}
			complain(content, phone);
		}
	}
	
	/**
	 * Sends content and phone as the request body with progress UI. On success the base handler
	 * runs first, then the activity finishes, a short success toast shows and the points toast is
	 * scheduled from the response. JSON or IO errors are only printed, and the user sees no
	 * message.
	 */
	public void complain(String content, String mob){
		
		try {
			MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler () { 
				protected void onMySuccess(JSONObject response) {
					super.onMySuccess(response);
					ComplainActivity.this.finish();
					Toast.makeText(ComplainActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
					ShihuaUtil.showPointPlusToastDelay(ComplainActivity.this, response);
            	}
	        };
			Utils.httpPostWithProgress("/https:/api/advice/addadvice", Protocol.complainBody(content, mob), myHttpResponseHandler, myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
