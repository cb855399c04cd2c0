/*
 * Collects a fuel amount and a fuel grade and confirms a payment through one of two request flows,
 * chosen by the PAY_TYPE extra. initVariables copies the intent extras into fields, then initViews
 * sets up the screen for the pay type; the YL_PAY branch adds a card popup and a coupon list. A
 * coupon click fetches the available coupons and opens OilCouponSelActivity for a result, and
 * onActivityResult stores the chosen coupons in selectCouponList, which both confirm requests send
 * as JSON. Editing the amount or grade discards a returned selection through clearCouponCache, and
 * a confirmed order opens ConfirmPayActivity and finishes this screen.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.SharePreferenceUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.data.entity.OilCard;
import com.synovel.shop.data.entity.WxPayOrderMessageData;
import com.synovel.shop.data.entity.YlPayOrderMessageData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.adapter.CardSelAdapter;
import com.synovel.shop.ui.adapter.SelectingOilCouponAdapter;
import com.synovel.shop.dialog.TipDialogFragment;
import com.solretra.activity.ActivityBase;
import com.solretra.util.GsonUtils;
import com.solretra.util.LogUtil;
import com.solretra.util.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单页面
 */
public class MyPayOrderActivity extends ActivityBase{

    /**
     * Intent extra keys read by initVariables; WX_PAY and YL_PAY are also the two PAY_TYPE values
     * that initViews and payOrder switch on.
     */
    public static final String STATION_NAME = "station_name";
    public static final String CASHIER_NAME = "cashier_name";
    public static final String DUTY_CODE = "duty_code";
    public static final String PAY_TYPE = "pay_type";
    public static final String USER_DEVICE_ID = "user_device_id";
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_TYPE = "bank_type";
    public static final String BANK_CARD_NO = "bank_card_no";
    public static final String BANK_CARD_ID = "bank_card_id";
    public static final String WX_PAY = "wx_pay";
    public static final String YL_PAY = "yl_pay";
    public static final String BANK_CARD_LIST = "bank_card_list";

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null before that call.
     */
    @BindView(R.id.pay_order_oil_station)
    TextView station;
    @BindView(R.id.pay_order_oil_cashier)
    TextView cashier;
    @BindView(R.id.pay_order_money)
    EditText moneyView;
    @BindView(R.id.pay_order_pay_style)
    TextView payStyleView;
    @BindView(R.id.pay_order_oil_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.pay_order_cart_list_image)
    ImageView carListimageView;
    @BindView(R.id.pay_order_cart_select)
    LinearLayout cartSelect;
    @BindView(R.id.pay_order_oil_coupon_select)
    LinearLayout oilCouponSelect;
    @BindView(R.id.pay_order_oil_coupon_layout)
    LinearLayout oilCouponLayout;
    @BindView(R.id.my_pay_order_coupon_list)
    RecyclerView couponRecyclerView;

    private String stationName;
    private String cashierName;
    private String dutyCode;
    /**
     * The raw PAY_TYPE extra; only WX_PAY and YL_PAY lead to a layout setup or a payment request.
     */
    String payType;
    private String userDeviceId;
    private String bankName;
    private String bankType;
    private String bankCardNo;
    private String bankCardId;
    /**
     * Numeric grade code sent to the server, derived from oilType by the switches in
     * oilCouponSelect and payOrder; "-1" means no known grade is checked.
     */
    String oilTypeRult;

    ListPopupWindow listPopupWindow;

    /**
     * Backs the card popup; a popup position indexes this list directly.
     */
    ArrayList<OilCard> oilCardList;
    /**
     * Coupons the user chose; couponRecyclerView shows them, and both confirm requests send them
     * as a Gson JSON array, "[]" when empty.
     */
    ArrayList<MyOilCouponData> selectCouponList = new ArrayList<>();
    /**
     * Available coupons, from the coupon request or from the selection screen's result; it is
     * always cleared together with selectCouponList.
     */
    ArrayList<MyOilCouponData> oilCouponList = new ArrayList<>();
    SelectingOilCouponAdapter selectingCouponAdapter;

