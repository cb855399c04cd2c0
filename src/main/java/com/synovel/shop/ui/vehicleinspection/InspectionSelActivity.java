/*
 * Shows the vehicle inspection selection screen, whose content depends on the "type" intent extra.
 * It fills five step labels according to that type and six eligibility items from parallel arrays.
 * The next button stays enabled only while the agreement checkbox is checked. onClick routes each
 * button to one of four HTTP requests, and each response handler either shows a fee table, copies
 * an address to the clipboard and prompts, shows an HTML dialog, or starts
 * VehicleInspectionActivity with the parsed coupons and the same type. The type field is set once
 * in initLayByType and is read again later by onClick and the coupon handler.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.InspectionCoupon;
import com.synovel.shop.ui.dialog.ChargeTableFragment;
import com.synovel.shop.ui.dialog.PromptDialogFragment;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.dialog.WebDialogFragment;
import com.synovel.shop.ui.vo.InspectionFeeVo;
import com.solretra.util.GsonUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionSelActivity extends InspectionBaseActivity implements View.OnClickListener {
    private Button certificate_btn_3;
    private Button certificate_btn_1;
    private Button downLoadBook;
    private CheckBox readSpinner;
    private Button next;
    private TextView stepOne;
    private TextView stepTwo;
    private TextView stepThree;
    private TextView stepFour;
    private TextView stepFive;
    private TextView contract;
    private TextView feeTip;
    /**
     * Fee selectors passed to requestFee; they choose which column of the same fee list is shown.
     * Any other value, such as the -1 sent from onClick, falls through to the to-station column.
     */
    private final int SERVICE_FEE = 0;
    private final int INSPECTION_FEE = 1;
    /**
     * Raw "type" intent extra: "0" and "1" choose the step texts in initLayByType, "0" also picks
     * the service fee column in onClick, and the value is forwarded unchanged to
     * VehicleInspectionActivity.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_sel);
        // initView must run first, because initLayByType, CheckSpinner and initInspectionLay all
        // use views bound there.
        initView();
        initLayByType();
        // Sets the initial enabled state of next from the checkbox; after this the checkbox
        // listener keeps the two in step.
        CheckSpinner();
        initInspectionLay();
    }

    /**
     * The item views, titles and icons are indexed by item position i, but contents is one flat
     * array consumed in runs of 2, 2, 4, 2, 2 and 3 fragments, using indices 0 to 14. For example,
     * item 2 takes contents[4] to contents[7]. Adding or removing a fragment shifts every later
     * index, so each case below would need its indices updated.
     */
    private void initInspectionLay() {
        View[] items = getItem();
        String[] titles = getItemTitle();
        String[] contents = getItemContent();
        int[] imageIds = getIcons();
        // getItem, getIcons and getItemTitle each return six entries in the same order, so i from
        // 0 to 5 reaches each case exactly once.
        for (int i = 0; i < items.length; i++) {
            switch (i) {
                case 0: {
                    ImageView icon = (ImageView) items[i].findViewById(R.id.img);
                    icon.setImageResource(imageIds[i]);
                    TextView title_tx = (TextView) items[i].findViewById(R.id.text1);
                    TextView cnt1_tx = (TextView) items[i].findViewById(R.id.text2);
                    TextView cnt2_tx = (TextView) items[i].findViewById(R.id.text3);
                    // Each case turns on only the extra text lines it fills, so unused lines keep
                    // their layout visibility.
                    cnt2_tx.setVisibility(View.VISIBLE);
                    title_tx.setText(titles[0]);
                    cnt1_tx.setText(contents[0]);
                    cnt2_tx.setText(contents[1]);
                }
                break;
                case 1: {
                    ImageView icon = (ImageView) items[i].findViewById(R.id.img);
                    icon.setImageResource(imageIds[i]);
                    TextView title_tx = (TextView) items[i].findViewById(R.id.text1);
                    TextView cnt1_tx = (TextView) items[i].findViewById(R.id.text2);
                    TextView cnt2_tx = (TextView) items[i].findViewById(R.id.text3);
                    cnt1_tx.setVisibility(View.VISIBLE);
                    cnt2_tx.setVisibility(View.VISIBLE);
                    title_tx.setText(titles[1]);
                    cnt1_tx.setText(contents[2]);
                    cnt2_tx.setText(contents[3]);
                }
                break;
                case 2: {
                    ImageView icon = (ImageView) items[i].findViewById(R.id.img);
                    icon.setImageResource(imageIds[i]);
                    TextView title_tx = (TextView) items[i].findViewById(R.id.text1);
                    TextView cnt1_tx = (TextView) items[i].findViewById(R.id.text2);
                    TextView cnt2_tx = (TextView) items[i].findViewById(R.id.text3);
                    TextView cnt3_tx = (TextView) items[i].findViewById(R.id.text4);
                    TextView cnt4_tx = (TextView) items[i].findViewById(R.id.text5);
                    // Item 2 is the only item that touches its button, and it hides it.
                    Button btn = (Button) items[i].findViewById(R.id.btn);
                    btn.setVisibility(View.GONE);
                    cnt2_tx.setVisibility(View.VISIBLE);
                    cnt3_tx.setVisibility(View.VISIBLE);
                    cnt4_tx.setVisibility(View.VISIBLE);

                    title_tx.setText(titles[2]);
                    cnt1_tx.setText(contents[4]);
                    cnt2_tx.setText(contents[5]);
                    cnt3_tx.setText(contents[6]);
                    cnt4_tx.setText(contents[7]);

                }
                break;
                case 3: {
                    ImageView icon = (ImageView) items[i].findViewById(R.id.img);
                    icon.setImageResource(imageIds[i]);
                    TextView title_tx = (TextView) items[i].findViewById(R.id.text1);
                    TextView cnt1_tx = (TextView) items[i].findViewById(R.id.text2);
                    TextView cnt2_tx = (TextView) items[i].findViewById(R.id.text3);
                    cnt2_tx.setVisibility(View.VISIBLE);
                    title_tx.setText(titles[3]);
                    cnt1_tx.setText(contents[8]);
                    cnt2_tx.setText(contents[9]);
                }
                break;
                case 4: {
                    ImageView icon = (ImageView) items[i].findViewById(R.id.img);
                    icon.setImageResource(imageIds[i]);
                    TextView title_tx = (TextView) items[i].findViewById(R.id.text1);
                    TextView cnt1_tx = (TextView) items[i].findViewById(R.id.text2);
                    TextView cnt2_tx = (TextView) items[i].findViewById(R.id.text3);
                    cnt2_tx.setVisibility(View.VISIBLE);
                    title_tx.setText(titles[4]);
                    cnt1_tx.setText(contents[10]);
                    cnt2_tx.setText(contents[11]);
                }
                break;
                case 5: {
                    ImageView icon = (ImageView) items[i].findViewById(R.id.img);
                    icon.setImageResource(imageIds[i]);
                    TextView title_tx = (TextView) items[i].findViewById(R.id.text1);
                    TextView cnt1_tx = (TextView) items[i].findViewById(R.id.text2);
                    TextView cnt2_tx = (TextView) items[i].findViewById(R.id.text3);
                    TextView cnt3_tx = (TextView) items[i].findViewById(R.id.text4);
                    cnt2_tx.setVisibility(View.VISIBLE);
                    cnt3_tx.setVisibility(View.VISIBLE);
                    title_tx.setText(titles[5]);
                    cnt1_tx.setText(contents[12]);
                    cnt2_tx.setText(contents[13]);
                    cnt3_tx.setText(contents[14]);
                }
                break;
            }
        }
    }

    /**
     * Shown after requestProxyAdd has copied the address to the clipboard. The cancel button is
     * hidden, and both listener callbacks are empty, so confirming runs no code of its own.
     */
    public void showPromptDialog() {
        PromptDialogFragment promptDialogFragment = new PromptDialogFragment();
        promptDialogFragment.setTitle("下载委托书");
        promptDialogFragment.setContent("成功复制下载地址，请在ＱＱ或者微信上粘贴地址，然后上传至电脑端进行下载");
        promptDialogFragment.hideCancel();
        promptDialogFragment.setConfirm("知道了");
        promptDialogFragment.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {

            }

            @Override
            public void onCancelCompleteListener() {

            }
        });
        promptDialogFragment.show(getFragmentManager(), "promptDialog");
    }

    /**
     * Every feeType sends the same GET for the whole fee list; feeType only decides which show
     * method builds the table from the parsed InspectionFeeVo.
     */
    public void requestFee(final int feeType) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                Log.d("tt", "onMySuccess: " + json.toString());
                try {
                    Gson gson = new Gson();
                    // The body is parsed with Gson into InspectionFeeVo. Any exception here,
                    // including a parse failure or a null list reaching a show method's loop, is
                    // printed and no table appears.
                    InspectionFeeVo inspectionFeeVo = gson.fromJson(json.toString(), InspectionFeeVo.class);
                    List<InspectionFeeVo.Fee> feeList = inspectionFeeVo.getData();
                    // Example: onClick with type "1" passes -1, which matches neither constant, so
                    // showServiceChargeToStationTable runs and shows getToStationMoney for each
                    // region.
                    if (feeType == SERVICE_FEE) {

                        showServiceChargeTable(feeList);

                    } else if (feeType == INSPECTION_FEE) {
                        showInspectionChargeTable(feeList);
                    } else {
                        showServiceChargeToStationTable(feeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(InspectionSelActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            // Errors thrown while starting the request are printed and nothing else happens;
            // server-side failures instead arrive in onMyFailure as a toast.
            Utils.httpGet("http://service.example/customer/surveys/fee", myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-column table: the first setCharge2List call adds the header row, then each fee
     * adds one row of its name and getToStationMoney with "元" appended. An empty list shows only
     * the header.
     */
    public void showServiceChargeToStationTable(List<InspectionFeeVo.Fee> feeList) {
        ChargeTableFragment chargeTableFragment = new ChargeTableFragment();
        chargeTableFragment.setCharge2List("地区", "服务费");
        for (InspectionFeeVo.Fee fee : feeList) {
            chargeTableFragment.setCharge2List(fee.getName(), fee.getToStationMoney() + "元");
        }
        chargeTableFragment.show(getFragmentManager(), "chargeTable");
    }

    /**
     * Same layout as the to-station table, but each row shows getPickUpMoney; onClick uses it when
     * type is "0".
     */
    public void showServiceChargeTable(List<InspectionFeeVo.Fee> feeList) {
        ChargeTableFragment chargeTableFragment = new ChargeTableFragment();
        chargeTableFragment.setCharge2List("地区", "服务费");
        for (InspectionFeeVo.Fee fee : feeList) {
            chargeTableFragment.setCharge2List(fee.getName(), fee.getPickUpMoney() + "元");
        }
        chargeTableFragment.show(getFragmentManager(), "chargeTable");
    }

    /**
     * Same table shape with a different header, listing getMoney for each fee; reached from
     * certificate_btn_3 whatever the type.
     */
    public void showInspectionChargeTable(List<InspectionFeeVo.Fee> feeList) {
        ChargeTableFragment chargeTableFragment = new ChargeTableFragment();
        chargeTableFragment.setCharge2List("地区", "检测费");
        for (InspectionFeeVo.Fee fee : feeList) {
            chargeTableFragment.setCharge2List(fee.getName(), fee.getMoney() + "元");
        }
        chargeTableFragment.show(getFragmentManager(), "chargeTable");
    }

    /**
     * Reads type from the launching intent and rewrites the five step labels. A value other than
     * "0" or "1" matches no case, so the labels keep their layout text.
     */
    private void initLayByType() {
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "0":
                stepOne.setText("填写信息，预约\n接车时间、支付\n服务费");
                stepTwo.setText("准备年检材料");
                stepThree.setText("e代驾上门验车、\n接车及收取年检材\n料，客户签字确认");
                stepFour.setText("客户支付检测费后，安排车辆上线检测");
                stepFive.setText("e代驾归还车辆\n及相关材料");
                break;
            case "1":
                stepOne.setText("填写信息，预约\n检测时间、支付\n服务费");
                stepTwo.setText("携带年检材料，驾车前往年检站");
                stepThree.setText("联系年检站服务人\n员、缴纳上线检测\n费、提交年检材料");
                stepFour.setText("贵宾等候检测结果");
                stepFive.setText("车检站人员检测\n完毕归还材料，\n完成订单");
                break;
        }
    }

    /**
     * Binds the views used by the rest of the class. The agreement checkbox re-runs CheckSpinner
     * on every change, and five views share this activity as their click listener, which onClick
     * separates by id.
     */
    private void initView() {
        readSpinner = (CheckBox) findViewById(R.id.agree_contract);
        next = (Button) findViewById(R.id.next);
        stepOne = (TextView) findViewById(R.id.inspection_sel_step_one);
        stepTwo = (TextView) findViewById(R.id.inspection_sel_step_two);
        stepThree = (TextView) findViewById(R.id.inspection_sel_step_three);
        stepFour = (TextView) findViewById(R.id.inspection_sel_step_four);
        stepFive = (TextView) findViewById(R.id.inspection_sel_step_five);
        feeTip = (TextView) findViewById(R.id.certificate_text4);
        downLoadBook = (Button) findViewById(R.id.certificate_btn_2);
        certificate_btn_1 = (Button) findViewById(R.id.certificate_btn_1);
        certificate_btn_3 = (Button) findViewById(R.id.certificate_btn_3);
        contract = (TextView) findViewById(R.id.inspection_sel_contract);
        readSpinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckSpinner();
            }
        });

        contract.setOnClickListener(this);
        next.setOnClickListener(this);
        downLoadBook.setOnClickListener(this);
        certificate_btn_1.setOnClickListener(this);
        certificate_btn_3.setOnClickListener(this);
    }

    /**
     * Mirrors the checkbox into next's enabled state, so next can only be tapped, and the coupon
     * request sent, after agreement.
     */
    private void CheckSpinner() {
        if (readSpinner.isChecked()) {
            next.setEnabled(true);
        } else {
            next.setEnabled(false);
        }
    }

    /**
     * The order of these six views fixes which switch case in initInspectionLay fills which view,
     * and it must match getItemTitle and getIcons.
     */
    private View[] getItem() {
        View[] items = {findViewById(R.id.vehicle_time), findViewById(R.id.vehicle_type), findViewById(R.id.rule_broken), findViewById(R.id.insurance), findViewById(R.id.accident), findViewById(R.id.car_adaptations)};
        return items;
    }

    /**
     * Six drawables in item order; icon i goes to item i.
     */
    private int[] getIcons() {
        int[] icons = {
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_via_1_s,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_search_space_night,
                R.drawable.rule_broken, R.drawable.insurance,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_normal,
                com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_search_space
        };
        return icons;
    }

    private String[] getItemTitle() {
        String[] titles = {"1.看时间:", "2.看范围:", "3.无违章:", "4.保期内:", "5.无事故:", "6.无改装:"};
        return titles;
    }

    /**
     * Holds 15 text fragments, and each one becomes one text line of an item. A sentence may run
     * across several fragments, so the runs consumed by initInspectionLay must stay together.
     */
    private String[] getItemContent() {
        String[] titles = {"新车六年内免上线检测", "（不含第六年）", "7座以下（含7座）的非", "营运小型机动车", "检车时本车无违章、无", "未处理的交通事故，违", "章缴款后48小时才可办", "理年检", "按照规定缴纳交强险，", "检查时需要在保险期内", "在此期间未发生过造成", "人员伤亡的交通事故", "车辆外观与行驶证一致", "，无改装过任何车辆外", "观"};
        return titles;
    }

    /**
     * Dispatches by view id; ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                requestInspectionSelActivity();
                break;
            case R.id.certificate_btn_1:
                // Type "0" asks for the pickup service fee column. Any other type, including "1",
                // passes -1 so the to-station column is shown.
                if (type.equals("0")) {
                    requestFee(SERVICE_FEE);
                } else {
                    requestFee(-1);
                }
                break;
            case R.id.certificate_btn_3:
                requestFee(INSPECTION_FEE);
                break;
            case R.id.certificate_btn_2:
                requestProxyAdd();
                break;
            case R.id.inspection_sel_contract:
                requestRelief();
                break;
        }
    }

    /**
     * Sends a POST with Protocol.basicEntity() for the coupon list, then opens the next step even
     * when the list is empty. Only this path leaves the screen, and it can only be reached once
     * next is enabled.
     */
    private void requestInspectionSelActivity() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                Log.d("tt", "onMySuccess: " + json.toString());
                try {
                    // Takes the "data" array; if it is missing, a JSONException is logged and the
                    // next activity is not started.
                    JSONArray mDataArray = json.getJSONArray("data");
                    // The TypeToken keeps the generic element type, which Gson needs to build
                    // InspectionCoupon objects rather than untyped maps.
                    Type gosnType = new TypeToken<ArrayList<InspectionCoupon>>() {
                    }.getType();
                    ArrayList<InspectionCoupon> list = GsonUtils.getInstance().getGson().fromJson(mDataArray.toString(), gosnType);
                    VehicleInspectionActivity.actionStart(InspectionSelActivity.this, type, list);
                } catch (JSONException e) {
                    LogUtil.e("ERROR", e.toString());
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(InspectionSelActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpPostWithProgress("http://service.example/customer/subscribe/getCoupon", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches basic info and copies its data.authorizationLetter string to the clipboard as plain
     * text. The prompt dialog is shown only after the copy succeeds, so its message is never shown
     * for a response missing that field.
     */
    private void requestProxyAdd() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                Log.d("tt", "onMySuccess: " + json.toString());
                try {
                    // Either getJSONObject or getString throws JSONException when the key is
                    // absent; the stack trace is printed and nothing is copied.
                    JSONObject data = json.getJSONObject("data");
                    String authorizationLetter = data.getString("authorizationLetter");
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("simple text", authorizationLetter);
                    clipboard.setPrimaryClip(clip);
                    showPromptDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(InspectionSelActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpGet("http://service.example/customer/surveys/basicInfo", myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the contract text at data.description and hands the HTML string to
     * showContractDialog. A missing key is printed and no dialog opens.
     */
    private void requestRelief() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {
                Log.d("tt", "onMySuccess: " + json.toString());
                try {
                    String customHtml = json.getJSONObject("data").getString("description");
                    showContractDialog(customHtml);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(InspectionSelActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpGet("http://service.example/customer/surveys/relief", myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a web dialog rendering the given HTML; called from requestRelief's success handler.
     */
    public void showContractDialog(String html) {
        WebDialogFragment webDialogFragment = new WebDialogFragment();
        webDialogFragment.setCustomHtml(html);
        webDialogFragment.show(getFragmentManager(), "contractDialog");
    }
}
