/*
 * Collects an applicant's name, phone, ID number, ID-card photo keys and a card delivery way (mail
 * or self pickup), then packs them into an Intent that opens ReviewCardActivity. The city,
 * district and station spinners form a cascade built from a JSON file under
 * MyApplication.filePath; when that file gives nothing usable, the same JSON is fetched over HTTP
 * and a MyDownCityService is started after a successful download. Each spinner selection writes
 * shared fields (provinceId, cityId, areaId and the station fields), and reviewCard reads them at
 * submit time. Photo keys and paths arrive from UploadIcardActivity through onActivityResult.
 */
package com.synovel.shop.ui.activity.applyic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.dao.MailProvinceDao;
import com.synovel.shop.data.dao.SelfProvinceDao;
import com.synovel.shop.data.event.IcReviewFinishedEvent;
import com.synovel.shop.service.MyDownCityService;
import com.synovel.shop.ui.vo.CityVo;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * Form screen whose spinner listeners, upload result and click handlers all feed a single set of
 * instance fields that reviewCard turns into Intent extras.
 */
public class ApplyCardActivityKyu extends MyToolbarActivity {

    @BindView(R.id.mail_self_desc)
    protected TextView mMailSelfDesc;
    @BindView(R.id.get_card_type)
    protected Spinner mGetCardType;
    @BindView(R.id.bottom_mail)
    protected EditText mBottomMail;
    @BindView(R.id.city)
    protected Spinner mCity;
    @BindView(R.id.district)
    protected Spinner mDistrict;
    @BindView(R.id.self_point)
    protected Spinner mSelfPoint;
    @BindView(R.id.bottom_self)
    protected RelativeLayout mBottomSelf;
    @BindView(com.mellavan.mssclient.R.id.name)
    protected EditText mName;
    @BindView(R.id.tvIDNumber)
    protected EditText mTvIDNumber;
    @BindView(R.id.tvPhone)
    protected EditText mTvPhone;
    @BindView(R.id.img_state)
    protected TextView mImgState;

    @BindView(R.id.agree_contract)
    protected CheckBox mAgreeContract;
    @BindView(R.id.contract)
    protected TextView mContract;
    @BindView(R.id.next)
    protected Button mNext;
    @BindView(R.id.whole_container)
    LinearLayout mWholeContainer;
    @BindView(R.id.fl_load_data)
    FrameLayout fl_load_data;

    @BindView(R.id.focus_view)
    public EditText mFocusView;

    /**
     * Starts true to match the button enabled in onCreate; agreeContract keeps this flag and the
     * button state in step.
     */
    private boolean isAgreeContract = true;//是否同意协议

    //上传图片后服务器返回的key
    private String mFrontImgKey;
    private String mBackImgKey;

    //工作保存返回的图片本地路径
    private String mFrontImgFilePath;
    private String mBackImgFilePath;

    MyApplication mApplication;

    /**
     * ButterKnife.bind must run before initData, because a successful parse hides fl_load_data and
     * fills mCity straight away; initSpinner then sets up the delivery-way spinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_for_ic);
        ButterKnife.bind(this);
        initData();//city
        initSpinner();

        // Enabled at start so the button agrees with the default isAgreeContract value of true.
        ShihuaUtil.setEnableButton(mNext, true);

        makeViewContentRightAlign();

        Utils.addHideKeyboardAbility(mWholeContainer, this);

        mApplication = (MyApplication) getApplication();
    }

    @OnClick(R.id.contract)
    public void showContract() {
        ShopWebActivity.show(this, "/https:/webapp/pages/shihuaRegulation.html", null);
    }

    /**
     * 是否同意协议
     */
    @OnClick(R.id.agree_contract)
    public void agreeContract(CheckBox box) {
        // By the time this handler runs, the click has already toggled the box, so checked is the
        // new state.
        boolean checked = box.isChecked();
        ShihuaUtil.setEnableButton(mNext, checked);
        isAgreeContract = checked;
    }

