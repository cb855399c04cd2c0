/*
 * Collects a plate number and a VIN, sends a signed violation query by HTTP POST, and opens
 * ViolationListActivity with the parsed results. A banner slider above the form is filled from
 * banner JSON cached in shared preferences. The progress dialog is shown when a query starts and
 * hidden on failed validation, on success, on a parse error, or when the handler reports failure.
 * The parsed list and three summary strings travel to the next screen as intent extras whose keys
 * that screen reads back.
 */
package com.synovel.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.ViolationHttpResponseHandler;
import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.BannerAdverVo;
import com.synovel.shop.dialog.ProgressDialogFragment;
import com.synovel.shop.ui.vo.ViolationSearchVo;
import com.synovel.shop.ui.vo.ViolationVo;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.JsonUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationActivity extends MyToolbarActivity {

    @BindView(R.id.activity_violation_car_number)
    EditText carNumberText;

    @BindView(R.id.activity_violation_car_model)
    EditText carModelText;

    @BindView(R.id.activity_violation_car_engine)
    EditText engineNumberText;

    @BindView(R.id.activity_violation_vin_number)
    EditText vinNumberText;

    @BindView(R.id.activity_violation_slider)
    InfiniteSlider mSlider;

    /**
     * Created once in onCreate and reused for every query, so show and finish pair up per request.
     */
    protected ProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_violation);
        progressDialog = new ProgressDialogFragment();
        ButterKnife.bind(this);
        // An empty adapter is installed first, and getSliderItems then replaces it with the cached
        // banners.
        initEmptySlider();
        getSliderItems();
    }

    private void initEmptySlider() {
        setBanerSize();
        ArrayList<SliderAdapter.SliderItem> items = new ArrayList<SliderAdapter.SliderItem>();
        mSlider.setAdapter(new SliderAdapter(items, this));
    }


    private void setBanerSize() {

        int screenWidth = DeviceInfoUtils.getScreenWidth(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSlider.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height keeps a fixed ratio to screen width, for example a 1080 px wide screen gives
        // (int) 601.92, which is 601 px.
        layoutParams.height = (int) (screenWidth * 0.557333D);
        mSlider.setLayoutParams(layoutParams);

    }

    private void getSliderItems() {

        Gson gson = new Gson();

        ArrayList<SliderAdapter.SliderItem> items = new ArrayList<SliderAdapter.SliderItem>();

        // Gson returns null when the stored string is null, so the fallback below turns a missing
        // cache into an empty banner list.
        ArrayList<BannerAdverVo> list = gson.fromJson(SharePreferenceUtil.get(Utils.appContext, "banner_advertise"),
                new TypeToken<ArrayList<BannerAdverVo>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<BannerAdverVo>();
        }

        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getThumbnail();
            // Only the thumbnail URL is taken from each banner; the other item fields are left
            // blank, null or -1.
            SliderAdapter.SliderItem item = new SliderAdapter.SliderItem(
                    url, "", "", "", null, -1, null);
            items.add(item);
        }

        mSlider.clearIndicators();
        mSlider.setAdapter(new SliderAdapter(items, this));
    }

    private void requestVioLation() {

        // The dialog is shown before validation, which is why a failed check must hide it again
        // before returning.
        showProgressDialog();

        if (judgeEmpty()) {
            hideProgressDialog();
            return;
        }

        long timestamp = System.currentTimeMillis();
        String token = "YOUR_APP_KEY";


        // The request body carries only the plate number and the VIN; the engine and model fields
        // are not sent.
        final String params = JsonUtils.toJson(new ViolationSearchVo(getCarNum(), getVinNumber()));

        ViolationHttpResponseHandler responseHandler = new ViolationHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    List<ViolationVo> list = new ArrayList<>();
                    JSONObject data = response.getJSONObject("data");

                    // A missing key or wrong type throws JSONException, which skips navigation and
                    // hides the dialog with a failure message.
                    String wzcount = data.getString("wzcount");
                    String wzpay = data.getString("wzpay");
                    String wzscore = data.getString("wzscore");

                    // Every entry must have all six keys, or JSONException drops the whole result
                    // instead of skipping that entry.
                    JSONArray violationList = data.getJSONArray("violationList");
                    for(int i = 0; i < violationList.length(); i++) {
                        JSONObject violation = violationList.getJSONObject(i);
                        String content = violation.getString("content");
                        String location = violation.getString("location");
                        String pay = violation.getString("pay");
                        String score = violation.getString("score");
                        String time = violation.getString("time");
                        String status = violation.getString("processstatustext");
                        list.add(new ViolationVo(content, location, pay, score, time, status));
                    }

                    Intent intent = new Intent(getApplicationContext(), ViolationListActivity.class);

                    // The list is an ArrayList, so it is Serializable, and the receiving screen
                    // casts it back to ArrayList.
                    intent.putExtra("list", (Serializable) list);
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
                // A reported failure only hides the dialog and shows no message, unlike a parse
                // error.
                hideProgressDialog();
            }
        };


        String url = "/router/com.bxw.insurance.api.service.ViolationService.searchViolation/v1/";
        try {
            // The same timestamp, token and params go both into the signature and into the request
            // built by Protocol.violationSearch.
            Utils.httpPost(url, Protocol.violationSearch(timestamp, token, doSign(timestamp, token, params), params), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_violation_search)
    public void search() {
        requestVioLation();
    }

    /**
     * Joins the three values with '&' and hashes the result, for example timestamp 1000, token k
     * and params {} give the source string 1000&k&{} before MD5.
     */
    private static String doSign(long timestamp, String token, String params) {
        String src = String.format("%s&%s&%s", timestamp, token, params);
        return DeviceInfoUtils.getMD5(src);
    }

    /**
     * Returns true when input is missing and shows a toast only for the first missing field,
     * checking the plate before the VIN.
     */
    public boolean judgeEmpty() {
        String carNumber = getCarNum();
        String vinNumber = getVinNumber();
        getEngineNumber();

        if (TextUtils.isEmpty(carNumber)) {
            ToastUtil.show(this, "车牌号不得为空");
            return true;
        }

        if(TextUtils.isEmpty(vinNumber)) {
            ToastUtil.show(this, "车架号不得为空");
            return true;
        }
        return false;
    }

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
        // Uses the platform fragment manager, with a fixed tag for the dialog.
        progressDialog.show(getFragmentManager(), "progressDialogFragment");
    }

    public void hideProgressDialog() {
        progressDialog.finish();
    }

    @Override
    protected void onDestroy() {
        // The slider is torn down before super.onDestroy.
        mSlider.destory();
        super.onDestroy();
    }
}
