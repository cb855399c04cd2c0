/*
 * Builds a fuel-payment pre-order screen from station data passed as JSON, then sends one of four
 * payment requests and hands the result to OilPayConfirmActivity. The mode stored under PAY_STORE
 * decides how the data is parsed. COMMON_PAY lets the user pick a fuel grade and a preset amount.
 * The other modes fill the grade, amount, price and litres from a ready order and lock those
 * fields. The "USER_SEL" pay mode instead takes them from a gun order held in Globals. The
 * initialisation paths, pickers, coupon selector and payment callbacks share one set of fields:
 * selectPayWay, selectBindOilCard, oilType/oilTypeRult, actualPayMoney and selectCouponList.
 * confirm checks these fields, asks for confirmation at 1000 or more, and then dispatches by
 * pay-way code. showCouponNum and requestCount keep the available-coupon label current as the
 * inputs change.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.bean.AliPayOrderMessage;
import com.synovel.shop.data.bean.BestPayOrderMessage;
import com.synovel.shop.data.bean.BindOilCard;
import com.synovel.shop.data.entity.BindOilCardData;
import com.synovel.shop.data.entity.BindUrlData;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.data.entity.NewPayStationData;
import com.synovel.shop.data.entity.OilJuHePayStationData;
import com.synovel.shop.data.entity.OilPayData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.data.entity.OilPayWay;
import com.synovel.shop.data.entity.WxPayOrderMessageData;
import com.synovel.shop.data.entity.YlPayOrderMessageData;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.SelectingOilCouponAdapter;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.MyProgressDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every piece of pre-order state lives in instance fields, so the order of calls in onCreate
 * matters: data is parsed, the views and pickers are built, and only then does goSelect possibly
 * overwrite them from a gun order.
 */
public class OilPayPreOrderActivity extends MyToolbarActivity {

    /**
     * Intent extra keys written by the start helpers and read back in onCreate and the init
     * methods; PAY_STORE carries one of the three mode constants below.
     */
    public static final String PAY_STORE = "pay_store";
    /**
     * When this extra is false, onCreate clears the gun order held in Globals, so a fresh start
     * never reuses an earlier selection; only actionStart passes true.
     */
    public static final String ISSELECT = "isSelect";
    public static final String PRE_ORDER_DATA = "pre_order_data";
    public static final String DEVICE_ID = "deviceId";
    public static final String DUTY_CODE = "dutyCode";
    /**
     * Mode values stored in fromStore; onCreate and the create methods treat any value that is
     * neither COMMON_PAY nor JU_HE_PAY as the third path.
     */
    public static final int COMMON_PAY = 1; // 普通加油
    public static final int JU_HE_PAY = 2; // 聚合加油
    public static final int NEW_PAY = 3; // 新的加油
    //<editor-fold desc="启动页面">
    public static void actionCommonStart(Activity activity, String jsonData, String deviceId, String dutyCode) {
        // Starts in COMMON_PAY mode with ISSELECT false, so onCreate parses jsonData as
        // OilPayStationData and discards any stored gun order.
        Intent startIntent = new Intent(activity, OilPayPreOrderActivity.class);
        startIntent.putExtra(PAY_STORE, COMMON_PAY);
        startIntent.putExtra(PRE_ORDER_DATA, jsonData);
        startIntent.putExtra(DEVICE_ID, deviceId);
        startIntent.putExtra(DUTY_CODE, dutyCode);
        startIntent.putExtra(ISSELECT, false);
        Utils.startActivity(activity, startIntent);
    }

    public static void actionJuheStart(Activity activity, String jsonData, String deviceId, String dutyCode) {
        // Same extras as actionCommonStart but with JU_HE_PAY, so onCreate parses jsonData as
        // OilJuHePayStationData and shows the prefilled, read-only order.
        Intent startIntent = new Intent(activity, OilPayPreOrderActivity.class);
        startIntent.putExtra(PAY_STORE, JU_HE_PAY);
        startIntent.putExtra(PRE_ORDER_DATA, jsonData);
        startIntent.putExtra(DEVICE_ID, deviceId);
        startIntent.putExtra(DUTY_CODE, dutyCode);
        startIntent.putExtra(ISSELECT, false);
        Utils.startActivity(activity, startIntent);
    }

    public static void actionNewStart(Activity activity, String jsonData, String deviceId, String dutyCode) {
        Intent startIntent = new Intent(activity, OilPayPreOrderActivity.class);
        // Writes JU_HE_PAY into PAY_STORE, so onCreate takes the same branch as for
        // actionJuheStart.
        startIntent.putExtra(PAY_STORE, JU_HE_PAY);
        startIntent.putExtra(PRE_ORDER_DATA, jsonData);
        startIntent.putExtra(DEVICE_ID, deviceId);
        startIntent.putExtra(DUTY_CODE, dutyCode);
        startIntent.putExtra(ISSELECT, false);
        Utils.startActivity(activity, startIntent);
    }

    public static void actionStart(Activity activity, int fromStore, String jsonData, String deviceId, String dutyCode) {
        // The caller chooses the mode; ISSELECT true keeps the gun order stored in Globals, which
        // goSelect then uses to fill the form when the pay mode is "USER_SEL".
        Intent startIntent = new Intent(activity, OilPayPreOrderActivity.class);
        startIntent.putExtra(PAY_STORE, fromStore);
        startIntent.putExtra(PRE_ORDER_DATA, jsonData);
        startIntent.putExtra(DEVICE_ID, deviceId);
        startIntent.putExtra(DUTY_CODE, dutyCode);
        startIntent.putExtra(ISSELECT, true);
        Utils.startActivity(activity, startIntent);
    }
    //</editor-fold>
    public int fromStore = COMMON_PAY;

    @BindView(R.id.pay_way)
    TextView payWayView;

    /**
     * Card-selection row; changePayWay shows it only for pay-way code "1".
     */
    @BindView(R.id.charge_bank_select)
    LinearLayout bankSelect;

    @BindView(R.id.charge_card_text)
    TextView bindCardTextView;

    @BindView(R.id.pay_order_oil_radiogroup)
    RadioGroup radioGroup;

    @BindView(R.id.pay_order_oil_station)
    TextView station;

    @BindView(R.id.llDefaultMode)
    LinearLayout llDefaultMode;

    @BindView(R.id.pay_order_oil_cashier)
    TextView cashier;

    /**
     * Coupon section; the init paths set its visibility first, and changePayWay then sets it again
     * from the pay-way code.
     */
    @BindView(R.id.pay_order_oil_coupon_layout)
    LinearLayout couponLay;

    @BindView(R.id.my_pay_order_coupon_list)
    RecyclerView couponRecyclerView;

    /**
     * Amount to pay. It is editable in the COMMON_PAY path and disabled when the amount comes from
     * a prefilled or gun order.
     */
    @BindView(R.id.payment)
    EditText moneyView;

    /**
     * Fuel unit price. onOilParamsChange reads it and every payment request sends it. After
     * onOilTypeChange it holds the placeholder "请选择".
     */
    @BindView(R.id.oil_price)
    TextView oilMoneyView;

    /**
     * Derived litres, recomputed by onOilParamsChange; it shows "-" when an input is missing or
     * not a number.
     */
    @BindView(R.id.add_oil_liter)
    TextView addOilLiterView;

    /**
     * Grade buttons. A button becomes visible only when its grade has preset amounts, or when it
     * is the grade of the loaded order.
     */
    @BindView(R.id.pay_order_oil_btn1)
    RadioButton oil0Btn;

