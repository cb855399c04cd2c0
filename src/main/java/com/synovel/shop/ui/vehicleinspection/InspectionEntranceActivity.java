/*
 * Entry screen for booking an inspection. Its two buttons open InspectionSelActivity with type "0"
 * for the pick-up service or "1" for the station service. It loads a reminder text and hotline
 * number from the server, and tapping the hotline opens a call view for that number.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.view.ImageBt;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionEntranceActivity extends InspectionBaseActivity implements View.OnClickListener {

	@InjectView(R.id.designate_btn)
	ImageBt designate_btn;
	@InjectView(R.id.myself_btn)
	ImageBt myself_btn;
	@InjectView(R.id.inspection_entrance_tip_content)
	TextView content;
	@InjectView(R.id.inspection_entrance_tip_tel)
	TextView tel;
	/**
	 * Stays "" until the reminder loads, so tapping the hotline before then passes an empty
	 * number.
	 */
	private String telNumber = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_entrance);
		// Must follow setContentView and come before initView, because the injected view fields
		// are null until it runs.
		ButterKnife.inject(this);
		initView();
		requestRemind();
		initLinster();
	}

	private void initView() {
		designate_btn.setTextViewText("接车代办");
		designate_btn.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_right_s);
		myself_btn.setTextViewText("到站年检");
		myself_btn.setImageResource(R.drawable.myself_drive);
	}

	private void requestRemind() {
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject response) {
				new Gson();
				JSONObject jsonObject = response.optJSONObject("data");
				// With no "data" object, the layout's default texts stay in place.
				if (jsonObject == null) {
					return;
				}
				
				// A missing "tel" key throws after the content text has already been set, leaving
				// telNumber as "".
				try {
					content.setText(jsonObject.getString("content"));
					tel.setText(Html.fromHtml(" 客服热线：<font color='#007aff'>" + jsonObject.getString("tel") + "</font>"));
					telNumber = jsonObject.getString("tel");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(InspectionEntranceActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		try {
			Utils.httpGetWithToken("http://api.inspection.example/customer/surveys/reminder?a=", Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLinster() {
		designate_btn.setOnClickListener(this);
		myself_btn.setOnClickListener(this);
		tel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.designate_btn:
			Intent designateIntent = new Intent(this, InspectionSelActivity.class);
			designateIntent.putExtra("type", "0");
			Utils.startActivity(this, designateIntent);
			break;
		case R.id.myself_btn:
			Intent myselfIntent = new Intent(this, InspectionSelActivity.class);
			myselfIntent.putExtra("type", "1");
			Utils.startActivity(this, myselfIntent);
			break;
		// The hotline view is clickable because initLinster registers this activity as its
		// listener.
		case R.id.inspection_entrance_tip_tel:
			Utils.openCallView(telNumber);
			break;
		default:
			break;
		}

	}

}
