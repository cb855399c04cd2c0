/*
 * Runs a form for recharging an IC card: one server call fills the amount buttons, the card lists
 * and the payment methods, and the form is built only after that reply arrives (init, then
 * initData, then initView). The charged amount is either a preset button value in chargeMoney or,
 * when that is empty, the typed amount. The bank card is mAccountNo while the bank label shows
 * text, otherwise the typed number. Changing the amount, bank card or payType clears the chosen
 * ticket and asks the server again for a discount line. A separate screen picks a recharge ticket
 * and returns it through onActivityResult. next() sends a pre-charge order for the chosen payType;
 * when the order succeeds it opens IcChargeConfirmActivity and finishes this screen.
 */
package com.synovel.shop.ui.activity.icpay;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.BandCard;
import com.synovel.shop.data.entity.ICChargeData;
import com.synovel.shop.data.entity.ICChargeTicketData;
import com.synovel.shop.data.entity.ICard;
import com.synovel.shop.data.entity.IcPreChargeData;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.my.BindCardBeforeActivity;
import com.synovel.shop.ui.view.CustomWheelView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.MyProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IcPreChargeActivity extends MyToolbarActivity {
    public static String IC_PRECHARGE_DATA      = "IcPreChargeData";
    /**
     * Request code that onActivityResult checks to recognise the reply from the ticket screen.
     */
    public static int IC_CHARGE_TICKET_URL      = 1;//获取充值券
    /**
     * Result extra keys read back in onActivityResult: the ticket list, the ticket code and
     * description, and the amount the tickets were fetched for.
     */
    public static String IC_CHARGE_TICKET_CACHE = "ic_charge_ticket_cache";//充值券
    public static String IC_TICKET_CODE         = "ic_ticket_code";//充值券
    public static String IC_TICKET_DESCRIBE     = "ic_ticket_describe";//充值券
    public static String IC_OLD_MONEY           = "ic_old_money";//当前金额



    /**
     * Static, so every instance of this screen shares it. initChargeTicket resets it to empty. The
     * WEIXIN and YINLIAN orders pass it as a parameter, and the ALIPAY order reads it directly
     * inside WebClient.
     */
    public static  String ticketCode     = "" ;//充值券码
    public static  String ticketDescribe = "" ;//充值券描述

    /**
     * Pay type codes. next(), the visibility switches and the request payloads all use these
     * numbers.
     */
    public static final int YINLIAN = 1;
    public static final int WEIXIN = 2;
    public static final int ALIPAY = 3;
    /**
     * Default for unType when the recharge data gives no value of its own.
     */
    public static String YL_PAY_OLD = "unionPay";
    public static String YL_PAY_NEW = "chinaPay";

    /**
     * Wraps the server calls for this screen. Being an inner class, its handlers reach the
     * activity's fields and callbacks directly.
     */
    WebClient mWebClient = new WebClient();

    private IcPreChargeData  icPreChargeData;

    public static String IC_CARD         = "ic_card";

    @BindView(R.id.charge_money_radiogroup)
    RadioGroup chargeMoneyGroup;
    @BindView(R.id.charge_money_edit_lay)
    LinearLayout chargeMoneyEditLay;
    @BindView(R.id.charge_money_edit)
    EditText chargeMoneyEdit;

    @BindView(R.id.charge_discount)
    TextView charge_discountView;



    @BindView(R.id.ic_card_text)
    TextView iCardTextView;
    //银行卡
    @BindView(R.id.charge_bank_select)
    LinearLayout bankLay;
    @BindView(R.id.charge_card_text)
    TextView bankCardTextView;
    @BindView(R.id.charge_bank_edit)
    EditText bankCardEdit;
    @BindView(R.id.charge_method_text)
    TextView chargeMethodTextView;
    @BindView(R.id.charge_method_discount_lay)
    RelativeLayout chargeMethodDiscountLay;
    @BindView(R.id.charge_method_discount)
    TextView chargeMethodDiscountView;
    @BindView(R.id.more)
    TextView moreView;

    /**
     * Starts as YINLIAN until initData finds a pay type marked as selected. It is boxed, so the
     * switch statements unbox it and selectTicket can call toString on it.
     */
    private Integer payType = YINLIAN;
    private String icCardNo;
    /**
     * Holds a preset button amount. Empty means the custom amount is in use, and every reader then
     * falls back to chargeMoneyEdit.
     */
    private String chargeMoney              = "";
    private String bankCardNo               = "";
    /**
     * Text and detail-page address from the latest discount reply. showActivityMethod opens the
     * address only when it is non-empty.
     */
    private String chargeMethodDiscount     = "";
    private String chargeMethodDiscountUrl  = "";

    private OptionsPickerView icPickerView;
    /**
     * Card numbers in the order of getIcList, so a picker index reads straight from this list.
     */
    private List<String> iCardList          = new ArrayList<>();

    private OptionsPickerView bankPickerView;
    /**
     * Display labels in the order of getBankList, with the add-card entry always last. Because of
     * that order, a picker index below the bank list size refers to the same BandCard.
     */
    private List<String> bankCardList       = new ArrayList<>();

    private OptionsPickerView payMethodPickerView;
    /**
     * Shared with the pay-method picker through setPicker. initData refills it in place instead of
     * replacing it.
     */
    private List<IcPreChargeData.IcPayType> payMethodList = new ArrayList<>();
    /**
     * Tickets handed back by the ticket screen. selectTicket reuses them only while the amount
     * still equals oldMoney.
     */
    private ArrayList<ICChargeTicketData> icChargeTicketCache    = new ArrayList<>();

    private String oldMoney = "";
    /**
     * Full bank number of the saved card now shown in bankCardTextView. It is read only while that
     * label is non-empty.
     */
    private String mAccountNo;

    /**
     * Placeholder amounts. initData overwrites them with the first three server amounts.
     */
    private String couponPay1 = "1000";
    private String couponPay2 = "1500";
    private String couponPay3 = "2000";

    private String couponPayTxt1 = "1000元";
    private String couponPayTxt2 = "1500元";
    private String couponPayTxt3 = "2000元";

    @BindView(R.id.charge_btn1)
    RadioButton couponPayBtn1;
    @BindView(R.id.charge_btn2)
    RadioButton couponPayBtn2;
    @BindView(R.id.charge_btn3)
    RadioButton couponPayBtn3;
    /**
     * Sent with the YINLIAN precheck and pre-charge requests and passed on to the confirm screen.
     */
    public String unType                    = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_charge);
        ButterKnife.bind(this);

        // Makes the window pan instead of resize when the keyboard opens. The global-layout
        // listener in initView measures the keyboard from the visible frame.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Optional card number from the caller. When non-empty, initView shows it in place of the
        // card the server marked as selected.
        icCardNo = getIntent().getStringExtra(IC_CARD);

        init();
    }

    /**
     * Fetches the recharge data and then builds the form. initData must run before initView,
     * because initView reads the coupon labels, payType and card lists that initData fills.
     */
    private void init(){
        mWebClient.getRechargeData(new WebResult<IcPreChargeData>() {
            @Override
            public void resultCallBack(IcPreChargeData icPreChargeData, boolean isSuccess) {
                // On failure nothing is initialised and the form stays unfilled. getRechargeData
                // calls back only from its success handler, with false when the reply has no data.
                if (!isSuccess) return;
                IcPreChargeActivity.this.icPreChargeData = icPreChargeData;
                initData();
                // With no card initData has finished the screen for binding: the form stays unfilled.
                if (isFinishing()) return;
                initView();
                // Runs the first discount check. With no preset amount and an empty edit field, it
                // only hides the discount row.
                getChargeMethod();

            }
        });
    }

    private void initData(){
        // Starts with no ticket chosen and no cached ticket list.
        initChargeTicket();
        unType = !TextUtils.isEmpty(icPreChargeData.getUnType()) ? icPreChargeData.getUnType() : YL_PAY_OLD;
        List<IcPreChargeData.CouponPay> moneyList = icPreChargeData.getMoneyList();
        if (moneyList != null) {
            // Only the first three amounts map onto buttons; further entries are ignored and
            // missing ones keep their defaults. For example, a list of 500 and 1000 gives the
            // buttons 500元, 1000元 and 2000元.
            for (int i = 0; i < moneyList.size(); i++) {
                switch (i){
                    case 0:
                        couponPay1 = moneyList.get(i).getMoney();
                        couponPayTxt1 = moneyList.get(i).getMoney() + "元";
                        break;
                    case 1:
                        couponPay2 = moneyList.get(i).getMoney();
                        couponPayTxt2 = moneyList.get(i).getMoney() + "元";
                        break;
                    case 2:
                        couponPay3 = moneyList.get(i).getMoney();
                        couponPayTxt3 = moneyList.get(i).getMoney() + "元";
                        break;
                }
            }
        }

        // With no IC card the form cannot be filled, so the user is sent to bind one and this
        // screen closes. init checks isFinishing for this case.
        if (icPreChargeData.getIcList() == null || icPreChargeData.getIcList().size() == 0) {
            // 引导绑定IC卡
            Utils.startActivity(this, BindCardBeforeActivity.class);
            finish();
            return;
        }
        for(ICard card : icPreChargeData.getIcList()) {
            iCardList.add(card.getCardNo());
        }


        // With no bank list the picker offers only the add-card entry; payment methods still load.
        if (icPreChargeData.getBankList() == null) {
            bankCardList.add("新增银行卡");
        } else {
            for(BandCard card : icPreChargeData.getBankList()) {
                bankCardList.add(card.getBankName() + "   " + card.getTailNum());
            }
            // Added after the saved cards so that bombBankCardSel can treat index equal to the
            // list size as adding a card.
            bankCardList.add("新增银行卡");
        }

        // Clears in place so that the list instance given to the pay-method picker stays the one
        // in use.
        payMethodList.clear();
        if(null != icPreChargeData.getIcPayTypeList()){
            payMethodList.addAll(icPreChargeData.getIcPayTypeList());
        }
        // The first pay type marked as selected sets the label and payType. If none is marked,
        // payType stays YINLIAN and the label stays as laid out.
        for (IcPreChargeData.IcPayType icPayType : payMethodList) {
            if (icPayType.isSelected()) {
                chargeMethodTextView.setText(icPayType.getIcPayTypeCN());
                payType = icPayType.getIcPayType();
                break;
            }
        }

    }

    /**
     * Fills the buttons, wires the amount listener, then applies the server's preselections for
     * amount, IC card, bank card and payType.
     */
    private void initView() {
        couponPayBtn1.setText(couponPayTxt1);
        couponPayBtn2.setText(couponPayTxt2);
        couponPayBtn3.setText(couponPayTxt3);

        // Registered before the check() calls below, so the preselected amount also passes through
        // this listener and sets chargeMoney.
        chargeMoneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change hides and empties the custom field, so an amount typed earlier
                // cannot be read alongside a preset one.
                chargeMoneyEditLay.setVisibility(View.GONE);
                chargeMoneyEdit.setText("");
                switch (checkedId) {
                    case R.id.charge_btn1:
                        chargeMoney = couponPay1;
                        // A preset amount asks for the discount at once. The custom amount waits
                        // until the keyboard closes (see the layout listener below).
                        getChargeMethod();
                        initChargeTicket();
                        break;
                    case R.id.charge_btn2:
                        chargeMoney = couponPay2;
                        getChargeMethod();
                        initChargeTicket();
                        break;
                    case R.id.charge_btn3:
                        chargeMoney = couponPay3;
                        getChargeMethod();
                        initChargeTicket();
                        break;
                    // The custom choice empties chargeMoney so that every reader takes the amount
                    // from chargeMoneyEdit. The ticket is cleared, but no discount request is made
                    // yet.
                    case R.id.charge_btn4:
                        chargeMoney = "";
                        initChargeTicket();
                        chargeMoneyEditLay.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        if (icPreChargeData.getMoneyList() != null) {
            for (IcPreChargeData.CouponPay couponPay : icPreChargeData.getMoneyList()) {
                // The comparison works against couponPay values that initData has already
                // replaced. For example, if the selected entry is 1500 and the list is 1000, 1500,
                // 2000, charge_btn2 is checked.
                if ("1".equals(couponPay.getSelected())) {
                    if (couponPay1.equals(couponPay.getMoney())) {
                        chargeMoneyGroup.check(R.id.charge_btn1);
                    } else if (couponPay2.equals(couponPay.getMoney())) {
                        chargeMoneyGroup.check(R.id.charge_btn2);
                    } else if (couponPay3.equals(couponPay.getMoney())) {
                        chargeMoneyGroup.check(R.id.charge_btn3);
                    } else if ("other".equals(couponPay.getMoney())) {
                        chargeMoneyGroup.check(R.id.charge_btn4);
                        chargeMoneyEditLay.setVisibility(View.VISIBLE);
                    } else {
                        chargeMoneyGroup.check(R.id.charge_btn4);
                    }
                    // Only the first entry marked "1" is applied.
                    break;
                }
            }
        }

        // 键盘是否弹起状态
        chargeMoneyEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Kept on the listener object, so each layout pass can compare against the previous
            // keyboard height.
            int oldsoftHeight = 0;
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Keyboard height is the root height minus the bottom of the visible frame. For
                // example, a root of 1920 and a frame bottom of 1100 gives 820; with the keyboard
                // closed it is 0.
                int softHeight = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // Fires only on the change from open to closed, so a typed amount or bank number
                // is checked once when the keyboard is dismissed, not on every layout pass.
                if (softHeight == 0 && oldsoftHeight != 0) {
                    // 关闭键盘
                    getChargeMethod();
                }
                oldsoftHeight = softHeight;
            }
        });
        // IC卡
        for(ICard card : icPreChargeData.getIcList()) {
            if (card.getSelected()) {
                iCardTextView.setText(card.getCardNo());
                break;
            }
        }
        if(!StringUtils.isStringNullOrEmpty(icCardNo)) {
            iCardTextView.setText(icCardNo);
        }
        // 银行卡
        if (icPreChargeData.getBankList() != null) {
            for (BandCard card : icPreChargeData.getBankList()) {
                if (card.getSelected()) {
                    bankCardTextView.setText(card.getBankName() + "   " + card.getTailNum());
                    mAccountNo = card.getBankNum();
                    break;
                }
            }
        }
        // 充值方式
        switch (payType) {
            case YINLIAN:
                bankLay.setVisibility(View.VISIBLE);
                bankCardTextView.setVisibility(View.VISIBLE);
                break;
            case WEIXIN:
                bankLay.setVisibility(View.GONE);
                break;
            case ALIPAY:
                bankLay.setVisibility(View.GONE);
                break;
        }
    }

        /**
         * 初始化 充值券
         *
         **/
        private void initChargeTicket() {
            // Called whenever the amount or pay type changes. Emptying the cache makes
            // selectTicket fetch tickets again instead of reusing ones chosen for the old values.
            charge_discountView.setText("请选择优惠券");
            ticketCode = "";
            icChargeTicketCache.clear();
        }




    /**
     * @param requestCode 请求code
     * @param resultCode 返回的code 调用setResult()
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the ticket screen is applied. A cancelled pick keeps the
        // previous ticket state.
        if(requestCode == IC_CHARGE_TICKET_URL && resultCode == RESULT_OK){
            icChargeTicketCache = (ArrayList<ICChargeTicketData>) data.getSerializableExtra(IC_CHARGE_TICKET_CACHE);
            // Records the amount these tickets belong to. selectTicket compares against it before
            // reusing the cache.
            oldMoney  = data.getStringExtra(IC_OLD_MONEY);
            ticketDescribe = data.getStringExtra(IC_TICKET_DESCRIBE);
            ticketCode = data.getStringExtra(IC_TICKET_CODE);
            charge_discountView.setText(ticketDescribe);
        }
    }



    /**
     * Decides whether to ask the server for a discount on the current amount and bank card, or to
     * hide the discount row.
     */
    private void getChargeMethod() {
        // The text is cleared first. When a request is sent, the row keeps its visibility until
        // the reply arrives.
        chargeMethodDiscountView.setText("");
        String money = TextUtils.isEmpty(chargeMoney) ? chargeMoneyEdit.getText().toString() : chargeMoney;
        String bankCard = !TextUtils.isEmpty(bankCardTextView.getText().toString()) ? mAccountNo : bankCardEdit.getText().toString();
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(bankCard)) {
            chargeMethodDiscountLay.setVisibility(View.GONE);
        } else if(money.length() > 3 || (TextUtils.isDigitsOnly(money) && Integer.valueOf(money) >= 100)) {
            requestIcActivity(money, bankCard);
        }else{
            chargeMethodDiscountLay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pay-method picker on first use and reuses it afterwards.
     */
    @OnClick({R.id.charge_method_layout, R.id.charge_method_button})
    void chooseChargeMethod() {
        if (payMethodPickerView == null) {
            payMethodPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Guards against an empty list or an index beyond it before reading the chosen
                    // entry.
                    if(Utils.isNull(payMethodList)) {
                        ToastUtil.show(IcPreChargeActivity.this, "支付方式为空，请重新进入页面");
                        return;
                    }
                    if(options1 >= payMethodList.size()) {
                        ToastUtil.show(IcPreChargeActivity.this, "未知错误，请重新进入页面");
                        return;
                    }
                    String text = payMethodList.get(options1).getIcPayTypeCN();
                    payType = payMethodList.get(options1).getIcPayType();
                    chargeMethodTextView.setText(text);
                    switch (payType) {
                        case YINLIAN:
                            bankLay.setVisibility(View.VISIBLE);
                            break;
                        case WEIXIN:
                            bankLay.setVisibility(View.GONE);
                            break;
                        case ALIPAY:
                            bankLay.setVisibility(View.GONE);
                            break;
                    }
                    // 更换支付方式
                    initChargeTicket();
                    // The discount request includes payType, so the discount is checked again
                    // after the ticket has been cleared.
                    getChargeMethod();
                }
            })
                    .setLayoutRes(R.layout.options_one_select, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final CustomWheelView wheelView1 = (CustomWheelView) v.findViewById(R.id.options1);
                            final CustomWheelView wheelView2 = (CustomWheelView) v.findViewById(R.id.options2);
                            final CustomWheelView wheelView3 = (CustomWheelView) v.findViewById(R.id.options3);

                            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                            tvTitle.setText("请选择支付方式");

                            Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData passes the current wheel position to
                                    // onOptionsSelect, then the picker closes.
                                    payMethodPickerView.returnData();
                                    payMethodPickerView.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payMethodPickerView.dismiss();
                                }
                            });
                            // Only the first wheel responds to touch, which makes this a
                            // single-column picker. The same setup is used by the bank and IC
                            // pickers below.
                            wheelView1.touchAble(true);
                            wheelView2.touchAble(false);
                            wheelView3.touchAble(false);
                        }
                    })
                    .setCyclic(false, false, false)
                    .isDialog(false)
                    .build();
            payMethodPickerView.setPicker(payMethodList);
        }
        payMethodPickerView.show();
    }

    @OnClick(R.id.more)
    void showActivityMethod(){
        // The address stays empty until a discount reply has arrived, and until then the link does
        // nothing.
        if (!TextUtils.isEmpty(chargeMethodDiscountUrl)){
            ShopWebActivity.show(this, chargeMethodDiscountUrl, "");
        }
    }

    @OnClick({R.id.charge_discount_layout, R.id.charge_discount_button})
    void selectTicket(){
        String money = TextUtils.isEmpty(chargeMoney) ? chargeMoneyEdit.getText().toString() : chargeMoney;
        // Snapshot of the bank card, sent to the ticket screen together with the amount and
        // payType.
        String bankCard = !TextUtils.isEmpty(bankCardTextView.getText().toString()) ? mAccountNo : bankCardEdit.getText().toString();

        if(TextUtils.isEmpty(money)){
            Toast.makeText(this,"请选择金额",Toast.LENGTH_SHORT).show();
            return;
        }

        // Reuses the returned tickets only for the same amount. For example, tickets fetched for
        // 1000 are discarded once 1500 is chosen, and a new request follows.
        if(icChargeTicketCache.size() > 0 && money.equals(oldMoney)){
            IcChargeTicketActivity.actionStart(this, icChargeTicketCache, money, payType.toString(), bankCard);
            return;
        }

        requestICTicket(money);
    }

    @OnClick({R.id.bank_select_layout, R.id.bank_select_button})
    void bombBankCardSel() {
        if (bankPickerView == null) {
            bankPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Both fields are cleared before the choice is applied, so the add-card entry
                    // starts with an empty number to type.
                    bankCardTextView.setText("");
                    bankCardEdit.setText("");
                    if (bankCardList == null || bankCardList.size() == 0) return;
                    String text = bankCardList.get(options1);
                    // The add-card entry switches to the typed number. No discount request is made
                    // until the keyboard closes.
                    if (text.equals("新增银行卡")) {
                        bankCardTextView.setVisibility(View.GONE);
                        bankCardEdit.setVisibility(View.VISIBLE);
                    } else {
                        bankCardTextView.setVisibility(View.VISIBLE);
                        bankCardEdit.setVisibility(View.GONE);
                        if (icPreChargeData.getBankList() != null) {
                            // The index also addresses getBankList, because the labels were built
                            // in the same order.
                            if (options1 < icPreChargeData.getBankList().size()) {
                                bankCardTextView.setText(icPreChargeData.getBankList().get(options1).getBankName() + "   " + icPreChargeData.getBankList().get(options1).getTailNum());
                            }
                        }
                        // Stores the full number for requests while the label shows only the bank
                        // name and tail, then checks the discount again.
                        mAccountNo = icPreChargeData.getBankList().get(options1).getBankNum();
                        getChargeMethod();
                    }
                }
            })
                    .setLayoutRes(R.layout.options_one_select, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final CustomWheelView wheelView1 = (CustomWheelView) v.findViewById(R.id.options1);
                            final CustomWheelView wheelView2 = (CustomWheelView) v.findViewById(R.id.options2);
                            final CustomWheelView wheelView3 = (CustomWheelView) v.findViewById(R.id.options3);

                            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                            tvTitle.setText("请选择银行卡");

                            Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bankPickerView.returnData();
                                    bankPickerView.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bankPickerView.dismiss();
                                }
                            });
                            wheelView1.touchAble(true);
                            wheelView2.touchAble(false);
                            wheelView3.touchAble(false);
                        }
                    })
                    .setCyclic(false, false, false)
                    .isDialog(false)
                    .build();
            bankPickerView.setPicker(bankCardList);
        }
        bankPickerView.show();
    }

    @OnClick(R.id.ic_select_layout)
    void bombICCardSel() {
        if (icPickerView == null) {
            icPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // An index outside iCardList is reported with a toast instead of changing the
                    // selected card.
                    try {
                        iCardTextView.setText(iCardList.get(options1));
                    } catch (Exception e) {
                        ToastUtil.show(IcPreChargeActivity.this, "未知错误，请重新选择");
                    }
                }
            })
                    .setLayoutRes(R.layout.options_one_select, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final CustomWheelView wheelView1 = (CustomWheelView) v.findViewById(R.id.options1);
                            final CustomWheelView wheelView2 = (CustomWheelView) v.findViewById(R.id.options2);
                            final CustomWheelView wheelView3 = (CustomWheelView) v.findViewById(R.id.options3);

                            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                            tvTitle.setText("请选择IC卡");

                            Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    icPickerView.returnData();
                                    icPickerView.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    icPickerView.dismiss();
                                }
                            });
                            wheelView1.touchAble(true);
                            wheelView2.touchAble(false);
                            wheelView3.touchAble(false);
                        }
                    })
                    .setCyclic(false, false, false)
                    .isDialog(false)
                    .build();
            icPickerView.setPicker(iCardList);
        }
        icPickerView.show();
    }

    @OnClick(R.id.next)
    void next() {
        // Dispatches on payType. Any value other than the three codes does nothing.
        switch (payType) {
            case YINLIAN:
                next_YL();
                break;
            case WEIXIN:
                nextWX();
                break;
            case ALIPAY:
                next_ALI();
                break;
        }
    }

    private void next_ALI(){
        String money = TextUtils.isEmpty(chargeMoney) ? chargeMoneyEdit.getText().toString() : chargeMoney;
        // The timestamp from Utils.getCurrentTimeStamp is sent with the order.
        String time = String.valueOf(Utils.getCurrentTimeStamp());
        String cardNo = iCardTextView.getText().toString();
        mWebClient.preChargeOrder_ALI(cardNo, money, time, new WebResult<ICChargeData>() {
            @Override
            public void resultCallBack(ICChargeData icChargeData, boolean isSuccess) {
                // The WebClient handler calls back only after parsing a successful reply. The
                // confirm screen gets ALIPAY and unType, and this screen closes.
                IcChargeConfirmActivity.actionStart(IcPreChargeActivity.this, icChargeData, ALIPAY, unType);
                finish();
            }
        });
    }

    private void nextWX(){
        // Unlike the ALIPAY path, the ticket is passed in explicitly as ticketCode.
        String money = TextUtils.isEmpty(chargeMoney) ? chargeMoneyEdit.getText().toString() : chargeMoney;
        String time = String.valueOf(Utils.getCurrentTimeStamp());
        String cardNo = iCardTextView.getText().toString();
        mWebClient.preChargeOrder_WX(cardNo, money, time, ticketCode, new WebResult<ICChargeData>() {
            @Override
            public void resultCallBack(ICChargeData icChargeData, boolean isSuccess) {
                IcChargeConfirmActivity.actionStart(IcPreChargeActivity.this, icChargeData, WEIXIN, unType);
                finish();
            }
        });
    }

    /**
     * Two-step YINLIAN flow: a precheck request, then the pre-charge order built from the same
     * values.
     */
    private void next_YL(){
        String cardNo = iCardTextView.getText().toString();
        String bankCard = !TextUtils.isEmpty(bankCardTextView.getText().toString()) ? mAccountNo : bankCardEdit.getText().toString();
        String money = TextUtils.isEmpty(chargeMoney) ? chargeMoneyEdit.getText().toString() : chargeMoney;
        String time = String.valueOf(Utils.getCurrentTimeStamp());
        // The bank card value is also sent as the choose_payment field.
        String choose_payment = bankCard;

        // Checks the card, then the amount, then the bank card, and stops at the first empty one
        // with a toast.
        if (TextUtils.isEmpty(cardNo)) {
            Toast.makeText(this, "请选择加油卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bankCard)) {
            Toast.makeText(this, "请选择银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The no_use_money and no_use_card fields are sent as empty strings.
        mWebClient.preCheck_YL(cardNo, bankCard, YINLIAN, money, time, "", ticketCode, "", choose_payment, new WebResult<PreCheckData_YL>() {
            @Override
            public void resultCallBack(PreCheckData_YL data, boolean isSuccess) {
                // PreCheckData_YL carries back exactly the arguments of the precheck, so the
                // pre-charge order repeats the same values.
                if (!isSuccess) return;
                // 第二步，预充值
                mWebClient.preChargeOrder_YL(data.cardNo, data.accountNo, data.payType, data.money, data.timeStamp, data.no_use_money, data.ticket, data.no_use_card, data.choose_payment, new WebResult<ICChargeData>() {
                    @Override
                    public void resultCallBack(ICChargeData icChargeData, boolean isSuccess) {
                        // Opens the confirm screen with YINLIAN and unType, then closes this
                        // screen.
                        IcChargeConfirmActivity.actionStart(IcPreChargeActivity.this, icChargeData, YINLIAN,unType);
                        finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.more_question)
    void getMoreQuestion() {
        ShopWebActivity.show(IcPreChargeActivity.this, "/https:/webapp/shihuaICBenefit/question", null);
    }

    /**
     * Each method posts one request and turns the reply's "data" into the object passed to the
     * WebResult callback.
     */
    class WebClient {
        void getRechargeData(final WebResult<IcPreChargeData> webResult) {
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    // optJSONObject gives null when "data" is missing or is not an object. The
                    // callback then gets null with false instead of an exception.
                    JSONObject jData = response.optJSONObject("data");
                    IcPreChargeData data = jData == null ? null : GsonUtils.getInstance().getGson().fromJson(jData.toString(), IcPreChargeData.class);
                    webResult.resultCallBack(data, jData != null);
                }
            };
            Utils.httpPostWithProgress("/https:/api/headICRecharge/recharge", Protocol.basicEntity(), httpResponseHandler, httpResponseHandler);
        }

        /**
         * The reply's content is ignored. On success the callback receives its own arguments
         * wrapped in PreCheckData_YL.
         */
        void preCheck_YL(final String cardNo, final String accountNo, final int payType, final String money, final String timeStamp, final String no_use_money, final String ticket, final String no_use_card, final String choose_payment, final WebResult<PreCheckData_YL> webResult) {
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    webResult.resultCallBack(new PreCheckData_YL(cardNo,accountNo,payType,money,timeStamp,no_use_money,ticket,no_use_card,choose_payment), true);
                }
            };
            try {
                // A non-integer amount such as "12.5" makes Integer.valueOf throw. The catch then
                // skips the request, and no callback follows. unType is read from the activity.
                Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/ICPreCheck", Protocol.iCPreCheck(cardNo,accountNo,payType,Integer.valueOf(money),timeStamp,no_use_money,ticket,no_use_card,choose_payment,unType), httpResponseHandler, httpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void preChargeOrder_YL(String cardNo, String accountNo, int payType, String money, String timeStamp, String no_use_money, String ticket, String no_use_card, String choose_payment, final WebResult<ICChargeData> webResult) {
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    try {
                        // getJSONObject throws JSONException when "data" is absent. The catch
                        // below then drops the reply without calling back.
                        String jdata = response.getJSONObject("data").toString();
                        ICChargeData data = GsonUtils.getInstance().getGson().fromJson(jdata, ICChargeData.class);
                        webResult.resultCallBack(data, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyFailure(String message) {
                    // Server failures are shown as a toast carrying the message.
                    Toast.makeText(IcPreChargeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            };
            try {
                Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/ICPreRecharge", Protocol.ICPreRecharge(cardNo, accountNo, payType, Integer.valueOf(money), timeStamp, no_use_money, ticket, no_use_card, choose_payment,unType), httpResponseHandler, httpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void preChargeOrder_ALI(String cardNo, String money, String timeStamp, final WebResult<ICChargeData> webResult) {
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    try {
                        String jdata = response.getJSONObject("data").toString();
                        ICChargeData data = GsonUtils.getInstance().getGson().fromJson(jdata, ICChargeData.class);
                        webResult.resultCallBack(data, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyFailure(String message) {
                    Toast.makeText(IcPreChargeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            };
            try {
                // The literal "3" matches ALIPAY's value. The ticket comes from the shared
                // ticketCode field, not from a parameter.
                Utils.httpPostWithProgress("/https:/api/shihuaICAliRecharge/confirm", Protocol.ICPreRecharge_ALI("3", cardNo, money, timeStamp,ticketCode), httpResponseHandler, httpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void preChargeOrder_WX(String cardNo, String money, String timeStamp,String ticket, final WebResult<ICChargeData> webResult) {
            MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
                @Override
                public void onMySuccess(JSONObject response) {
                    try {
                        String jdata = response.getJSONObject("data").toString();
                        ICChargeData data = GsonUtils.getInstance().getGson().fromJson(jdata, ICChargeData.class);
                        webResult.resultCallBack(data, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyFailure(String message) {
                    Toast.makeText(IcPreChargeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            };
            try {
                // The literal "2" matches WEIXIN's value.
                Utils.httpPostWithProgress("/https:/api/shihuaICWxRecharge/confirm", Protocol.ICPreRecharge_WX("2", cardNo, money, timeStamp, ticket), httpResponseHandler, httpResponseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Discount lookup for the amount, bank card and current payType. It posts without a progress
     * dialog, and only the first entry of the reply is shown.
     */
    private void requestIcActivity(String money, String bankCardNo) {
        MyHttpResponseHandler handleNewIcactivity = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONArray jArray = response.getJSONArray("data");
                    if (jArray.length() > 0) {
                        // getString throws when a field is missing. The catch below then leaves
                        // the discount row as it was.
                        chargeMethodDiscount = jArray.getJSONObject(0).getString("displayName");
                        chargeMethodDiscountUrl = jArray.getJSONObject(0).getString("detailPage");
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                chargeMethodDiscountView.setText(chargeMethodDiscount);
                                chargeMethodDiscountLay.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                chargeMethodDiscountView.setText("");
                                chargeMethodDiscountLay.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String failMsg) {
                // A failure clears the text but does not change the row's visibility.
                chargeMethodDiscountView.setText("");
            }
        };

        try {
            Utils.httpPost("/https:/api/ShihuaPayCommon/IcActivity", Protocol.IcActivity(payType, money, bankCardNo), handleNewIcactivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the tickets available for an amount and opens the ticket screen with them. The bank
     * card and payType are captured now, so the reply uses the values the request was sent with.
     */
    void requestICTicket(final String money){
        final String bankCardNo = !TextUtils.isEmpty(bankCardTextView.getText().toString()) ? mAccountNo : bankCardEdit.getText().toString();
        final Integer payType = this.payType;
        // The dialog is closed in onFinish, which the overridden handler reaches after
        // super.onFinish.
        MyProgressDialog dialog = MyProgressDialog.show(this, null, "正在处理");
        MyHttpResponseHandler handleNewIcactivity = new MyHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONArray jArray = response.getJSONArray("data");
                    if (jArray.length()>0) {
                        // TypeToken keeps the ArrayList element type that erasure would lose, so
                        // Gson builds ICChargeTicketData objects.
                        Type listType = new TypeToken<ArrayList<ICChargeTicketData>>() {
                        }.getType();
                        ArrayList<ICChargeTicketData> ticketList = GsonUtils.getInstance().getGson().fromJson(jArray.toString(),
                                listType);
                        // The list is not stored here. It becomes the cache only when the ticket
                        // screen returns it in onActivityResult.
                        IcChargeTicketActivity.actionStart(IcPreChargeActivity.this,ticketList,money,payType.toString(),bankCardNo);
                    }else{
                        Toast.makeText(IcPreChargeActivity.this,"没有可用充值券",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String failMsg) {
            }
        };

        try {
            Utils.httpPost("/https:/api/ShihuaPayCommon/getICTicket", Protocol.iCTicket(money, bankCardNo, payType), handleNewIcactivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the precheck arguments so the YINLIAN pre-charge order can send the same values.
     */
    class PreCheckData_YL {
        public String cardNo;
        public String accountNo;
        public int payType;
        public String money;
        public String timeStamp;
        public String no_use_money;
        public String ticket;
        public String no_use_card;
        public String choose_payment;

        PreCheckData_YL(String cardNo, String accountNo, int payType, String money, String timeStamp, String no_use_money, String ticket, String no_use_card, String choose_payment) {
            this.cardNo = cardNo;
            this.accountNo = accountNo;
            this.payType = payType;
            this.money = money;
            this.timeStamp = timeStamp;
            this.no_use_money = no_use_money;
            this.ticket = ticket;
            this.no_use_card = no_use_card;
            this.choose_payment = choose_payment;
        }
    }

}