    @BindView(R.id.pay_order_oil_btn2)
    RadioButton oil92Btn;

    @BindView(R.id.pay_order_oil_btn3)
    RadioButton oil95Btn;

    @BindView(R.id.pay_order_oil_btn4)
    RadioButton oil98Btn;

    @BindView(R.id.tvOrderDetail)
    TextView tvOrderDetail;

    @BindView(R.id.tvDefault)
    TextView tvDefault;

    @BindView(R.id.tvCoupon)
    TextView tvCoupon;

    /**
     * Order-summary area, made visible only in "USER_SEL" mode by goSelect.
     */
    @BindView(R.id.clSelectMode)
    ConstraintLayout clSelectMode;

    @BindView(R.id.oil_money_icon_down)
    ImageView ivOilIconDown;

    /**
     * Copied from the intent by each init path and passed unchanged to every payment, coupon and
     * count request.
     */
    private String deviceId;

    private String dutyCode;

    /**
     * Grade label with a trailing "#", as on the radio buttons. It is empty until a grade is set,
     * and the validations then map it to "-1" and stop.
     */
    private String oilType = "";

    /**
     * Created only inside the init paths. clearCouponCache and onActivityResult notify it, so
     * neither may run before an init path has finished.
     */
    SelectingOilCouponAdapter selectingCouponAdapter;

    /**
     * Set when coupons come back from OilCouponSelActivity. clearCouponCache empties the list only
     * while this flag is set, then resets it.
     */
    private boolean oilCouponSelectAfter = false;

    OilJuHePayStationData juHeData;

    NewPayStationData newPayStationData;

    /**
     * Backing list for oilMoneyPickerView. The grade listener refills it from one of the four
     * money lists, and the picker callback indexes into it.
     */
    List<String> selectOilMoneyItem = new ArrayList<>();

    /**
     * Coupons returned by OilCouponSelActivity. They are sent as a JSON string with the payment
     * and count-related requests, and passed back when the selector is reopened.
     */
    ArrayList<MyOilCouponData> selectCouponList = new ArrayList<>();

    /**
     * Preset amounts per grade, filled only from COMMON_PAY data; they stay empty in the other
     * modes.
     */
    private List<String> money0List = new ArrayList<>();

    private List<String> money92List = new ArrayList<>();

    private List<String> money95List = new ArrayList<>();

    private List<String> money98List = new ArrayList<>();

    /**
     * Pay ways sent by the server; the picker's chosen index into this list is kept in
     * selectPayWayNum.
     */
    private List<OilPayWay> payWayList = new ArrayList<>();

    /**
     * Bound cards from getCardListFromWeb, followed by one blank BindOilCard appended last.
     * Picking an entry whose picker text is "添加银行卡" starts bindBandCard.
     */
    private List<BindOilCard> bindOilCardList = new ArrayList<>();

    private OptionsPickerView oilMoneyPickerView;

    private OptionsPickerView<OilPayWay> oilPayWayPickerView;

    private OptionsPickerView<BindOilCard> oilBandCardPickerView;

    /**
     * Current pay way. It is null when no server entry is flagged selected; changePayWay then does
     * nothing, and confirm stops with a toast.
     */
    private OilPayWay selectPayWay;

    /**
     * Index of selectPayWay in payWayList; it stays 0 when nothing is flagged, so the picker opens
     * on the first entry.
     */
    private int selectPayWayNum;

    /**
     * Grade without the "#", recomputed from oilType before each request, or taken from the gun
     * order in "USER_SEL" mode.
     */
    private String oilTypeRult;// 0 92 95 98

    /**
     * Amount as text. BuyOilThousandTip parses it with Double.valueOf, so confirm checks that it
     * parses before getting there.
     */
    private String actualPayMoney = "0"; //实际加油金额

    /**
     * Starts as a blank BindOilCard, so getCardId can be called in the count and payment requests
     * before any card is loaded.
     */
    private BindOilCard selectBindOilCard = new BindOilCard();

    private String stationName = "";

    private String cashierName = "";

    /**
     * Order number from prefilled data; it stays empty in COMMON_PAY mode and is sent only by the
     * _JUHE and _New request builders and actionStartResult.
     */
    private String oilOrderSn = "";

    /**
     * Pay mode from the parsed data, replaced by the global mode only when that is "CEZ". The
     * value "USER_SEL" switches the screen to gun-order mode.
     */
    private String payMode = "";// 支付类型

    /**
     * Filled only by confirm in "USER_SEL" mode, from the gun order; otherwise it is sent as an
     * empty string.
     */
    private String tranNo = "";// 交易单号

    /**
     * Raw station JSON, kept so SelectOilGunActivity can be reopened with the same data.
     */
    private String jsonData;

