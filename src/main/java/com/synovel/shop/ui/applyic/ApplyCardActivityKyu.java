/*
 * Runs the personal IC card application form: the user enters name, phone and ID number, chooses
 * mail or self pickup, picks city, district and service station, uploads ID photos and moves on to
 * a review screen. onCreate binds the views, loads the region tree from a cached JSON file or,
 * failing that, from the network, and then builds the city spinner. Each city selection rebuilds
 * the district spinner and each district selection rebuilds the station spinner, with the chosen
 * codes kept in fields. Photo keys and paths round-trip through UploadIcardActivity, and
 * reviewCard validates the form before packing everything into extras for ReviewCardActivity.
 */
package com.synovel.shop.ui.applyic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.ShihuaUtil.IcConstant;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.dao.MailProvinceDao;
import com.synovel.shop.data.dao.SelfProvinceDao;
import com.synovel.shop.data.event.IcReviewFinishedEvent;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.service.MyDownCityService;
import com.synovel.shop.ui.vo.CityVo;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCardActivityKyu extends ActivityBase {
	/**
	 * 姓名编辑框
	 */
	@InjectView(R.id.name)
	protected EditText mName;
	/**
	 * 手机号编辑框
	 */
	@InjectView(R.id.tvPhone)
	protected EditText mTvPhone;
	/**
	 * 身份证号编辑框
	 */
	@InjectView(R.id.tvIDNumber)
	protected EditText mTvIDNumber;
	/**
	 * 领取IC卡方式spinner
	 */
	@InjectView(R.id.get_card_type)
	protected Spinner mGetCardType;
	/**
	 * 邮寄/自提的城市选择spinner
	 */
	@InjectView(R.id.city)
	protected Spinner mCity;
	/**
	 * 邮寄/自提的区县选择spinner
	 */
	@InjectView(R.id.district)
	protected Spinner mDistrict;
	/**
	 * 自提的湖北营业点选择spinner
	 */
	@InjectView(R.id.self_point)
	protected Spinner mSelfPoint;
	/**
	 * 下一步按钮
	 */
	@InjectView(R.id.next)
	protected Button mNext;
	/**
	 * 是否同意用户协议点选按钮
	 */
	@InjectView(R.id.agree_contract)
	protected CheckBox mAgreeContract;
	/**
	 * 用户同意协议TextView
	 */
	@InjectView(R.id.contract)
	protected TextView mContract;
	/**
	 * 展示图片上传情况TextView
	 */
	@InjectView(R.id.img_state)
	protected TextView mImgState;
	/**
	 * 底部邮寄地址Editview
	 */
	@InjectView(R.id.bottom_mail)
	protected EditText mBottomMail;
	/**
	 * 底部自提营业点RelativeLayout
	 */
	@InjectView(R.id.bottom_self)
	protected RelativeLayout mBottomSelf;
	/**
	 * 展示邮寄地址OR展示自提TextView
	 */
	@InjectView(R.id.mail_self_desc)
	protected TextView mMailSelfDesc;

	/**
	 * Keys returned by the upload screen for the front and back ID photos; both must be non-empty
	 * before reviewCard lets the user go on.
	 */
	private String mFrontImgKey;
	private String mBackImgKey;

	/**
	 * Local file paths of the two photos, passed to the upload screen and to the review screen
	 * together with the keys.
	 */
	private String mFrontImgFilePath;
	private String mBackImgFilePath;

	/**
	 * Starts true, so onCreate enables the next button at once; agreeContract keeps it in step
	 * with the checkbox.
	 */
	private boolean isAgreeContract = true;

	/**
	 * Maps each cursor-backed spinner, for the mail or self-pickup way, to a column name of the
	 * matching table. getSpinnerText uses it only when a spinner has no readable selected view.
	 */
	private enum Condition {
		MAIL_CITY(MailProvinceDao.Properties.City.columnName), MAIL_DISTRICT(MailProvinceDao.Properties.District.columnName)
		, SELF_CITY(SelfProvinceDao.Properties.City.columnName), SELF_DISTRICT(SelfProvinceDao.Properties.District.columnName)
		, SELF_POINT(SelfProvinceDao.Properties.Self.columnName);

		public final String column;

		private Condition(String column) {
			this.column = column;
		}
	}

	/**
	 * 由于使用了自定义的dropdown_item_right.xml, 为了补偿spinner上没有设置的gravity属性,
	 * 这里为字段框也添加了相同的效果(让其内容靠右显示)
	 */
	@InjectView(R.id.focus_view)
	public EditText mFocusView;
	/**
	 * Root layout handed to Utils.addHideKeyboardAbility in onCreate.
	 */
	@InjectView(R.id.whole_container)
	LinearLayout mWholeContainer;
	// 省市县数据
	List<CityVo.DataBean> mDataList;
	MyApplication mApplication;
	/**
	 * Region codes chosen so far: provinceId comes from the single parsed province, and cityId and
	 * areaId come from the city and district spinners. They stay 0 until set, which reviewCard
	 * sends as the text "0".
	 */
	private int provinceId;
	private int cityId;
	private int areaId;

	/**
	 * After initJson, mCityList is the same list held by the province entry, so a city spinner
	 * position indexes both the same way. mAreaList and mServerList are left pointing at the last
	 * lists built during parsing.
	 */
	List<CityVo.DataBean.CitiesBean> mCityList;
	List<CityVo.DataBean.CitiesBean.DistrictsBean> mAreaList;
	List<CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean> mServerList;

	/**
	 * Details of the selected service station. They are cleared whenever the station spinner is
	 * rebuilt and filled from the station chosen in it.
	 */
	String stationId;

	private String stationName;

	private String stationAddress;

	private String stationTel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_ic);
		// Views must be injected before initData, because a successful parse hides fl_load_data
		// and fills the city spinner straight away.
		ButterKnife.inject(this);
		initData();
		initSpinner();
		// Applies the initial agreement state, which is true, to the next button.
		ShihuaUtil.setEnableButton(mNext, isAgreeContract);
		makeViewContentRightAlign();

		Utils.addHideKeyboardAbility(mWholeContainer, this);
		mApplication = (MyApplication) getApplication();
	}

	/**
	 * 展示用户协议
	 */
	@OnClick(R.id.contract)
	public void showContract() {
		ShopWebActivity.show(this, "/https:/webapp/pages/shihuaRegulation.html", null);
	}

	/**
	 * 是否同意用户协议Button
	 * 
	 * @param ageeCheckBox
	 */
	@OnClick(R.id.agree_contract)
	public void agreeContract(CheckBox ageeCheckBox) {
		// Reads the checkbox state after the click, enables or disables the next button to match,
		// and records it for reviewCard.
		boolean isAgree = ageeCheckBox.isChecked();
		ShihuaUtil.setEnableButton(mNext, isAgree);
		this.isAgreeContract = isAgree;
	}

	/**
	 * 审核界面
	 */
	@OnClick(R.id.next)
	public void reviewCard() {
		// Moving focus to mFocusView first takes it off the text fields before their values are
		// read.
		mFocusView.requestFocus();
		if (!isAgreeContract) {
			Toast.makeText(Utils.appContext, "进行下一步之前，必须先同意用户协议", Toast.LENGTH_LONG).show();
			return;
		}

		// Checks run in this order: agreement, then name, phone, ID number and photos in
		// checkBeforeSubmit, then the mail address only when mail is chosen. The first failure
		// stops here without starting the review screen.
		if (!checkBeforeSubmit()) {
			return;
		}
		Intent intent = new Intent(this, ReviewCardActivity.class);
		// The way is decided by comparing the card-type spinner text with the mail name; any other
		// text is treated as self pickup.
		if (TextUtils.equals(getSpinnerText(mGetCardType), IcConstant.WAY_MAIL.name)) {
			if (TextUtils.isEmpty(mBottomMail.getText().toString().trim())) {
				Toast.makeText(this, "邮寄地址不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			intent.putExtra("way", IcConstant.WAY_MAIL.id); // Apply IC card 的方式.
			intent.putExtra("wayDesc", IcConstant.WAY_MAIL.name);
			// Integer codes become strings by concatenation, so a cityId of 12 is sent as "12" and
			// an unset one as "0".
			intent.putExtra("city", "" + cityId); // Ic卡邮寄方式下的 城市
			intent.putExtra("cityDesc", getSpinnerText(mCity));
			intent.putExtra("district", "" + areaId); // Ic卡邮寄方式下的 地区
			intent.putExtra("districtDesc", getSpinnerText(mDistrict));
			intent.putExtra("address", Utils.getActualText(mBottomMail));
			intent.putExtra("province", "" + provinceId);
		} else {
			intent.putExtra("way", IcConstant.WAY_SELF.id); // Apply IC card 的方式.
			intent.putExtra("wayDesc", IcConstant.WAY_SELF.name);
			intent.putExtra("city", "" + cityId);
			intent.putExtra("cityDesc", getSpinnerText(mCity));
			intent.putExtra("district", "" + areaId);
			intent.putExtra("districtDesc", getSpinnerText(mDistrict));
			// If no station has been picked, stationId is null and concatenation sends the text
			// "null", while pointDesc, pointDetail and pointPhone are null.
			intent.putExtra("point", "" + stationId); // IC卡自提方式下的 营业点
			intent.putExtra("pointDesc", stationName);
			intent.putExtra("pointDetail", stationAddress);
			intent.putExtra("pointPhone", stationTel);
			intent.putExtra("province", "" + provinceId);
		}

		// These fields are common to both ways, and the application type is always personal here.
		intent.putExtra("name", Utils.getActualText(mName));
		intent.putExtra("phone", Utils.getActualText(mTvPhone));
		intent.putExtra("idCard", Utils.getActualText(mTvIDNumber));
		intent.putExtra("type", IcConstant.TYPE_PERSONAL.id);
		intent.putExtra("typeDesc", IcConstant.TYPE_PERSONAL.name);
		intent.putExtra("mFrontImgKey", mFrontImgKey);
		intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
		intent.putExtra("mBackImgKey", mBackImgKey);
		intent.putExtra("mBackImgFilePath", mBackImgFilePath);
		startActivity(intent);
	}

	@OnClick(R.id.upload_img)
	public void upLoadImg(){
		// Sends the current keys and paths so the upload screen receives the earlier choice.
		// Request code 1 is not checked in onActivityResult.
		mFocusView.requestFocus();
		Intent intent = new Intent(this, UploadIcardActivity.class);
		intent.putExtra("mFrontImgKey", mFrontImgKey);
		intent.putExtra("mBackImgKey", mBackImgKey);
		intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
		intent.putExtra("mBackImgFilePath", mBackImgFilePath);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 更新文件路径
		if (intent != null) {
			mFrontImgKey = intent.getStringExtra("mFrontImgKey");
			mBackImgKey = intent.getStringExtra("mBackImgKey");
			mFrontImgFilePath = intent.getStringExtra("mFrontImgFilePath");
			mBackImgFilePath = intent.getStringExtra("mBackImgFilePath");
			mImgState.setText("修改身份证照片");
		}
	}

	/**
	 * 在审核界面点了确定以后, 会发布这个事件, 这里的反应就是结束掉自己.
	 * 
	 * @param event
	 */
	public void onEvent(IcReviewFinishedEvent event) {
		// Closes this form once the review flow reports that it has finished.
		finish();
	}

	/**
	 * Returns false at the first failing check, so the later checks are skipped; the Utils helpers
	 * receive the field views to test.
	 */
	private boolean checkBeforeSubmit() {
		/** 1.判断姓名, 电话号码, 身份证号是否OK */
		if (!Utils.checkInput(mName, "姓名不能为空")) {
			return false;
		}
		if (Utils.isPhoneNumberError(mTvPhone)) {
			return false;
		}
		if (Utils.isIDCardError(mTvIDNumber)) {
			return false;
		}
		/** 2.检测照片是否上传, 若没有上传 给出 提示 */
		if (!isUploadPicAlready()) {
			return false;
		}

		return true;
	}

	/**
	 * 用于检查身分证照片
	 * 
	 * @return true = 身分证照片已上传; false = 身分证照片未上传
	 */
	private boolean isUploadPicAlready() {
		boolean isUploaded = true;
		// 2.1判断身份证照片上传情况
		if (TextUtils.isEmpty(mFrontImgKey) || TextUtils.isEmpty(mBackImgKey)) {
			isUploaded = false;
			Toast.makeText(Utils.appContext, "请先上传身份证照片", Toast.LENGTH_LONG).show();

		}
		return isUploaded;
	}

	/**
	 * 用于测试
	 */
	private void initForm() {
		// Fills the form with sample values only when Config.IS_OFFLINE is set; otherwise it
		// returns without touching anything.
		if (!Config.IS_OFFLINE) {
			return;
		}
		mTvIDNumber.setText("123456789987654321");
		mTvPhone.setText("18600230136");
		mName.setText("测试昵称");
		// Setting both keys makes isUploadPicAlready pass without a real upload.
		mFrontImgKey = "qq";
		mBackImgKey = "bb";
		mImgState.setText("修改身份证照片");
	}

	/**
	 * Gives the three text fields the right-align-on-blur behaviour, matching the right-aligned
	 * custom dropdown items.
	 */
	private void makeViewContentRightAlign() {
		Utils.makeContentRightAlignWhenBlur(mName);
		Utils.makeContentRightAlignWhenBlur(mTvPhone);
		Utils.makeContentRightAlignWhenBlur(mTvIDNumber);
	}

	private void setOnTouchListenerForSpinner() {
		mGetCardType.setOnTouchListener(alignTouchListener);
		mCity.setOnTouchListener(alignTouchListener);
		mDistrict.setOnTouchListener(alignTouchListener);
		mSelfPoint.setOnTouchListener(alignTouchListener);

	}

	/**
	 * Returns false so the touch is not consumed and the spinner still opens; it only pulls focus
	 * off the text fields first.
	 */
	private View.OnTouchListener alignTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			mFocusView.requestFocus();
			return false;
		}
	};

	/**
	 * 设置Spinner的数据并设置监听器
	 */
	private void initSpinner() {
		setOnTouchListenerForSpinner();
		ArrayAdapter<CharSequence> getCardTypeAdapter = ArrayAdapter.createFromResource(this, R.array.get_car_type,
				R.layout.dropdown_item_right);
		getCardTypeAdapter.setDropDownViewResource(R.layout.dropdown_item_right);
		// This listener only switches the bottom panel. Mail shows the address field and hides the
		// pickup panel, and any other choice does the reverse and changes the label.
		mGetCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String selectWay = (String) parent.getItemAtPosition(position);
				if (TextUtils.equals(selectWay, IcConstant.WAY_MAIL.name)) {
					mBottomMail.setVisibility(View.VISIBLE);
					mBottomSelf.setVisibility(View.GONE);
					mMailSelfDesc.setText("邮寄地址");
				} else {
					mBottomSelf.setVisibility(View.VISIBLE);
					mMailSelfDesc.setText("提卡地点");
					mBottomMail.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The adapter is set after the listener, so the selection the spinner makes once it has
		// items also sets the panel.
		mGetCardType.setAdapter(getCardTypeAdapter);

	}

	/**
	 * Prefers the text of the text1 view inside the selected row. Only when that view is missing
	 * does it fall back to the selected item, reading a String for the card-type spinner or a
	 * Cursor column for the others.
	 */
	private String getSpinnerText(Spinner spinner) {
		String selectedText;
		// getSelectedView()返回可能为空
		View view = spinner.getSelectedView();
		if (view != null) {
			view = view.findViewById(R.id.text1);
		}

		if (view != null) {
			selectedText = ((TextView) view).getText().toString().trim();
		} else {
			Object selectedItem = spinner.getSelectedItem();
			if (spinner == mGetCardType) {
				selectedText = (String) selectedItem;
			} else {
				// 对于获得Cursor的Spinner, 根据其选择方式可确定Code当前
				Cursor cursor = (Cursor) selectedItem;
				// 获取领取IC卡的方式, 按照方式确定从列表的哪一列获取到最后需要的code
				boolean isMail = TextUtils.equals(getSpinnerText(mGetCardType), IcConstant.WAY_MAIL.name);
				String columnName = null;
				if (spinner == mCity) {
					if (isMail) {
						columnName = Condition.MAIL_CITY.column;
					} else {
						columnName = Condition.SELF_CITY.column;
					}
				} else if (spinner == mDistrict) {
					if (isMail) {
						columnName = Condition.MAIL_DISTRICT.column;
					} else {
						columnName = Condition.SELF_DISTRICT.column;
					}
				} else if (spinner == mSelfPoint) {
					columnName = Condition.SELF_POINT.column;
				}
				// A spinner with no matching column yields an empty string instead of reading the
				// cursor.
				selectedText = columnName == null ? "" : cursor.getString(cursor.getColumnIndex(columnName));
			}
		}
		return selectedText;
	}

	/***
	 * 初始化(从json文件中获取城市信息)
	 */
	String filePath;
	String jsonStr;
	/**
	 * Appended to MyApplication.filePath to locate the cached region JSON.
	 */
	private String fileName = "/CacheLoader.json";
	@InjectView(R.id.fl_load_data)
	FrameLayout fl_load_data;
	String TAG = getClass().getName();
	/**
	 * Set before the network request so that a failed parse of the response does not trigger
	 * another request.
	 */
	private boolean isCityRequested;

	public void initData() {
		// getFileFromSD returns an empty string when the file cannot be read, which sends this to
		// the network path just like an empty file.
		filePath = MyApplication.filePath;
		jsonStr = getFileFromSD(filePath + fileName);
		if (jsonStr != null && !"".equals(jsonStr)) {
			initJson(jsonStr);
		} else {
			requestCityJson();
		}
	}

	/**
	 * Expects data holding one province with code, cityId, name and a cities array; each city
	 * holds districts and each district holds serverStations. Numbers arrive as strings and go
	 * through Integer.parseInt. Any missing key or bad number jumps to the catch, leaving
	 * fl_load_data visible and the city spinner unfilled.
	 */
	public void initJson(String jsonStr) {
		// 解析json
		try {
			JSONObject mAllObj = new JSONObject(jsonStr);//解析设置省市区
			mDataList = new ArrayList<CityVo.DataBean>();
			CityVo.DataBean mDataVo;
			CityVo.DataBean.CitiesBean mCityVo;
			CityVo.DataBean.CitiesBean.DistrictsBean mAraeaVo;
			CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean mServerBean;
			JSONObject mDataObj = mAllObj.getJSONObject("data");
			mDataVo = new CityVo.DataBean();
			mDataVo.setCode(Integer.parseInt(mDataObj.getString("code")));
			mDataVo.setCityId(Integer.parseInt(mDataObj.getString("cityId")));
			mDataVo.setName(mDataObj.getString("name"));
			JSONArray mCitiesArray = mDataObj.getJSONArray("cities");
			mCityList = new ArrayList<CityVo.DataBean.CitiesBean>();
			// New district and station lists are created for every city and district, so each
			// entry owns its own list.
			for (int i = 0; i < mCitiesArray.length(); i++) {//城市解析
				JSONObject mCitiesObj = mCitiesArray.getJSONObject(i);
				mCityVo = new CityVo.DataBean.CitiesBean();
				mCityVo.setCode(Integer.parseInt(mCitiesObj.getString("code")));
				mCityVo.setCityId(Integer.parseInt(mCitiesObj.getString("cityId")));
				mCityVo.setName(mCitiesObj.getString("name"));
				JSONArray mDistrictsArray = mCitiesObj.getJSONArray("districts");
				mAreaList = new ArrayList<CityVo.DataBean.CitiesBean.DistrictsBean>();
				for (int j = 0; j < mDistrictsArray.length(); j++) {//区域解析
					mAraeaVo = new CityVo.DataBean.CitiesBean.DistrictsBean();
					JSONObject mDistrictsObj = mDistrictsArray.getJSONObject(j);
					mAraeaVo.setCode(Integer.parseInt(mDistrictsObj.getString("code")));
					mAraeaVo.setName(mDistrictsObj.getString("name"));
					mAraeaVo.setCityId(Integer.parseInt(mDistrictsObj.getString("cityId")));
					JSONArray mSerVerArray = mDistrictsObj.getJSONArray("serverStations");
					mServerList = new ArrayList<CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean>();
					for (int k = 0; k < mSerVerArray.length(); k++) {//营销点解析
						mServerBean = new CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean();
						JSONObject mServerObj = mSerVerArray.getJSONObject(k);
						mServerBean.setCityId(Integer.parseInt(mServerObj.getString("cityId")));
						mServerBean.setId(mServerObj.getString("id"));
						mServerBean.setName(mServerObj.getString("name"));
						mServerBean.setAddress(mServerObj.getString("address"));
						mServerBean.setDel(Integer.parseInt(mServerObj.getString("del")));
						mServerBean.setTel(mServerObj.getString("tel"));
						mServerList.add(mServerBean);
					}
					mAraeaVo.setServerStations(mServerList);
					mAreaList.add(mAraeaVo);
				}
				mCityVo.setDistricts(mAreaList);
				mCityList.add(mCityVo);
			}
			mDataVo.setCities(mCityList);
			// mDataList ends with exactly one province, which the later code reads as get(0).
			mDataList.add(mDataVo);
			//解析完成
			fl_load_data.setVisibility(View.GONE);
			initSpinnerKyu();

		} catch (Exception e) {
			// On a parse failure the exception is printed, and the city list is requested from the
			// network once if it has not been requested yet.
			e.printStackTrace();
			// Example: a corrupt cache file fails here, requestCityJson is called and sets the
			// flag. If the server response also fails to parse, this branch is skipped and no
			// further request is made.
			if (!isCityRequested) {
				requestCityJson();
			}
		}
	}

	/**
	 * 把存储过的JSON字符串文件读取出来
	 */
	private String getFileFromSD(String path) {
		// Lines are joined without separators, which suits JSON. Any read error is printed, and
		// whatever was read so far is returned.
		String result = "";
		FileInputStream f = null;
		try {
			f = new FileInputStream(path);
			BufferedReader bis = new BufferedReader(new InputStreamReader(f));
			String line;
			while ((line = bis.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(f != null){
				try {
					f.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private void initSpinnerKyu() {
		//*********************城市选择***************************
		provinceId = mDataList.get(0).getCode();
		String []cities ;
		cities = new String[mCityList.size()];
		for (int i=0;i<mCityList.size();i++){
			cities[i] = mCityList.get(i).getName();
		}
		ArrayAdapter proAdapter = new ArrayAdapter(this,R.layout.dropdown_item_middle,cities);
		mCity.setAdapter(proAdapter);
		// Choosing a city records its code and rebuilds the district spinner for that city's
		// position.
		mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				//城市选择监听
				cityId = mCityList.get(position).getCode(); //获取城市编码
				initAreaSpain(position); //初始化区县内容，传入城市的下标
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * 初始化区县内容
	 * @param cityPosition
	 */
	private void initAreaSpain(final int cityPosition) {
		// Builds the district names for the city at cityPosition. The listener captures that
		// position, so district choices resolve within the same city.
		int mAreaSize = mDataList.get(0).getCities().get(cityPosition).getDistricts().size();
		String[] areas = new String[mAreaSize];
		for (int i =0;i<mAreaSize;i++){
			String mArea = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(i).getName();
			areas[i] = mArea;
		}
		ArrayAdapter cityAdapter = new ArrayAdapter(ApplyCardActivityKyu.this,R.layout.dropdown_item_middle,areas);
		// Setting a new adapter replaces the old districts, while areaId keeps its previous value
		// until a district of the new city is selected.
		mDistrict.setAdapter(cityAdapter); //这里已经更新了该选择框的内容
		mDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				areaId = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(position).getCode();//获取行政区域编码
				initStationSpinner(cityPosition,position); //传入市的下标和行政区下标获取营销点
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initStationSpinner(final int cityPosition, final int areaPosition) {
		// A district without stations gives an empty array and an empty spinner.
		int mStationSize = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().size();
		String[] stations = new String[mStationSize];
		for (int i=0;i<mStationSize;i++){
			String stationName = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(i).getName();
			stations[i] = stationName;
		}
		// Clears the previous station before the new list is shown, so a station from another
		// district is not sent along with this one.
		stationId = null;
		stationName = null;
		stationAddress = null;
		stationTel = null;
		ArrayAdapter stationAdapter = new ArrayAdapter(this,R.layout.dropdown_item_middle,stations);
		mSelfPoint.setAdapter(stationAdapter);
		mSelfPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Copies the id, name, address and phone of the chosen station for reviewCard.
				CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean mStation = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(position);
				stationId = mStation.getId();
				stationName = mStation.getName();
				stationAddress = mStation.getAddress();
				stationTel = mStation.getTel();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	private void requestCityJson() {
		// Marked before the call so that initJson knows a request has already been made.
		isCityRequested = true;
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject response) {
				// 返回数据后操作
				initJson(response.toString());
				Intent intent = new Intent(ApplyCardActivityKyu.this,MyDownCityService.class);
				startService(intent);
			}

			@Override
			public void onMyFailure(String response) {
				Toast.makeText(ApplyCardActivityKyu.this,"网络连接可能不通畅",Toast.LENGTH_SHORT).show();
			}
		};
		try {
			// JSON and IO exceptions from building or sending the request are only printed, and no
			// region data is loaded in that case.
			Utils.httpPost("/https:/api/appManage/city", Protocol.cityCodeBody("4", "0"), myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
