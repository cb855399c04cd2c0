/*
 * Shows one fuel record fetched from the URL passed as "detailsUrl" and lets the user delete it.
 * Each onResume refetches the record, fills the labels and checkboxes and stores its rid. Delete
 * asks for confirmation and then posts that rid. On success it posts a RefreshEvent, returns
 * RESULT_OK and closes the screen.
 */
package com.synovel.shop.ui.fuel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.solretra.activity.ActivityBase;
import com.solretra.proguard.KeepFieldNames;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OilHistoryItemDetailActivity extends ActivityBase {
    @InjectView(R.id.car_name)
    protected TextView mCarName;
    @InjectView(R.id.date)
    protected TextView mDate;
    @InjectView(R.id.full)
    protected CheckBox mFull;
    @InjectView(R.id.empty)
    protected CheckBox mEmpty;
    @InjectView(R.id.last)
    protected CheckBox mLast;
    @InjectView(R.id.mileage)
    protected TextView mMileage;
    @InjectView(R.id.money)
    protected TextView mMoney;
    @InjectView(R.id.price)
    protected TextView mPrice;
    @InjectView(R.id.oil_amount)
    protected TextView mOilAmount;
    @InjectView(R.id.btn_delete)
    protected Button mBtnDelete;

    /**
     * Record id from the last successful fetch, which doDelete sends. It stays null until a fetch
     * has succeeded.
     */
    String rid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_history_item_detail);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String detailsUrl = intent.getStringExtra("detailsUrl");
        getData(detailsUrl);
    }

    @OnClick(R.id.btn_delete)
    public void delete() {
        // Only the confirm callback deletes; cancel changes nothing.
        IosDialog.showNoTitleChoiceDialog(this, "删除之后将无法恢复，确定要删除加油记录？", Constant.CANCEL_TEXT, Constant.DELETE_TEXT, new IosDialog.DialogClickListener() {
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
                public void onMySuccess(JSONObject o) {
                    EventDispatcher.post(new FuelConsumptionActivity.RefreshEvent());
                    Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_navi_to_node_desc_format_night), Toast.LENGTH_LONG).show();
                    // setResult comes before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onMyFailure(String o) {
                    // On failure the screen stays open, so the user can try again.
                    Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_navi_to_node_desc_format), Toast.LENGTH_LONG).show();
                }
            };
            Utils.httpPostWithProgress("/https:/api/car/Del", Protocol.deleteHistoryItemBody(rid), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getData(String detailsUrl) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject o) {
                super.onMySuccess(o);
            }

            @Override
            protected void onMyFailure(JSONObject o) {
                super.onMyFailure(o);
            }

            // Works on the raw body. If parsing gives no object or no data, the screen is left as
            // it was.
            @Override
            protected void onMyJsonSuccess(String s) {
                MyCar myCar = fromJson(s);
                if (myCar == null || myCar.data == null) return;
                rid = myCar.data.rid;
                mCarName.setText(myCar.data.carName);
                // Shows the first ten characters of date, so date must be at least ten characters
                // long.
                mDate.setText(myCar.data.date.substring(0, 10));
                mMileage.setText(myCar.data.road + " 公里");
                mMoney.setText(myCar.data.fee + " 元");
                mOilAmount.setText(myCar.data.volume + " 升");
                mPrice.setText(myCar.data.price + " 元/升");

                // A box is checked only when its value is exactly "1".
                mFull.setChecked(myCar.data.oiltankFullStatus.equals("1"));
                mEmpty.setChecked(myCar.data.oiltankEmptyStastus.equals("1"));
                mLast.setChecked(myCar.data.LastRecord.equals("1"));
            }
        };
        Utils.httpPostWithProgress(detailsUrl, Protocol.basicEntity(), responseHandler, responseHandler);
    }

    /**
     * fastjson fills MyCar's public fields from the JSON keys with the same names.
     */
    public MyCar fromJson(String s) {
        return JSON.parseObject(s, MyCar.class);
    }

    @KeepFieldNames
    public static class MyCar implements Serializable {
        public String status;
        public String code;
        public String msg;
        public CarInfo data;
    }

    @KeepFieldNames
    public static class CarInfo implements Serializable {
        public String rid;
        public String carName;
        public String date;
        public String road;
        public String fee;
        public String volume;
        public String price;
        public String oiltankFullStatus;
        public String oiltankEmptyStastus;
        public String LastRecord;
    }
}
