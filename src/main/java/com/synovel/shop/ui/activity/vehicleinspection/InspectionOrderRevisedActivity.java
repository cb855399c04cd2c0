/*
 * Lets a user revise an existing vehicle-inspection booking that arrives in the launching Intent
 * as the "order" extra. onCreate copies the order into the form, then builds the date picker and
 * attaches listeners. Tapping the time field loads free slots from the server into stationTime and
 * then opens a slot picker whose labels and submit check read that list. A confirmed slot on a
 * TO_STATION order fetches matching stations into stationList and stationNameList, which stay
 * index-aligned so a spinner position maps to a station id. The revise button validates the form
 * with checkEmpty and sends a PUT whose extra parameter depends on the order type; a successful
 * reply closes the screen.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.google.gson.Gson;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.dialog.PromptDialogFragment;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.ui.view.CustomWheelView;
import com.synovel.shop.ui.vo.InspectionStationListVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.synovel.shop.ui.vo.InspectionTimeVo;
import com.solretra.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 车检 预约 修改页面
 */

public class InspectionOrderRevisedActivity extends InspectionBaseActivity implements View.OnClickListener {
    /**
     * Holds this activity as a Context so the HTTP callbacks can show toasts without qualifying
     * the outer class.
     */
    private Context activity;
    //订单
    private InspectionSubListVo.Items order;
    //时间拾取器
    private TimePickerView pvTime;
    //自建时间拾取器
    private OptionsPickerView pvOptions;
    //控件
    private EditText name, phone, carNumber;
    private TextView date, time, orderNum, address, servicePay;
    private Spinner car_type, station;
    private Button revise, cancel;
    //时间拾取 开始时间 结束时间的自动定位
    private int startTimeOption = 0;
    private int endTimeOption = 1;
    //地址与站点布局
    private LinearLayout addressLay, stationLay;
    private View addressLayBomView, stationLayBomView;
    //取车位置经纬度
    private String latitude = "0";
    private String longitude = "0";
    //站点数据
    private List<InspectionStationListVo.Station> stationList = new ArrayList<>();
    private List<String> stationNameList;
    private ArrayAdapter<String> stationAdapter;
    //回传车站空闲数据
    private List<InspectionTimeVo.Data> stationTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_order_revise);
        //初始化数据
        order = (InspectionSubListVo.Items) getIntent().getSerializableExtra("order");
        activity = this;
        latitude = order.getPickUpLatitude();
        longitude = order.getPickUpLongitude();
        // initView runs before initListener on purpose: initView sets the date text, and if the
        // date watcher were already attached it would wipe the initial time and the seed station.
        initView();
        initTimePicker();
        initListener();
        // When the service fee is already paid, a dialog asks the user to confirm the one-time
        // revision; choosing cancel closes the activity.
        if (order.isServiceMoneyPayed())
            showPromptDialog(); //服务费标志已支付 进行提示
    }

    /**
     * @function 初始化时间拾取器
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        int currentYear = DateFormatUtil.getCurrentYear();
        int currentMonth = DateFormatUtil.getCurrentMonth();
        int currentDate = DateFormatUtil.getCurrentDate();
        // Calendar months count from 0, so the month from DateFormatUtil is reduced by one to make
        // the picker's lower bound today's date.
        startDate.set(currentYear, currentMonth - 1, currentDate);
        //终止时间
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December, so the upper bound is December 28 three years after the
        // current year.
        endDate.set(currentYear + 3, 11, 28);
        //时间拾取器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //显示选定日期
                InspectionOrderRevisedActivity.this.date.setText(getTimeFromDate(date));
            }
        })
                //只显示年月日
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * @function 根据输入的date 转化成 string
     */
    private String getTimeFromDate(Date date) {
        // Produces a zero-padded year-month-day string. This is the same form that requestTime
        // sends as the date parameter and that requestStation prefixes to slot times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * @function 控件点击监听
     */
    private void initListener() {
        // Only date, time and the two buttons use the shared onClick; the station and car-type
        // spinners are read directly when the request is built.
        date.setOnClickListener(this);
        time.setOnClickListener(this);
        revise.setOnClickListener(this);
        cancel.setOnClickListener(this);
        //文本变化监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //文本变化，清空时间选择数据与 站点列表
                time.setText("");
                stationNameList.clear();
                stationList.clear();
                stationAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        //监听特定控件的文本改变事件
        date.addTextChangedListener(textWatcher);
    }

    /**
     * @function 初始化控件数据
     */
    private void initView() {
        //将服务器返回的数据加载到界面上
        orderNum = (TextView) findViewById(R.id.inspection_revise_order_number);
        // Shows the order's subscription number as read-only text.
        orderNum.setText(order.getSubscribeSn());
        servicePay = (TextView) findViewById(R.id.inspection_revise_service_pay);
        // The fee is joined to a fixed suffix string, so an amount of 50 is displayed as "50.00"
        // followed by the currency text.
        servicePay.setText(order.getServiceMoney() + ".00元");
        address = (TextView) findViewById(R.id.inspection_revise_address);
        // This placeholder text is overwritten in the type switch below; for any type other than
        // TO_STATION or PICK_UP_CAR, the address field keeps showing the order's name.
        address.setText(order.getName());
        //初始站点列表
        station = (Spinner) findViewById(R.id.inspection_revise_station);
        stationNameList = new ArrayList<>();
        // The spinner is seeded with the current station so an untouched TO_STATION revision
        // works: position 0 maps to a Station carrying order.getSubscribeId(), and getSubsribeId
        // returns that id.
        stationNameList.add(order.getStationName());
        InspectionStationListVo.Station stationVo = new InspectionStationListVo.Station();
        stationVo.setId(order.getSubscribeId());
        stationList.add(stationVo);
        //站点列表适配器
        stationAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, stationNameList);
        // The adapter wraps stationNameList itself, so callers mutate that list and then call
        // notifyDataSetChanged instead of replacing the list.
        station.setAdapter(stationAdapter);
        revise = (Button) findViewById(R.id.inspection_revise_revise_order);
        cancel = (Button) findViewById(R.id.inspection_revise_cancel_order);
        name = (EditText) findViewById(R.id.inspection_revise_name);
        name.setText(order.getName());
        phone = (EditText) findViewById(R.id.inspection_revise_telephone);
        phone.setText(order.getMob());
        car_type = (Spinner) findViewById(R.id.inspection_revise_car_type);
        carNumber = (EditText) findViewById(R.id.inspection_revise_license_plate);
        date = (TextView) findViewById(R.id.inspection_revise_date);
        // Both fields are filled from the stored booking; the time becomes a one-hour range built
        // by setWebTime.
        date.setText(setWebDate());
        time = (TextView) findViewById(R.id.inspection_revise_time);
        time.setText(setWebTime());
        addressLay = (LinearLayout) findViewById(R.id.inspection_revise_address_lay);
        addressLayBomView = findViewById(R.id.inspection_revise_address_lay_bottom_view);
        stationLay = (LinearLayout) findViewById(R.id.inspection_revise_station_lay);
        stationLayBomView = findViewById(R.id.inspection_revise_station_lay_bottom_view);
        // Plate-letter choices come from a resource array; judgeTypePosition selects items in it
        // by fixed index, so its order must match that switch.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.license_number, R.layout.dropdown_item_middle);
        //判定预约订单 类型
        switch (order.getType()) {
            case "TO_STATION":
                address.setText(order.getStationAddress());
                addressLayBomView.setVisibility(View.GONE);
                addressLay.setVisibility(View.GONE);
                stationLayBomView.setVisibility(View.VISIBLE);
                stationLay.setVisibility(View.VISIBLE);
                break;
            case "PICK_UP_CAR":
                addressLayBomView.setVisibility(View.VISIBLE);
                addressLay.setVisibility(View.VISIBLE);
                stationLayBomView.setVisibility(View.GONE);
                stationLay.setVisibility(View.GONE);
                address.setText(order.getPickUpAddress());
                break;
            default:
                break;
        }
        // The adapter is attached before initCarLincese because setSelection on the spinner needs
        // its items in place.
        car_type.setAdapter(adapter);
        initCarLincese();
    }

    /**
     * @function 设置预约时间段
     */
    private String setWebTime() {
        // Expects subscribeTime as "<date> <HH:mm:ss>". For example, "<date> 08:00:00" gives
        // "08:00:00-09:00:00". A value with no space makes timeArray[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] timeArray = order.getSubscribeTime().split(" ");
        String laterTime = getOneHourLateTime(timeArray[1]);
        return timeArray[1] + "-" + laterTime;
    }

    /**
     * @function 设置预约日期
     */
    private String setWebDate() {
        // Keeps the text before the first space; a value with no space is returned whole.
        String[] timeArray = order.getSubscribeDate().split(" ");
        return timeArray[0];
    }

    /**
     * @function 车牌初始化
     */
    private void initCarLincese() {
        // Splits the stored plate into one-character strings. The element at index 2 is taken as
        // the letter that selects car_type, and every later element is joined into the number
        // placed in carNumber. With fewer than three elements the loop does not run, the letter is
        // empty and no spinner item is selected.
        String[] plateNoArray = order.getPlateNo().split("");
        int length = plateNoArray.length;
        String numberString = "";
        String carLincene = "";
        for (int i = 2; i < length; i++) {
            if (i == 2)
                carLincene = plateNoArray[2];
            else
                numberString = numberString + plateNoArray[i];
        }
        judgeTypePosition(carLincene);
        carNumber.setText(numberString);
    }

    /**
     * @param carLincene 车牌标识
     * @function 判定类型车牌位置
     */
    private void judgeTypePosition(String carLincene) {
        // Maps a plate letter to its position in the license_number array: A–H are 0–7, J is 8, K
        // is 9 and O is 10. Any other string leaves the spinner's current selection unchanged.
        switch (carLincene) {
            case "A":
                car_type.setSelection(0, true);
                break;
            case "B":
                car_type.setSelection(1, true);
                break;
            case "C":
                car_type.setSelection(2, true);
                break;
            case "D":
                car_type.setSelection(3, true);
                break;
            case "E":
                car_type.setSelection(4, true);
                break;
            case "F":
                car_type.setSelection(5, true);
                break;
            case "G":
                car_type.setSelection(6, true);
                break;
            case "H":
                car_type.setSelection(7, true);
                break;
            case "J":
                car_type.setSelection(8, true);
                break;
            case "K":
                car_type.setSelection(9, true);
                break;
            case "O":
                car_type.setSelection(10, true);
                break;
        }
    }

    /**
     * @function 查找符合要求的站点
     */
    private void requestStation() {
        //回调函数
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            // Replaces the station list with the server's stations for the chosen slot and
            // refreshes the spinner names to match.
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());
                //创建Gson解析
                Gson gson = new Gson();
                //直接解析返回json对象
                InspectionStationListVo result = gson.fromJson(response.toString(), InspectionStationListVo.class);
                // Clearing and refilling keeps the same list object that getSubsribeId reads.
                stationList.clear();
                stationList.addAll(result.getData());
                setStationNameList();
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
                stationTime = new ArrayList<>();
            }
        };
        //拼请求体
        if (getStartOrEndTime(0).equals("") || getStartOrEndTime(1).equals(""))
            ToastUtil.show(this, "请选择预约时间");
        else {
            // Each bound is the picked date plus one half of the time text. For example, a time
            // text of "08:00-09:00" sends "<date> 08:00" and "<date> 09:00".
            String startTime = getInspectionDate() + " " + getStartOrEndTime(0);
            String endTime = getInspectionDate() + " " + getStartOrEndTime(1);
            String paramType = order.getType();
            try {
                // Sends a POST whose body holds the slot, the pick-up coordinates and the order
                // type. Any exception thrown here is only printed, so the spinner keeps its
                // current entries.
                Utils.httpPost(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/getStationsByTime",
                        Protocol.stationObtainBody(startTime, endTime, latitude, longitude, paramType),
                        myHttpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @function 更新站点表
     */
    private void setStationNameList() {
        // Rebuilds the names in the same order as stationList, keeping spinner position i paired
        // with station i.
        int length = stationList.size();
        stationNameList.clear();
        for (int i = 0; i < length; i++) {
            InspectionStationListVo.Station station = stationList.get(i);
            stationNameList.add(station.getStationName());
        }
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * @function 请求更改订单
     */
    private void requestUpdate() {
        // On success the screen closes without reading the reply body; on failure the server's
        // error text is shown and the form stays open.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject data = response.optJSONObject("data");
                finish();
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        };
        String subscribeTimeUrl = "";
        String subsribeIdUrl = "";
        //设置时间段
        String startTime = getInspectionDate() + " " + getStartOrEndTime(0);
        // The order type chooses the extra parameter. TO_STATION sends the selected station id,
        // PICK_UP_CAR sends the URL-encoded slot start, and any other type sends neither. URL
        // encoding turns the space in "<date> 08:00" into "+".
        switch (order.getType()) {
            case "TO_STATION":
                // Uses the spinner's selected position as the index into stationList, so both
                // lists must stay aligned and contain the selected entry.
                subsribeIdUrl = "&subscribeId=" + getSubsribeId();
                break;
            case "PICK_UP_CAR":
                String subscribeTime = getInspectionDate() + " " + getStartOrEndTime(0);
                try {
                    subscribeTime = URLEncoder.encode(subscribeTime, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                subscribeTimeUrl = "&subscribeTime=" + subscribeTime;
                break;
        }
        try {
            // Every field goes in the query string of a PUT, with the phone, name and full plate
            // URL-encoded and the id appended as is. Exceptions are only printed, so a failed send
            // leaves the form open.
            Utils.httpPutWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribes?" +
                            "id=" + order.getId() +
                            "&mob=" + URLEncoder.encode(getPhone(), "UTF-8") +
                            "&name=" + URLEncoder.encode(getName(), "UTF-8") +
                            "&plateNo=" + URLEncoder.encode(getCarNumber(), "UTF-8") +
                            subsribeIdUrl +
                            subscribeTimeUrl,
                    Protocol.basicParam(),
                    myHttpResponseHandler
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @function 订单只能修改一次的提示信息
     */
    public void showPromptDialog() {
        // Confirm has an empty handler, so the user stays on the form; cancel finishes the
        // activity.
        PromptDialogFragment dialog = new PromptDialogFragment();
        dialog.setTitle("订单显示");
        dialog.setContent("　　每笔订单只允许修改一次，是否确认修改。");
        dialog.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {

            }

            @Override
            public void onCancelCompleteListener() {
                finish();
            }
        });
        dialog.show(getFragmentManager(), "promptDialog");
    }

    /**
     * @param type 0 为开始时间 1为结束时间
     */
    private String getStartOrEndTime(int type) {
        // Splits the time text on "-". For "08:00-09:00", type 0 gives "08:00" and type 1 gives
        // "09:00". An empty field returns "", and any other type returns the whole text.
        String getTimeString=getTime();
        if (TextUtils.isEmpty(getTimeString)) {
            getTimeString = "";
        } else {
            String[] times = getTimeString.split("-");
            switch (type){
                case 0:
                    getTimeString = times[0];
                    break;
                case 1:
                    getTimeString = times[1];
                    break;
                default:
                    break;
            }
        }
        return getTimeString;
    }

    /**
     * @param time 时间字符串
     * @function 获取一小时后的时间
     * 输入时间的string
     * 返回一小时后的时间，解析失败返回空串
     */
    private String getOneHourLateTime(String time) {
        // Only "HH:mm:ss" input parses: "08:00:00" gives "09:00:00", and "23:30:00" wraps to
        // "00:30:00" because only the time of day is formatted. "08:00" fails to parse, so the
        // method returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date nowTime = null;
        try {
            nowTime = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (nowTime == null)
            return "";
        Calendar ca = Calendar.getInstance();
        ca.setTime(nowTime);
        ca.add(Calendar.HOUR_OF_DAY, 1);
        return sdf.format(ca.getTime());
    }

    /**
     * function 获取预约日期
     */
    private String getInspectionDate() {
        // Reads the same field as getDate; this value prefixes slot times in requestStation and
        // requestUpdate.
        return date.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Date opens the calendar picker, time starts the free-slot fetch, revise submits only
        // after validation, and cancel closes without saving.
        switch (v.getId()) {
            case R.id.inspection_revise_date:
                pvTime.show();
                break;
            case R.id.inspection_revise_time:
                getStationFreeTime();
                break;
            case R.id.inspection_revise_revise_order:
                // checkEmpty returns true when a field is missing, so the update is sent only on
                // false.
                if (!checkEmpty())
                    requestUpdate();
                break;
            case R.id.inspection_revise_cancel_order:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @function 判定信息填写完全？
     */
    private boolean checkEmpty() {
        // Checks name, phone, plate, date and time in that order. The first empty one gets a toast
        // and the method returns true; it returns false only when all five are filled.
        String nameString = getName();
        if (TextUtils.isEmpty(nameString)) {
            ToastUtil.show(activity, "请填写姓名");
        } else {
            String phoneString = getPhone();
            if (TextUtils.isEmpty(phoneString)) {
                ToastUtil.show(activity, "请填写手机号码");
            } else {
                String carNumberString = getCarNumber();
                if (TextUtils.isEmpty(carNumberString)) {
                    ToastUtil.show(activity, "请填写车牌号");
                } else {
                    if (TextUtils.isEmpty(getDate())) {
                        ToastUtil.show(activity, "请选择日期");
                    } else {
                        if (TextUtils.isEmpty(getTime())) {
                            ToastUtil.show(activity, "请选择时间");
                        } else
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * @function 获取日期
     */
    private String getDate() {
        return date.getText().toString().trim();
    }

    /**
     * @function 获取时间
     */
    private String getTime() {
        return time.getText().toString().trim();
    }

    /**
     * @function 获取车牌号码
     */
    private String getCarNumber() {
        // An empty number returns "" so checkEmpty catches it. Otherwise the result is a fixed
        // prefix, then the selected letter, then the typed digits; letter A with "12345" gives the
        // prefix followed by "A12345".
        String carNumberString = carNumber.getText().toString().trim();
        if (carNumberString.equals("")) {
            return "";
        } else {
            return "闽" + car_type.getSelectedItem() + carNumberString.trim();
        }
    }

    /**
     * @function 获取姓名
     */
    private String getName() {
        return name.getText().toString().trim();
    }

    /**
     * @function 获取手机号码
     */
    private String getPhone() {
        return phone.getText().toString().trim();
    }

    /**
     * @function 获取站点空闲时间
     */
    private void getStationFreeTime() {
        // Entry point from the time field's click; all work happens in requestTime.
        requestTime();
    }

    /**
     * @function 请求空闲时间 数据
     */
    private void requestTime() {
        //空闲时间拾取
        if (date.getText().toString().trim().equals("")) {
            // The free-time query is keyed by date, so nothing is sent until a date is present.
            ToastUtil.show(this, "请先选择预约日期");
        } else {
            //回调函数
            MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    //创建Gson解析
                    Gson gson = new Gson();
                    //直接解析返回json对象
                    InspectionTimeVo result = gson.fromJson(response.toString(), InspectionTimeVo.class);
                    // The returned slots replace stationTime before bombTimeSel1 builds labels
                    // from them, so every label reflects this reply.
                    stationTime = result.getData();
                    bombTimeSel1();
                }

                @Override
                public void onMyFailure(String error) {
                    Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
                    // On failure the list is set empty rather than left null, and no picker is
                    // opened.
                    stationTime = new ArrayList<>();
                }
            };
            //拼请求体
            try {
                String paramType = order.getType();
                // Sends a GET with the date, the pick-up coordinates and the order type as query
                // parameters; the date text is appended without encoding.
                Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/getTimes?" +
                                "date=" + date.getText().toString() +
                                "&latitude=" + latitude +
                                "&longitude=" + longitude +
                                "&type=" + paramType,
                        Protocol.basicParam(),
                        myHttpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param endTime 结束时间
     * function 判定平台返回数据中 是否含有该尾时间
     */
    private boolean containEndTime(String endTime) {
        // A linear scan for an exact string match on timeStop. It returns false on an empty list
        // and throws if stationTime is still null.
        int length = stationTime.size();
        for (int i = 0; i < length; i++) {
            InspectionTimeVo.Data timeVo = stationTime.get(i);
            if (endTime.equals(timeVo.getTimeStop())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param startTime 开始时间
     * function 判定平台返回数据中 是否含有该头时间
     */
    private boolean containStartTime(String startTime) {
        // Same scan on timeStart. Matching is exact, so "08:00" does not match "08:00:00".
        int length = stationTime.size();
        for (int i = 0; i < length; i++) {
            InspectionTimeVo.Data timeVo = stationTime.get(i);
            if (startTime.equals(timeVo.getTimeStart())) {
                return true;
            }
        }
        return false;
    }

    /**
     * function 时间拾取器
     */
    private void bombTimeSel() {
        // Any picker still showing is dismissed, since pvOptions is about to point at a new one.
        if (pvOptions != null) {
            pvOptions.dismiss();
        }
        List<String> timeList = new ArrayList<>();
        List<String> endTimeList = new ArrayList<>();
        List<String> options = new ArrayList<>();
        // Fills the start, end and status wheels. End index i+1 is one hour after start index i,
        // and status index 0 is the full label while index 1 is the free one.
        setTimeItem(timeList, endTimeList, options);
        //初始化时间数据
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuilder str = new StringBuilder();
                // Joins the chosen start and end into "08:00-09:00" form, the form that
                // getStartOrEndTime splits. It also stores both indices for the next opening.
                str.append(timeList.get(options1));
                str.append("-");
                str.append(endTimeList.get(option2));
                time.setText(str);
                startTimeOption = options1;
                endTimeOption = option2;
                // Only station bookings need a station for the new slot, so only TO_STATION
                // triggers the station query.
                if (order.getType().equals("TO_STATION"))
                    requestStation();
            }
        }).setLayoutRes(R.layout.common_time_select, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final CustomWheelView options1 = (CustomWheelView) v.findViewById(R.id.options1);
                final CustomWheelView options2 = (CustomWheelView) v.findViewById(R.id.options2);
                final CustomWheelView options3 = (CustomWheelView) v.findViewById(R.id.options3);
                final Button submit = (Button) v.findViewById(R.id.btnSubmit);
                Button cancel = (Button) v.findViewById(R.id.btnCancel);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submit acts only when the end index is exactly one past the start index,
                        // meaning a one-hour slot. Start 0 ("08:00") and end 1 ("09:00") pass; any
                        // other gap ignores the tap. A status wheel at 0 shows the busy toast
                        // instead of returning data.
                        int nextItem = options2.getCurrentItem()-options1.getCurrentItem();
                        if (nextItem == 1) {
                            if (options3.getCurrentItem() == 0)
                                ToastUtil.show(activity,"该时间段业务繁忙，请选其他时间");
                            else {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                         }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

                //options1均为开始时间
                options1.touchAble(true);
                options2.touchAble(true);
                options3.touchAble(false);
                options1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Moving the start keeps a one-hour slot by placing the end one index
                        // later. Start index 8 ("16:00") moves the end to index 9 ("17:00").
                        options2.setCurrentItem(index+1);
                        boolean isFree = containStartTime(timeList.get(index));
                        if (isFree)
                            options3.setCurrentItem(1);
                        else
                            options3.setCurrentItem(0);
                    }
                });
                options2.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Mirrors the start listener: the start goes one index before the end, and
                        // the status follows whether that end time appears in stationTime.
                        options1.setCurrentItem(index-1);
                        boolean isFree = containEndTime(endTimeList.get(index));
                        if (isFree)
                            options3.setCurrentItem(1);
                        else
                            options3.setCurrentItem(0);
                    }
                });
            }
        })
                .setCyclic(true, true, false)
                .isDialog(false)
                .build();
        // The initial status position is computed from the remembered start so the reopened picker
        // shows the right label at once.
        boolean isFree = containStartTime(timeList.get(startTimeOption));
        // Three independent lists, not linked ones, so each wheel keeps its full list whatever the
        // others show.
        pvOptions.setNPicker(timeList, endTimeList, options);
        int minute = 0;
        if (isFree)
            minute = 1;
        pvOptions.setSelectOptions(startTimeOption, endTimeOption, minute);
        pvOptions.show();
    }

    /**
     * @function 添加外部时间数据
     */
    private void setTimeItem(List<String> timeList, List<String> endTimeList, List<String> options) {
        // Nine hourly starts from 08:00 to 16:00.
        timeList.add("08:00");
        timeList.add("09:00");
        timeList.add("10:00");
        timeList.add("11:00");
        timeList.add("12:00");
        timeList.add("13:00");
        timeList.add("14:00");
        timeList.add("15:00");
        timeList.add("16:00");

        // Ten ends from 08:00 to 17:00, one more than the starts, so start i pairs with end i+1.
        endTimeList.add("08:00");
        endTimeList.add("09:00");
        endTimeList.add("10:00");
        endTimeList.add("11:00");
        endTimeList.add("12:00");
        endTimeList.add("13:00");
        endTimeList.add("14:00");
        endTimeList.add("15:00");
        endTimeList.add("16:00");
        endTimeList.add("17:00");

        // Status labels by index: 0 is full and 1 is free, matching the setCurrentItem calls made
        // after each free check.
        options.add("已满");
        options.add("空闲");
    }

    /**
     * @function 获取站号
     */
    private String getSubsribeId() {
        // Spinner position indexes stationList directly; this relies on the parallel-list
        // invariant kept by initView and setStationNameList.
        int position = station.getSelectedItemPosition();
        return stationList.get(position).getId();
    }

    /**
     * @function 时间拾取器
     */
    private void bombTimeSel1() {
        // Closes any earlier picker before pvOptions is reassigned to the new one.
        if (pvOptions != null)
            pvOptions.dismiss();
        List<String> times = new ArrayList<>();
        // One row per hourly slot, each labeled free or full from the stationTime just loaded.
        setTimeItem1(times);
        //初始化时间数据
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                StringBuilder str = new StringBuilder();
                // Rows are split on three spaces. "08:00   -   09:00      <label>" yields "08:00",
                // "-", "09:00", "", "<label>", so index 0 is the start and index 2 the end, giving
                // "08:00-09:00".
                String[] timeArray = times.get(options1).split("   ");
                str.append(timeArray[0]);
                str.append("-");
                str.append(timeArray[2]);
                time.setText(str);
                // Only the start index is stored; endTimeOption is left as it was because this
                // picker has a single wheel.
                startTimeOption = options1;
                if (order.getType().equals("TO_STATION")) {
                    requestStation();
                }
            }
        }).setLayoutRes(R.layout.common_time_select, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final CustomWheelView options1 = (CustomWheelView) v.findViewById(R.id.options1);
                final CustomWheelView options2 = (CustomWheelView) v.findViewById(R.id.options2);
                final CustomWheelView options3 = (CustomWheelView) v.findViewById(R.id.options3);
                final Button submit = (Button) v.findViewById(R.id.btnSubmit);
                Button cancel = (Button) v.findViewById(R.id.btnCancel);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-checks the highlighted row's start time against stationTime. A full
                        // slot shows the busy toast and keeps the picker open; a free one hands
                        // the selection to onOptionsSelect above and then closes.
                        int currentItem = options1.getCurrentItem();
                        String[] timeArray = times.get(currentItem).split("   ");
                        boolean isFree = containStartTime(timeArray[0]);
                        if (!isFree) {
                            ToastUtil.show(InspectionOrderRevisedActivity.this,"该时间段业务繁忙，请选其他时间");
                        }
                        else {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });
                //options1均为开始时间
                options1.touchAble(true);
                options2.touchAble(true);
                options3.touchAble(false);
            }
        }).setCyclic(true, true, false).isDialog(false).build();
        // Reopens on the last chosen row, which starts at 0 (08:00) on the first opening.
        pvOptions.setPicker(times);
        pvOptions.setSelectOptions(startTimeOption);
        pvOptions.show();
    }

    /**
     * @function 添加外部时间数据
     */
    private void setTimeItem1(List<String> options) {
        // Builds nine one-hour rows from 08:00 to 17:00, each marked by whether stationTime has
        // that start time. The three-space separators must stay intact, because onOptionsSelect
        // and submit split on them to recover the start and end.
        for (int i = 0; i < 9; i++) {
            switch (i) {
                case 0:
                    boolean isFree = containStartTime("08:00");
                    if (isFree) {
                        options.add("08:00   -   09:00      空闲");
                    } else
                        options.add("08:00   -   09:00      已满");
                    break;
                case 1:
                    isFree = containStartTime("09:00");
                    if (isFree) {
                        options.add("09:00   -   10:00      空闲");
                    } else
                        options.add("09:00   -   10:00      已满");
                    break;
                case 2:
                    isFree = containStartTime("10:00");
                    if (isFree) {
                        options.add("10:00   -   11:00      空闲");
                    } else
                        options.add("10:00   -   11:00      已满");
                    break;
                case 3:
                    isFree = containStartTime("11:00");
                    if (isFree) {
                        options.add("11:00   -   12:00      空闲");
                    } else
                        options.add("11:00   -   12:00      已满");
                    break;
                case 4:
                    isFree = containStartTime("12:00");
                    if (isFree) {
                        options.add("12:00   -   13:00      空闲");
                    } else
                        options.add("12:00   -   13:00      已满");
                    break;
                case 5:
                    isFree = containStartTime("13:00");
                    if (isFree) {
                        options.add("13:00   -   14:00      空闲");
                    } else
                        options.add("13:00   -   14:00      已满");
                    break;
                case 6:
                    isFree = containStartTime("14:00");
                    if (isFree) {
                        options.add("14:00   -   15:00      空闲");
                    } else
                        options.add("14:00   -   15:00      已满");
                    break;
                case 7:
                    isFree = containStartTime("15:00");
                    if (isFree) {
                        options.add("15:00   -   16:00      空闲");
                    } else
                        options.add("15:00   -   16:00      已满");
                    break;
                case 8:
                    isFree = containStartTime("16:00");
                    if (isFree) {
                        options.add("16:00   -   17:00      空闲");
                    } else
                        options.add("16:00   -   17:00      已满");
                    break;
            }
        }
    }
}
