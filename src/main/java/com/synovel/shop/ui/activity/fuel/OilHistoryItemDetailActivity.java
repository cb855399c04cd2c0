/*
 * Shows one fuel record fetched from the URL in the "detailsUrl" extra and lets the user delete
 * it. onResume requests the record each time the screen comes to the front; fastjson maps the
 * response onto MyCar and CarInfo, and the handler fills the views and stores rid. delete asks for
 * confirmation, then doDelete posts that rid; on success it posts a refresh event for
 * FuelConsumptionActivity, returns RESULT_OK and closes.
 */
package com.synovel.shop.ui.activity.fuel;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.proguard.KeepFieldNames;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OilHistoryItemDetailActivity extends MyToolbarActivity {
    @BindView(com.mellavan.mssclient.R.id.car_name) protected TextView mCarName;
    @BindView(R.id.date) protected TextView mDate;
    @BindView(R.id.full) protected CheckBox mFull;
    @BindView(R.id.empty) protected CheckBox mEmpty;
    @BindView(R.id.last) protected CheckBox mLast;
    @BindView(R.id.mileage) protected TextView mMileage;
    @BindView(com.mellavan.mssclient.R.id.money) protected TextView mMoney;
    @BindView(R.id.price) protected TextView mPrice;
    @BindView(R.id.oil_amount) protected TextView mOilAmount;
    @BindView(R.id.btn_delete) protected Button mBtnDelete;

    /**
     * Record id from the last loaded response; doDelete sends it, so it stays null until a load
     * succeeds.
     */
    String rid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_history_item_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String api = getIntent().getStringExtra("detailsUrl");//获取接口地址
        getData(api);
    }

    private void getData(final String api) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler(){
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
            }

            @Override
            protected void onMyFailure(JSONObject response) {
                super.onMyFailure(response);
            }

            // The views are filled in this raw-string callback; onMySuccess and onMyFailure above
            // only defer to the base handler.
            @Override
            protected void onMyJsonSuccess(String responseString) {
                //字符转对象
                MyCar myCar = fromJson(responseString);
                if (null != myCar && null != myCar.data){
                    //获取rid
                    rid = myCar.data.rid;
                    //设置车名
                    mCarName.setText(myCar.data.carName);
                    // Keeps the first ten characters, e.g. a value beginning "YYYY-MM-DD" shows
                    // only that part; a date shorter than ten characters throws
                    // StringIndexOutOfBoundsException.
                    mDate.setText(myCar.data.date.substring(0,10));
                    // Units are appended to the server strings as they arrive, with no number
                    // formatting.
                    mMileage.setText(myCar.data.road+" 公里");
                    mMoney.setText(myCar.data.fee+" 元");
                    mOilAmount.setText(myCar.data.volume + " 升");
                    mPrice.setText(myCar.data.price + " 元/升");
                    //值为"1"时勾选
                    mFull.setChecked(myCar.data.oiltankFullStatus.equals("1"));
                    mEmpty.setChecked(myCar.data.oiltankEmptyStastus.equals("1"));
                    mLast.setChecked(myCar.data.LastRecord.equals("1"));
                }
            }
        };
        Utils.httpPostWithProgress(api, Protocol.basicEntity(), handler, handler);
    }

    public MyCar fromJson(String responseString) {
        // The caller checks both the result and its data for null before using them.
        return JSON.parseObject(responseString, MyCar.class);
    }

    @OnClick(R.id.btn_delete)
    public void delete() {
        // Only the confirm button leads to doDelete; cancel does nothing.
        IosDialog.showNoTitleChoiceDialog(this, "删除之后将无法恢复，确定要删除加油记录？",
                Constant.CANCEL_TEXT, Constant.DELETE_TEXT, new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        doDelete();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void doDelete() {
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    //删除后需要更新FuelConsumptionActivity页面
                    EventDispatcher.post(new FuelConsumptionActivity.RefreshEvent());
                    Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.delete_success), Toast.LENGTH_LONG).show();
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // record was removed.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onMyFailure(String responseString) {
                    Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.delete_failed), Toast.LENGTH_LONG).show();
                }
            };
            // Sends rid from the last loaded response; the catches below only log the exceptions
            // that building the body may throw.
            Utils.httpPostWithProgress("/https:/api/car/Del", Protocol.deleteHistoryItemBody(rid), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * fastjson maps JSON keys to these public fields by name, so each field name must match its
     * key exactly, including spelling and case.
     */
    @KeepFieldNames
    public static class MyCar implements Serializable{
        public String code;
        public CarInfo data;
        public String msg;
        public String status;
    }

    /**
     * Every value is a String: the three tank and record flags mean checked when equal to "1", and
     * date is cut to ten characters for display.
     */
    @KeepFieldNames
    public static class CarInfo implements Serializable{
        public String LastRecord;
        public String carName;
        public String date;
        public String fee;
        public String oiltankEmptyStastus;
        public String oiltankFullStatus;
        public String price;
        public String volume;
        public String road;
        public String rid;
    }
}
