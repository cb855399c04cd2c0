/*
 * Runs the fuel prepayment screen, where the user picks a fuel grade, an amount and coupons, then
 * pays by bank card or WeChat. The two start helpers put the station, cashier, duty code, device
 * id, payment method and per-grade amount lists into the intent, and onCreate reads them back in
 * initVariables before initViews wires the views by payType. Choosing a grade refills the shared
 * amount list and fills in its first amount. Each later edit of the amount recomputes litres and
 * drops any coupons picked earlier in the selection screen. The pay button checks grade, amount
 * and price, asks for confirmation at 1000 or more, then posts to the endpoint for payType and
 * closes the screen when the response parses.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.common.util.ScreenUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.data.entity.OilCard;
import com.synovel.shop.data.entity.OilPayData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.data.entity.WxPayOrderMessageData;
import com.synovel.shop.data.entity.YlPayOrderMessageData;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.interface_.OilParamsChange;
import com.synovel.shop.ui.adapter.CardSelAdapter;
import com.synovel.shop.ui.adapter.SelectingOilCouponAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OilPrePayActivity extends MyToolbarActivity implements OilParamsChange {

    /**
     * Parses the "data" object of both confirm-pay responses into their message types.
     */
    private Gson gson = new Gson();
    @BindView(R.id.pay_order_oil_station)
    TextView station;
    @BindView(R.id.pay_order_oil_cashier)
    TextView cashier;
    @BindView(R.id.pay_order_oil_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.pay_order_oil_btn1)
    RadioButton oilType0Btn;
    @BindView(R.id.pay_order_oil_btn2)
    RadioButton oilType92Btn;
    @BindView(R.id.pay_order_oil_btn3)
    RadioButton oilType95Btn;
    @BindView(R.id.pay_order_oil_btn4)
    RadioButton oilType98Btn;
    @BindView(R.id.pay_order_money)
    EditText moneyView;
    @BindView(R.id.oil_money)
    TextView oilMoneyView;
    @BindView(R.id.add_oil_liter)
    TextView addOilLiterView;
    @BindView(R.id.pay_order_oil_coupon_select)
    LinearLayout oilCouponSelect;
    @BindView(R.id.pay_order_pay_style)
    TextView payStyleView;
    @BindView(R.id.pay_order_cart_select)
    LinearLayout cartSelect;//选择银行卡
    @BindView(R.id.pay_order_cart_list_image)
    ImageView carListimageView;
    @BindView(R.id.pay_order_oil_coupon_layout)
    LinearLayout oilCouponLayout;
    @BindView(R.id.my_pay_order_coupon_list)
    RecyclerView couponRecyclerView;
    /**
     * Bank cards from the intent, filled only in bank-card mode; the popup adapter and its click
     * handler both index into this same list, so positions match.
     */
    ArrayList<OilCard> oilCardList;
    /**
     * Created only in the bank-card branch of initViews, so it stays null in WeChat mode.
     */
    ListPopupWindow listPopupWindow;

    /**
     * Intent extra keys shared by both start helpers and initVariables; WX_PAY and YL_PAY are the
     * two values of the PAY_TYPE extra that every payType switch compares against.
     */
    public static final String OIL_MONEY_LIST = "oilMoneyList";
    public static final String WX_PAY = "wx_pay";
    public static final String YL_PAY = "yl_pay";
    public static final String STATION_NAME = "station_name";
    public static final String CASHIER_NAME = "cashier_name";
    public static final String DUTY_CODE = "duty_code";
    public static final String USER_DEVICE_ID = "user_device_id";
    public static final String PAY_TYPE = "pay_type";
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_TYPE = "bank_type";
    public static final String BANK_CARD_NO = "bank_card_no";
    public static final String BANK_CARD_ID = "bank_card_id";
    public static final String BANK_CARD_LIST = "bank_card_list";

    private String stationName;
    private String cashierName;
    private String dutyCode;
    private String userDeviceId;
    /**
     * Bank fields start as the first card from the intent and are overwritten when a card is
     * picked in the popup; in WeChat mode they stay null because actionWXStart never puts them.
     */
    private String bankName;
    private String bankCardNo;
    private String bankType;
    private String bankCardId;

    /**
     * Amount text captured during validation, kept in a field so the confirmation dialog callback
     * can send the same value later.
     */
    String actualPayMoney;
    /**
     * Numeric grade code sent to the server, derived from oilType by stripping the "#"; "-1" means
     * no grade is chosen and blocks both coupon lookup and payment.
     */
    String oilTypeRult;
    /**
     * Selects the branch in initViews, payOrder and the dialog callback; a value equal to neither
     * constant matches no case in any of those switches.
     */
    String payType;

    /**
     * Coupons returned by the selection screen, shown through selectingCouponAdapter and
     * serialized as JSON into both confirm-pay requests.
     */
    ArrayList<MyOilCouponData> selectCouponList = new ArrayList<MyOilCouponData>();
    ArrayList<MyOilCouponData> oilCouponList = new ArrayList<MyOilCouponData>();

    SelectingOilCouponAdapter selectingCouponAdapter;

    /**
     * Label of the checked grade button, such as "92#"; "-1" until a button is checked, which
     * makes onOilParamsChange show "-" for litres.
     */
    String oilType = "-1";

    /**
     * True only between a coupon selection arriving and the next clearCouponCache, so edits made
     * before any selection leave the lists and adapter alone.
     */
    private boolean oilCouponSelectAfter = false;

    private String TAG = "MyPayOrderActicity";

    private OptionsPickerView oilMoneyPickerView;
    /**
     * Preset amounts per grade from the intent; a grade whose list was null keeps an empty list
     * here.
     */
    List<String> selectOilMoneyItem0 = new ArrayList();
    List<String> selectOilMoneyItem92 = new ArrayList();
    List<String> selectOilMoneyItem95 = new ArrayList();
    List<String> selectOilMoneyItem98 = new ArrayList();

    /**
     * Amounts offered by the picker for the current grade. It is refilled in place with clear and
     * addAll because the picker callback reads this same field by index.
     */
    List<String> selectOilMoneyItem = new ArrayList();

    /**
     * Needs a non-empty card list, since the first card becomes the default payment card; get(0)
     * throws on an empty list. The cards travel as a parcelable list and the amounts as a
     * serializable object.
     */
    public static void actionYLStart(Activity activity, OilPayStationData oilPayStationData) {
        Intent intent = new Intent(activity, OilPrePayActivity.class);
        intent.putExtra(STATION_NAME, oilPayStationData.getShopName());
        intent.putExtra(CASHIER_NAME, oilPayStationData.getUserAlias());
        intent.putExtra(DUTY_CODE, oilPayStationData.getDutyCode());
        intent.putExtra(USER_DEVICE_ID, oilPayStationData.getUserDeviceId());
        intent.putExtra(PAY_TYPE, YL_PAY);
        intent.putExtra(BANK_NAME, oilPayStationData.getCardList().get(0).getBankName());
        intent.putExtra(BANK_TYPE, oilPayStationData.getCardList().get(0).getType());
        intent.putExtra(BANK_CARD_NO, oilPayStationData.getCardList().get(0).getCardNo());
        intent.putExtra(BANK_CARD_ID, oilPayStationData.getCardList().get(0).getCardId());
        intent.putParcelableArrayListExtra(BANK_CARD_LIST, oilPayStationData.getCardList());
        intent.putExtra(OIL_MONEY_LIST, oilPayStationData.getMoneyList());
        activity.startActivity(intent);
    }

    /**
     * Puts no bank extras, so WeChat mode reads nulls for every bank field.
     */
    public static void actionWXStart(Activity activity, OilPayStationData oilPayStationData) {
        Intent intent = new Intent(activity, OilPrePayActivity.class);
        intent.putExtra(STATION_NAME, oilPayStationData.getShopName());
        intent.putExtra(CASHIER_NAME, oilPayStationData.getUserAlias());
        intent.putExtra(DUTY_CODE, oilPayStationData.getDutyCode());
        intent.putExtra(USER_DEVICE_ID, oilPayStationData.getUserDeviceId());
        intent.putExtra(PAY_TYPE, WX_PAY);
        intent.putExtra(OIL_MONEY_LIST, oilPayStationData.getMoneyList());
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the whole selection, and the flag lets the next change of
        // grade or amount drop it again.
        if (resultCode == Activity.RESULT_OK && requestCode == OilCouponSelActivity.MY_PAY_ORDER_REQUEST_CODE) {
            oilCouponSelectAfter = true;
            ArrayList<MyOilCouponData> tmpSelectCouponList = data.getParcelableArrayListExtra("oil_sel_coupon_list");
            // The queried coupon list is emptied as well, so only the returned selection remains.
            oilCouponList.clear();
            selectCouponList.clear();
            selectCouponList.addAll(tmpSelectCouponList);
            selectingCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binding must come before initVariables, which changes button visibility, and initViews needs
     * payType from initVariables; the picker is built last and is handed the shared amount list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window over the focused field instead of resizing the layout when the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_pay_order);
        ButterKnife.bind(this);
        initVariables();
        initViews();

        oilMoneyPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Setting the amount text also fires the watcher, which clears coupons and
                // recomputes litres before the explicit call below recomputes again.
                oilMoneyView.setText(selectOilMoneyItem.get(option1));
                onOilParamsChange();
            }
        }).build();
        oilMoneyPickerView.setPicker(selectOilMoneyItem);
    }

    /**
     * Copies every extra into fields. For each grade whose amount list is non-null it makes that
     * grade's button visible and stores its amounts; a missing money-list extra leaves the grade
     * lists empty.
     */
    private void initVariables() {
        stationName = getIntent().getStringExtra(STATION_NAME);
        cashierName = getIntent().getStringExtra(CASHIER_NAME);
        dutyCode = getIntent().getStringExtra(DUTY_CODE);
        userDeviceId = getIntent().getStringExtra(USER_DEVICE_ID);
        payType = getIntent().getStringExtra(PAY_TYPE);
        bankName = getIntent().getStringExtra(BANK_NAME);
        bankType = getIntent().getStringExtra(BANK_TYPE);
        bankCardNo = getIntent().getStringExtra(BANK_CARD_NO);
        bankCardId = getIntent().getStringExtra(BANK_CARD_ID);
        oilCardList = getIntent().getParcelableArrayListExtra(BANK_CARD_LIST);
        Serializable oilMoneyListSerial = getIntent().getSerializableExtra(OIL_MONEY_LIST);
        List<RadioButton> oilTypeList = new ArrayList<>();
        if (oilMoneyListSerial != null) {
            // The extra is cast to OilPayStationData.OilMoneyList, the type actionYLStart and
            // actionWXStart put under this key.
            OilPayStationData.OilMoneyList oilMoneyList = (OilPayStationData.OilMoneyList) oilMoneyListSerial;

            if (oilMoneyList.getOil0() != null) {
                oilType0Btn.setVisibility(View.VISIBLE);
                oilTypeList.add(oilType0Btn);
                selectOilMoneyItem0.addAll(oilMoneyList.getOil0());
            }

            if (oilMoneyList.getOil92() != null) {
                oilType92Btn.setVisibility(View.VISIBLE);
                oilTypeList.add(oilType92Btn);
                selectOilMoneyItem92.addAll(oilMoneyList.getOil92());
            }

            if (oilMoneyList.getOil95() != null) {
                oilType95Btn.setVisibility(View.VISIBLE);
                oilTypeList.add(oilType95Btn);
                selectOilMoneyItem95.addAll(oilMoneyList.getOil95());
            }

            if (oilMoneyList.getOil98() != null) {
                oilType98Btn.setVisibility(View.VISIBLE);
                oilTypeList.add(oilType98Btn);
                selectOilMoneyItem98.addAll(oilMoneyList.getOil98());
            }
        }
    }

    /**
     * Sizes the four grade buttons, hooks up the grade listener and the amount watcher, then
     * builds the payment area for payType: bank mode gets a card popup plus the coupon list,
     * WeChat mode gets only the coupon list.
     */
    private void initViews() {
        int screenWidht = ScreenUtil.getScreenWidth(this);
        // The cast applies to the difference before the integer division. For example, on a 1080
        // px screen where the two margins come to 270 and 240 px, each button gets (1080 - 270 -
        // 240) / 4 = 142 px.
        int width = (int) (screenWidht - Utils.dpToPx(90) - Utils.dpToPx(80)) / 4;
        setViewWidth(oilType0Btn, width);
        setViewWidth(oilType92Btn, width);
        setViewWidth(oilType95Btn, width);
        setViewWidth(oilType98Btn, width);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Coupons are dropped before anything else because they were chosen for the
                // previous grade.
                RadioButton btn = (RadioButton) group.findViewById(checkedId);
                //清除原有的优惠券数据
                clearCouponCache();
                // A label other than the four cases leaves selectOilMoneyItem holding the previous
                // grade's amounts.
                oilType = btn.getText().toString();
                switch (oilType) {
                    case "0#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(selectOilMoneyItem0);
                        break;
                    case "92#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(selectOilMoneyItem92);
                        break;
                    case "95#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(selectOilMoneyItem95);
                        break;
                    case "98#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(selectOilMoneyItem98);
                        break;
                }
                // With preset amounts, the first one is filled in automatically. Without any, the
                // price view goes back to the "请选择" placeholder, and the recompute then shows "-"
                // because that text is not a number.
                if (selectOilMoneyItem.size() > 0) {
                    Utils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            oilMoneyView.setText(selectOilMoneyItem.get(0));
                            onOilParamsChange();
                        }
                    });
                } else {
                    onOilTypeChange();
                    onOilParamsChange();
                }
            }
        });

        // Attached after the grade listener, so any later amount edit, typed or set by code, runs
        // clearCouponCache and onOilParamsChange.
        moneyView.addTextChangedListener(watcher);

        station.setText(stationName);
        cashier.setText(cashierName);
        switch (payType) {
            case YL_PAY:
                // The label joins bank name, card type and card number, the same format the popup
                // click handler rebuilds.
                payStyleView.setText(bankName + bankType + " 尾号 " + bankCardNo);
                payStyleView.setTextSize(14);
                LinearLayout.LayoutParams layoutParamsYl = (LinearLayout.LayoutParams) cartSelect.getLayoutParams();
                layoutParamsYl.bottomMargin = (int) Utils.dpToPx(7);
                cartSelect.setLayoutParams(layoutParamsYl);
                carListimageView.setVisibility(View.VISIBLE);
                oilCouponLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManagerYl = new LinearLayoutManager(this);
                layoutManagerYl.setOrientation(LinearLayoutManager.VERTICAL);
                // One dp of bottom space between coupon rows, as set by the inner
                // DividerItemDecoration.
                couponRecyclerView.addItemDecoration(new DividerItemDecoration(1));
                couponRecyclerView.setLayoutManager(layoutManagerYl);
                couponRecyclerView.setLayoutManager(layoutManagerYl);
                selectingCouponAdapter = new SelectingOilCouponAdapter(selectCouponList);
                couponRecyclerView.setAdapter(selectingCouponAdapter);
                listPopupWindow = new ListPopupWindow(this);
                listPopupWindow.setAdapter(new CardSelAdapter(this, R.layout.adapter_card_sel, oilCardList));
                listPopupWindow.setAnchorView(cartSelect);
                cartSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listPopupWindow.show();
                    }
                });
                // The chosen card replaces all four bank fields, and the next bank-card confirm
                // request sends the new bankCardId.
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 各项被点击后
                        bankCardNo = oilCardList.get(position).getCardNo();
                        bankName = oilCardList.get(position).getBankName();
                        bankType = oilCardList.get(position).getType();
                        bankCardId = oilCardList.get(position).getCardId();
                        payStyleView.setText(bankName + bankType + " 尾号 " + bankCardNo);
                        listPopupWindow.dismiss();
                    }
                });
                break;
            case WX_PAY:
                // WeChat mode has no card popup, so cartSelect gets no click listener in this
                // branch.
                payStyleView.setText("微信支付");
                payStyleView.setTextSize(16);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cartSelect.getLayoutParams();
                layoutParams.bottomMargin = (int) Utils.dpToPx(5);
                cartSelect.setLayoutParams(layoutParams);
                carListimageView.setVisibility(View.VISIBLE);
                oilCouponLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManagerWx = new LinearLayoutManager(this);
                layoutManagerWx.setOrientation(LinearLayoutManager.VERTICAL);
                couponRecyclerView.addItemDecoration(new DividerItemDecoration(1));
                couponRecyclerView.setLayoutManager(layoutManagerWx);
                couponRecyclerView.setLayoutManager(layoutManagerWx);
                selectingCouponAdapter = new SelectingOilCouponAdapter(selectCouponList);
                couponRecyclerView.setAdapter(selectingCouponAdapter);
                break;
        }
    }

    /**
     * Either view opens the amount picker, but only after a grade with preset amounts has filled
     * the list; otherwise the click just hides the keyboard.
     */
    @OnClick({R.id.oil_money, R.id.pay_order_oil_btn5})
    void selectOilMoney() {
        hideSoftKeyboard(this);
        if (selectOilMoneyItem.size() > 0) {
            oilMoneyPickerView.show();
        }
    }

    /**
     * Runs the same grade, amount and price checks as payOrder, stopping at the first failure with
     * a toast, then starts the coupon lookup with the current bank card id, which is null in
     * WeChat mode.
     */
    @OnClick(R.id.pay_order_oil_coupon_select)
    void oilCouponSelect() {
        switch (oilType) {
            case "0#":
                oilTypeRult = "0";
                break;
            case "92#":
                oilTypeRult = "92";
                break;
            case "95#":
                oilTypeRult = "95";
                break;
            case "98#":
                oilTypeRult = "98";
                break;
            default:
                oilTypeRult = "-1";
                break;
        }

        if (oilTypeRult.equals("-1")) {
            ToastUtil.show(this, "请选择油品标号！");
            return;
        }

        actualPayMoney = moneyView.getText().toString();
        // Only an exactly empty amount is rejected; text made only of spaces passes this check.
        if (actualPayMoney.equals("")) {
            ToastUtil.show(this, "请选择加油金额！");
            return;
        }

        String oilMoney = oilMoneyView.getText().toString().trim();
        // The price view counts as unset when it is empty or still shows the placeholder set by
        // onOilTypeChange.
        if (oilMoney.equals("") || TextUtils.equals(oilMoney, "请选择")) {
            ToastUtil.show(this, "请选择油品价格！");
            return;
        }

        requestMyOilCoupon(oilTypeRult, actualPayMoney, bankCardId);
    }

    /**
     * Maps the grade label to its numeric code, checks amount and price the same way as coupon
     * selection, then sends the confirm request for payType, either directly or from the
     * confirmation dialog.
     */
    @OnClick(R.id.pay_order_pay_bt)
    void payOrder() {
        switch (oilType) {
            case "0#":
                oilTypeRult = "0";
                break;
            case "92#":
                oilTypeRult = "92";
                break;
            case "95#":
                oilTypeRult = "95";
                break;
            case "98#":
                oilTypeRult = "98";
                break;
            default:
                oilTypeRult = "-1";
                break;
        }

        if (oilTypeRult.equals("-1")) {
            ToastUtil.show(this, "请选择油品标号！");
            return;
        }

        actualPayMoney = moneyView.getText().toString();
        if (actualPayMoney.equals("")) {
            ToastUtil.show(this, "请输入加油金额！");
            return;
        }

        String oilMoney = oilMoneyView.getText().toString().trim();
        if (oilMoney.equals("") || TextUtils.equals(oilMoney, "请选择")) {
            ToastUtil.show(this, "请选择油品价格！");
            return;
        }
        // Amounts of 1000 or more, with or without a decimal part, ask for confirmation first.
        // Cancelling the dialog runs the empty action, so no request is sent.
        if (actualPayMoney.matches("\\d+(\\.\\d*)?") && Double.valueOf(actualPayMoney) >= 1000) {
            showDialog(this, new Action() {
                @Override
                public void onAction(boolean result) {
                    // Sends the same request as the direct path below, reading actualPayMoney and
                    // oilTypeRult from the fields at the moment the user confirms.
                    switch (payType) {
                        case YL_PAY:
                            requestYlConfirmOilPay(oilTypeRult, userDeviceId, dutyCode, actualPayMoney);
                            break;
                        case WX_PAY:
                            requestWxConfirmOilPay(oilTypeRult, userDeviceId, dutyCode, actualPayMoney);
                            break;
                    }
                }
            }, new Action() {
                @Override
                public void onAction(boolean result) {

                }
            });
        } else {
            switch (payType) {
                case YL_PAY:
                    requestYlConfirmOilPay(oilTypeRult, userDeviceId, dutyCode, actualPayMoney);
                    break;
                case WX_PAY:
                    requestWxConfirmOilPay(oilTypeRult, userDeviceId, dutyCode, actualPayMoney);
                    break;
            }
        }
    }

    /**
     * On success it reads the "data" object as YlPayOrderMessageData, fills an OilPayData with
     * grade, litres and the price turned from fen into yuan, then closes the screen. A
     * JSONException is only printed and the screen stays open; a failure callback does nothing.
     */
    private void requestYlConfirmOilPay(String oilType, String userDeviceId, String dutyCode, String money) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    String data = result.getJSONObject("data").toString();
                    YlPayOrderMessageData ylPayOrderMessage = gson.fromJson(data, YlPayOrderMessageData.class);
                    OilPayData oilPayData = new OilPayData();
                    oilPayData.setType(oilType);
                    oilPayData.setAddOilLiter(ylPayOrderMessage.getOilLiter());
                    oilPayData.setPrice(fengToYuan(ylPayOrderMessage.getOilMoney()));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
            }
        };
        try {
            // Sends the bankCardId field, not a parameter, in two positions, along with the fixed
            // "qr" value, the coupon selection as JSON, the trimmed price text and two empty
            // strings. The same handler object is passed for both callback arguments.
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/confirmOilPay", Protocol.confirmYlOilPay(oilType, bankCardId, userDeviceId, dutyCode, "qr", money, bankCardId, GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), "", ""), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the bank-card request but without card data. On success the raw "data" JSON is
     * first saved in shared preferences under "wx_pay_order_message" before it is parsed and the
     * screen is closed.
     */
    void requestWxConfirmOilPay(String oilType, String userDeviceId, String dutyCode, String money) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    SharePreferenceUtil.put(Utils.appContext, "wx_pay_order_message", result.getJSONObject("data").toString());

                    String data = result.getJSONObject("data").toString();
                    WxPayOrderMessageData wxPayOrderMessage = gson.fromJson(data, WxPayOrderMessageData.class);
                    OilPayData oilPayData = new OilPayData();
                    oilPayData.setType(oilType);
                    oilPayData.setAddOilLiter(wxPayOrderMessage.getOilLiter());
                    oilPayData.setPrice(fengToYuan(wxPayOrderMessage.getOilMoney()));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String reason) {
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/confirmOilPay", Protocol.confirmWxOilPay(oilType, userDeviceId, dutyCode, money, GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), "", ""), responseHandler, responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a handler that replaces oilCouponList with the server's "data" array and shows a
     * toast when that array holds no coupons.
     */
    private void requestMyOilCoupon(String oilType, String money, String bankCardId) {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    switch (payType) {
                        case WX_PAY:
                        case YL_PAY:
                            break;
                    }
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds MyOilCouponData items rather than plain maps.
                    Type type = new TypeToken<ArrayList<MyOilCouponData>>() {
                    }.getType();
                    ArrayList<MyOilCouponData> data = GsonUtils.getInstance().getGson().fromJson(result.getJSONArray("data").toString(), type);
                    oilCouponList.clear();
                    oilCouponList.addAll(data);
                    if (data == null || data.size() <= 0) {
                        Toast.makeText(OilPrePayActivity.this, "没有可用加油券", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String reason) {

            }
        };

        switch (payType) {
            case WX_PAY:

                break;
            case YL_PAY:
                break;
        }
    }

    /**
     * Called on every grade change and amount edit, but it only acts once per coupon selection,
     * and it resets the flag so the lists are not cleared again until a new selection arrives.
     */
    public void clearCouponCache() {
        if (!oilCouponSelectAfter) {
            return;
        }
        oilCouponSelectAfter = false;
        selectCouponList.clear();
        oilCouponList.clear();
        // The adapter exists here because the flag is set only in onActivityResult, which also
        // needs the adapter.
        selectingCouponAdapter.notifyDataSetChanged();
        LogUtil.d(TAG, "clearCouponCache success!");
    }


    @Override
    public void onOilTypeChange() {
        // The placeholder makes both validations report a missing price and makes the litre
        // calculation fall back to "-".
        oilMoneyView.setText("请选择");
    }

    /**
     * Litres are amount divided by price, cut to 10 decimals with ROUND_DOWN and then formatted by
     * MathUtils. For example, 200 at 7.5 gives 26.6666666666 before formatting. A non-numeric
     * value or a zero price throws inside the try and shows "-". The litre view must be non-empty,
     * and an earlier "-" counts as non-empty.
     */
    @Override
    public void onOilParamsChange() {
        if (!oilType.equals("-1") && !moneyView.getText().toString().trim().equals("") && !oilMoneyView.getText().toString().trim().equals("") && !addOilLiterView.getText().toString().trim().equals("")) {
            try {
                BigDecimal denominator = new BigDecimal(oilMoneyView.getText().toString().trim());
                BigDecimal numerator = new BigDecimal(moneyView.getText().toString().trim());
                BigDecimal divide = numerator.divide(denominator, 10, BigDecimal.ROUND_DOWN);
                addOilLiterView.setText(MathUtils.getTwoDecimailPlice_Up_Except_0(divide.doubleValue()));
            } catch (Exception e) {
                addOilLiterView.setText("-");
                e.printStackTrace();
            }
        } else {
            addOilLiterView.setText("-");
        }
    }

    /**
     * Fires for typed input and for setText from the picker or the grade listener alike, so every
     * amount change drops coupons picked for the old amount.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearCouponCache();
            onOilParamsChange();
        }
    };

    /**
     * Shows the confirmation dialog for large amounts. Each button runs its action with true and
     * then dismisses the dialog, so the caller can only tell the two choices apart by which action
     * ran.
     */
    public void showDialog(FragmentActivity context, final Action confirmResult, final Action cancelResult) {
        TipDialogFragment dialog = new TipDialogFragment();
        dialog.setTitle("温馨提示");
        dialog.setContent("您支付的金额超过1000元，是否继续支付");
        dialog.setConfirmText("支付");
        dialog.setCancelText("取消");

        dialog.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                confirmResult.onAction(true);
                dialog.dismiss();

            }
        });
        dialog.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                cancelResult.onAction(true);
                dialog.dismiss();
            }
        });
        dialog.show(context.getSupportFragmentManager(), "TipDialogFragment");
    }

    /**
     * Converts a fen string to yuan with MathUtils; any exception from the conversion yields
     * "0.00" instead of reaching the response handler.
     */
    public String fengToYuan(String priceFeng) {
        try {
            return MathUtils.changeF2Y(priceFeng);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * @param view
     * @param width 像素值
     */
    private void setViewWidth(View view, int width) {
        // Needs layout params already attached to the view from inflation; they are changed in
        // place and set again so the new width gets laid out.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Adds a fixed gap below coupon rows; the space is given in dp and turned into pixels each
     * time offsets are measured.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        DividerItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Bottom space for every item except the last one
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            } else {

                // Every row except the last gets this bottom offset, so no gap is left after the
                // final coupon.
                outRect.bottom = (int) Utils.dpToPx(mSpace);
            }
        }
    }

}
