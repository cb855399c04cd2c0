/*
 * Shows the vehicle annual-inspection selection screen, which covers the service steps, six
 * requirement panels, a contract checkbox and fee or document buttons. onCreate binds the views,
 * fills the five step labels according to the intent's "type" extra, sets the next button's
 * initial state from the checkbox and fills the panels from parallel arrays. Each button starts an
 * HTTP call under a shared base URL, and each response handler opens a dialog (a fee table,
 * contract HTML, or a prompt after copying text to the clipboard) or, for next, parses coupons and
 * starts VehicleInspectionActivity with the current type. Request failures show the returned error
 * message as a toast. The type field is set during onCreate and is read later by onClick and the
 * coupon request.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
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
import com.synovel.shop.dialog.ChargeTableFragment;
import com.synovel.shop.dialog.PromptDialogFragment;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.dialog.WebDialogFragment;
import com.synovel.shop.ui.vo.InspectionFeeVo;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionSelActivity extends InspectionBaseActivity implements View.OnClickListener {

    private CheckBox readSpinner;
    private Button next;
    private TextView stepOne, stepTwo, stepThree, stepFour, stepFive;
    private Button downLoadBook, certificate_btn_1, certificate_btn_3;
    private TextView contract, feeTip;
    /**
     * Service mode taken from the launching intent's "type" extra. "0" and "1" choose the step
     * texts, and "0" also routes certificate_btn_1 to the pickup service-fee table instead of the
     * to-station table.
     */
    private String type;
    /**
     * Codes passed to requestFee to choose which fee column is shown. Any other value, such as the
     * -1 sent from onClick, selects the to-station service-fee table.
     */
    private final int SERVICE_FEE = 0;
    private final int INSPECTION_FEE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_sel);
        // The order matters: initView must run first, because initLayByType writes into the step
        // views and CheckSpinner reads readSpinner and next. CheckSpinner sets the initial enabled
        // state because the checkbox listener fires only on later changes.
        initView();
        initLayByType();
        CheckSpinner();
        initInspectionLay();
    }

    /**
     * Fills six panels by index. Panel i gets icons[i] and itemTitles[i], while itemContents is
     * used in sequence: two strings for most panels, four for panel 2 and three for panel 5, which
     * gives indices 0 through 14. Editing the content array means shifting these indices.
     */
    private void initInspectionLay() {
        View layArray[] = getItem();
        String itemTitles[] = getItemTitle();
        String itemContents[] = getItemContent();
        int icons[] = getIcons();
        // The bound of 6 matches the length of getItem, getIcons and getItemTitle. If any of them
        // were shorter, the lookups would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0: {
                    ((ImageView) layArray[i].findViewById(com.mellavan.mssclient.R.id.img)).setImageResource(icons[i]);
                    TextView title = (TextView) layArray[i].findViewById(R.id.text1);
                    TextView content = (TextView) layArray[i].findViewById(butterknife.R.id.text2);
                    TextView content2 = (TextView) layArray[i].findViewById(R.id.text3);
                    // Extra text rows are made visible only where a panel fills them. The
                    // remaining rows keep whatever visibility their layout gives them.
                    content2.setVisibility(View.VISIBLE);
                    title.setText(itemTitles[0]);
                    content.setText(itemContents[0]);
                    content2.setText(itemContents[1]);
                    break;
                }
                case 1: {
                    ((ImageView) layArray[i].findViewById(com.mellavan.mssclient.R.id.img)).setImageResource(icons[i]);
                    TextView title = (TextView) layArray[i].findViewById(R.id.text1);
                    TextView content = (TextView) layArray[i].findViewById(butterknife.R.id.text2);
                    TextView content2 = (TextView) layArray[i].findViewById(R.id.text3);
                    // Panel 1 is the only panel that also forces text2 visible.
                    content.setVisibility(View.VISIBLE);
                    content2.setVisibility(View.VISIBLE);
                    title.setText(itemTitles[1]);
                    content.setText(itemContents[2]);
                    content2.setText(itemContents[3]);
                    break;
                }
                case 2: {
                    ((ImageView) layArray[i].findViewById(com.mellavan.mssclient.R.id.img)).setImageResource(icons[i]);
                    TextView title = (TextView) layArray[i].findViewById(R.id.text1);
                    TextView content = (TextView) layArray[i].findViewById(butterknife.R.id.text2);
                    TextView content2 = (TextView) layArray[i].findViewById(R.id.text3);
                    TextView content3 = (TextView) layArray[i].findViewById(R.id.text4);
                    TextView content4 = (TextView) layArray[i].findViewById(R.id.text5);
                    // Panel 2 hides its button; the other panels leave the button as the layout
                    // defines it.
                    Button button = layArray[i].findViewById(R.id.btn);
                    button.setVisibility(View.GONE);
                    content2.setVisibility(View.VISIBLE);
                    content3.setVisibility(View.VISIBLE);
                    content4.setVisibility(View.VISIBLE);
                    title.setText(itemTitles[2]);
                    // Panel 2 takes four consecutive strings, 4 through 7, which together form one
                    // sentence wrapped across rows.
                    content.setText(itemContents[4]);
                    content2.setText(itemContents[5]);
                    content3.setText(itemContents[6]);
                    content4.setText(itemContents[7]);
                    break;
                }
                case 3: {
                    ((ImageView) layArray[i].findViewById(com.mellavan.mssclient.R.id.img)).setImageResource(icons[i]);
                    TextView title = (TextView) layArray[i].findViewById(R.id.text1);
                    TextView content = (TextView) layArray[i].findViewById(butterknife.R.id.text2);
                    TextView content2 = (TextView) layArray[i].findViewById(R.id.text3);
                    content2.setVisibility(View.VISIBLE);
                    title.setText(itemTitles[3]);
                    content.setText(itemContents[8]);
                    content2.setText(itemContents[9]);
                    break;
                }
                case 4: {
                    ((ImageView) layArray[i].findViewById(com.mellavan.mssclient.R.id.img)).setImageResource(icons[i]);
                    TextView title = (TextView) layArray[i].findViewById(R.id.text1);
                    TextView content = (TextView) layArray[i].findViewById(butterknife.R.id.text2);
                    TextView content2 = (TextView) layArray[i].findViewById(R.id.text3);
                    content2.setVisibility(View.VISIBLE);
                    title.setText(itemTitles[4]);
                    content.setText(itemContents[10]);
                    content2.setText(itemContents[11]);
                    break;
                }
                case 5: {
                    ((ImageView) layArray[i].findViewById(com.mellavan.mssclient.R.id.img)).setImageResource(icons[i]);
                    TextView title = (TextView) layArray[i].findViewById(R.id.text1);
                    TextView content = (TextView) layArray[i].findViewById(butterknife.R.id.text2);
                    TextView content2 = (TextView) layArray[i].findViewById(R.id.text3);
                    TextView content3 = (TextView) layArray[i].findViewById(R.id.text4);
                    content2.setVisibility(View.VISIBLE);
                    content3.setVisibility(View.VISIBLE);
                    title.setText(itemTitles[5]);
                    // The last panel uses strings 12 to 14, which are the final entries of
                    // itemContents.
                    content.setText(itemContents[12]);
                    content2.setText(itemContents[13]);
                    content3.setText(itemContents[14]);
                    break;
                }
            }

        }
    }

    /**
     * Shows a confirm-only dialog saying that the download address was copied. Both listener
     * callbacks are empty, so dismissing the dialog does nothing further. requestProxyAdd calls
     * this after it sets the clipboard.
     */
    public void showPromptDialog() {
        PromptDialogFragment fragment = new PromptDialogFragment();
        fragment.setTitle("下载委托书");
        fragment.setContent("成功复制下载地址，请在ＱＱ或者微信上粘贴地址，然后上传至电脑端进行下载");
        fragment.hideCancel();
        fragment.setConfirm("知道了");
        fragment.setListener(new PromptListener() {
            @Override
            public void onCancelCompleteListener() {

            }

            @Override
            public void onFirmCompleteListener() {

            }
        });
        fragment.show(getFragmentManager(), "promptDialog");
    }

    /**
     * Fetches one fee list and picks a table by type. For example, SERVICE_FEE gives the pickup
     * service-fee column, INSPECTION_FEE gives the inspection-fee column, and -1 gives the
     * to-station column. The response and the parsing are the same in every case; only the
     * displayed column differs.
     */
    public void requestFee(final int type) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                L.d("tt", "onMySuccess: " + jsonObject.toString());
                try {
                    // Parses the whole response into InspectionFeeVo and takes its data list. Any
                    // exception from parsing or display is caught and printed, so in that case the
                    // user sees no table and no toast.
                    List<InspectionFeeVo.Fee> feeList = new Gson().fromJson(jsonObject.toString(), InspectionFeeVo.class).getData();
                    if (type == SERVICE_FEE) {
                        showServiceChargeTable(feeList);
                    } else if (type == INSPECTION_FEE) {
                        showInspectionChargeTable(feeList);
                    } else {
                        showServiceChargeToStationTable(feeList);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(InspectionSelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // An exception while starting the request is only printed, and the user sees nothing.
            Utils.httpGet(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/surveys/fee", handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示到站服务表费用
     */
    public void showServiceChargeToStationTable(List<InspectionFeeVo.Fee> feeList) {
        // The first call adds the header row. Each fee then adds a row with its region name and
        // amount plus the yuan suffix, so an empty list shows a table with only the header.
        ChargeTableFragment fragment = new ChargeTableFragment();
        fragment.setCharge2List("地区", "服务费");
        for (InspectionFeeVo.Fee fee : feeList) {
            // The three table methods differ only in the header text and in which getter supplies
            // the amount; this one uses getToStationMoney.
            fragment.setCharge2List(fee.getName(), fee.getToStationMoney()+"元");
        }
        fragment.show(getFragmentManager(), "chargeTable");
    }

    /**
     * 显示接车服务表费用
     */
    public void showServiceChargeTable(List<InspectionFeeVo.Fee> feeList) {
        ChargeTableFragment fragment = new ChargeTableFragment();
        fragment.setCharge2List("地区", "服务费");
        for (InspectionFeeVo.Fee fee : feeList) {
            // The pickup table takes its amounts from getPickUpMoney.
            fragment.setCharge2List(fee.getName(), fee.getPickUpMoney() + "元");
        }
        fragment.show(getFragmentManager(), "chargeTable");
    }

    /**
     * 显示检测费表费用
     */
    public void showInspectionChargeTable(List<InspectionFeeVo.Fee> feeList) {
        ChargeTableFragment fragment = new ChargeTableFragment();
        fragment.setCharge2List("地区", "检测费");
        for (InspectionFeeVo.Fee fee : feeList) {
            // The inspection table takes its amounts from getMoney.
            fragment.setCharge2List(fee.getName(), fee.getMoney() + "元");
        }
        fragment.show(getFragmentManager(), "chargeTable");
    }

    /**
     * Sets the five step labels for the chosen mode, and the embedded \n characters control the
     * line breaks. A type other than "0" or "1" leaves the labels with their layout text.
     */
    private void initLayByType() {
        // Stored in the field so that onClick and the coupon request can read the mode later.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "0": {
                stepOne.setText("填写信息，预约\n接车时间、支付\n服务费");
                stepTwo.setText("准备年检材料");
                stepThree.setText("e代驾上门验车、\n接车及收取年检材\n料，客户签字确认");
                stepFour.setText("客户支付检测费后，安排车辆上线检测");
                stepFive.setText("e代驾归还车辆\n及相关材料");
                break;
            }
            case "1": {
                stepOne.setText("填写信息，预约\n检测时间、支付\n服务费");
                stepTwo.setText("携带年检材料，驾车前往年检站");
                stepThree.setText("联系年检站服务人\n员、缴纳上线检测\n费、提交年检材料");
                stepFour.setText("贵宾等候检测结果");
                stepFive.setText("车检站人员检测\n完毕归还材料，\n完成订单");
                break;
            }
        }
    }

    private void initView() {
        readSpinner = findViewById(R.id.agree_contract);
        next = findViewById(R.id.next);
        stepOne = findViewById(R.id.inspection_sel_step_one);
        stepTwo = (TextView) findViewById(R.id.inspection_sel_step_two);
        stepThree = (TextView) findViewById(R.id.inspection_sel_step_three);
        stepFour = (TextView) findViewById(R.id.inspection_sel_step_four);
        stepFive = (TextView) findViewById(R.id.inspection_sel_step_five);
        feeTip = (TextView) findViewById(R.id.certificate_text4);
        downLoadBook = findViewById(R.id.certificate_btn_2);
        certificate_btn_1 = findViewById(R.id.certificate_btn_1);
        certificate_btn_3 = findViewById(R.id.certificate_btn_3);
        contract = (TextView) findViewById(R.id.inspection_sel_contract);

        // Re-evaluates whether next is enabled on every toggle of the agreement checkbox.
        readSpinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckSpinner();
            }
        });
        // All five clickable views share this activity's onClick, which dispatches on the view id.
        contract.setOnClickListener(this);
        next.setOnClickListener(this);
        downLoadBook.setOnClickListener(this);
        certificate_btn_1.setOnClickListener(this);
        certificate_btn_3.setOnClickListener(this);
    }

    /**
     * Enables next exactly when the agreement checkbox is checked, and disables it otherwise.
     */
    private void CheckSpinner() {
        if (readSpinner.isChecked()) {
            next.setEnabled(true);
        } else {
            next.setEnabled(false);
        }
    }

    /**
     * The order of these six panels sets the index i that initInspectionLay pairs with getIcons
     * and getItemTitle.
     */
    private View[] getItem() {
        return new View[]{
                findViewById(R.id.vehicle_time),
                findViewById(R.id.vehicle_type),
                findViewById(R.id.rule_broken),
                findViewById(R.id.insurance),
                findViewById(R.id.accident),
                findViewById(R.id.car_adaptations),

        };
    }

    private int[] getIcons() {
        return new int[]{
                R.drawable.driving_license,
                R.drawable.car_type,
                R.drawable.rule_broken,
                R.drawable.insurance,
                R.drawable.accident,
                R.drawable.car_adaptations,
        };
    }

    private String[] getItemTitle() {
        return new String[]{
                "1.看时间:",
                "2.看范围:",
                "3.无违章:",
                "4.保期内:",
                "5.无事故:",
                "6.无改装:",
        };
    }

    /**
     * A flat list of text rows that initInspectionLay reads in order. Sentences are split across
     * entries, so entry boundaries do not match sentence boundaries.
     */
    private String[] getItemContent() {
        return new String[]{
                "新车六年内免上线检测",
                "（不含第六年）"
                , "7座以下（含7座）的非"
                , "营运小型机动车"
                , "检车时本车无违章、无"
                , "未处理的交通事故，违"
                , "章缴款后48小时才可办",
                "理年检",
                "按照规定缴纳交强险，",
                "检查时需要在保险期内",
                "在此期间未发生过造成",
                "人员伤亡的交通事故",
                "车辆外观与行驶证一致",
                "，无改装过任何车辆外",
                "观"
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inspection_sel_contract:
                requestRelief();
                break;
            case R.id.next:
                requestInspectionSelActivity();
                break;
            case R.id.certificate_btn_1:
                // For type "0" this shows pickup service fees. Otherwise -1 is passed, which
                // matches neither constant, so requestFee falls through to the to-station table.
                if (type.equals("0")) {
                    requestFee(SERVICE_FEE);
                } else {
                    requestFee(-1);
                }
                break;
            // certificate_btn_2 is the view bound to the downLoadBook field.
            case R.id.certificate_btn_2:
                requestProxyAdd();
                break;
            case R.id.certificate_btn_3:
                requestFee(INSPECTION_FEE);
                break;
            default:
                break;

        }
    }

    /**
     * Posts Protocol.basicEntity() to the coupon endpoint through a call that shows progress. On
     * success it converts the data array into InspectionCoupon objects and starts
     * VehicleInspectionActivity with the stored type and that list.
     */
    private void requestInspectionSelActivity() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                L.d("tt", "onMySuccess: " + jsonObject.toString());
                try {
                    JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                    // A TypeToken is needed because the generic element type is erased at runtime.
                    // The local variable named type shadows the field, which is why the next call
                    // qualifies the field with InspectionSelActivity.this.
                    Type type = new TypeToken<ArrayList<InspectionCoupon>>() {
                    }.getType();
                    ArrayList<InspectionCoupon> list = GsonUtils.getInstance().getGson().fromJson(dataJsonArray.toString(), type);
                    VehicleInspectionActivity.actionStart(InspectionSelActivity.this, InspectionSelActivity.this.type, list);
                } catch (JSONException e) {
                    // When data is missing or is not an array, the error is only logged and the
                    // next screen is not opened.
                    LogUtil.e("MY_ERROR", e.toString());
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(InspectionSelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPostWithProgress(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/getCoupon", Protocol.basicEntity(), handler, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 授权委托书
     */
    private void requestProxyAdd() {
        // Fetches basic info and copies data.authorizationLetter to the clipboard as plain text,
        // then shows the prompt. If that field is missing, the JSONException is caught, so nothing
        // is copied and no prompt appears.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                L.d("tt", "onMySuccess: " + jsonObject.toString());
                try {
                    String authorizationLetter = jsonObject.getJSONObject("data").getString("authorizationLetter");
                    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("simple text", authorizationLetter);
                    manager.setPrimaryClip(clip);
                    showPromptDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(InspectionSelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpGet(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/surveys/basicInfo", handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求协议
     */
    private void requestRelief() {
        // Fetches the relief text and passes data.description to showContractDialog as HTML. If
        // the field is missing, no dialog appears.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                L.d("tt", "onMySuccess: " + jsonObject.toString());
                try {
                    String description = jsonObject.getJSONObject("data").getString("description");
                    showContractDialog(description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(InspectionSelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpGet(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/surveys/relief", handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the given HTML in a WebDialogFragment under the tag "contractDialog".
     */
    public void showContractDialog(String html) {
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setCustomHtml(html);
        fragment.show(getFragmentManager(), "contractDialog");

    }
}
