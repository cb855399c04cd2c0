/*
 * Splash screen that shows the first ad image from its parameter during a countdown and then opens
 * the home screen. Skipping, tapping the image or letting the countdown end each lead home. A tap
 * also opens the first detail link in the mall web view, the car-service flow or a plain web page.
 * The handler and runnable are shared: skip and tap remove the pending tick, and onDestroy removes
 * it again. A consent dialog asks the user to let a third-party service use their phone number
 * before that authority is requested.
 */
package com.synovel.shop.ui.homore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.BasicUrl;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.interface_.JumpCarkeeperInterface;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.dialog.PromptDialogFragment;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.jump.JumpCarkeeper;
import com.synovel.shop.ui.jump.JumpShop;
import com.solretra.activity.ActivityBase;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdvertisingActivity extends ActivityBase implements JumpCarkeeperInterface{

	@InjectView(R.id.advertising_ad_img)
	ImageView img;

	@InjectView(R.id.advertising_ad_next)
	TextView next;
	
	/**
	 * Countdown in milliseconds. Each tick subtracts 1000 from it, and it also drives the skip
	 * label.
	 */
	private int intervalTime = 3000;
	private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();

	Handler handler = new Handler();
	Runnable runnable;

	/**
	 * Ad and detail URL arrays obtained through getParam. Only index 0 of each is read.
	 */
	private Param mParam;

	/**
	 * Serializable so it can be carried as screen data. The code pairs adUrl[0] with detailUrl[0].
	 */
	public static class Param implements Serializable{
		
		public String[] adUrl;
		public String[] detailUrl;
		
		public Param(String[] adUrl, String[] detailUrl){
			this.adUrl = adUrl;
			this.detailUrl = detailUrl;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertising);
		mParam = (Param) getParam(savedInstanceState);

		ButterKnife.inject(this);
		 
		// A null ad array skips the splash: home opens, the activity finishes and no timer is
		// started.
		if (mParam.adUrl == null) {
			// 没有广告时直接进入首页
			startActivity(new Intent(AdvertisingActivity.this, ShihuaHomeActivity.class));
			finish();
			return;
		}
		String url = mParam.adUrl[0];
		next.getBackground().setAlpha(100); //跳过按钮背景设为半透明
		Utils.imageLoader.displayImage(url, img, displayImageOptions);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				nextStep();
			}
		});
		// Label before the first tick, so 3000 ms shows skip and 3s.
		next.setText("跳过\n" + intervalTime/1000 + "s");
		setTimer(intervalTime);
		
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty first detail URL makes the tap do nothing, so the countdown keeps
				// running.
				if(!TextUtils.isEmpty(mParam.detailUrl[0])){
					// Stops the countdown first so the runnable cannot open home a second time
					// after this tap.
					handler.removeCallbacks(runnable);
					startActivity(new Intent(AdvertisingActivity.this, ShihuaHomeActivity.class));
					finish();
					
					// Routes by substring: a link containing the mall address goes to the shop web
					// view, one containing HXMALL goes through the car-service request, and
					// anything else opens a plain web page.
					if(mParam.detailUrl[0].contains("https://mall.example")){
						JumpShop.JumpShopWeb(Utils.appContext, mParam.detailUrl[0]);
					}else if(mParam.detailUrl[0].contains(BasicUrl.HXMALL)){
						JumpCarkeeper.requestcarServiceAndOpenActivity(mParam.detailUrl[0], AdvertisingActivity.this);
					}else{
						ShopWebActivity.show(Utils.appContext, mParam.detailUrl[0], null);
					}
				}
			}
		});

	}

	/**
	 * Posts a runnable that reposts itself every second. Starting from 3000, the ticks set 2000
	 * (shows 2s, reposts), then 1000 (1s, reposts), then 0 (0s, opens home and finishes), so the
	 * screen lasts about three seconds.
	 */
	private void setTimer(int time) {
		runnable = new Runnable() {
			public void run() {
				intervalTime = intervalTime - 1000;
				next.setText("跳过\n" + intervalTime/1000 + "s");
				if(intervalTime > 1){
					handler.postDelayed(this, 1000);
				}else{
					startActivity(new Intent(AdvertisingActivity.this, ShihuaHomeActivity.class));
					finish();
				}
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * Skip path: it clears the first-launch flag, opens home, finishes and cancels the countdown.
	 * The timer and tap paths leave that flag untouched.
	 */
	protected void nextStep() {
		// 已经进入应用过了，首次使用引导页面不再显示。
		SettingsManager.getInstance().setFirstLuanch(false);
		Utils.startActivity(this, ShihuaHomeActivity.class);
		finish();
		removeTimer();
		
	}

	/**
	 * Back is swallowed, so the splash can only be left by skipping, tapping the ad or waiting out
	 * the countdown.
	 */
	public void onBackPressed() {
		// 不做任何后续操作
	}
	
	public void removeTimer(){
		handler.removeCallbacks(runnable);
	}
	
	/**
	 * Removes any pending tick so it cannot fire after the activity is destroyed, and frees the
	 * image loader's memory cache.
	 */
	protected void onDestroy(){
		super.onDestroy();
		removeTimer();
		Utils.imageLoader.clearMemoryCache();
	}

	@Override
	public void showPromptDialog() {
		showCarKeeperPromptDialog();
	};
	/**
	 * Confirming sends the authority request. Cancelling does nothing.
	 */
	public void showCarKeeperPromptDialog() {

        PromptDialogFragment fm = new PromptDialogFragment();

        String content= "1. 由第三方提供的服务，需要";
        content		  += "获取您的信息(手机号)，是否授权\n";

        fm.setTitle("是否同意授权");
        fm.setContent(content);
        fm.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
                requestcarServiceAuthority();
            }

            @Override
            public void onCancelCompleteListener() {
            }
        });
        fm.show(getFragmentManager(), "promptDialog");

    }
	/**
	 * Posts the open-third-party-service request with progress UI and shows a success or failure
	 * toast. The handler's getServiveAuthority callback reopens the consent dialog. Exceptions
	 * from building or sending the request are only printed.
	 */
	public void requestcarServiceAuthority() {
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			protected void onMySuccess(JSONObject response) {
				ToastUtil.show(Utils.appContext, "授权成功");
			}

			@Override
			protected void onMyFailure(String reason) {
				ToastUtil.show(Utils.appContext, "授权失败");
			}

			@Override
			public void getServiveAuthority() {
				showCarKeeperPromptDialog();
			}
		};
		try {
			Utils.httpPostWithProgress(
					"/https:/api/userInfo/openThirdServe",
					Protocol.hxMallSn(1), myHttpResponseHandler,
					myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