    /**
     * Checks run in order (agreement, then the shared fields and photos, then the way-specific
     * field) and each failure shows a toast and returns without starting the review screen. Int
     * ids are sent as strings, so a cityId of 0 is sent as "0".
     */
    @OnClick(R.id.next)
    public void reviewCard() {
        // Moves focus onto mFocusView and away from the text fields before their content is read.
        mFocusView.requestFocus();
        if (!isAgreeContract) {
            Toast.makeText(Utils.appContext, "进行下一步之前，必须先同意用户协议", Toast.LENGTH_LONG).show();
            return;
        }

        if (!checkBeforeSubmit()) return;

        Intent intent = new Intent(this, ReviewCardActivity.class);

        // The way is decided from the type spinner's displayed text; any text other than the mail
        // name takes the self-pickup branch.
        if (TextUtils.equals(getSpinnerText(mGetCardType), ShihuaUtil.IcConstant.WAY_MAIL.name)) {
            if (TextUtils.isEmpty(mBottomMail.getText().toString().trim())) {
                Toast.makeText(this, "邮寄地址不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            intent.putExtra("way", ShihuaUtil.IcConstant.WAY_MAIL.id);
            intent.putExtra("wayDesc", ShihuaUtil.IcConstant.WAY_MAIL.name);

            intent.putExtra("city", "" + cityId);
            intent.putExtra("cityDesc", getSpinnerText(mCity));

            intent.putExtra("district", "" + areaId);
            intent.putExtra("districtDesc", getSpinnerText(mDistrict));

            intent.putExtra("address", Utils.getActualText(mBottomMail));

            intent.putExtra("province", "" + provinceId);
        } else {
            intent.putExtra("way", ShihuaUtil.IcConstant.WAY_SELF.id);
            intent.putExtra("wayDesc", ShihuaUtil.IcConstant.WAY_SELF.name);

            intent.putExtra("city", "" + cityId);
            intent.putExtra("cityDesc", getSpinnerText(mCity));

            intent.putExtra("district", "" + areaId);
            intent.putExtra("districtDesc", getSpinnerText(mDistrict));

            // Submission stops here when no station is selected. The unselected int ids still
            // give "0" through "" + id.
            if (TextUtils.isEmpty(stationId)) {
                Toast.makeText(this, "请选择提卡地点", Toast.LENGTH_LONG).show();
                return;
            }
            // The name, address and phone sent here are the ones stored by the last station
            // selection, and they match stationId because all four are set together.
            intent.putExtra("point", "" + stationId);
            intent.putExtra("pointDesc", stationName);

            intent.putExtra("pointDetail", stationAddress);
            intent.putExtra("pointPhone", stationTel);

            intent.putExtra("province", "" + provinceId);
        }

        intent.putExtra("name", Utils.getActualText(mName));
        intent.putExtra("phone", Utils.getActualText(mTvPhone));
        intent.putExtra("idCard", Utils.getActualText(mTvIDNumber));
        // Only the personal card type is ever sent from this screen.
        intent.putExtra("type", ShihuaUtil.IcConstant.TYPE_PERSONAL.id);
        intent.putExtra("typeDesc", ShihuaUtil.IcConstant.TYPE_PERSONAL.name);
        intent.putExtra("mFrontImgKey", mFrontImgKey);
        intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
        intent.putExtra("mBackImgKey", mBackImgKey);
        intent.putExtra("mBackImgFilePath", mBackImgFilePath);

        startActivity(intent);
    }

    /**
     * The current keys and paths go along so the upload screen can start from the photos already
     * chosen; the result comes back through onActivityResult with request code 1.
     */
    @OnClick(R.id.upload_img)
    public void upLoadImg() {
        mFocusView.requestFocus();
        Intent intent = new Intent(this, UploadIcardActivity.class);
        intent.putExtra("mFrontImgKey", mFrontImgKey);
        intent.putExtra("mBackImgKey", mBackImgKey);
        intent.putExtra("mFrontImgFilePath", mFrontImgFilePath);
        intent.putExtra("mBackImgFilePath", mBackImgFilePath);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (data != null) {
            mFrontImgKey = data.getStringExtra("mFrontImgKey");
            mBackImgKey = data.getStringExtra("mBackImgKey");

            mFrontImgFilePath = data.getStringExtra("mFrontImgFilePath");
            mBackImgFilePath = data.getStringExtra("mBackImgFilePath");

            mImgState.setText("修改身份证照片");
        }
    }

    /**
     * Closes this form once an IcReviewFinishedEvent is delivered to this subscriber.
     */
    @Subscribe
    public void onEvent(IcReviewFinishedEvent e) {
        finish();
    }

    private boolean checkBeforeSubmit() {
        // The && chain stops at the first failing check, so the user sees only one message at a
        // time and the photo check runs last; the phone and ID helpers report an error when they
        // return true.
        return Utils.checkInput(mName, "姓名不能为空")
                && !Utils.isPhoneNumberError(mTvPhone)
                && !Utils.isIDCardError(mTvIDNumber)
                && isUploadPicAlready();
    }

    private boolean isUploadPicAlready() {
        // Both the front and the back keys must be non-empty; a single uploaded side is not
        // enough.
        if (TextUtils.isEmpty(mFrontImgKey) || TextUtils.isEmpty(mBackImgKey)) {
            Toast.makeText(Utils.appContext, "请先上传身份证照片", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void initForm() {
        if (Config.IS_OFFLINE) {
            mTvIDNumber.setText("123456789987654321");
            mTvPhone.setText("13800000000");
            mName.setText("测试昵称");
            mFrontImgKey = "qq";
            mBackImgKey = "bb";
            mImgState.setText("修改身份证照片");
        }
    }

    private void makeViewContentRightAlign() {
        Utils.makeContentRightAlignWhenBlur(mName);
        Utils.makeContentRightAlignWhenBlur(mTvPhone);
        Utils.makeContentRightAlignWhenBlur(mTvIDNumber);
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still opens its drop-down after
     * focus has moved to mFocusView.
     */
    private View.OnTouchListener alignTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mFocusView.requestFocus();
            return false;
        }
    };

    private void setOnTouchListenerForSpinner() {
        mGetCardType.setOnTouchListener(alignTouchListener);
        mCity.setOnTouchListener(alignTouchListener);
        mDistrict.setOnTouchListener(alignTouchListener);
        mSelfPoint.setOnTouchListener(alignTouchListener);
    }

    /**
     * The listener is registered before the adapter is attached, so the first selection made after
     * setAdapter also switches between the mail field and the pickup layout.
     */
    private void initSpinner() {
        setOnTouchListenerForSpinner();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.get_card_type, R.layout.dropdown_item_right);
        adapter.setDropDownViewResource(R.layout.dropdown_item_right);
        mGetCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = (String) parent.getItemAtPosition(position);
                if (TextUtils.equals(selected, ShihuaUtil.IcConstant.WAY_MAIL.name)) {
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
        mGetCardType.setAdapter(adapter);
    }

    /**
     * Reads the text1 view of the selected row first. Only when there is no selected view does it
     * fall back to the adapter item, where the type spinner's item is cast straight to String.
     */
    private String getSpinnerText(Spinner spinner) {
        View selectedView = spinner.getSelectedView();
        if (selectedView != null) {
            selectedView = selectedView.findViewById(R.id.text1);
        }

        if (selectedView != null) {
            return ((TextView) selectedView).getText().toString().trim();
        } else {
            //没有选中的视图时, 通过选中项获取文字
            Object item = spinner.getSelectedItem();
            if (spinner == mGetCardType) {
                return (String) item;
            }

            // Items that are not a Cursor are returned as text, and a missing item gives "". For a
            // Cursor, the column read depends on which spinner it is and on whether the mail way
            // is selected.
            if (!(item instanceof Cursor)) {
                return item == null ? "" : item.toString().trim();
            }
            Cursor c = (Cursor) item;
            String column = null;

            // This nested call is on mGetCardType, which returns before reaching this line, so the
            // recursion goes one level deep. For example, mCity with a Cursor item and the mail
            // way selected reads the MAIL_CITY column.
            boolean isMailWay = TextUtils.equals(getSpinnerText(mGetCardType), ShihuaUtil.IcConstant.WAY_MAIL.name);
            if (spinner == mCity) {
                column = isMailWay ? Condition.MAIL_CITY.column : Condition.SELF_CITY.column;
            }
            else if (spinner == mDistrict) {
                column = isMailWay ? Condition.MAIL_DISTRICT.column : Condition.SELF_DISTRICT.column;
            }
            else if (spinner == mSelfPoint) {
                column = Condition.SELF_POINT.column;
            }

            if (column != null) {
                return c.getString(c.getColumnIndex(column));
            }
            else {
                return "";
            }
        }
    }

    /**
     * 省编号
     */
    private int provinceId;
    /**
     * cityId and areaId store the code field of the chosen city and district, not their cityId
     * field.
     */
    private int cityId;
    private int areaId;

    /**
     * 网点的id
     */
    String stationId;
    /**
     * Set together with stationId in the station listener and read only in the self-pickup branch
     * of reviewCard.
     */
    private String stationName;
    private String stationAddress;
    private String stationTel;

    String filePath;
    /**
     * Starts with a slash because it is appended straight to filePath.
     */
    private String fileName = "/CacheLoader.json";
    String jsonStr;

    /**
     * After a successful parse this list holds exactly one province entry, and every cascade
     * lookup goes through index 0.
     */
    List<CityVo.DataBean> mDataList;
    List<CityVo.DataBean.CitiesBean> mCityList;//城市list
    /**
     * Reassigned for each city while parsing, so afterwards this list and mServerList point to the
     * lists of the last city and last district; the spinner code reads through mDataList instead.
     */
    List<CityVo.DataBean.CitiesBean.DistrictsBean> mAreaList;//区域list
    List<CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean> mServerList;//网点list

    /**
     * 读取本地城市级联json
     */
    public void initData() {
        filePath = MyApplication.filePath;
        jsonStr = getFileFromSD(filePath + fileName);
        if (jsonStr != null && !"".equals(jsonStr)) {
            initJson(jsonStr);
            // mDataList is created before the "data" object is read, so a parse that fails
            // part-way leaves it empty and the network fallback still runs.
            if (mDataList == null || mDataList.isEmpty()) {
                requestCityJson();
            }
        } else {
            requestCityJson();
        }
    }

    String TAG = getClass().getName();
    /**
     * Expects data with code, cityId, name and cities, where each city has districts and each
     * district has serverStations. Numeric fields are read with getString and then
     * Integer.parseInt, so both 12 and "12" are accepted. Any exception is printed and leaves the
     * spinners unbuilt and the loading overlay visible.
     */
    public void initJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
                mDataList = new ArrayList<>();
                JSONObject dataObject = jsonObject.getJSONObject("data");

                CityVo.DataBean data = new CityVo.DataBean();
                data.setCode(Integer.parseInt(dataObject.getString("code")));
                data.setCityId(Integer.parseInt(dataObject.getString("cityId")));
                data.setName(dataObject.getString("name"));

                JSONArray cityArray = dataObject.getJSONArray("cities");

                mCityList = new ArrayList<>();
                for (int i = 0; i < cityArray.length(); i++) {
                    JSONObject cityObject = cityArray.getJSONObject(i);

                    CityVo.DataBean.CitiesBean cities = new CityVo.DataBean.CitiesBean();
                    cities.setCode(Integer.parseInt(cityObject.getString("code")));
                    cities.setCityId(Integer.parseInt(cityObject.getString("cityId")));
                    cities.setName(cityObject.getString("name"));

                    JSONArray areaArray = cityObject.getJSONArray("districts");
                    mAreaList = new ArrayList<>();
                    for (int j = 0; j < areaArray.length(); j++) {
                        CityVo.DataBean.CitiesBean.DistrictsBean districtsBean = new CityVo.DataBean.CitiesBean.DistrictsBean();
                        JSONObject areaObject = areaArray.getJSONObject(j);
                        districtsBean.setCode(Integer.parseInt(areaObject.getString("code")));
                        districtsBean.setName(areaObject.getString("name"));
                        districtsBean.setCityId(Integer.parseInt(areaObject.getString("cityId")));
                        JSONArray serverArray = areaObject.getJSONArray("serverStations");
                        mServerList = new ArrayList<>();
                        for (int k = 0; k < serverArray.length(); k++) {
                            CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean serverStationsBean = new CityVo.DataBean.CitiesBean.DistrictsBean.ServerStationsBean();
                            JSONObject serverObject = serverArray.getJSONObject(k);
                            serverStationsBean.setCityId(Integer.parseInt(serverObject.getString("cityId")));
                            serverStationsBean.setId(serverObject.getString("id"));
                            serverStationsBean.setName(serverObject.getString("name"));
                            serverStationsBean.setAddress(serverObject.getString("address"));
                            serverStationsBean.setDel(Integer.parseInt(serverObject.getString("del")));
                            serverStationsBean.setTel(serverObject.getString("tel"));
                            mServerList.add(serverStationsBean);
                        }
                        districtsBean.setServerStations(mServerList);
                        mAreaList.add(districtsBean);
                    }
                    cities.setDistricts(mAreaList);
                    mCityList.add(cities);
                }
                data.setCities(mCityList);
                mDataList.add(data);
                // The loading overlay is hidden only after the whole tree has parsed.
                fl_load_data.setVisibility(View.GONE);
                initSpinnerKyu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取读取的json
     */
    private String getFileFromSD(String fileName) {
        // Lines are joined with no separator, and the default charset is used. On any error the
        // text read so far is returned, which is "" when the file cannot be opened.
        String result = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * provinceId takes the top-level code. The city listener sets cityId and rebuilds the district
     * spinner on every selection, so choosing a city cascades down to districts and stations.
     */
    private void initSpinnerKyu() {
        provinceId = mDataList.get(0).getCode();
        String[] arr = new String[mCityList.size()];
        for (int i = 0; i < mCityList.size(); i++) {
            arr[i] = mCityList.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, arr);
        mCity.setAdapter(adapter);
        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityId = mCityList.get(position).getCode();
                initAreaSpain(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /*为每个省的每一个市生成到数据源*/
    private void initAreaSpain(int cityPosition) {
        // The district names come from the tree in mDataList rather than from mAreaList, so they
        // belong to the chosen city.
        String[] arr = new String[mDataList.get(0).getCities().get(cityPosition).getDistricts().size()];
        for (int i = 0; i < mDataList.get(0).getCities().get(cityPosition).getDistricts().size(); i++) {
            arr[i] = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, arr);
        // Cleared so that no station from the previous city survives until a new one is selected.
        stationId = null;
        mDistrict.setAdapter(adapter);
        // Each city selection sets a new adapter and a new listener, which in turn rebuilds the
        // station spinner. areaId keeps its old value when the new list is empty, while the
        // station id is cleared first.
        mDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // cityPosition is captured from the enclosing call, so district positions index
                // into the districts of the city selected at that time.
                areaId = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(position).getCode();
                initStationSpinner(cityPosition, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Rebuilds the station list for one district. Until the new spinner reports a selection,
     * stationId stays null and reviewCard blocks the self-pickup submit; for a district with no
     * stations it stays null.
     */
    private void initStationSpinner(int cityPosition, int areaPosition) {
        String[] arr = new String[mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().size()];
        for (int i = 0; i < mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().size(); i++) {
            arr[i] = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_item_middle, arr);
        // The other station fields keep their old values here, but they are only sent when
        // stationId is set again by a selection.
        stationId = null;
        mSelfPoint.setAdapter(adapter);
        mSelfPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stationId = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(position).getId();
                stationName = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(position).getName();
                stationAddress = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(position).getAddress();
                stationTel = mDataList.get(0).getCities().get(cityPosition).getDistricts().get(areaPosition).getServerStations().get(position).getTel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Fetches the same JSON shape that initJson parses. On success it builds the cascade and then
     * starts MyDownCityService, using startForegroundService on API 26 and above as the platform
     * requires there; a failure only shows a toast.
     */
    private void requestCityJson() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                initJson(json.toString());
                Intent intent = new Intent(ApplyCardActivityKyu.this, MyDownCityService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
            @Override
            public void onMyFailure(String error) {
                Toast.makeText(ApplyCardActivityKyu.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Exceptions thrown while building the body or posting are printed, and no toast is
            // shown for them.
            Utils.httpPost("/https:/api/appManage/city", Protocol.cityCodeBody("4", "0"), handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps each spinner to its DAO column name under the mail or self-pickup way; only the Cursor
     * fallback in getSpinnerText reads these columns.
     */
    private enum Condition {
        MAIL_CITY(MailProvinceDao.Properties.City.columnName),
        MAIL_DISTRICT(MailProvinceDao.Properties.District.columnName),
        SELF_CITY(SelfProvinceDao.Properties.City.columnName),
        SELF_DISTRICT(SelfProvinceDao.Properties.District.columnName),
        SELF_POINT(SelfProvinceDao.Properties.Self.columnName),;

        public final String column;

        Condition(String column) {
            this.column = column;
        }
    }
}
