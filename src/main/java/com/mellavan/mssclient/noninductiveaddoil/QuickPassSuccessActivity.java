/*
 * Shows the result page after a quick-pay refuel. initData reads the result beans passed in the
 * launching Intent, converts their hundredth-unit amounts to two-decimal strings and fills the
 * views. initView starts a thread that ticks a six-digit live clock once per second through
 * mHandler. On open, the page also asks the server whether a refuel survey is enabled and shows
 * the evaluation block if so. The static mInstance fields of this and three other activities let
 * every back path close them all at once. mDestroyed is shared between the UI thread and the clock
 * thread, and it stops both the ticking and the redraws after onDestroy.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.bean.BaseResultInfo;
import com.mellavan.mssclient.bean.PayQuickPayOrderResult;
import com.mellavan.mssclient.bean.QueryOrderInfoNew;
import com.mellavan.mssclient.bean.QuickPayResultInfo;
import com.mellavan.mssclient.bean.RealtimeTradeRecordQuickPay;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.ui.MyBaseActivity;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.UserCenterTranspositionEncryptDecrypt;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Request;

public class QuickPassSuccessActivity extends MyBaseActivity {

    private TextView tv_sftotal;
    private TextView tv_guncode_oiltype;
    private TextView tv_addoil_vol;
    private TextView tv_ystotal, tv_addoil_yhtotal;
    private TextView tv_time, tv_employee_card_number, tv_carnum, tv_addoil_coupons, tv_ctc;
    /**
     * Supplies the nozzle number, ctc and card identifier; when errorDataBean is also present, its
     * ctc and card values are written later and replace these.
     */
    private RealtimeTradeRecordQuickPay.DataBean selectDataBean;
    private QueryOrderInfoNew.DataBean errorDataBean;
    private TextView tv_hh1, tv_hh2, tv_mm1, tv_mm2, tv_ss1, tv_ss2;
    //服务器返回的数据
    private QuickPayResultInfo.DataBean data;
    /**
     * Static handle so other screens can reach the live instance; onDestroy clears it only if it
     * still points to this object, so a newer instance that set it in its own initView is not
     * lost.
     */
    public static QuickPassSuccessActivity mInstance;
    /**
     * Volatile because it is written on the UI thread in onDestroy and read by TimeThread's loop
     * on its own thread.
     */
    private volatile boolean mDestroyed;
    /**
     * Second result source whose block in initData runs after data's, so when both extras are
     * present its amounts, time, car number, sale number and station code overwrite those taken
     * from data.
     */
    private PayQuickPayOrderResult.DataBean payQuickPay;
    public static final String TAG = "passpayresult";

    private LinearLayout llo_pingjia;
    private RelativeLayout rlo_coupon, rlo_yh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickpass_success;
    }

    @Override
    public void initView() {
        mInstance = this;
        setTitleName("支付结果");
        tv_sftotal = (TextView) findViewById(R.id.tv_sftotal);
        tv_guncode_oiltype = (TextView) findViewById(R.id.tv_guncode_oiltype);
        tv_addoil_vol = (TextView) findViewById(R.id.tv_addoil_vol);
        tv_ystotal = (TextView) findViewById(R.id.tv_ystotal);
        tv_addoil_yhtotal = (TextView) findViewById(R.id.tv_addoil_yhtotal);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_employee_card_number = (TextView) findViewById(R.id.tv_employee_card_number);
        tv_carnum = (TextView) findViewById(R.id.tv_carnum);
        tv_addoil_coupons = (TextView) findViewById(R.id.tv_addoil_coupons);
        tv_ctc = (TextView) findViewById(R.id.tv_ctc);
        llo_pingjia = (LinearLayout) findViewById(R.id.llo_pingjia);
        rlo_coupon = (RelativeLayout) findViewById(R.id.rlo_coupon);
        rlo_yh = (RelativeLayout) findViewById(R.id.rlo_yh);

        findViewById(R.id.layout_titlebar_left).setOnClickListener(this);
        findViewById(R.id.btn_back_first_page).setOnClickListener(this);
        findViewById(R.id.btn_to_evaluate).setOnClickListener(this);

        tv_hh1 = (TextView) findViewById(R.id.tv_hh1);
        tv_hh2 = (TextView) findViewById(R.id.tv_hh2);
        tv_mm1 = (TextView) findViewById(R.id.tv_mm1);
        tv_mm2 = (TextView) findViewById(R.id.tv_mm2);
        tv_ss1 = (TextView) findViewById(R.id.tv_ss1);
        tv_ss2 = (TextView) findViewById(R.id.tv_ss2);
        // The thread only posts messages; the views are changed in mHandler, and the loop ends
        // once onDestroy sets mDestroyed.
        new TimeThread().start();
    }

    @Override
    public void initData() {

        // The survey query is sent before the extras are read; it shows a loading dialog that both
        // callbacks dismiss.
        isOpenSurve();
        data = getIntent().getParcelableExtra("data");
        selectDataBean = getIntent().getParcelableExtra("selectDataBean");
        errorDataBean = getIntent().getParcelableExtra("dataBean");
        payQuickPay = getIntent().getParcelableExtra("payQuickPay");

        if (data != null) {
            // Each ternary yields the getter's value in every case; the values are integer
            // hundredths that are divided by 100 below.
            int tempystotal = data.getYstotal() == 0 ? 0 : data.getYstotal();
            int tempsstotal = data.getSstotal() == 0 ? 0 : data.getSstotal();
            int tempyh = data.getYhtotal() == 0 ? 0 : data.getYhtotal();
            int tempCoupon = data.getCoupontotal() == 0 ? 0 : data.getCoupontotal();
            // Dividing by 100 always gives an exact decimal, so BigDecimal.divide cannot throw for
            // a non-terminating result; e.g. 12345 gives "123.45" and 500 gives "5", which the
            // %.2f formatting below turns into "5.00".
            String ystotal = new BigDecimal(tempystotal).divide(new BigDecimal(100)).toString();
            String sstotal = new BigDecimal(tempsstotal).divide(new BigDecimal(100)).toString();
            String yhtotal = new BigDecimal(tempyh).divide(new BigDecimal(100)).toString();
            String coupons = new BigDecimal(tempCoupon).divide(new BigDecimal(100)).toString();
            String vol = new BigDecimal(data.getVol()).divide(new BigDecimal(100)).toString();

            // The unit comes from data and falls back to "L"; the payQuickPay branch always
            // appends "L".
            String unit = getUnit();
            // These rows are only ever made visible here and never hidden, so otherwise the
            // layout's default applies; the payQuickPay branch touches neither them nor the coupon
            // text.
            if (data.getCoupontotal() > 0) {
                rlo_coupon.setVisibility(View.VISIBLE);
            }
            if (data.getYhtotal() > 0) {
                rlo_yh.setVisibility(View.VISIBLE);
            }
            tv_sftotal.setText(String.format("%.2f", Float.parseFloat(sstotal)));
            tv_ystotal.setText("¥" + String.format("%.2f", Float.parseFloat(ystotal)));
            tv_addoil_yhtotal.setText("-¥" + String.format("%.2f", Float.parseFloat(yhtotal)));
            tv_addoil_coupons.setText("-¥" + String.format("%.2f", Float.parseFloat(coupons)));
            tv_addoil_vol.setText(String.format("%.2f", Float.parseFloat(vol)) + unit);
            tv_time.setText(data.getFinaltime());
            tv_carnum.setText(data.getCarnum());
            // The nozzle and oil label is built only when selectDataBean is present; the oil
            // number itself comes from the result bean.
            if (selectDataBean != null) {
                String guncodeOiltype = selectDataBean.getNozzleNo() + "号油枪" + "(" + data.getOilno() + ")";
                tv_guncode_oiltype.setText(guncodeOiltype);
                tv_ctc.setText(selectDataBean.getCtc());
                String asn = selectDataBean.getAsn();
                // Only identifiers longer than six characters are shown, as their last six, e.g.
                // "1234567890" becomes "567890" and is colored by its final '0'; null or shorter
                // values leave the card view as the layout set it.
                if (null != asn && asn.length() > 6) {
                    asn = asn.substring(asn.length() - 6, asn.length());
                    tv_employee_card_number.setText(asn);
                    tv_employee_card_number.setTextColor(getTextColor(asn));
                }
            }
            // This block runs after the selectDataBean block, so its ctc and card number replace
            // those values when both extras are present.
            if (errorDataBean != null) {
                tv_ctc.setText(errorDataBean.getCtc());
                String asn = errorDataBean.getAsn();
                if (null != asn && asn.length() > 6) {
                    asn = asn.substring(asn.length() - 6, asn.length());
                    tv_employee_card_number.setText(asn);
                    tv_employee_card_number.setTextColor(getTextColor(asn));
                }
            }
        }

        // Uses the same formatting as the data block but without the coupon fields; because it
        // runs second, its values win when both extras are present.
        if (payQuickPay != null) {
            int temp_ystotal = payQuickPay.getYstotal() == 0 ? 0 : payQuickPay.getYstotal();
            int temp_sstotal = payQuickPay.getSstotal() == 0 ? 0 : payQuickPay.getSstotal();
            int temp_yhotal = payQuickPay.getYhtotal() == 0 ? 0 : payQuickPay.getYhtotal();
            String ystotal = new BigDecimal(temp_ystotal).divide(new BigDecimal(100)).toString();
            String sstotal = new BigDecimal(temp_sstotal).divide(new BigDecimal(100)).toString();
            String yhtotal = new BigDecimal(temp_yhotal).divide(new BigDecimal(100)).toString();
            String vol = new BigDecimal(payQuickPay.getVol()).divide(new BigDecimal(100)).toString();

            tv_sftotal.setText(String.format("%.2f", Float.parseFloat(sstotal)));
            tv_ystotal.setText("¥" + String.format("%.2f", Float.parseFloat(ystotal)));
            tv_addoil_yhtotal.setText("-¥" + String.format("%.2f", Float.parseFloat(yhtotal)));
            tv_addoil_vol.setText(String.format("%.2f", Float.parseFloat(vol)) + "L");
            tv_time.setText(payQuickPay.getFinaltime());
            tv_carnum.setText(payQuickPay.getCarnum());
            if (selectDataBean != null) {
                String guncodeOiltype = selectDataBean.getNozzleNo() + "号油枪" + "(" + payQuickPay.getOilno() + ")";
                tv_guncode_oiltype.setText(guncodeOiltype);
                tv_ctc.setText(selectDataBean.getCtc());
                String asn = selectDataBean.getAsn();
                if (null != asn && asn.length() > 6) {
                    asn = asn.substring(asn.length() - 6, asn.length());
                    tv_employee_card_number.setText(asn);
                    tv_employee_card_number.setTextColor(getTextColor(asn));
                }
            }
            if (errorDataBean != null) {
                tv_ctc.setText(errorDataBean.getCtc());
                String asn = errorDataBean.getAsn();
                if (null != asn && asn.length() > 6) {
                    asn = asn.substring(asn.length() - 6, asn.length());
                    tv_employee_card_number.setText(asn);
                    tv_employee_card_number.setTextColor(getTextColor(asn));
                }
            }
        }

    }

    /**
     * Returns the server-supplied unit, or "L" when data is null or its unit is null or empty.
     */
    private String getUnit() {
        if (data != null && !TextUtils.isEmpty(data.getUnit())) {
            return data.getUnit();
        }
        return "L";
    }

    /**
     * 根据最后一位获取字体颜色
     */
    private int getTextColor(String asn) {
        // The color is chosen by the last character: digits d and d+5 share a color (0/5, 1/6,
        // 2/7, 3/8, 4/9). Any other last character leaves 0, which as an ARGB int is fully
        // transparent.
        int color = 0;
        if (TextUtils.isEmpty(asn)) {
            return 0xffffffff;//白色
        } else {
            String lastChar = asn.substring(asn.length() - 1);
            if (lastChar.equals("0") || lastChar.equals("5")) {
                color = 0xff31cc31;
            } else if (lastChar.equals("1") || lastChar.equals("6")) {
                color = 0xff3d7eff;
            } else if (lastChar.equals("2") || lastChar.equals("7")) {
                color = 0xffff9900;
            } else if (lastChar.equals("3") || lastChar.equals("8")) {
                color = 0xffbe3dff;
            } else if (lastChar.equals("4") || lastChar.equals("9")) {
                color = 0xffff3d3d;
            }
        }
        return color;
    }

    /**
     * Asks whether the survey is open for this scene and organization. A retCode of 1 shows the
     * evaluation block and any other code hides it. An unparsable response or a network failure
     * leaves its visibility unchanged, and the loading dialog is dismissed in either case.
     */
    private void isOpenSurve() {

        showLoaddingDialog();
        JSONObject json = new JSONObject();
        json.put("surveyscene", "1");
        json.put("systype", "G0");
        json.put("btype", "20");
        json.put("attributionorgcode", EW_Constant.getOrgCode());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.REQUEST_ISOPENSURVEY, json, new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                dismissLoaddingDialog();
            }

            @Override
            public void onSuccess(String responseString) {
                dismissLoaddingDialog();
                BaseResultInfo info = JsonUtil.parseJsonToBean(responseString, BaseResultInfo.class);
                if (info != null) {
                    if (info.getRetCode() == 1) {
                        llo_pingjia.setVisibility(View.VISIBLE);
                    } else {
                        llo_pingjia.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // The title-bar back and the home button do the same thing: they finish each of the three
        // activities still registered in its static mInstance, then this one.
        if (v.getId() == R.id.layout_titlebar_left) {
            //返回首页
            if (QuickPassRefuelingWaterActivity.mInstance != null) QuickPassRefuelingWaterActivity.mInstance.finish();
            if (ChoiceOilGunActivity.mInstance != null) ChoiceOilGunActivity.mInstance.finish();
            if (QuickPassOrderActivity.mInstance != null) QuickPassOrderActivity.mInstance.finish();
            finish();
        } else if (v.getId() == R.id.btn_back_first_page) {
            //返回首页
            if (QuickPassRefuelingWaterActivity.mInstance != null) QuickPassRefuelingWaterActivity.mInstance.finish();
            if (ChoiceOilGunActivity.mInstance != null) ChoiceOilGunActivity.mInstance.finish();
            if (QuickPassOrderActivity.mInstance != null) QuickPassOrderActivity.mInstance.finish();
            finish();
        } else if (v.getId() == R.id.btn_to_evaluate) {
            //加油评价
            JSONObject json = new JSONObject();
            json.put("systype", "G0");
            json.put("btype", "20");
            json.put("surveyscene", "1");
            json.put("syssource", EW_Constant.getSysSource());
            json.put("unionid", EW_Constant.getUnionid());
            // saleno and stncode come from data, then payQuickPay overwrites them if present; with
            // neither extra, the request carries only the fixed scene keys and user ids.
            if (data != null) {
                json.put("saleno", data.getSaleno());
                json.put("stncode", data.getStncode());
            }
            if (payQuickPay != null) {
                json.put("saleno", payQuickPay.getSaleno());
                json.put("stncode", payQuickPay.getStncode());
            }

            // The JSON is Base64 encoded with Base64.DEFAULT, whose output includes line breaks,
            // then passed through transpositionEncrypt and appended directly to the survey URL;
            // TAG goes along as the "tag" extra.
            String encodeSbt = new String(Base64.encode(json.toJSONString().getBytes(), Base64.DEFAULT));
            encodeSbt = UserCenterTranspositionEncryptDecrypt.transpositionEncrypt(encodeSbt);
            String path = EW_Constant.REQUEST_ORDERSURVEYDETAILS + encodeSbt;
            Intent intent = new Intent(this, LastTimeYhtotalWebViewActivity.class);
            intent.putExtra("name", "加油评价");
            intent.putExtra("url", path);
            intent.putExtra("tag", TAG);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the activities like the back buttons do; every other
        // key returns false without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            //返回首页
            if (QuickPassRefuelingWaterActivity.mInstance != null) QuickPassRefuelingWaterActivity.mInstance.finish();
            if (ChoiceOilGunActivity.mInstance != null) ChoiceOilGunActivity.mInstance.finish();
            if (QuickPassOrderActivity.mInstance != null) QuickPassOrderActivity.mInstance.finish();
            finish();
            return true;
        }
        return false;
    }

    /**
     * 动态显示时间
     */

    class TimeThread extends Thread {
        @Override
        public void run() {
            // The exit check comes after the sleep and send, so at least one tick is sent and one
            // more may follow onDestroy; mHandler drops it through its mDestroyed check and
            // removeCallbacksAndMessages. An interrupt is only logged and the loop continues.
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!mDestroyed);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread running this field initializer,
     * the one constructing the activity, and its view updates run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !mDestroyed) {
                // "HH:mm:ss" always yields two-digit fields, so each substring below is in range;
                // e.g. 09:05:37 fills the six views with 0, 9, 0, 5, 3, 7.
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss",
                        System.currentTimeMillis());
                String[] split = sysTimeStr.toString().split(":");
                tv_hh1.setText(split[0].substring(0, 1));
                tv_hh2.setText(split[0].substring(1, 2));
                tv_mm1.setText(split[1].substring(0, 1));
                tv_mm2.setText(split[1].substring(1, 2));
                tv_ss1.setText(split[2].substring(0, 1));
                tv_ss2.setText(split[2].substring(1, 2));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag stops TimeThread after its current sleep, and removing pending messages
        // drops ticks that are already queued.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mInstance == this) {
            mInstance = null;
        }
    }


}
