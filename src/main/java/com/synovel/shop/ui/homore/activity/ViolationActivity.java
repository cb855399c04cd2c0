/*
 * Takes a plate number and a frame number, queries a remote violation service, and opens
 * ViolationListActivity with the result. onCreate injects the views and sizes the banner slider.
 * It gives the slider an empty adapter first, then replaces it with one built from banner data
 * cached in shared preferences. Tapping search runs requestVioLation, which shows the progress
 * dialog, validates input, signs the JSON body and posts it. The response handler parses the
 * totals and the violation array into extras and hides the dialog on success, on parse failure and
 * in onMyFail.
 */
package com.synovel.shop.ui.homore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.ViolationHttpResponseHandler;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.BannerAdverVo;
import com.synovel.shop.ui.dialog.ProgressDialogFragment;
import com.synovel.shop.ui.vo.ViolationSearchVo;
import com.synovel.shop.ui.vo.ViolationVo;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.JsonUtils;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationActivity extends Activity{
	
	@InjectView(R.id.activity_violation_slider)
	InfiniteSlider mSlider;
	
	@InjectView(R.id.activity_violation_car_number)
	EditText carNumberText;
	
	@InjectView(R.id.activity_violation_vin_number)
	EditText vinNumberText;
	
	@InjectView(R.id.activity_violation_car_engine)
	EditText engineNumberText;
	
	@InjectView(R.id.activity_violation_car_model)
	EditText carModelText;
	
	/**
	 * One dialog instance is reused for every search; showProgressDialog opens it and
	 * hideProgressDialog closes it.
	 */
	protected ProgressDialogFragment progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_vehicle_violation);
		progressDialog = new ProgressDialogFragment();
		// Injection must follow setContentView, because the lookups search the content view that
		// was just set.
		ButterKnife.inject(this);
		
		initEmptySlider();
		getSliderItems();
		
	}
	
	private void initEmptySlider() {
		setBanerSize();
		ArrayList<SliderAdapter.SliderItem> loadingArray = new ArrayList<SliderAdapter.SliderItem>();
		mSlider.setAdapter(new SliderAdapter(loadingArray, this));
	}

	/**
	 * Height follows width at a fixed ratio. On a 1080-pixel-wide screen the slider becomes 1080
	 * by 601, since 1080 × 0.557333 ≈ 601.9 and the int cast truncates. The cast of
	 * getLayoutParams requires the slider's parent to be a RelativeLayout.
	 */
	private void setBanerSize() {
		int w = DeviceInfoUtils.getScreenWidth(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSlider
				.getLayoutParams();
		params.width = w;
		params.height = (int) (w * 0.557333);
		mSlider.setLayoutParams(params);
	}
	
	/**
	 * Builds slider items only from each cached banner's thumbnail and leaves the other item
	 * fields blank, -1 or null. When nothing is stored under banner_advertise, Gson returns null
	 * and the slider gets an empty list. clearIndicators runs before the new adapter so indicators
	 * from the earlier adapter are removed.
	 */
	private void getSliderItems() {
		Gson gson = new Gson();
		ArrayList<SliderAdapter.SliderItem> mSliderUrls = new ArrayList<SliderAdapter.SliderItem>();
		String bannerResult = SharePreferenceUtil.get(Utils.appContext,
				"banner_advertise");
		// The anonymous TypeToken subclass keeps the generic type at runtime, so Gson creates
		// BannerAdverVo elements rather than generic maps.
		Type gosnType = new TypeToken<ArrayList<BannerAdverVo>>() {
		}.getType();
		ArrayList<BannerAdverVo> bannerAdverList = gson.fromJson(bannerResult,
				gosnType);
		if (bannerAdverList == null) {
			bannerAdverList = new ArrayList<BannerAdverVo>();
		}

		for (int i = 0; i < bannerAdverList.size(); i++) {
			String thumbnail = bannerAdverList.get(i).getThumbnail();
			SliderAdapter.SliderItem sliderItem = new SliderAdapter.SliderItem(thumbnail, "",
					"", "", null, -1, null);
			mSliderUrls.add(sliderItem);
		}

		mSlider.clearIndicators();
		mSlider.setAdapter(new SliderAdapter(mSliderUrls, this));
	}
	
	private void requestVioLation(){
		showProgressDialog();
		// judgeEmpty shows its own toast, so the dialog opened above is hidden here before
		// returning.
		if(judgeEmpty()) {
			hideProgressDialog();
			return;
		}
			
		// The same timestamp goes into both the signature and the request arguments, so both must
		// use this one value of t.
		long t=System.currentTimeMillis();
		String appKey="YOUR_APP_KEY";
		// The body carries only the plate and frame numbers; the engine and model fields are never
		// sent.
		String data=JsonUtils.toJson(new ViolationSearchVo(getCarNum(),getVinNumber()));
		ViolationHttpResponseHandler myHttpResponseHandler = new ViolationHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject o) {
				try  {
					List<ViolationVo> list = new ArrayList<ViolationVo>();
					JSONObject data =  o.getJSONObject("data");
					String wzcount = data.getString("wzcount");//违章次数
					String wzpay = data.getString("wzpay");//罚款
					String wzscore = data.getString("wzscore");//扣分
					JSONArray violationList =  data.getJSONArray("violationList");
					for(int i=0;i<violationList.length();i++){
						JSONObject violation = violationList.getJSONObject(i);
						String content = violation.getString("content");
						String location = violation.getString("location");
						String pay = violation.getString("pay");
						String score = violation.getString("score");
						String time = violation.getString("time");
						String processstatustext = violation.getString("processstatustext");
						ViolationVo vv = new ViolationVo(content,location,pay,score,time,processstatustext);
						list.add(vv);
					}
					Intent intent = new Intent(getApplicationContext(),ViolationListActivity.class);
					intent.putExtra("list", (Serializable)list);
					intent.putExtra("wzcount", wzcount);
					intent.putExtra("wzpay", wzpay);
					intent.putExtra("wzscore", wzscore);
					intent.putExtra("carNumber", getCarNum());
					startActivity(intent);
					hideProgressDialog();
				}catch (JSONException e) {
					e.printStackTrace();
					hideProgressDialog();
					ToastUtil.show(ViolationActivity.this, "查询失败，请稍后重试");
				}
			}
			@Override
			protected void onMyFail() {
				hideProgressDialog();
			}
		};
		
		try {
			// The timestamp, key, signature and body are combined by Protocol.violationSearch, and
			// the handler above receives the outcome.
			Utils.httpPost("https://mtop.online.17bxw.com/router/com.bxw.insurance.api.service.ViolationService.searchViolation/v1/",Protocol.violationSearch(t,appKey,doSign(t,appKey,data),data), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.activity_voilation_view_back_lay)
	public void back(){
		finish();
	}
	@OnClick(R.id.activity_violation_search)
	public void search() {
		requestVioLation();
	}
	
	// MD5 of "timestamp&appKey&data"
	private static String doSign(long t,String appKey,String data){
		return DeviceInfoUtils.getMD5(String.format("%s&%s&%s", t,appKey,data));
	}
	
	
	/**
	 * Returns true when input is missing. The plate is checked before the frame number, so at most
	 * one toast appears. Text made only of spaces passes, because TextUtils.isEmpty tests only for
	 * null or zero length.
	 */
	public boolean judgeEmpty(){
		String carNumber = getCarNum();
		String vinNumber = getVinNumber();
		getEngineNumber();
		
		if(TextUtils.isEmpty(carNumber)) {
			ToastUtil.show(this, "车牌号不得为空");
			return true;
		} else {
			if(TextUtils.isEmpty(vinNumber)){
				ToastUtil.show(this, "车架号不得为空");
				return true;
			}else{
				return false;
			}
		}
	}

	
	/**
	 * Returns the raw, untrimmed text of the field, so surrounding spaces reach judgeEmpty and the
	 * request as typed.
	 */
	public String getCarNum() {
		return carNumberText.getText().toString();
	}
	
	public String getVinNumber() {
		return vinNumberText.getText().toString();
	}
	
	public String getEngineNumber() {
		return engineNumberText.getText().toString();
	}
	
	public void showProgressDialog() {
		progressDialog.show(getFragmentManager(), "progressDialogFragment");
	}
	public void hideProgressDialog() {
		progressDialog.finish();
	}
}