    //<editor-fold desc="Title">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens, keeping the focused
        // amount field in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_oil_pay_pre_order);
        // Binds the @BindView fields; every later step touches views, so this must run before any
        // init method.
        ButterKnife.bind(this);
        fromStore = getIntent().getIntExtra(PAY_STORE, COMMON_PAY);
        jsonData = getIntent().getStringExtra(PRE_ORDER_DATA);
        boolean isselect = getIntent().getBooleanExtra(ISSELECT, false);
        // Only actionStart keeps the stored gun order. Any other start clears it, so in "USER_SEL"
        // mode goSelect opens SelectOilGunActivity instead of prefilling.
        if (!isselect) {
            Globals.setOilGunData(null);
        }
        // Each branch parses jsonData into the data class for its mode and copies payMode from it
        // before the shared steps below.
        if (fromStore == COMMON_PAY) {
            OilPayStationData stationData = GsonUtils
                    .getInstance()
                    .getGson()
                    .fromJson(jsonData, OilPayStationData.class);
            payMode = stationData.getPayMode();
            // initCommonVariables must run first, because initCommonViews decides which grade
            // buttons to show from the money lists it fills.
            initCommonVariables(stationData);
            initCommonViews();
        } else if (fromStore == JU_HE_PAY) {
            juHeData = GsonUtils.getInstance().getGson().fromJson(jsonData, OilJuHePayStationData.class);
            payMode = juHeData.getPayMode();
            initJuHeDataAndViews(juHeData);
        } else {
            // The remaining mode parses the same class as JU_HE_PAY and hands the result to
            // initNewDataAndViews.
            newPayStationData = GsonUtils.getInstance().getGson().fromJson(jsonData, OilJuHePayStationData.class);
            payMode = newPayStationData.getPayMode();
            initNewDataAndViews((OilJuHePayStationData) newPayStationData);
        }
        // A global pay mode of "CEZ" replaces the one from the data; any other global value is
        // ignored.
        String mode = Globals.getPayMode();
        if (!StringUtils.isStringNullOrEmpty(mode) && "CEZ".equals(mode)) {
            payMode = mode;
        }
        initKeyBoard();
        // goSelect runs last because, for a stored gun order, selectOrderMode overwrites the
        // grade, amount, price and litres the init paths just placed.
        goSelect(payMode);
    }
    //</editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the coupon selector is handled; the code relies on that
        // result carrying the "oil_sel_coupon_list" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == OilCouponSelActivity.MY_PAY_ORDER_REQUEST_CODE) {
            // Marks the coupons as user-chosen, so the next change of grade, pay way, card or
            // amount clears them through clearCouponCache.
            oilCouponSelectAfter = true;
            ArrayList<MyOilCouponData> list = data
                    .getParcelableArrayListExtra("oil_sel_coupon_list");
            // The list contents are replaced in place; the selectCouponList field itself is never
            // reassigned.
            selectCouponList.clear();
            selectCouponList.addAll(list);
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    selectingCouponAdapter.notifyDataSetChanged();
                    L.d("CouponComplete", "itemcount:" + selectingCouponAdapter.getItemCount());
                }
            });
        }
    }

    //<editor-fold desc="数据">
    private void initCommonViews() {
        // A grade's button is made visible only when that grade has at least one preset amount.
        if (money0List.size() > 0) {
            oil0Btn.setVisibility(View.VISIBLE);
        }
        if (money92List.size() > 0) {
            oil92Btn.setVisibility(View.VISIBLE);
        }
        if (money95List.size() > 0) {
            oil95Btn.setVisibility(View.VISIBLE);
        }
        if (money98List.size() > 0) {
            oil98Btn.setVisibility(View.VISIBLE);
        }

        // Amount picker over selectOilMoneyItem. A choice writes the chosen entry into
        // oilMoneyView and recomputes the litres. The list is empty until a grade is checked, and
        // selectOilMoney opens the picker only when it has items.
        oilMoneyPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        oilMoneyView.setText(selectOilMoneyItem.get(options1));
                        onOilParamsChange();
                    }

                }).build();

        oilMoneyPickerView.setPicker(selectOilMoneyItem);

        // Picking a pay way updates the label and rows through changePayWay, refreshes the coupon
        // count, and drops previously chosen coupons.
        oilPayWayPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectPayWay = payWayList.get(options1);
                        selectPayWayNum = options1;
                        changePayWay();
                        clearCouponCache(true);
                    }

                }).build();

        oilPayWayPickerView.setPicker(payWayList);
        // Opens the picker on the server-flagged pay way, or on the first entry if none was
        // flagged.
        oilPayWayPickerView.setSelectOptions(selectPayWayNum);


        // Card picker over bindOilCardList. Each pick refreshes the coupon count and drops chosen
        // coupons, because coupon eligibility is requested with the card id.
        oilBandCardPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectBindOilCard = bindOilCardList.get(options1);
                        clearCouponCache(true);
                        // The blank entry is recognised by its picker text. Choosing it clears the
                        // card label and starts the bind flow instead of showing a card.
                        if (selectBindOilCard.getPickerViewText().equals("添加银行卡")) {
                            // jump to WebActivity
                            bindCardTextView.setText("");
                            bindBandCard();
                        } else {
                            bindCardTextView.setText(selectBindOilCard.getPickerViewText());
                        }
                    }

                }).build();

        oilBandCardPickerView.setPicker(bindOilCardList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a 1 dp gap below every coupon row except the last; see DividerItemDecoration.
        couponRecyclerView.addItemDecoration(new DividerItemDecoration(1));
        couponRecyclerView.setLayoutManager(manager);
        couponRecyclerView.setLayoutManager(manager);

        selectingCouponAdapter = new SelectingOilCouponAdapter(selectCouponList);
        couponRecyclerView.setAdapter(selectingCouponAdapter);
        station.setText(stationName);
        cashier.setText(cashierName);
        // Applies the preselected pay way's label and row visibility now that the views exist.
        changePayWay();

        // In "USER_SEL" mode neither the amount watcher nor the grade listener is installed, since
        // selectOrderMode fixes those values from the gun order.
        if ("USER_SEL".equals(payMode)) return;

        moneyView.addTextChangedListener(watcher);// 监听输入金额时候改变信息

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The grade comes from the button text, so the case labels below must match the
                // texts in the layout.
                RadioButton btn = (RadioButton) group.findViewById(checkedId);
                oilType = btn.getText().toString();
                // Changing grade refreshes the coupon count and drops coupons chosen for the
                // previous grade.
                clearCouponCache(true);

                switch (oilType) {
                    case "0#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(money0List);
                        break;
                    case "92#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(money92List);
                        break;
                    case "95#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(money95List);
                        break;
                    case "98#":
                        selectOilMoneyItem.clear();
                        selectOilMoneyItem.addAll(money98List);
                        break;
                    default:
                        break;
                }

                // 设置油品联动金额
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
    }

    /**
     * Prefilled-order path: grade, amount, price and litres come from the data and their views are
     * disabled. The amount watcher and grade listener from initCommonViews are never attached
     * here.
     */
    private void initNewDataAndViews(OilJuHePayStationData data) {
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        dutyCode = getIntent().getStringExtra(DUTY_CODE);

        // Shows and checks only the order's grade. An unlisted grade leaves oilType empty, so
        // confirm and oilCouponSelect stop with the grade toast.
        switch (data.getOilType()) {
            case "0":
                oilType = "0#";
                oilTypeRult = "0";
                oil0Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn1);
                break;
            case "92":
                oilType = "92#";
                oilTypeRult = "92";
                oil92Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn2);
                break;
            case "95":
                oilType = "95#";
                oilTypeRult = "95";
                oil95Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn3);
                break;
            case "98":
                oilType = "98#";
                oilTypeRult = "98";
                oil98Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn4);
                break;
        }

        stationName = data.getShopName();

        cashierName = data.getUserName();

        // Copies the server pay ways and takes the first one flagged selected; if none is flagged,
        // selectPayWay stays null and the toast below is shown.
        if (data.getPayWayList() != null && data.getPayWayList().size() > 0) {
            payWayList.addAll(data.getPayWayList());
            for (int i = 0; i < data.getPayWayList().size(); i++) {
                OilPayWay payWay = data.getPayWayList().get(i);
                if (payWay.getSelected()) {
                    selectPayWay = payWay;
                    selectPayWayNum = i;
                    break;
                }
            }
        }

        if (selectPayWay == null) {
            Toast.makeText(OilPayPreOrderActivity.this, "PayWay selected error", Toast.LENGTH_SHORT).show();
        } else {

            // Code "1" loads the cards at once so the first card can be preselected. The row
            // visibility set for "4" is decided again by changePayWay below.
            if (selectPayWay.getPayWay().equals("1")) {
                loadBandCardData();
            } else if (selectPayWay.getPayWay().equals("2")) {
            } else if (selectPayWay.getPayWay().equals("4")) {
                couponLay.setVisibility(View.VISIBLE);
            } else if (selectPayWay.getPayWay().equals("5")) {
            }
        }

        try {
            // Any exception from reading the order amount falls back to "0".
            actualPayMoney = data.getOrderMoney();
        } catch (Exception e) {
            actualPayMoney = "0";
        }
        moneyView.setText(actualPayMoney);
        // The amount comes from the order and cannot be edited; confirm still validates it like
        // typed input.
        moneyView.setEnabled(false);
        oilOrderSn = data.getOilOrderSn();

        String oilPrice;
        // Missing price or litres show as "0" rather than an empty field, so onOilParamsChange's
        // empty checks are not triggered by them.
        if (data.getOilPrice() == null) {
            oilPrice = "0";
        } else {
            oilPrice = data.getOilPrice();
        }
        oilMoneyView.setText(oilPrice);
        oilMoneyView.setEnabled(false);

        String oilLiter;
        if (data.getOilLiter() == null) {
            oilLiter = "0";
        } else {
            oilLiter = data.getOilLiter();
        }
        addOilLiterView.setText(oilLiter);
        addOilLiterView.setEnabled(false);

        // Called after selectPayWay is known, so the label and the card and coupon rows match it.
        changePayWay();

        station.setText(stationName);
        cashier.setText(cashierName);

        // Builds the same pay-way and card pickers as initCommonViews; there is no amount picker
        // here, because the amount is fixed.
        oilPayWayPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectPayWay = payWayList.get(options1);
                        selectPayWayNum = options1;
                        changePayWay();
                        clearCouponCache(true);
                    }

                }).build();

        oilPayWayPickerView.setPicker(payWayList);
        oilPayWayPickerView.setSelectOptions(selectPayWayNum);


        oilBandCardPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectBindOilCard = bindOilCardList.get(options1);
                        clearCouponCache(true);
                        if (selectBindOilCard.getPickerViewText().equals("添加银行卡")) {
                            // jump to WebActivity
                            bindCardTextView.setText("");
                            bindBandCard();
                        } else {
                            bindCardTextView.setText(selectBindOilCard.getPickerViewText());
                        }
                    }

                }).build();

        oilBandCardPickerView.setPicker(bindOilCardList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyclerView.addItemDecoration(new DividerItemDecoration(1));
        couponRecyclerView.setLayoutManager(manager);
        couponRecyclerView.setLayoutManager(manager);

        // The adapter is created here too, so clearCouponCache and onActivityResult work in this
        // mode.
        selectingCouponAdapter = new SelectingOilCouponAdapter(selectCouponList);
        couponRecyclerView.setAdapter(selectingCouponAdapter);
    }

    /**
     * Same steps as initNewDataAndViews, run for JU_HE_PAY data; the two methods must stay in
     * step, because the create methods rely on the same fields from both.
     */
    private void initJuHeDataAndViews(OilJuHePayStationData data) {
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        dutyCode = getIntent().getStringExtra(DUTY_CODE);

        // Maps the server grade "0", "92", "95" or "98" to a button label with "#" and to
        // oilTypeRult without it, and shows only that button.
        switch (data.getOilType()) {
            case "0":
                oilType = "0#";
                oilTypeRult = "0";
                oil0Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn1);
                break;
            case "92":
                oilType = "92#";
                oilTypeRult = "92";
                oil92Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn2);
                break;
            case "95":
                oilType = "95#";
                oilTypeRult = "95";
                oil95Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn3);
                break;
            case "98":
                oilType = "98#";
                oilTypeRult = "98";
                oil98Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn4);
                break;
        }

        stationName = data.getShopName();

        cashierName = data.getUserName();

        // The first server entry flagged selected becomes selectPayWay; if none is flagged, it
        // stays null.
        if (data.getPayWayList() != null && data.getPayWayList().size() > 0) {
            payWayList.addAll(data.getPayWayList());
            for (int i = 0; i < data.getPayWayList().size(); i++) {
                OilPayWay payWay = data.getPayWayList().get(i);
                if (payWay.getSelected()) {
                    selectPayWay = payWay;
                    selectPayWayNum = i;
                    break;
                }
            }
        }

        if (selectPayWay == null) {
            Toast.makeText(OilPayPreOrderActivity.this, "PayWay selected error", Toast.LENGTH_SHORT).show();
        } else {

            if (selectPayWay.getPayWay().equals("1")) {
                loadBandCardData();
            } else if (selectPayWay.getPayWay().equals("2")) {
            } else if (selectPayWay.getPayWay().equals("4")) {
                couponLay.setVisibility(View.VISIBLE);
            } else if (selectPayWay.getPayWay().equals("5")) {
            }
        }

        // Any exception from reading the order amount falls back to "0", which is then shown,
        // disabled, in the amount field.
        try {
            actualPayMoney = data.getOrderMoney();
        } catch (Exception e) {
            actualPayMoney = "0";
        }
        moneyView.setText(actualPayMoney);
        moneyView.setEnabled(false);
        oilOrderSn = data.getOilOrderSn();

        String oilPrice;
        if (data.getOilPrice() == null) {
            oilPrice = "0";
        } else {
            oilPrice = data.getOilPrice();
        }
        oilMoneyView.setText(oilPrice);
        oilMoneyView.setEnabled(false);

        String oilLiter;
        if (data.getOilLiter() == null) {
            oilLiter = "0";
        } else {
            oilLiter = data.getOilLiter();
        }
        addOilLiterView.setText(oilLiter);
        addOilLiterView.setEnabled(false);

        changePayWay();

        station.setText(stationName);
        cashier.setText(cashierName);

        oilPayWayPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectPayWay = payWayList.get(options1);
                        selectPayWayNum = options1;
                        changePayWay();
                        clearCouponCache(true);
                    }

                }).build();

        oilPayWayPickerView.setPicker(payWayList);
        oilPayWayPickerView.setSelectOptions(selectPayWayNum);


        oilBandCardPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        selectBindOilCard = bindOilCardList.get(options1);
                        clearCouponCache(true);
                        if (selectBindOilCard.getPickerViewText().equals("添加银行卡")) {
                            // jump to WebActivity
                            bindCardTextView.setText("");
                            bindBandCard();
                        } else {
                            bindCardTextView.setText(selectBindOilCard.getPickerViewText());
                        }
                    }

                }).build();

        oilBandCardPickerView.setPicker(bindOilCardList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyclerView.addItemDecoration(new DividerItemDecoration(1));
        couponRecyclerView.setLayoutManager(manager);
        couponRecyclerView.setLayoutManager(manager);

        selectingCouponAdapter = new SelectingOilCouponAdapter(selectCouponList);
        couponRecyclerView.setAdapter(selectingCouponAdapter);
    }

    /**
     * Reads COMMON_PAY data into fields before any view is built: preset amounts per grade,
     * station and cashier names, the pay-way list and the flagged pay way.
     */
    private void initCommonVariables(OilPayStationData data) {
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        dutyCode = getIntent().getStringExtra(DUTY_CODE);

        OilPayStationData.OilMoneyList moneyList = data.getMoneyList();

        // Null grade lists are skipped, so the four money lists stay non-null and initCommonViews
        // can test their sizes.
        if (moneyList.getOil0() != null) {
            money0List.addAll(moneyList.getOil0());
        }
        if (moneyList.getOil92() != null) {
            money92List.addAll(moneyList.getOil92());
        }
        if (moneyList.getOil95() != null) {
            money95List.addAll(moneyList.getOil95());
        }
        if (moneyList.getOil98() != null) {
            money98List.addAll(moneyList.getOil98());
        }

        stationName = data.getShopName();

        cashierName = data.getUserName();

        if (data.getPayWayList() != null && data.getPayWayList().size() > 0) {
            payWayList.addAll(data.getPayWayList());
            for (int i = 0; i < data.getPayWayList().size(); i++) {
                OilPayWay payWay = data.getPayWayList().get(i);
                if (payWay.getSelected()) {
                    selectPayWay = payWay;
                    selectPayWayNum = i;
                    break;
                }
            }
        }

        // Without a flagged pay way only a toast is shown. Otherwise code "1" starts loading
        // cards, and the rows are set again by changePayWay in initCommonViews.
        if (selectPayWay == null) {
            Toast.makeText(OilPayPreOrderActivity.this, "PayWay selected error", Toast.LENGTH_SHORT).show();
        } else {
            if (selectPayWay.getPayWay().equals("1")) {
                loadBandCardData();
            } else if (selectPayWay.getPayWay().equals("2")) {
            } else if (selectPayWay.getPayWay().equals("4")) {
                couponLay.setVisibility(View.GONE);
            } else if (selectPayWay.getPayWay().equals("5")) {
            }
        }
    }

    @OnClick({R.id.pay_order_oil_money_layout, R.id.pay_order_oil_money})
    void selectOilMoney() {
        // Hides the keyboard before opening the amount picker; with no grade checked the list is
        // empty and nothing opens.
        hideSoftKeyboard(this);
        if (selectOilMoneyItem.size() > 0) {
            oilMoneyPickerView.show();
        }
    }

    @OnClick(R.id.charge_card_text)
    void selectBandCard() {
        L.d("selectBandCard", GsonUtils.getInstance().getGson().toJson(bindOilCardList));
        // Reloads the card list on every tap and shows the picker only after a successful
        // response; on failure the callback never runs and nothing opens.
        loadBandCardData(new Action() {
            @Override
            public void onAction(boolean result) {
                oilBandCardPickerView.show();
            }
        });
    }

    @OnClick(R.id.pay_way)
    void selectPayWay() {
        // Hides the keyboard first so the picker is not covered by it.
        hideSoftKeyboard(this);
        oilPayWayPickerView.show();
    }

    @OnClick(R.id.pay_order_oil_coupon_item)
    void oilCouponSelect() {
        // "USER_SEL" validates against the stored gun order and copies its grade, amount and
        // price; other modes validate the form fields below.
        if ("USER_SEL".equals(payMode)) {
            if (Globals.getOilGunData() == null) {
                ToastUtil.show(this, "请选择订单！");
                return;
            } else {
                oilTypeRult = Globals.getOilGunData().getOilType();
                actualPayMoney = Globals.getOilGunData().getTradingAmount();
                oilMoneyView.setText(Globals.getOilGunData().getListingPrice() + "");
            }
        } else {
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

            // An empty or unknown grade maps to "-1" and stops here with a toast.
            if (oilTypeRult.equals("-1")) {
                ToastUtil.show(this, "请选择油品标号！");
                return;
            }
            try {
                actualPayMoney = moneyView.getText().toString().trim();
            } catch (Exception e) {
                actualPayMoney = "0";
                e.printStackTrace();
            }

            // Only an empty amount is rejected here; the text is otherwise passed to the selector
            // as typed.
            if (actualPayMoney.equals("")) {
                ToastUtil.show(this, "请选择加油金额！");
                return;
            }

            String oilPrice = oilMoneyView.getText().toString().trim();
            // Rejects both an empty price and the "请选择" placeholder left by onOilTypeChange.
            if (oilPrice.equals("") || TextUtils.equals(oilPrice, "请选择")) {
                ToastUtil.show(this, "请选择油品价格！");
                return;
            }
        }

        if (selectPayWay == null) {
            ToastUtil.show(this, "请选择支付方式！");
            return;
        }
        // Pay ways other than "1" open the selector through actionYLStartResult, without
        // oilOrderSn. Code "1" needs a card id and uses actionStartResult, which also gets
        // oilOrderSn.
        if (!selectPayWay.getPayWay().equals("1")) {
            OilCouponSelActivity.actionYLStartResult(this, fromStore, deviceId, dutyCode, oilTypeRult, actualPayMoney, selectBindOilCard.getCardId(), selectPayWay.getPayWay(), selectCouponList);
        } else {
            if (selectBindOilCard == null || TextUtils.isEmpty(selectBindOilCard.getCardId())) {
                Toast.makeText(OilPayPreOrderActivity.this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                return;
            }
            OilCouponSelActivity.actionStartResult(this, fromStore, deviceId, dutyCode, oilTypeRult, oilOrderSn, actualPayMoney, selectBindOilCard.getCardId(), selectPayWay.getPayWay(), selectCouponList);
        }
    }

    @OnClick(R.id.confirm)
    void confirm() {

        // "USER_SEL" takes grade, amount, price and tranNo from the gun order; in the other modes
        // tranNo keeps its empty value.
        if ("USER_SEL".equals(payMode)) {
            if (Globals.getOilGunData() == null) {
                ToastUtil.show(this, "请选择订单！");
                return;
            } else {
                oilTypeRult = Globals.getOilGunData().getOilType();
                actualPayMoney = Globals.getOilGunData().getTradingAmount();
                oilMoneyView.setText(Globals.getOilGunData().getListingPrice() + "");
                tranNo = Globals.getOilGunData().getTranNo();
            }
        } else {
            // Same grade mapping as oilCouponSelect and showCouponNum: "0#", "92#", "95#" and
            // "98#" lose the "#", and anything else becomes "-1".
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

            try {
                actualPayMoney = moneyView.getText().toString().trim();
            } catch (Exception e) {
                actualPayMoney = "0";
                e.printStackTrace();
            }

            // The amount must be non-empty and parse as a number before BuyOilThousandTip runs.
            if (moneyView.getText().toString().trim().equals("")) {
                ToastUtil.show(this, "请输入加油金额！");
                return;
            }
            // Only parseability is checked. For example, "1500" parses to 1500.0 and later brings
            // up the confirmation dialog, while "abc" stops here with the toast.
            try {
                Double.valueOf(actualPayMoney);
            } catch (NumberFormatException e) {
                ToastUtil.show(this, "请输入加油金额！");
                return;
            }
        }

        if (selectPayWay == null) {
            ToastUtil.show(this, "请选择支付方式！");
            return;
        }
        // Only code "1" needs a bound card; the other pay ways send the blank card's id, if any.
        if (selectPayWay.getPayWay().equals("1")) {
            if (selectBindOilCard == null || TextUtils.isEmpty(selectBindOilCard.getCardId())) {
                Toast.makeText(OilPayPreOrderActivity.this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The result is false when the user cancels the dialog, and then no request is sent.
        BuyOilThousandTip(new Action() {
            @Override
            public void onAction(boolean result) {
                if (result) {
                    // Maps the pay-way code to an index exactly as changePayWay does: "1" to 0,
                    // "2" to 1, "4" to 2, "5" to 3, and anything else to -1.
                    final String payWay = selectPayWay.getPayWay();
                    int payWayIndex;
                    switch (payWay) {
                        case "1":
                            payWayIndex = 0;
                            break;
                        case "2":
                            payWayIndex = 1;
                            break;
                        case "4":
                            payWayIndex = 2;
                            break;
                        case "5":
                            payWayIndex = 3;
                            break;
                        default:
                            payWayIndex = -1;
                            break;
                    }

                    switch (payWayIndex) {
                        case 0:
                            createYLOilPay(deviceId, dutyCode, actualPayMoney);
                            break;
                        case 1:
                            createWeiXinOilPay(deviceId, dutyCode, actualPayMoney);
                            break;
                        case 2:
                            createBestPayOilPay(deviceId, dutyCode, actualPayMoney);
                            break;
                        case 3:
                            createAliPayOilPay(deviceId, dutyCode, actualPayMoney);
                            break;
                        default:
                            // An unknown code only hides the card row; no request is sent.
                            bankSelect.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 油品标号改变后重置油品价格
     */
    public void onOilTypeChange() {
        // The placeholder is not a number, so onOilParamsChange shows "-" for litres until a real
        // price is set.
        oilMoneyView.setText("请选择");
    }

    private void changePayWay() {
        // Does nothing while no pay way is selected, leaving the rows as the layout or the init
        // path set them.
        if (selectPayWay == null) {
            return;
        }
        payWayView.setText(selectPayWay.getPayWayCN());
        String payWay = selectPayWay.getPayWay();
        int payWayIndex;
        switch (payWay) {
            case "1":
                payWayIndex = 0;
                break;
            case "2":
                payWayIndex = 1;
                break;
            case "4":
                payWayIndex = 2;
                break;
            case "5":
                payWayIndex = 3;
                break;
            default:
                payWayIndex = -1;
                break;
        }

        // Row visibility by code: "1" shows the card and coupon rows, "2" and "5" show only
        // coupons, and "4" or any other code shows neither.
        switch (payWayIndex) {
            case 0: // 银联
                bankSelect.setVisibility(View.VISIBLE);
                couponLay.setVisibility(View.VISIBLE);
                break;
            case 1: // 微信
                bankSelect.setVisibility(View.GONE);
                couponLay.setVisibility(View.VISIBLE);
                break;
            case 2: // 翼支付
                bankSelect.setVisibility(View.GONE);
                couponLay.setVisibility(View.GONE);
                break;
            case 3: // 支付宝
                bankSelect.setVisibility(View.GONE);
                couponLay.setVisibility(View.VISIBLE);
                break;
            default:
                bankSelect.setVisibility(View.GONE);
                couponLay.setVisibility(View.GONE);
                break;
        }
    }

    public void clearCouponCache(boolean refreshCount) {
        // The amount watcher passes false, so typing does not send a count request per keystroke.
        // The count is refreshed instead when the keyboard closes, through initKeyBoard.
        if (refreshCount) {
            showCouponNum();

        }
        // Without coupons returned from the selector there is nothing to drop, and the adapter is
        // not notified.
        if (!oilCouponSelectAfter) return;
        oilCouponSelectAfter = false;
        selectCouponList.clear();
        selectingCouponAdapter.notifyDataSetChanged();
    }

    /**
     * Installed only by initCommonViews outside "USER_SEL" mode; every edit of the amount drops
     * chosen coupons and recomputes the litres.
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
            clearCouponCache(false);
            onOilParamsChange();
        }
    };

    /**
     * Computes the litres as amount divided by price, each parsed as BigDecimal from the view
     * text. An empty input, or any parse or division error, shows "-".
     */
    public void onOilParamsChange() {
        if (oilType.equals("-1")
                || moneyView.getText().toString().trim().equals("")
                || oilMoneyView.getText().toString().trim().equals("")
                || addOilLiterView.getText().toString().trim().equals("")) {
            addOilLiterView.setText("-");
        } else {
            try {
                //  油品价格
                BigDecimal price = new BigDecimal(oilMoneyView.getText().toString().trim());
                //  实付金额
                BigDecimal money = new BigDecimal(moneyView.getText().toString().trim());

                //  实际油品数量
                Double liter = money.divide(price, 10, BigDecimal.ROUND_DOWN).doubleValue();
                // Example: amount "200" and price "7.50" give 26.6666666666, ten places rounded
                // down, before formatting. A price of "0" makes divide throw, and the catch shows
                // "-".
                addOilLiterView.setText(MathUtils.getTwoDecimailPlice_Up_Except_0(liter));

            } catch (Exception e) {
                addOilLiterView.setText("-");
                e.printStackTrace();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="银联">
    private void createYLOilPay(String deviceId, String dutyCode, String paymentMoney) {
        // On success the "data" object is parsed, and the grade, litres and converted price are
        // packed into OilPayData. OilPayConfirmActivity is then opened with the amounts, the qrpay
        // URL and the raw data, and this screen finishes. onMyFailure does nothing, so on failure
        // the screen stays open.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    YlPayOrderMessageData data = GsonUtils
                            .getInstance()
                            .getGson()
                            .fromJson(obj.getJSONObject("data").toString(), YlPayOrderMessageData.class);

                    OilPayData oilPayData = new OilPayData();
                    oilPayData.setType(oilTypeRult);
                    oilPayData.setAddOilLiter(data.getOilLiter());

                    // getOilMoney is converted from fen to yuan; fengToYuan turns any conversion
                    // error into "0.00" instead of breaking the callback.
                    oilPayData.setPrice(fengToYuan(data.getOilMoney()));

                    OilPayConfirmActivity.actionYlStart(OilPayPreOrderActivity.this, data.getOrderMoney(),
                            data.getDiscountMoney(), data.getPayMoney(),
                            data.getQrpayUrl(), obj.getJSONObject("data").toString(), selectPayWay.getPayWay(), data.getOrderSn(), oilPayData);

                    // Finishing here removes the pre-order screen once the confirm screen has been
                    // started.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String rawJsonResponse) {

            }
        };
        try {
            // The builder depends on the mode: _JUHE and _New add oilOrderSn. The coupons go as a
            // JSON string, and the price as the text currently in oilMoneyView.
            if (fromStore == COMMON_PAY) {
                Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/confirmOilPay",
                        Protocol.confirmYlOilPay(oilTypeRult, this.selectBindOilCard.getCardId(), deviceId, dutyCode, "qr", paymentMoney, this.selectBindOilCard.getCardId(), GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else if (fromStore == JU_HE_PAY) {
                Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/confirmOilPay",
                        Protocol.confirmYlOilPay_JUHE(oilTypeRult, this.selectBindOilCard.getCardId(), deviceId, oilOrderSn, dutyCode, "qr", paymentMoney, this.selectBindOilCard.getCardId(), GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else {// 新的加油
                Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/confirmOilPay",
                        Protocol.confirmYlOilPay_New(oilTypeRult, this.selectBindOilCard.getCardId(), deviceId, oilOrderSn, dutyCode, "qr", paymentMoney, this.selectBindOilCard.getCardId(), GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            }
        } catch (JSONException e) {
            // Request-building errors are only printed; no request is sent and the user sees no
            // message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="微信">
    private void createWeiXinOilPay(String deviceId, String dutyCode, String paymentMoney) {
        // Same flow as createYLOilPay, with two differences: the raw "data" JSON is saved in
        // shared preferences under "wx_pay_order_message" before parsing, and the confirm screen
        // gets the payment serial instead of a URL.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    SharePreferenceUtil.put(Utils.appContext, "wx_pay_order_message",
                            obj.getJSONObject("data").toString());
                    WxPayOrderMessageData data = GsonUtils
                            .getInstance()
                            .getGson()
                            .fromJson(obj.getJSONObject("data").toString(), WxPayOrderMessageData.class);

                    OilPayData oilPayData = new OilPayData();
                    oilPayData.setType(oilTypeRult);
                    oilPayData.setAddOilLiter(data.getOilLiter());

                    oilPayData.setPrice(fengToYuan(data.getOilMoney()));

                    OilPayConfirmActivity.actionWxStart(OilPayPreOrderActivity.this, data.getOrderMoney(), data.getDiscountMoney(),
                            data.getPayMoney(), data.getPaymentSn(), selectPayWay.getPayWay(), data.getOrderSn(), oilPayData);

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String rawJsonResponse) {

            }
        };

        try {
            // Anything other than COMMON_PAY and JU_HE_PAY uses the NEW_PAY request.
            if (fromStore == COMMON_PAY) {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaWxPay/confirmOilPay",
                        Protocol.confirmWxOilPay(oilTypeRult, deviceId, dutyCode, paymentMoney, GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else if (fromStore == JU_HE_PAY) {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaWxPay/confirmOilPay",
                        Protocol.confirmWxOilPay_JUHE(oilTypeRult, deviceId, oilOrderSn, dutyCode, paymentMoney, GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaWxPay/confirmOilPay",
                        Protocol.confirmWxOilPay_New(oilTypeRult, deviceId, oilOrderSn, dutyCode, paymentMoney, GsonUtils.getInstance().getGson().toJson(selectCouponList), oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="翼支付">
    private void createBestPayOilPay(String deviceId, String dutyCode, String paymentMoney) {
        // Same flow for code "4". These builders take no coupon list, which matches changePayWay
        // hiding the coupon row for that code.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    BestPayOrderMessage data = GsonUtils
                            .getInstance()
                            .getGson()
                            .fromJson(obj.getJSONObject("data").toString(), BestPayOrderMessage.class);

                    OilPayData oilPayData = new OilPayData();
                    oilPayData.setType(oilTypeRult);
                    oilPayData.setAddOilLiter(data.getOilLiter());

                    oilPayData.setPrice(fengToYuan(data.getOilMoney()));

                    OilPayConfirmActivity.actionBestPayStart(OilPayPreOrderActivity.this, data.getOrderMoney(), data.getDiscountMoney(),
                            data.getPayMoney(), data.getPaymentSn(), selectPayWay.getPayWay(), data.getOrderSn(), oilPayData);

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String rawJsonResponse) {

            }
        };

        try {
            if (fromStore == COMMON_PAY) {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaBestPay/confirmOilPay",
                        Protocol.confirmBestPayOilPay(oilTypeRult, deviceId, dutyCode, paymentMoney, oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else if (fromStore == JU_HE_PAY) {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaBestPay/confirmOilPay",
                        Protocol.confirmBestPayOilPay_JUHE(oilTypeRult, deviceId, oilOrderSn, dutyCode, paymentMoney, oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaBestPay/confirmOilPay",
                        Protocol.confirmBestPayOilPay_New(oilTypeRult, deviceId, oilOrderSn, dutyCode, paymentMoney, oilMoneyView.getText().toString().trim(), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="支付宝">
    private void createAliPayOilPay(String deviceId, String dutyCode, String paymentMoney) {
        // Same flow for code "5". In these builders the price comes before the coupon JSON, unlike
        // the other request builders, so keep the argument order when editing.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    AliPayOrderMessage data = GsonUtils
                            .getInstance()
                            .getGson()
                            .fromJson(obj.getJSONObject("data").toString(), AliPayOrderMessage.class);

                    OilPayData oilPayData = new OilPayData();
                    oilPayData.setType(oilTypeRult);
                    oilPayData.setAddOilLiter(data.getOilLiter());

                    oilPayData.setPrice(fengToYuan(data.getOilMoney()));

                    OilPayConfirmActivity.actionAliPayStart(OilPayPreOrderActivity.this, data.getOrderMoney(), data.getDiscountMoney(),
                            data.getPayMoney(), data.getPaymentSn(), selectPayWay.getPayWay(), data.getOrderSn(), oilPayData);

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String rawJsonResponse) {

            }
        };

        try {
            if (fromStore == COMMON_PAY) {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaAliPay/confirmOilPay",
                        Protocol.confirmAliPayOilPay(oilTypeRult, deviceId, dutyCode, paymentMoney, oilMoneyView.getText().toString().trim(), GsonUtils.getInstance().getGson().toJson(selectCouponList), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else if (fromStore == JU_HE_PAY) {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaAliPay/confirmOilPay",
                        Protocol.confirmAliPayOilPay_JUHE(oilTypeRult, deviceId, oilOrderSn, dutyCode, paymentMoney, oilMoneyView.getText().toString().trim(), GsonUtils.getInstance().getGson().toJson(selectCouponList), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            } else {
                Utils.httpPostWithProgress(
                        "/https:/api/shihuaAliPay/confirmOilPay",
                        Protocol.confirmAliPayOilPay_New(oilTypeRult, deviceId, oilOrderSn, dutyCode, paymentMoney, oilMoneyView.getText().toString().trim(), GsonUtils.getInstance().getGson().toJson(selectCouponList), payMode, tranNo),
                        myHttpResponseHandler,
                        myHttpResponseHandler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="从服务器获取银行卡列表">
    private void loadBandCardData(Action next) {
        // Replaces the card list with the server cards plus one blank entry, or leaves it empty
        // when the result is null, and then runs next. On failure the callback is not invoked, so
        // next never runs.
        getCardListFromWeb(new WebResult<List<BindOilCard>>() {
            @Override
            public void resultCallBack(List<BindOilCard> result, boolean isSuccess) {
                if (isSuccess) {
                    bindOilCardList.clear();
                    if (result != null) {
                        bindOilCardList.addAll(result);
                        // The blank entry, appended last, backs the add-card choice in the card
                        // picker.
                        bindOilCardList.add(new BindOilCard());
                    }
                    next.onAction(true);
                }
            }
        });
    }

    private void loadBandCardData() {
        // Start-up variant: the same refresh, with no follow-up action, preselecting the first
        // real card.
        getCardListFromWeb(new WebResult<List<BindOilCard>>() {
            @Override
            public void resultCallBack(List<BindOilCard> result, boolean isSuccess) {
                if (isSuccess) {
                    bindOilCardList.clear();
                    if (result != null) {
                        bindOilCardList.addAll(result);
                        bindOilCardList.add(new BindOilCard());

                        // The size counts the appended blank entry, so one server card gives a
                        // size of 2 and is preselected, while no cards gives 1 and nothing is
                        // chosen.
                        if (bindOilCardList.size() > 1) {
                            // 默认选择第一张银行卡
                            selectBindOilCard = bindOilCardList.get(0);
                            bindCardTextView.setText(selectBindOilCard.getPickerViewText());
                        }
                    }
                }
            }
        });
    }

    private void bindBandCard() {
        // Shows a progress dialog, fetches a bind URL and opens it in ShopWebActivity. The card
        // list is not reloaded here; the next tap on the card row reloads it.
        final MyProgressDialog dialog = MyProgressDialog.show(this, null, "正在处理");
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is closed in onFinish, so it goes away on both the success and the
                // failure path of the handler.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    BindUrlData data = GsonUtils
                            .getInstance()
                            .getGson()
                            .fromJson(obj.getJSONObject("data").toString(), BindUrlData.class);
                    ShopWebActivity.show(OilPayPreOrderActivity.this, data.getBindUrl(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String rawJsonResponse) {

            }
        };

        try {
            Utils.httpGetWithToken(
                    "/https:/api/userInfo/qrBindUrl?a=",
                    Protocol.basicParam(),
                    myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCardListFromWeb(final WebResult<List<BindOilCard>> webResult) {
        // Posts for the bound cards and reports the parsed card list with success true. The
        // callback is invoked only from onMySuccess, so callers get nothing on failure.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            protected void onMySuccess(JSONObject object) {
                super.onMySuccess(object);
                BindOilCardData data = GsonUtils
                        .getInstance()
                        .getGson()
                        .fromJson(object.toString(), BindOilCardData.class);
                webResult.resultCallBack(data.getData().getCardList(), true);
            }
        };
        Utils.httpPostWithProgress(
                "/https:/api/headOilPay/getBankCards",
                Protocol.basicEntity(),
                myHttpResponseHandler,
                myHttpResponseHandler);
    }
    //</editor-fold>

    private void BuyOilThousandTip(Action payAction) {
        // Amounts of 1000 or more, such as "1000.00", need the dialog: the confirm button
        // continues with true and cancel passes false. An amount such as "999.99" runs payAction
        // at once with true. Non-numeric text throws here, so callers validate first.
        if (Double.valueOf(actualPayMoney) >= 1000) {
            showDialog(this, new Action() {
                @Override
                public void onAction(boolean result) {
                    payAction.onAction(true);
                }
            }, new Action() {
                @Override
                public void onAction(boolean result) {
                    payAction.onAction(false);
                }
            });
        } else {
            payAction.onAction(true);
        }
    }


    /**
     * 分转化成元
     */
    public String fengToYuan(String fen) {
        // Any exception thrown by the conversion yields "0.00", so a bad amount in a success
        // response still opens the confirm screen.
        try {
            return MathUtils.changeF2Y(fen);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Each button runs its Action before dismissing, and both pass true. BuyOilThousandTip tells
     * them apart by which Action runs, not by the value.
     */
    public void showDialog(FragmentActivity activity, final Action confirmResult, final Action cancelResult) {
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        tipDialogFragment.setTitle("温馨提示");
        tipDialogFragment.setContent("您支付的金额超过1000元，是否继续支付");
        tipDialogFragment.setConfirmText("支付");
        tipDialogFragment.setCancelText("取消");
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                confirmResult.onAction(true);
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                cancelResult.onAction(true);
                dialogFragment.dismiss();
            }
        });
        tipDialogFragment.show(activity.getSupportFragmentManager(), "TipDialogFragment");
    }

    @OnClick(R.id.tvOrderDetail)
    public void onViewClicked() {
        // Lets the user pick another gun order, passing along the same station JSON, device, duty
        // code and mode.
        SelectOilGunActivity.SelectOilGunStart(this, jsonData, deviceId, dutyCode, fromStore);
    }

    private void goSelect(String payModel) {
        // Applies only in "USER_SEL" mode. Without a stored gun order it hides the default form
        // and opens SelectOilGunActivity at once; with one it shows the order summary and fixes
        // the form to it.
        if ("USER_SEL".equals(payModel)) {
            clSelectMode.setVisibility(View.VISIBLE);
            if (Globals.getOilGunData() == null) {
                llDefaultMode.setVisibility(View.GONE);
                SelectOilGunActivity.SelectOilGunStart(this, jsonData, deviceId, dutyCode, fromStore);
            } else {
                llDefaultMode.setVisibility(View.VISIBLE);
                // Summary text is the nozzle number, the label "号油枪 " and the transaction time.
                tvOrderDetail.setText(Globals.getOilGunData().getNozzleNo() + "号油枪 " +
                        Globals.getOilGunData().getTranTime());
                selectOrderMode();
            }
        }
    }

    private void selectOrderMode() {
        // All grade buttons are hidden first, so only the gun order's grade stays visible,
        // whatever the init path showed.
        oil0Btn.setVisibility(View.GONE);
        oil92Btn.setVisibility(View.GONE);
        oil95Btn.setVisibility(View.GONE);
        oil98Btn.setVisibility(View.GONE);
        switch (Globals.getOilGunData().getOilType()) {
            case "0":
                oilType = "0#";
                oilTypeRult = "0";
                oil0Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn1);
                break;
            case "92":
                oilType = "92#";
                oilTypeRult = "92";
                oil92Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn2);
                break;
            case "95":
                oilType = "95#";
                oilTypeRult = "95";
                oil95Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn3);
                break;
            case "98":
                oilType = "98#";
                oilTypeRult = "98";
                oil98Btn.setVisibility(View.VISIBLE);
                radioGroup.check(R.id.pay_order_oil_btn4);
                break;
        }

        radioGroup.setEnabled(false);

        try {
            // Any exception from reading the gun order's amount falls back to "0".
            actualPayMoney = Globals.getOilGunData().getTradingAmount();
        } catch (Exception e) {
            actualPayMoney = "0";
        }
        moneyView.setText(actualPayMoney);
        moneyView.setEnabled(false);

        // A zero listing price shows "0"; any other value shows in its default string form.
        String oilPrice = Globals.getOilGunData().getListingPrice() == 0 ? "0" : Globals.getOilGunData().getListingPrice() + "";
        oilMoneyView.setText(oilPrice);
        oilMoneyView.setEnabled(false);
        ivOilIconDown.setEnabled(false);

        // Volume gets an "L" suffix unless it is zero, which shows a bare "0".
        String oilLiter = Globals.getOilGunData().getVol() == 0 ? "0" : Globals.getOilGunData().getVol() + "L";
        addOilLiterView.setText(oilLiter);
        addOilLiterView.setEnabled(false);
    }

    private void initKeyBoard() {
        // Detects the keyboard closing on each layout pass. The root height minus the visible
        // frame bottom is positive while the keyboard is up. For example, with a 2000 px root, a
        // bottom at 1200 gives 800; when the keyboard closes the bottom is back at 2000 and the
        // gap is 0. That drop from a nonzero value to 0 calls showCouponNum.
        moneyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference == 0 && oldsoftHeight != 0) {//键盘收起
                    showCouponNum();
                }
                oldsoftHeight = heightDifference;
            }

            // Kept in the anonymous listener between layout passes; it starts at 0, so the first
            // pass never triggers a refresh.
            int oldsoftHeight = 0;
        });
    }

    private void showCouponNum() {
        // The label is reset to the default first, so it stays at the default whenever a check
        // below returns early or the request fails.
        tvDefault.setVisibility(View.VISIBLE);
        tvCoupon.setVisibility(View.GONE);
        // In "USER_SEL" mode the values come from the gun order, and oilMoneyView is overwritten
        // with its listing price.
        if ("USER_SEL".equals(payMode)) {
            if (Globals.getOilGunData() != null) {
                oilTypeRult = Globals.getOilGunData().getOilType();
                actualPayMoney = Globals.getOilGunData().getTradingAmount();
                oilMoneyView.setText(Globals.getOilGunData().getListingPrice() + "");
            }
        } else {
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

            // Unlike confirm, these checks return without a toast, since they run in the
            // background on every change.
            if (oilTypeRult.equals("-1")) {
                return;
            }
            try {
                actualPayMoney = moneyView.getText().toString().trim();
            } catch (Exception e) {
                actualPayMoney = "0";
                e.printStackTrace();
            }

            if (actualPayMoney.equals("")) {
                return;
            }
        }

        if (selectPayWay == null) {
            return;
        }
        // Code "1" needs a chosen card before any count can be requested.
        if (selectPayWay.getPayWay().equals("1")) {
            if (selectBindOilCard == null || TextUtils.isEmpty(selectBindOilCard.getCardId())) {
                return;
            }
        }
        requestCount();
    }

    private void requestCount() {
        // Shows "N张可用" when availableCount is non-empty and not "0", for example "3" becomes
        // "3张可用"; otherwise the default label stays visible.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject obj) {
                try {
                    JSONObject jsonObject = obj.getJSONObject("data");
                    String count = jsonObject.getString("availableCount");
                    if (StringUtils.isStringNullOrEmpty(count) || "0".equals(count)) {
                        tvDefault.setVisibility(View.VISIBLE);
                        tvCoupon.setVisibility(View.GONE);
                    } else {
                        tvDefault.setVisibility(View.GONE);
                        tvCoupon.setText(count + "张可用");
                        tvCoupon.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // Posted without a progress dialog. For pay ways other than "1", the blank card's id
            // is sent.
            Utils.httpPost("/https:/api/oilCoupon/availableCount",
                    Protocol.availableCount(deviceId, oilTypeRult, actualPayMoney, selectBindOilCard.getCardId(), selectPayWay.getPayWay()),
                    handler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds mSpace dp, converted with Utils.dpToPx, below every coupon row except the last.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //布局中默认去除最后位置
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                return;
            }
            outRect.bottom = (int) Utils.dpToPx(mSpace);
        }

        DividerItemDecoration(int space) {
            this.mSpace = space;
        }

    }
}
