/*
 * Runs the booking form for a vehicle inspection. Depending on the "type" extra, the car is either
 * collected from an address (type "0") or driven to a chosen station (type "1"). onCreate binds
 * the views, builds the spinners and date pickers, then loads a province/city/district tree whose
 * parsed lists drive the city and district spinners. Picking a date and then the time field asks
 * the server for free hourly slots. The chosen slot fills inspection_time, and for station
 * bookings it then fetches the stations available in that slot. Submitting checks the fields,
 * posts the booking and, on success, opens the order confirmation screen and closes the earlier
 * inspection screens.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.InspectionCoupon;
import com.synovel.shop.service.MyDownCityService;
import com.synovel.shop.ui.view.CustomWheelView;
import com.synovel.shop.ui.vo.CityVo;
import com.synovel.shop.ui.vo.InspectionStationListVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.synovel.shop.ui.vo.InspectionTimeVo;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.Utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆年检 预约
 */
public class VehicleInspectionActivity extends InspectionBaseActivity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate and used as the Context when starting the map picker.
	 */
	Context activity;

	/**
	 * Intent extra keys read by initVariables and written by actionStart.
	 */
	public static String TYPE = "type";
	public static String COUPON = "coupon";

	/**
	 * Values of the type extra. The switches below compare against the matching literals "0" and
	 * "1" rather than these fields.
	 */
	public static String INSPECTION_DESIGNATE = "0";// "上门接车"
	public static String INSPECTION_STATION = "1";// "去年检站"

	/**
	 * Booking mode taken from the intent. Several methods switch on it, so it must be set before
	 * initLayByType, and any value other than "0" or "1" falls through their default branches.
	 */
	private String type;

	private String fileName = "/CacheLoader.json";
	private LinearLayout inspectionStationLine, inspectionAddressLine;

	private FrameLayout fl_load_data;

	private Spinner mCity, mDistrict;
	/**
	 * Only this method reads it: when it is null or empty, initData fetches the address tree from
	 * the network instead of parsing it.
	 */
	private String jsonStr;// 地址库
	SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

	/**
	 * Reassigned for each city while initJson parses, so after parsing it points at the district
	 * list of the last city.
	 */
	List<CityVo.DataBean.CitiesBean.DistrictsBean> mAreaList;// 区域
	private EditText mAddress;

	// 上传模块
	private Button vi_next;
	private EditText name, viPhone;
	private EditText license;
	private TextView img_state, inspection_date, inspection_time, inspection_register_date;
	private Spinner car_type, inspection_station;
	/**
	 * Adapter backed by stationNameList, so changing that list and calling notifyDataSetChanged
	 * refreshes the station spinner.
	 */
	private ArrayAdapter<String> stationAdapter;
	/**
	 * Holds one display name per entry of stationList at the same index, which lets a spinner
	 * position be mapped back to a station object.
	 */
	private List<String> stationNameList;// 站点集合
	/**
	 * Cleared and refilled in place by the station response, so the list object itself never
	 * changes.
	 */
	private List<InspectionStationListVo.Station> stationList = new ArrayList<>();// 站点集合2
	/**
	 * Free slots returned by the times request. containStartTime and containEndTime read it, so it
	 * has to be non-null before a slot picker opens.
	 */
	private List<InspectionTimeVo.Data> stationTime;// 空闲时间集合

	private OptionsPickerView pvOptions;
	private TimePickerView pvTime;
	private TimePickerView registerTime;

	private String filePath;

	private int provinceId;// 省份
	private int cityId;// 城市
	private int areaId;// 地区
	/**
	 * Index of the city whose districts are currently loaded into mDistrict. -1 means no district
	 * list has been built yet.
	 */
	private int areaCityPosition = -1;// 当前区域列表所属城市

	private String mFrontImgKey;
	private String mBackImgKey;
	private String mFrontImgFilePath;
	private String mBackImgFilePath;

	// 定位params
	private int startTimeOption = 0;// 开始时间
	/**
	 * Wheel rows remembered from the previous slot choice. They reopen the picker at the same
	 * place: row 0 is the 08:00 slot, and end row 1 is 09:00.
	 */
	private int endTimeOption = 1;// 结束时间
	/**
	 * Kept as strings so they can be pasted straight into query parameters and request bodies.
	 * They start as "0" and are later replaced from shared preferences or the map picker result.
	 */
	private String latitude = "0";// 纬度,经度
	private String longitude = "0";
	private Button selPosition;// 选择位置

	// 警告描述
	private TextView locationWarn;// 地址警告
	private TextView inspectionWarn;// 常规警告
	/**
	 * Set to true as soon as the map picker is launched. requestTime needs it to be true before it
	 * will query slots for a door pick-up booking.
	 */
	private boolean SEARCH_LOCATION = false;

	/**
	 * Shows the first coupon's code. Its text is sent unchanged as the preferentialFrom field when
	 * the booking is submitted.
	 */
	private TextView inspectionCoupon;// 优惠券
	List<CityVo.DataBean.CitiesBean> mCityList;// 城市
	/**
	 * Reassigned for each district while parsing, so each district gets its own station list.
	 */
	List<CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean> mServerList;// station
	/**
	 * initJson fills it with exactly one province entry. Every lookup elsewhere therefore goes
	 * through get(0), and callers treat an empty list as "tree not loaded".
	 */
	List<CityVo.DataBean> mDataList;// 省份
	List<InspectionCoupon> inspectionCouponList;// 优惠券集合

	/**
	 * Starts this screen with the booking mode and the coupon list as extras. The list must be
	 * Parcelable elements, because initVariables reads it back with getParcelableArrayListExtra.
	 */
	public static void actionStart(Context context, String type, ArrayList<InspectionCoupon> couponList) {
		Intent intent = new Intent(context, VehicleInspectionActivity.class);
		intent.putExtra(TYPE, type);
		intent.putExtra(COUPON, couponList);
		Utils.startActivity(context, intent);
	}

	/**
	 * The call order matters. initView must run before initLayByType and initClick because they
	 * touch the bound views. initSpinner must create stationNameList and its adapter before any
	 * station response can arrive. initData comes last because parsing the address tree fills the
	 * city spinner.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_inspection);
		activity = this;
		initVariables();
		getNowLatLon();// 初始化经纬度
		initView();
		initLayByType();
		initClick();
		initRegisterTimePicker();// 初始化注册时间数据(1980年至当前年+10年)
		initTimePicker();// 初始化预约时间数据(当前日期至当前年+3年)
		initSpinner();
		initData();
	}

	/**
	 * Reads the mode and coupon list from the launching intent. Either may be null if the extras
	 * were not supplied.
	 */
	private void initVariables() {
		type = getIntent().getStringExtra(TYPE);
		inspectionCouponList = getIntent().getParcelableArrayListExtra(COUPON);
	}

	// 从系统中刷新当前经纬度
	private void getNowLatLon() {
		// Reads the last saved coordinates from shared location preferences, falling back to "0"
		// for each when nothing is stored.
		latitude = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
		longitude = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
	}

	/**
	 * Mode "0" shows the address block and the cancellation warning for door pick-up. Mode "1"
	 * hides the location warning and the address block and shows the station spinner. Any other
	 * mode leaves the layout as inflated.
	 */
	private void initLayByType() {
		switch (type) {
			case "0":
				inspectionWarn.setText("!上门接车前两小时不可取消订单，取消订单将收取80%上门服务费");
				inspectionAddressLine.setVisibility(View.VISIBLE);
				inspectionStationLine.setVisibility(View.GONE);
				break;
			case "1":
				locationWarn.setVisibility(View.GONE);
				inspectionWarn.setText("!预约成功后两小时，不得取消订单");
				inspectionAddressLine.setVisibility(View.GONE);
				inspectionStationLine.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * Binds every view field used later and hides the loading overlay at once. initJson hides the
	 * same overlay again after parsing.
	 */
	private void initView() {
		fl_load_data = (FrameLayout) findViewById(R.id.vi_load_data1);
		car_type = (Spinner) findViewById(R.id.car_type);
		license = (EditText) findViewById(R.id.license_plate);

		license.addTextChangedListener(new plateNumberTextWatcher());
		name = (EditText) findViewById(R.id.name);
		viPhone = (EditText) findViewById(R.id.viPhone);

		inspection_date = (TextView) findViewById(R.id.inspection_date);
		inspection_register_date = (TextView) findViewById(R.id.inspection_register_date);
		inspection_time = (TextView) findViewById(R.id.inspection_time);
		inspection_station = (Spinner) findViewById(R.id.inspection_station);
		img_state = (TextView) findViewById(R.id.img_state);
		inspectionWarn = (TextView) findViewById(R.id.inspection_warn);

		inspectionStationLine = (LinearLayout) findViewById(R.id.inspection_station_line);
		inspectionAddressLine = (LinearLayout) findViewById(R.id.inspection_address);

		mCity = (Spinner) findViewById(R.id.vi_city);
		mDistrict = (Spinner) findViewById(R.id.vi_district);
		mAddress = (EditText) findViewById(R.id.vi_address);

		vi_next = (Button) findViewById(R.id.vi_next);

		selPosition = (Button) findViewById(R.id.vehicle_inspection_sel_position);
		locationWarn = (TextView) findViewById(R.id.vehicle_inspection_location_warn);
		inspectionCoupon = (TextView) findViewById(R.id.vehicle_inspection_coupon);
		fl_load_data.setVisibility(View.GONE);
	}

	/**
	 * Request code 1 is the driving licence upload screen started by upLoadImg. Request code 2 is
	 * the map picker started from onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// A null result keeps the previously stored image keys and paths, so cancelling the
			// upload screen does not erase earlier uploads.
			case 1:
				if (data != null) {
					mFrontImgKey = data.getStringExtra("mFrontImgKey");
					mBackImgKey = data.getStringExtra("mBackImgKey");
					mFrontImgFilePath = data.getStringExtra("mFrontImgFilePath");
					mBackImgFilePath = data.getStringExtra("mBackImgFilePath");
				}
				break;
			// Applies the picked point: the address text, the coordinates as strings, and the
			// matching city and district spinner rows once the address tree is loaded.
			case 2:
				if (resultCode == RESULT_OK) {
					Double mLatitude = data.getDoubleExtra("latitude", 0.0d);
					Double mLongitude = data.getDoubleExtra("longitude", 0.0d);
					String address = data.getStringExtra("address");
					String city = data.getStringExtra("city");
					String district = data.getStringExtra("district");
					mAddress.setText(address);
					latitude = mLatitude.toString();
					longitude = mLongitude.toString();
					if (mDataList != null && !mDataList.isEmpty()) {
						int cityPosition = judgeCitySpinner(city);
						int districtPosition = judgeDistrictSpinner(district, cityPosition);
						// The district list is rebuilt before the city is selected. Because this
						// sets areaCityPosition to the same index, the city listener skips
						// rebuilding the districts, and the district selection made on the next
						// line is kept.
						initAreaSpain(cityPosition);
						mCity.setSelection(cityPosition);
						mDistrict.setSelection(districtPosition);
					}
				}
				break;
			default:
				break;

		}
	}

	/**
	 * Linear search by exact name equality over the parsed cities. A null or unknown name leaves
	 * the result at 0, the first city.
	 */
	private int judgeCitySpinner(String city) {
		int cityPosition = 0;
		int citiesCount = mCityList.size();
		for (int i = 0; i < citiesCount; i++) {
			CityVo.DataBean.CitiesBean citiesBean = mCityList.get(i);
			if (citiesBean.getName().equals(city)) {
				cityPosition = i;
				break;
			}
		}
		return cityPosition;
	}

	/**
	 * Same search over the districts of the given city in the single province entry. No match
	 * gives 0, for example when the map picker reports a district that is missing from the tree.
	 */
	private int judgeDistrictSpinner(String district, int cityPosition) {
		int districtPosition = 0;
		List<CityVo.DataBean.CitiesBean.DistrictsBean> districts =
				mDataList.get(0).getCities().get(cityPosition).getDistricts();
		int districtCount = districts.size();
		for (int i = 0; i < districtCount; i++) {
			CityVo.DataBean.CitiesBean.DistrictsBean districtsBean =
					mDataList.get(0).getCities().get(cityPosition).getDistricts().get(i);
			if (districtsBean.getName().equals(district)) {
				districtPosition = i;
				break;
			}
		}
		return districtPosition;
	}

	// 初始化地址数据与优惠券
	public void initData() {
		// Either path ends in initJson, which fills the city and district spinners.
		if (jsonStr != null && !"".equals(jsonStr)) {
			initJson(jsonStr);
		} else {
			requestCityJson();
		}
		// Only the first coupon is shown, and its code is what requestUpdate later submits.
		if (inspectionCouponList != null && inspectionCouponList.size() > 0) {// 初始化优惠券
			inspectionCoupon.setText(inspectionCouponList.get(0).getCode());
		}
	}

	/**
	 * Reads the whole file and joins the lines with no separator between them. If opening or
	 * reading fails, it returns whatever was read before the error, which is an empty string if
	 * the file could not be opened.
	 */
	private String getFileFromSD(String filePath) {
		String result = "";
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
			// 把数据读入到BufferedReader
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			String line;
			while ((line = reader.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Submit step called from onClick once judgeContentEmpty reports that nothing is missing.
	 */
	private void requestRefer() {
		requestUpdate();
	}

	/**
	 * @Description: 获取空闲站点
	 */
	private void requestStation() {
		// Success parses the whole response with Gson and refills stationList in place, then
		// rebuilds the names shown in the spinner. The failure handler shows a toast and resets
		// stationTime to an empty list.
		final MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject response) {
				Log.d("tt", "onMySuccess: " + response.toString());
				Gson gson = new Gson();
				InspectionStationListVo inspectionStationListVO =
						gson.fromJson(response.toString(), InspectionStationListVo.class);
				stationList.clear();
				stationList.addAll(inspectionStationListVO.getData());
				setStationNameList();// 设置stationName
			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(VehicleInspectionActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
				stationTime = new ArrayList<>();
			}
		};
		// Both ends come from splitting the displayed slot text. An empty slot stops the request
		// and asks the user to pick a time.
		if (getStartOrEndTime(0).equals("") || getStartOrEndTime(1).equals("")) {
			ToastUtil.show(this, "请选择预约时间");
		} else {
			// For example, with the date field set and slot "10:00-11:00", the request covers that
			// date followed by a space and 10:00, up to that date followed by a space and 11:00.
			String startTime = getInspectionDate() + " " + getStartOrEndTime(0);// 开始时间
			String endTime = getInspectionDate() + " " + getStartOrEndTime(1);// 结束时间
			String typeStr = "";
			switch (type) {
				case "0":
					typeStr = "PICK_UP_CAR";// 上门接车
					break;
				case "1":
					typeStr = "TO_STATION";// 去年检站
					break;
				default:
					break;
			}
			try {
				// The server is sent the slot bounds, the current coordinates and the mode name.
				// An unknown mode sends an empty type string.
				Utils.httpPost(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/getStationsByTime",
						Protocol.stationObtainBody(startTime, endTime, latitude, longitude, typeStr),
						myHttpResponseHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the names index by index from stationList, so spinner position i always names
	 * stationList entry i. This is what getSubsribeId relies on.
	 */
	private void setStationNameList() {
		int size = stationList.size();
		stationNameList.clear();
		for (int i = 0; i < size; i++) {
			stationNameList.add(stationList.get(i).getStationName());
		}
		stationAdapter.notifyDataSetChanged();
	}

	// 请求时间段所有空闲数据
	private void requestTime() {

		// Requires a date first. For door pick-up it also requires that the map picker has been
		// opened at least once; station bookings skip that check.
		if (inspection_date.getText().toString().trim().equals("")) {
			ToastUtil.show(this, "请先选择预约日期");
		} else if (!SEARCH_LOCATION && type.equals(INSPECTION_DESIGNATE)) {
			ToastUtil.show(this, "请先进行定位");
		} else {
			// On success it stores the free slots and only then opens the hourly picker, so the
			// picker always sees this date's availability. On failure it leaves an empty slot list
			// and shows a toast.
			final MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
				@Override
				public void onMySuccess(JSONObject response) {
					Gson gson = new Gson();
					InspectionTimeVo inspectionTimeVO = gson.fromJson(response.toString(), InspectionTimeVo.class);
					stationTime = inspectionTimeVO.getData();
					bombTimeSel1();
				}

				@Override
				public void onMyFailure(String error) {
					Toast.makeText(VehicleInspectionActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
					stationTime = new ArrayList<>();
				}
			};
			try {
				String typeStr = "";
				switch (type) {
					case "0":
						typeStr = "PICK_UP_CAR";// 上门接车
						break;
					case "1":
						typeStr = "TO_STATION";// 去年检站
						break;
					default:
						break;
				}
				// The GET query carries the date exactly as shown, formatted yyyy-MM-dd by
				// getTime, plus latitude, longitude and the mode name.
				Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/getTimes" + "?date="
						+ inspection_date.getText().toString() + "&latitude=" + latitude + "&longitude=" + longitude
						+ "&" + "type=" + typeStr, Protocol.basicParam(), myHttpResponseHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 展现时间段弹窗选择（XXX）
	private void bombTimeSel() {

		// Two-wheel variant: a start wheel with nine hours and an end wheel with ten. The third
		// wheel only shows full or free and cannot be touched. Any open picker is dismissed first
		// so only one is shown.
		if (pvOptions != null) {
			pvOptions.dismiss();
		}
		// The state list is ordered full then free, so row 0 of the third wheel means full and row
		// 1 means free.
		final List<String> startTime = new ArrayList<>();
		final List<String> endTime = new ArrayList<>();
		final List<String> state = new ArrayList<>();
		setTimeItem(startTime, endTime, state);
		// 实例化时间弹出菜单
		pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// 返回的分别是二个级别的选中位置
				StringBuilder tx = new StringBuilder();
				// For example, start row 2 and end row 3 display "10:00-11:00". The rows are
				// remembered for the next opening.
				tx.append(startTime.get(options1)).append("-").append(endTime.get(options2));
				inspection_time.setText(tx);
				startTimeOption = options1;
				endTimeOption = options2;
				// Only station bookings need a station list for the chosen slot.
				if (type.equals(INSPECTION_STATION)) {// 定点年检才有站点
					requestStation();
				}
			}
		}).setLayoutRes(R.layout.common_time_select, new CustomListener() {

			@Override
			public void customLayout(View v) {
				final CustomWheelView options1 = (CustomWheelView) v.findViewById(R.id.options1);
				final CustomWheelView options2 = (CustomWheelView) v.findViewById(R.id.options2);
				final CustomWheelView options3 = (CustomWheelView) v.findViewById(R.id.options3);
				Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
				Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
				// Confirms only when the end row is exactly one after the start row, which makes a
				// single one-hour slot, and the status wheel shows free. Otherwise it either does
				// nothing or shows a busy toast.
				btnSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 时间段必须连续
						if (options2.getCurrentItem() - options1.getCurrentItem() != 1) {
							return;
						} else {
							// Row 0 is the full label, as ordered by setTimeItem.
							if (options3.getCurrentItem() == 0) {
								ToastUtil.show(VehicleInspectionActivity.this, "该时间段业务繁忙，请选其他时间");
							} else {
								pvOptions.returnData();
								pvOptions.dismiss();
							}
						}
					}

				});

				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvOptions.dismiss();
					}
				});
				// Only the two time wheels react to the user. The status wheel is driven by the
				// listeners below.
				options1.touchAble(true);
				options2.touchAble(true);
				options3.touchAble(false);
				// Moving the start wheel pulls the end wheel to the next hour and sets the status
				// from whether that start time appears in stationTime.
				options1.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						// Start row 8 (16:00) moves the end wheel to row 9 (17:00), the last end
						// entry.
						options2.setCurrentItem(index + 1);
						boolean isFree = containStartTime(startTime.get(index));
						if (isFree) {
							options3.setCurrentItem(1);// 空闲
						} else {
							options3.setCurrentItem(0);// 已满
						}
					}
				});
				options2.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						// Moving the end wheel pulls the start wheel back one hour and sets the
						// status from the free slots' stop times.
						options1.setCurrentItem(index - 1);
						boolean isFree = containEndTime(endTime.get(index));
						if (isFree) {
							options3.setCurrentItem(1);// 空闲
						} else {
							options3.setCurrentItem(0);// 已满
						}
					}
				});

			}
		}).setCyclic(true, true, false).isDialog(false).build();

		// Shows the remembered slot with its current free or full state, so the status wheel is
		// right before the user moves anything.
		boolean isFree = containStartTime(startTime.get(startTimeOption));// 默认值是否空闲
		// 设置时间
		pvOptions.setNPicker(startTime, endTime, state);
		pvOptions.setSelectOptions(startTimeOption, endTimeOption, isFree == true ? 1 : 0);
		pvOptions.show();

	}

	// 展现时间段弹窗选择（最小粒度为1小时）
	private void bombTimeSel1() {

		// Single-list picker of nine one-hour slots, each labelled free or full from stationTime.
		// Only this variant is opened from requestTime.
		if (pvOptions != null) {
			pvOptions.dismiss();
		}
		// Built fresh on each opening, so the labels reflect the latest times response.
		final List<String> times = new ArrayList<>();
		setTimeItem1(times);
		// 实例化时间弹出菜单
		pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				StringBuilder tx = new StringBuilder();
				// Each entry is split on runs of three spaces. "08:00   -   09:00      free" gives
				// "08:00", "-", "09:00", an empty string and the label, so index 0 is the start
				// and index 2 the end, and the field shows "08:00-09:00".
				String[] strs = times.get(options1).split("   ");
				tx.append(strs[0]).append("-").append(strs[2]);
				inspection_time.setText(tx);
				// Only the start row is remembered here. endTimeOption is left unchanged.
				startTimeOption = options1;
				if (type.equals(INSPECTION_STATION)) {// 定点年检才有站点
					requestStation();
				}
			}
		}).setLayoutRes(R.layout.common_time_select, new CustomListener() {

			@Override
			public void customLayout(View v) {
				final CustomWheelView options1 = (CustomWheelView) v.findViewById(R.id.options1);
				final CustomWheelView options2 = (CustomWheelView) v.findViewById(R.id.options2);
				final CustomWheelView options3 = (CustomWheelView) v.findViewById(R.id.options3);
				Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
				Button btnCancel = (Button) v.findViewById(R.id.btnCancel);

				btnSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Re-checks the highlighted row against the free slots at confirm time. A
						// full slot shows a toast and keeps the picker open instead of returning
						// data.
						String[] strs = times.get(options1.getCurrentItem()).split("   ");
						boolean isFree = containStartTime(strs[0]);
						if (!isFree) {
							ToastUtil.show(VehicleInspectionActivity.this, "该时间段业务繁忙，请选其他时间");
						} else {
							pvOptions.returnData();
							pvOptions.dismiss();
						}
					}

				});

				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvOptions.dismiss();
					}
				});
				options1.touchAble(true);
				options2.touchAble(true);
				options3.touchAble(false);
			}
		}).setCyclic(true, true, false).isDialog(false).build();
		// 设置时间
		pvOptions.setPicker(times);
		// Reopens at the last confirmed row, or at 08:00 before any choice.
		pvOptions.setSelectOptions(startTimeOption);
		pvOptions.show();

	}

	/**
	 * Builds nine entries, i = 0..8, for the slots 08:00–09:00 through 16:00–17:00. Each one is
	 * marked free only if its start time string matches a timeStart in stationTime exactly, so
	 * "8:00" from the server would not match "08:00".
	 */
	private void setTimeItem1(List<String> time) {
		for (int i = 0; i <= 8; i++) {// 8-17
			switch (i) {
				case 0:
					// The label spacing must stay exactly as written, because bombTimeSel1 splits
					// on three spaces to get the start and end times back.
					boolean isFree = containStartTime("08:00");
					if (isFree) {
						time.add("08:00   -   09:00      空闲");
					} else {
						time.add("08:00   -   09:00      已满");
					}
					break;
				case 1:
					isFree = containStartTime("09:00");
					if (isFree) {
						time.add("09:00   -   10:00      空闲");
					} else {
						time.add("09:00   -   10:00      已满");
					}
					break;
				case 2:
					isFree = containStartTime("10:00");
					if (isFree) {
						time.add("10:00   -   11:00      空闲");
					} else {
						time.add("10:00   -   11:00      已满");
					}
					break;
				case 3:
					isFree = containStartTime("11:00");
					if (isFree) {
						time.add("11:00   -   12:00      空闲");
					} else {
						time.add("11:00   -   12:00      已满");
					}
					break;
				case 4:
					isFree = containStartTime("12:00");
					if (isFree) {
						time.add("12:00   -   13:00      空闲");
					} else {
						time.add("12:00   -   13:00      已满");
					}
					break;
				case 5:
					isFree = containStartTime("13:00");
					if (isFree) {
						time.add("13:00   -   14:00      空闲");
					} else {
						time.add("13:00   -   14:00      已满");
					}
					break;
				case 6:
					isFree = containStartTime("14:00");
					if (isFree) {
						time.add("14:00   -   15:00      空闲");
					} else {
						time.add("14:00   -   15:00      已满");
					}
					break;
				case 7:
					isFree = containStartTime("15:00");
					if (isFree) {
						time.add("15:00   -   16:00      空闲");
					} else {
						time.add("15:00   -   16:00      已满");
					}
					break;
				case 8:
					isFree = containStartTime("16:00");
					if (isFree) {
						time.add("16:00   -   17:00      空闲");
					} else {
						time.add("16:00   -   17:00      已满");
					}
					break;
			}
		}
	}

	/**
	 * @Description: 获取地址json
	 */
	private void requestCityJson() {
		// On success it parses the tree into the spinners and then starts MyDownCityService. A
		// failure only shows a toast, which leaves both spinners empty.
		final MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject response) {
				initJson(response.toString());
				Intent intent = new Intent(VehicleInspectionActivity.this, MyDownCityService.class);
				startService(intent);
			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(VehicleInspectionActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		try {
			// Request body built from the fixed arguments "4" and "0". Only JSON and IO exceptions
			// are caught here.
			Utils.httpPost("/https:/api/appManage/city", Protocol.cityCodeBody("4", "0"), myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the booking. On success it records an analytics event, reads the created order from
	 * "data", starts FirmOrderActivity with the order id, the order object and the appointment
	 * text, then removes the earlier inspection screens and finishes this one.
	 */
	private void requestUpdate() {
		final MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject response) {
				// initJson below catches its own exceptions, so a response without the address
				// fields does not stop the order handling that follows.
				vehicleInspectionClickStat();// 提交点击数据
				initJson(response.toString());
				Gson gson = new Gson();
				Intent intent = new Intent(VehicleInspectionActivity.this, FirmOrderActivity.class);
				// Converting "data" with Gson into the order item supplies the id and the
				// Serializable/Parcelable order extra for the next screen.
				JSONObject data = response.optJSONObject("data");
				InspectionSubListVo.Items items = gson.fromJson(data.toString(), InspectionSubListVo.Items.class);
				int orderId = items.getId();
				intent.putExtra("id", orderId);
				intent.putExtra("order", items);
				intent.putExtra("appointTime", getInspectionDate() + " " + getInspectionTime());
				Utils.startActivity(VehicleInspectionActivity.this, intent);
				// Called last, after startActivity, so the confirmation screen is already queued
				// when this screen and its predecessors are removed.
				finishBefore();// 出栈
			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(VehicleInspectionActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		try {
			// Defaults to the door pick-up name. Only mode "1" switches it to the station name and
			// fills stationId, and only mode "0" fills pickUpPoint.
			String coordinateType = "PICK_UP_CAR";
			String stationId = "";
			String customerMobile = getMob();
			String customerName = getName();
			// A fixed character is placed before the plate text, which already includes the
			// selected car_type prefix from getLicense.
			String carNo = "闽" + getLicense();
			String drivingLicenseTop = mFrontImgKey;
			String drivingLicenseBackSide = mBackImgKey;
			String pickUpPoint = "";
			// Only the slot's start time is sent, joined to the date with a space.
			String travelTime = getInspectionDate() + " " + getStartOrEndTime(0);
			String registerTimeStr = getRegisterDate();
			// The coupon text as displayed. If no coupon was passed in, this is whatever the
			// layout shows in that field.
			String preferentialFrom = inspectionCoupon.getText().toString().trim();
			switch (type) {
				case "0":
					coordinateType = "PICK_UP_CAR";// 上门接车
					pickUpPoint = getAddress();
					break;
				case "1":
					coordinateType = "TO_STATION";// 去年检站
					stationId = getSubsribeId();
					break;
				default:
					break;
			}
			Utils.httpPost(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/subscribe",
					Protocol.subscribeInspectionBody(latitude, longitude, coordinateType, stationId, customerMobile,
							customerName, carNo, drivingLicenseTop, drivingLicenseBackSide, pickUpPoint, travelTime,
							registerTimeStr, preferentialFrom),
					myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the spinner position into stationList. This relies on stationNameList having been
	 * rebuilt from the same stationList, so the indexes agree.
	 */
	private String getSubsribeId() {
		int position = inspection_station.getSelectedItemPosition();
		return stationList.get(position).getId();
	}

	/**
	 * @Description: 解析json,存入List
	 */
	public void initJson(String jsonStr) {
		// Parses data → cities → districts → serverStations into the CityVo beans by hand. Numeric
		// fields arrive as strings and go through Integer.parseInt, so a missing key or a
		// non-numeric value jumps to the catch and leaves the spinners unchanged.
		try {
			JSONObject mAllObj = new JSONObject(jsonStr);
			// Reset before parsing and filled only at the end. A failed parse therefore leaves it
			// empty, which onActivityResult checks before touching the spinners.
			mDataList = new ArrayList<>();// 用来存放省份、城市、区域
			JSONObject mDataObj = mAllObj.getJSONObject("data");// data
			CityVo.DataBean dataBean = new CityVo.DataBean();
			dataBean.setCode(Integer.parseInt(mDataObj.getString("code")));
			dataBean.setCityId(Integer.parseInt(mDataObj.getString("cityId")));
			dataBean.setName(mDataObj.getString("name"));
			// 城市-city
			JSONArray mCitiesArray = mDataObj.getJSONArray("cities");
			mCityList = new ArrayList<>();
			for (int i = 0; i < mCitiesArray.length(); i++) {
				JSONObject mCitiesObj = mCitiesArray.getJSONObject(i);
				CityVo.DataBean.CitiesBean cityBean = new CityVo.DataBean.CitiesBean();
				cityBean.setCode(Integer.parseInt(mCitiesObj.getString("code")));
				cityBean.setCityId(Integer.parseInt(mCitiesObj.getString("cityId")));
				cityBean.setName(mCitiesObj.getString("name"));
				// 区域-area
				JSONArray mDistrictsArray = mCitiesObj.getJSONArray("districts");
				// Each city gets a new district list, so cities never share districts.
				mAreaList = new ArrayList<>();
				for (int j = 0; j < mDistrictsArray.length(); j++) {
					CityVo.DataBean.CitiesBean.DistrictsBean districtBean = new CityVo.DataBean.CitiesBean.DistrictsBean();
					JSONObject mDistrictsObj = mDistrictsArray.getJSONObject(j);
					districtBean.setCode(Integer.parseInt(mDistrictsObj.getString("code")));
					districtBean.setName(mDistrictsObj.getString("name"));
					districtBean.setCityId(Integer.parseInt(mDistrictsObj.getString("cityId")));
					JSONArray mSerVerArray = mDistrictsObj.getJSONArray("serverStations");
					// Each district gets a new station list, filled from its serverStations array.
					mServerList = new ArrayList<>();
					for (int k = 0; k < mSerVerArray.length(); k++) {// 暂用不到站点
						CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean serverBean =
								new CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean();
						JSONObject mServerObj = mSerVerArray.getJSONObject(k);

						serverBean.setCityId(Integer.parseInt(mServerObj.getString("cityId")));
						serverBean.setId(mServerObj.getString("id"));
						serverBean.setName(mServerObj.getString("name"));
						serverBean.setAddress(mServerObj.getString("address"));
						serverBean.setDel(Integer.parseInt(mServerObj.getString("del")));
						serverBean.setTel(mServerObj.getString("tel"));
						mServerList.add(serverBean);
					}
					districtBean.setServerStations(mServerList);
					mAreaList.add(districtBean);
				}
				cityBean.setDistricts(mAreaList);
				mCityList.add(cityBean);
			}
			dataBean.setCities(mCityList);
			// The single province entry is added only after all of its cities parsed without
			// error.
			mDataList.add(dataBean);

			// Hides the loading overlay and fills the city spinner. Setting the city adapter leads
			// to the first city being selected, and its listener then builds the district spinner.
			fl_load_data.setVisibility(View.GONE);
			initSpinnerKyu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 城市下拉列表
	private void initSpinnerKyu() {
		// Takes the province code from the single parsed entry, then lists the city names in parse
		// order so that spinner positions match mCityList indexes.
		provinceId = mDataList.get(0).getCode();// 省份code
		String[] mCityArr = new String[mCityList.size()];
		for (int i = 0; i < mCityList.size(); i++) {
			mCityArr[i] = mCityList.get(i).getName();
		}
		ArrayAdapter<String> mCityAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, mCityArr);
		mCity.setAdapter(mCityAdapter);
		mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				cityId = mCityList.get(position).getCode();// 城市code
				// Rebuilds the districts only when a different city is chosen. This keeps a
				// district selection that onActivityResult has just set up for the same city.
				if (position != areaCityPosition) {
					initAreaSpain(position);// 初始化区域
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	// 区域下拉列表
	private void initAreaSpain(final int cityPosition) {
		// Records which city the district list belongs to before building it. The city listener
		// compares against this value to skip a rebuild.
		areaCityPosition = cityPosition;

		String[] mDistrictArr = new String[mDataList.get(0).getCities().get(cityPosition).getDistricts().size()];
		for (int i = 0; i < mDataList.get(0).getCities().get(cityPosition).getDistricts().size(); i++) {
			mDistrictArr[i] = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(i).getName();
		}
		ArrayAdapter<String> mDisAreAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, mDistrictArr);
		mDistrict.setAdapter(mDisAreAdapter);
		mDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the code of the chosen district. cityPosition is captured, so it always
				// refers to the city this list was built for.
				areaId = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(position).getCode();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	/**
	 * Passes the current keys and paths so the upload screen can show earlier uploads. Its result
	 * returns through request code 1.
	 */
	public void upLoadImg() {
		Intent intent = new Intent(this, UploadInspectionActivity.class);
		intent.putExtra("mFrontImgKey", mFrontImgKey);
		intent.putExtra("mBackImgKey", mBackImgKey);
		intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
		intent.putExtra("mBackImgFilePath", mBackImgFilePath);
		startActivityForResult(intent, 1);
	}

	/**
	 * Registration date picker limited to the range from Calendar.set(1980, 1, 1) to 28 December
	 * ten years after the current year. Calendar months are zero-based, so 1 is February and 11 is
	 * December. The picked date is written as yyyy-MM-dd.
	 */
	private void initRegisterTimePicker() {
		Calendar selectedDate = Calendar.getInstance();// 系统当前时间
		Calendar startDate = Calendar.getInstance();
		int currentYear = DateFormatUtil.getCurrentYear();
		int currentMonth = DateFormatUtil.getCurrentMonth();
		int currentDate = DateFormatUtil.getCurrentDate();// 获取当前日
		startDate.set(1980, 1, 1);
		Calendar endDate = Calendar.getInstance();
		endDate.set(currentYear + 10, 11, 28);
		// 时间选择器 ，自定义布局
		registerTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {// 选中事件回调
				inspection_register_date.setText(getTime(date));
			}
		}).setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("", "", "", "点", "分", "")
				.isCenterLabel(false)
				.setDividerColor(0xFF444444).setContentSize(21).setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.build();
	}

	/**
	 * Booking date picker whose range starts at the date built from the current year, month minus
	 * one and day, and ends on 28 December three years ahead. Writing a date here triggers the
	 * watcher in initClick.
	 */
	private void initTimePicker() {
		Calendar selectedDate = Calendar.getInstance();// 系统当前时间
		Calendar startDate = Calendar.getInstance();
		int currentYear = DateFormatUtil.getCurrentYear();
		int currentMonth = DateFormatUtil.getCurrentMonth();
		int currentDate = DateFormatUtil.getCurrentDate();// 获取当前日
		startDate.set(currentYear, currentMonth - 1, currentDate);
		Calendar endDate = Calendar.getInstance();
		endDate.set(currentYear + 3, 11, 28);
		//时间选择器 ，自定义布局
		pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {// 选中事件回调
				inspection_date.setText(getTime(date));
			}
		}).setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("", "", "", "点", "分", "")
				.isCenterLabel(false)
				.setDividerColor(0xFF444444).setContentSize(21).setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.build();
	}

	/**
	 * Gives yyyy-MM-dd. requestTime sends this text as the date parameter, and requestStation and
	 * requestUpdate prefix it to the slot times.
	 */
	private String getTime(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * Routes the clickable fields and buttons to onClick.
	 */
	private void initClick() {
		inspection_register_date.setOnClickListener(this);
		inspection_date.setOnClickListener(this);
		inspection_time.setOnClickListener(this);
		img_state.setOnClickListener(this);

		vi_next.setOnClickListener(this);

		selPosition.setOnClickListener(this);

		// 监听 日期改变
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any change to the booking date clears the chosen slot, so a slot picked for
				// another day cannot be submitted; the user must query times again.
				inspection_time.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		inspection_date.addTextChangedListener(textWatcher);
	}

	// 初始化spinner
	private void initSpinner() {
		// Plate prefixes come from the license_number array resource. getLicense later prepends
		// the selected one.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.license_number,
				R.layout.dropdown_item_middle);
		car_type.setAdapter(adapter);

		// Created here because setStationNameList clears and fills it, and that must happen only
		// after this runs.
		stationNameList = new ArrayList<>();

		stationAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, stationNameList);
		inspection_station.setAdapter(stationAdapter);

	}

	private void setOnTouchListenerForSpinner() {
	}

	/**
	 * The time field goes to getStationFreeTime, which runs requestTime's checks and request
	 * before any picker appears.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_state:
				upLoadImg();
				break;
			case R.id.vi_next:
				// judgeContentEmpty returns true when something is missing, so submission happens
				// only on false.
				if (!judgeContentEmpty()) {
					requestRefer();
				}
				break;
			case R.id.vehicle_inspection_sel_position:
				Intent intent = new Intent(activity, InspectionMapActivity.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				// Set before the map picker returns, so opening the map and backing out still
				// allows a time query.
				SEARCH_LOCATION = true;
				startActivityForResult(intent, 2);
				break;
			case R.id.inspection_register_date:
				registerTime.show();
				break;
			case R.id.inspection_date:
				pvTime.show();
				break;
			case R.id.inspection_time:
				// The slot picker opens only after the free-times request succeeds.
				getStationFreeTime();
				break;

		}
	}

	/**
	 * Returns true and shows one toast for the first missing value. The order checked is plate,
	 * name, mobile, registration date, booking date, slot, front image key and back image key,
	 * followed by the address for mode "0" or a station for mode "1". Any other mode passes once
	 * the common fields are filled.
	 */
	private boolean judgeContentEmpty() {
		boolean judge = true;
		String licenseStr = getLicense();
		String nameStr = getName();
		String mobStr = getMob();
		String dateStr = getInspectionDate();
		String timeStr = getInspectionTime();
		String addressStr = getAddress();
		String stationStr = getStation();
		String registerDateStr = getRegisterDate();
		// TextUtils.isEmpty treats null as empty, which covers image keys that were never set.
		if (TextUtils.isEmpty(licenseStr)) {
			ToastUtil.show(this, "填写车牌号码");
		} else if (TextUtils.isEmpty(nameStr)) {
			ToastUtil.show(this, "填写名字");
		} else if (TextUtils.isEmpty(mobStr)) {
			ToastUtil.show(this, "填写手机号码");
		} else if (TextUtils.isEmpty(registerDateStr)) {
			ToastUtil.show(this, "选择注册日期");
		} else if (TextUtils.isEmpty(dateStr)) {
			ToastUtil.show(this, "填写预约日期");
		} else if (TextUtils.isEmpty(timeStr)) {
			ToastUtil.show(this, "填写预约时间");
		} else if (TextUtils.isEmpty(mFrontImgKey)) {
			ToastUtil.show(this, "请上传行驶证");
		} else if (TextUtils.isEmpty(mBackImgKey)) {
			ToastUtil.show(this, "请上传行驶证");
		} else {
			switch (type) {
				case "0":
					if (TextUtils.isEmpty(addressStr)) {
						ToastUtil.show(this, "填写详细地址");
					} else {
						judge = false;
					}
					break;
				case "1":
					// getStation returns null while the station spinner has no items, which counts
					// as empty here.
					if (TextUtils.isEmpty(stationStr)) {
						ToastUtil.show(this, "请选择站点");
					} else {
						judge = false;
					}
					break;
				default:
					judge = false;
					break;
			}
		}
		return judge;
	}

	/**
	 * Fills the two-wheel picker: nine start hours from 08:00 to 16:00, ten end hours from 08:00
	 * to 17:00, and the two status labels with full first.
	 */
	private void setTimeItem(List<String> startTime, List<String> endTime, List<String> state) {
		// 开始时间默认新增值
		startTime.add("08:00");
		startTime.add("09:00");
		startTime.add("10:00");
		startTime.add("11:00");
		startTime.add("12:00");
		startTime.add("13:00");
		startTime.add("14:00");
		startTime.add("15:00");
		startTime.add("16:00");

		endTime.add("08:00");
		endTime.add("09:00");
		endTime.add("10:00");
		endTime.add("11:00");
		endTime.add("12:00");
		endTime.add("13:00");
		endTime.add("14:00");
		endTime.add("15:00");
		endTime.add("16:00");
		endTime.add("17:00");

		state.add("已满");
		state.add("空闲");
	}

	/**
	 * getStationFreeTime
	 * <p/>
	 * 获取空闲时间
	 */
	private void getStationFreeTime() {
		// Entry point for the time field. All of the validation is in requestTime.
		requestTime();
	}

	/**
	 * 获取结束时间是否包含
	 *
	 * @param endTime "09:00"
	 * @return
	 */
	private boolean containEndTime(String endTime) {
		// True when some free slot's stop time equals endTime exactly, for example "09:00". It
		// assumes stationTime has already been set by a times response.
		boolean isFree = false;
		int mStationTimeCount = stationTime.size();
		for (int i = 0; i < mStationTimeCount; i++) {
			String timeStop = stationTime.get(i).getTimeStop();
			if (endTime.equals(timeStop)) {
				isFree = true;
				break;
			}
		}
		return isFree;
	}

	/**
	 * 获取开始时间是否包含
	 *
	 * @param startTime "09:00"
	 * @return
	 */
	private boolean containStartTime(String startTime) {
		// True when some free slot's start time equals startTime exactly. With an empty
		// stationTime, as after a failed request, every slot reads as full.
		boolean isFree = false;
		int mStationTimeCount = stationTime.size();
		for (int i = 0; i < mStationTimeCount; i++) {
			String timeStart = stationTime.get(i).getTimeStart();
			if (startTime.equals(timeStart)) {
				isFree = true;
				break;
			}
		}
		return isFree;
	}

	/**
	 * Empty input gives "". Otherwise the selected prefix is prepended: with prefix P and input
	 * "12345" the result is "P12345".
	 */
	private String getLicense() {
		String licenseText = license.getText().toString().trim();
		if (licenseText.equals("")) {
			licenseText = "";
		} else {
			String platePrefix = (String) car_type.getSelectedItem();// 车牌前缀
			licenseText = platePrefix + licenseText;
		}
		return licenseText;
	}

	// 选择器开始和结束时间
	private String getStartOrEndTime(int state) {
		// Splits the shown slot on "-". For "10:00-11:00", state 0 gives "10:00" and state 1 gives
		// "11:00", any other state returns the whole text, and an empty field gives "".
		String timeStr = getInspectionTime();
		if (TextUtils.isEmpty(timeStr)) {
			timeStr = "";
		} else {
			String[] times = timeStr.split("-");
			switch (state) {
				case 0:
					timeStr = times[0];
					break;
				case 1:
					timeStr = times[1];
					break;
			}
		}
		return timeStr;
	}

	// 姓名
	private String getName() {
		return name.getText().toString().trim();
	}

	private String getMob() {
		return viPhone.getText().toString().trim();
	}

	private String getInspectionDate() {
		return inspection_date.getText().toString().trim();
	}

	private String getInspectionTime() {
		return inspection_time.getText().toString().trim();
	}

	private String getAddress() {
		// An empty detail line gives "" whatever the spinners show. Otherwise the result is city
		// name, district name and detail joined with no separators, for example "A" + "B" + "Road
		// 1" gives "ABRoad 1".
		String addressText = mAddress.getText().toString().trim();
		if (mAddress.getText().toString().trim().equals("")) {
			addressText = "";
		} else {
			String mCityStr = (String) mCity.getSelectedItem();
			String mDisStr = (String) mDistrict.getSelectedItem();
			addressText = mCityStr + mDisStr + addressText;
		}
		return addressText;
	}

	private String getStation() {
		// The selected station name, or null while the station list is empty.
		return (String) inspection_station.getSelectedItem();
	}

	private String getRegisterDate() {
		return inspection_register_date.getText().toString().trim();
	}

	/**
	 * finishBefore
	 * <br/>
	 * <p>
	 * 完成并栈内清除之前的年检选择界面
	 * </>
	 */
	public void finishBefore() {
		// Removes the entry and selection screens by class name through
		// InspectionActivityCollector, then finishes this screen, so going back from the order
		// screen does not return to the booking flow.
		InspectionActivityCollector.isExistToDel(InspectionEntranceActivity.class.getName());
		InspectionActivityCollector.isExistToDel(InspectionSelActivity.class.getName());
		finish();
	}

	// 车辆年检点击统计
	private void vehicleInspectionClickStat() {
		// Records the "reserveNianJian" event through MobclickAgent with the application context.
		// It is called only after a booking succeeds.
		MobclickAgent.onEvent(Utils.appContext, "reserveNianJian");
	}
}