    private Gson gson = new Gson();
    /**
     * Label of the checked radio button, for example "92#"; the initial "-1" matches no case, so
     * both switches map it to "-1".
     */
    String oilType = "-1";
    /**
     * Amount text captured at the last coupon or pay click, reused when the coupon screen is
     * reopened without a fetch.
     */
    String actualPayMoney;
    /**
     * Set once a coupon result arrives; it decides whether a coupon click skips the fetch and
     * whether clearCouponCache does anything.
     */
    private boolean oilCouponSelectAfter = false; // 是否选择过新的优惠券

    private String TAG = "MyPayOrderActicity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Panning instead of resizing keeps the focused amount field visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_pay_order);
        // Binding has to happen before initViews, which dereferences the bound views.
        ButterKnife.bind(this);
        // initVariables must run first, because initViews switches on payType and shows the
        // station, cashier and card extras.
        initVariables();
        initViews(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the coupons; a cancelled selection screen leaves the previous
        // selection as it was.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case OilCouponSelActivity.MY_PAY_ORDER_REQUEST_CODE:{
                    // Marks the selection so the next coupon click reopens the selection screen
                    // with these coupons instead of fetching again.
                    oilCouponSelectAfter = true;
                    ArrayList<MyOilCouponData> selList = data.getParcelableArrayListExtra("oil_sel_coupon_list");
                    ArrayList<MyOilCouponData> couponList = data.getParcelableArrayListExtra("oil_coupon_list");
                    // Both lists are replaced, not merged, so the result alone defines the
                    // selection; a missing coupon list extra leaves oilCouponList empty.
                    oilCouponList.clear();
                    selectCouponList.clear();
                    if (couponList != null) oilCouponList.addAll(couponList);
                    selectCouponList.addAll(selList);
                    // The adapter was built on selectCouponList, so after the in-place change a
                    // refresh is enough.
                    selectingCouponAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Each extra is read once; a card picked later in the popup overwrites the bank fields but not
     * the intent.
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
    }

    private void initViews(Bundle savedInstanceState) {
        // The checked button's label becomes oilType, and a returned coupon selection is dropped
        // first so coupons chosen for another grade are not kept.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton =(RadioButton) group.findViewById(checkedId);
                clearCouponCache();
                oilType = radioButton.getText().toString();
            }
        });

        // Every edit of the amount, deletions included, also drops a returned coupon selection.
        moneyView.addTextChangedListener(watcher);
        station.setText(stationName);
        cashier.setText(cashierName);
        // Any payType other than the two cases leaves the layout untouched and creates neither the
        // popup nor the coupon adapter.
        switch (payType) {
            case YL_PAY: {
                payStyleView.setText(bankName + bankType + " 尾号 " + bankCardNo);
                payStyleView.setTextSize(14);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cartSelect.getLayoutParams();
                // YL_PAY uses a 7dp bottom margin and 14sp text, while WX_PAY uses 5dp and 16sp;
                // setTextSize with a bare number is in sp.
                layoutParams.bottomMargin = (int) Utils.dpToPx(7);
                cartSelect.setLayoutParams(layoutParams);

                carListimageView.setVisibility(View.VISIBLE);
                oilCouponLayout.setVisibility(View.VISIBLE);

                // 初始化优惠券列表
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // Adds one dp of space below each coupon row except the last, as
                // DividerItemDecoration computes.
                couponRecyclerView.addItemDecoration(new DividerItemDecoration(1));
                couponRecyclerView.setLayoutManager(layoutManager);
                couponRecyclerView.setLayoutManager(layoutManager);

                // The list shows the chosen coupons, not the available ones in oilCouponList.
                selectingCouponAdapter = new SelectingOilCouponAdapter(selectCouponList);
                couponRecyclerView.setAdapter(selectingCouponAdapter);

                // 银联支付，可以选择银联卡
                listPopupWindow = new ListPopupWindow(this);
                // The popup lists oilCardList through CardSelAdapter and opens under the card row
                // when that row is clicked.
                listPopupWindow.setAdapter(new CardSelAdapter(this,R.layout.adapter_card_sel,oilCardList));
                listPopupWindow.setAnchorView(cartSelect);
                cartSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listPopupWindow.show();
                    }
                });
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked card's number, bank, type and id replace the values from the
                        // intent; bankCardId is what the coupon request and the YL_PAY confirm
                        // request send.
                        bankCardNo = oilCardList.get(position).getCardNo();
                        bankName = oilCardList.get(position).getBankName();
                        bankType = oilCardList.get(position).getType();
                        bankCardId = oilCardList.get(position).getCardId();
                        payStyleView.setText(bankName + bankType + " 尾号 " + bankCardNo);
                        listPopupWindow.dismiss();
                    }
                });
                break;
            }
            case WX_PAY: {
                // WX_PAY has no card choice and no coupons, so both views are gone and the popup
                // and coupon adapter stay null.
                payStyleView.setText("微信支付");
                payStyleView.setTextSize(16);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cartSelect.getLayoutParams();
                layoutParams.bottomMargin = (int) Utils.dpToPx(5);
                cartSelect.setLayoutParams(layoutParams);

                carListimageView.setVisibility(View.GONE);
                oilCouponLayout.setVisibility(View.GONE);
                break;
            }
        }
    }


    /**
     * 优惠券
     */
    @OnClick(R.id.pay_order_oil_coupon_select)
    void oilCouponSelect(){
        // After a returned selection, the grade code and amount saved at the earlier click are
        // reused; they still match the screen, because any edit of either would have reset the
        // flag.
        if (oilCouponSelectAfter){
            OilCouponSelActivity.actionYLStartResult(this,1,userDeviceId,dutyCode,oilTypeRult,actualPayMoney,bankCardId,null,selectCouponList);
        } else {

            // 将选中的油品标号转换为接口参数
            switch (oilType) {
                case "0#": {
                    oilTypeRult = "0";
                    break;
                }
                case "92#": {
                    oilTypeRult = "92";
                    break;
                }
                case "95#": {
                    oilTypeRult = "95";
                    break;
                }
                case "98#": {
                    oilTypeRult = "98";
                    break;
                }
                // For example "95#" maps to "95"; any other label, including the initial "-1",
                // maps to "-1".
                default:
                    oilTypeRult = "-1";
            }

            // With no known grade a toast asks for one and no request is made.
            if (oilTypeRult.equals("-1"))
                ToastUtil.show(this, "请选择油品标号！");
            else {
                actualPayMoney = moneyView.getText().toString();
                // Only empty text is turned away here; whatever else was typed goes to the coupon
                // request as it stands.
                if (actualPayMoney.equals(""))
                    ToastUtil.show(this, "请选择油品金额！");
                else {
                    // The request runs asynchronously; its success handler opens the selection
                    // screen.
                    requestMyOilCoupon(oilTypeRult, actualPayMoney, bankCardId);
                }
            }
        }
    }


    /**
     * 确认支付
     */
    @OnClick(R.id.pay_order_next)
    void payOrder(){
        // The same grade mapping as in oilCouponSelect, so paying does not depend on a coupon
        // click having run first.
        switch (oilType) {
            case "0#": {
                oilTypeRult = "0";
                break;
            }
            case "92#": {
                oilTypeRult = "92";
                break;
            }
            case "95#": {
                oilTypeRult = "95";
                break;
            }
            case "98#": {
                oilTypeRult = "98";
                break;
            }
            default:
                oilTypeRult = "-1";
        }
        if (oilTypeRult.equals("-1"))
            ToastUtil.show(this, "请选择油品标号！");
        else {
            actualPayMoney = moneyView.getText().toString();
            // isNumber accepts anything Double.valueOf parses, so "1e3" passes, reads as 1000
            // below and reaches the dialog.
            if (actualPayMoney.equals("") || !isNumber(actualPayMoney))
                ToastUtil.show(this, "请选择油品金额！");
            else {
                // The flag is kept as a string; a missing value counts as "false".
                String buyOilIsThousandOut = SharePreferenceUtil.get(this,"buy_oil_thousand_out");
                if (TextUtils.isEmpty(buyOilIsThousandOut)) buyOilIsThousandOut = "false";

                // Example: with the flag "false", an amount of 1000 or 1500 shows the dialog and
                // 999.9 pays directly. Confirming stores "true", so later large amounts skip the
                // dialog. Cancelling stores "false", so the dialog shows again next time. Text
                // that is not a number is turned away above.
                if (Double.valueOf(actualPayMoney) >= 1000 && buyOilIsThousandOut.equals("false")){
                    // The confirm action sends the same per-type request as the direct branch
                    // below, while the cancel action sends no request at all.
                    showUnpaidOilDialog(this, new Action() {
                        @Override
                        public void onAction(boolean value) {
                            switch (payType){
                                case YL_PAY:
                                    requestYlConfirmOilPay(oilTypeRult,userDeviceId,dutyCode,actualPayMoney);
                                    break;
                                case WX_PAY:
                                    requestWxConfirmOilPay(oilTypeRult,userDeviceId,dutyCode,actualPayMoney);
                                    break;
                            }
                            SharePreferenceUtil.put(MyPayOrderActivity.this,"buy_oil_thousand_out","true");
                        }
                    }, new Action() {
                        @Override
                        public void onAction(boolean value) {
                            SharePreferenceUtil.put(MyPayOrderActivity.this,"buy_oil_thousand_out","false");
                        }
                    });
                } else {

                    // Any payType other than YL_PAY or WX_PAY sends nothing.
                    switch (payType) {
                        case YL_PAY:
                            requestYlConfirmOilPay(oilTypeRult,userDeviceId,dutyCode,actualPayMoney);
                            break;
                        case WX_PAY:
                            requestWxConfirmOilPay(oilTypeRult,userDeviceId,dutyCode,actualPayMoney);
                            break;
                    }
                }
            }
        }
    }

    /**
     * True exactly when Double.valueOf parses s, which trims surrounding spaces, so " 12 " passes;
     * only NumberFormatException is caught.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 银联支付（请求确认订单Api）
     * @param oilTypeRult
     * @param userDeviceId
     * @param dutyCode
     * @param actualPayMoney
     */
    private void requestYlConfirmOilPay(String oilTypeRult,String userDeviceId,String dutyCode,String actualPayMoney) {
        // On success the "data" object becomes a YlPayOrderMessageData, whose amounts, QR url and
        // order id go to ConfirmPayActivity with the raw data JSON; a JSONException is only
        // printed and the screen stays.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    YlPayOrderMessageData ylPayOrder = gson.fromJson(response.getJSONObject("data").toString(), YlPayOrderMessageData.class);
                    // 点击确认支付后跳转的页面
                    ConfirmPayActivity.actionYlStart(MyPayOrderActivity.this, ylPayOrder.getOrderMoney(), ylPayOrder.getDiscountMoney(), ylPayOrder.getPayMoney(), ylPayOrder.getQrpayUrl(), response.getJSONObject("data").toString(), YL_PAY,ylPayOrder.getOrderSnId());
                    // Finishing drops this form from the back stack, so going back from the
                    // confirmation screen does not return here.
                    MyPayOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessageString) {
            }
        };
        try {

            // bankCardId fills two argument slots and actualPayMoney fills two; "qr" and the empty
            // strings are fixed, and the coupons go as a JSON array string.
            Utils.httpPostWithProgress("/https:/api/shihuaUnionPay/confirmOilPay", Protocol.confirmYlOilPay(oilTypeRult, bankCardId, userDeviceId, dutyCode, "qr", actualPayMoney,
                    bankCardId, GsonUtils.getInstance().getGson().toJson(selectCouponList), actualPayMoney, "", ""), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付（请求确认订单Api）
     * @param oilTypeRult
     * @param userDeviceId
     * @param dutyCode
     * @param actualPayMoney
     */
    void requestWxConfirmOilPay(String oilTypeRult,String userDeviceId,String dutyCode,String actualPayMoney){
        // On success the raw "data" JSON is saved to preferences under "wx_pay_order_message"
        // before parsing, then the amounts, payment serial and order serial go to
        // ConfirmPayActivity.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // Saved with the application context, which outlives this activity, since it
                    // finishes a few lines later.
                    SharePreferenceUtil.put(Utils.appContext, "wx_pay_order_message", response.getJSONObject("data").toString());
                    WxPayOrderMessageData wxPayOrder = gson.fromJson(response.getJSONObject("data").toString(), WxPayOrderMessageData.class);
                    // 点击确认支付后跳转的页面
                    ConfirmPayActivity.actionWxStart(MyPayOrderActivity.this, wxPayOrder.getOrderMoney(), wxPayOrder.getDiscountMoney(),
                            wxPayOrder.getPayMoney(), wxPayOrder.getPaymentSn(), WX_PAY, wxPayOrder.getOrderSn());
                    MyPayOrderActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessageString) {
            }
        };
        try {

            // Unlike the YL_PAY request no card id is sent; actualPayMoney fills two slots and the
            // coupons go as a JSON array string.
            Utils.httpPostWithProgress("/https:/api/shihuaWxPay/confirmOilPay", Protocol.confirmWxOilPay(oilTypeRult, userDeviceId, dutyCode,
                    actualPayMoney, GsonUtils.getInstance().getGson().toJson(selectCouponList), actualPayMoney, "", ""), myHttpResponseHandler, myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求可用优惠券信息
     * @param oilType
     * @param payMoney
     * @param cardCode
     */
    private void requestMyOilCoupon(String oilType, String payMoney, String cardCode) {
        // On success the "data" array replaces oilCouponList and the selection screen opens with
        // the current grade code, amount, card id and selectCouponList.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<MyOilCouponData>, which a class literal cannot express under
                    // erasure, so Gson builds coupon objects instead of maps.
                    Type gosnType = new TypeToken<ArrayList<MyOilCouponData>>(){}.getType();
                    ArrayList<MyOilCouponData> couponList = GsonUtils.getInstance().getGson().fromJson(response.getJSONArray("data").toString(), gosnType);
                    oilCouponList.clear();
                    oilCouponList.addAll(couponList);
                    // This call passes null and selectCouponList; the fetched coupons stay in
                    // oilCouponList.
                    OilCouponSelActivity.actionYLStartResult(MyPayOrderActivity.this,1,userDeviceId,dutyCode,oilTypeRult,actualPayMoney,bankCardId,null,selectCouponList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessageString) {
            }
        };
        try {
            // cardCode fills two argument slots and 1 and null are fixed; any exception while
            // building or sending is only printed.
            Utils.httpPostWithProgress("/https:/api/oilCoupon/availableOilCoupon", Protocol.availableOilCoupon(1, userDeviceId, oilType, payMoney, cardCode, cardCode, null), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 输入金额变化监听
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, whatever the text now is.
            clearCouponCache();
        }
    };

    /**
     * Does nothing until a coupon result has arrived; then it resets the flag, empties both lists
     * and refreshes the list, so the next coupon click fetches again with the current grade and
     * amount.
     */
    public void clearCouponCache(){
        if (oilCouponSelectAfter){
            oilCouponSelectAfter = false;
            selectCouponList.clear();
            oilCouponList.clear();
            selectingCouponAdapter.notifyDataSetChanged();
            LogUtil.d(TAG,"clearCouponCache success!");
        }
    }

    /**
     * 支付金额超过1000元提示
     * @param context
     * @param confirmCallback
     * @param cancelCallback
     */
    public void showUnpaidOilDialog(FragmentActivity context,final Action confirmCallback,final Action cancelCallback) {
        // Both buttons call their callback with true and then dismiss the dialog; the callbacks in
        // payOrder ignore that value.
        TipDialogFragment tipDialogFragment = new TipDialogFragment();

        String content = "您支付的金额超过1000元，是否继续支付";
        tipDialogFragment.setTitle("温馨提示");
        tipDialogFragment.setContent(content);
        tipDialogFragment.setConfirmText("支付");
        tipDialogFragment.setCancelText("取消");

        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                // The callback runs before dismiss, so the confirm request starts while the dialog
                // is still showing.
                confirmCallback.onAction(true);
                dialog.dismiss();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                cancelCallback.onAction(true);
                dialog.dismiss();
            }
        });

        // The context argument, not this activity, supplies the fragment manager the dialog is
        // shown on.
        tipDialogFragment.show(context.getSupportFragmentManager(), "TipDialogFragment");
    }


    /**
     * Gives every coupon row except the last a bottom gap of mSpace dp; with 1 and three rows,
     * rows 0 and 1 get the gap and row 2 none, so no gap trails the list.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        DividerItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The last adapter position is item count minus one, so the final row keeps a zero
            // bottom offset.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                // The cast to int drops any fraction of the converted pixel size.
                outRect.bottom = (int) Utils.dpToPx(mSpace);
            }
        }
    }
}
