/*
 * Shows an inspection order for confirmation, collects invoice details and either pays the service
 * fee or opens the order detail page. onCreate reads the order from the intent, binds the views,
 * fills in the order data, sets the invoice radio state and shows a cancellation notice.
 * needInvoce and invoiceCategory start from the radio buttons in initRadio, are kept current by
 * their listeners, and are read later by onClick and requestUpdate. If the service fee is nonzero,
 * a click on pay runs requestUpdate, then requestPay, then requestSyncPay. If the fee is "0", the
 * click runs requestSchedule instead, and that opens the detail page.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.dialog.PromptDialogFragment;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;
import com.synovel.shop.ui.vo.InspectionPayVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.L;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class FirmOrderActivity extends InspectionBaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous HTTP and payment callbacks can use it as a Context.
     */
    private Context activity;

    private EditText registration;
    private Button pay;
    private EditText invoiceEdit;
    private RadioGroup invoice;
    private RadioButton needInvoice;
    private RadioButton noNeedInvoice;
    private RadioGroup infoInvoice;
    private RadioButton personalInvoice;
    private LinearLayout orderBottom;
    private TextView orderType;
    private TextView serviceCharge;
    private TextView surveyCharge;
    private TextView name;
    private TextView phone;
    private LinearLayout addressLay;
    private TextView address;
    private TextView time;

    /**
     * The string "true" or "false", sent unchanged as the needInvoice query value; initRadio must
     * set it before getInvoiceTitle or onClick run.
     */
    private String needInvoce;
    private String invoiceTitle;
    private InspectionSubListVo.Items order;
    private String type;
    private int invoiceType;
    private LinearLayout registrationLay;
    private EditText email;
    private LinearLayout discountLay;
    private TextView discountText;
    private TextView addressName;
    private TextView timeName;
    private String appointTime;
    /**
     * Read from the "id" extra, or -1 when that extra is absent, and used as the id in the update
     * and pay URLs.
     */
    private int orderId;
    /**
     * 0 when the personal option is checked, 1 for the other option; when it is 1 and an invoice
     * is wanted, a tax code is required.
     */
    private int invoiceCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_order_firm);
        activity = this;
        Intent lastIntent = getIntent();
        // The "order" extra is required: its type is read right away, and initView also reads its
        // service money, so order must be set before any init method runs.
        orderId = lastIntent.getIntExtra("id", -1);
        order = (InspectionSubListVo.Items) lastIntent.getSerializableExtra("order");
        appointTime = lastIntent.getStringExtra("appointTime");
        type = order.getType();
        // 获取组件对象
        initView();
        //设置订单信息
        initOrder();
        // 初始化单选按钮
        initRadio();
        //显示订单提示
        showPromptDialog();

    }

    /**
     * Sets the type label and address according to the order type. A type other than the two
     * handled values leaves those three views with their layout text.
     */
    private void initOrder() {
        switch (type){
            case "TO_STATION":
                orderType.setText("到站年检");
                addressName.setText("检车地址");
                address.setText(order.getStationAddress());
                break;
            case "PICK_UP_CAR":
                orderType.setText("上门接车");
                addressName.setText("接车地址");
                address.setText(order.getPickUpAddress());
                break;
        }
        name.setText(order.getName());
        phone.setText( order.getMob());
        time.setText(appointTime);
        // An empty coupon amount hides the discount row; for example "10" shows it as "¥10.00".
        if(TextUtils.isEmpty(order.getCouponReducedMoney())){
            discountLay.setVisibility(View.GONE);
        }else{
            discountLay.setVisibility(View.VISIBLE);
            discountText.setText("¥"+order.getCouponReducedMoney()+".00");
        }
        setCharge();
    }

    /**
     * Amounts are whole numbers in strings, so ".00" is appended; a service money of "30" shows as
     * "¥30.00".
     */
    private void setCharge() {
        serviceCharge.setText("¥"+order.getServiceMoney()+".00");
        surveyCharge.setText("¥"+order.getSurveyMoney()+".00");
    }

    /**
     * 显示取消订单注意事项的提示框
     */
    public void showPromptDialog() {
        PromptDialogFragment dialog = new PromptDialogFragment();
        String message = "";
        // Any other order type leaves the message empty, but the dialog is still shown.
        switch (type){
            case "TO_STATION":
                message = "预约成功后两小时，不可取消订单。";

                break;
            case "PICK_UP_CAR":
                message = "1. 上门接车前两小时不能取消订单，取消订单将收取80%的服务费" + "\n" + "  " + "\n";
                message += "2. 因车主车辆自身原因导致检测服务终止，将不退还上门服务费";
                break;
            default:
        }
        dialog.setTitle("订单提示");
        dialog.setConfirm("知道了");
        dialog.hideCancel();
        dialog.setContent(message);
        // Both callbacks are empty, so the dialog is only a notice and closing it changes nothing.
        dialog.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
            }

            @Override
            public void onCancelCompleteListener() {
            }
        });
        dialog.show(getFragmentManager(), "promptDialog");
    }

    /**
     * 初始化单选按钮
     */
    private void initRadio() {
        // Hides the invoice choice when the service fee is exactly "0", then reads the current
        // check state once, because the listeners below fire only on later changes.
        pay.setOnClickListener(this);
        // 初始化是否显示发票信息
        if(order.getServiceMoney().equals("0")){
            //如果无需显示服务费
            invoice.setVisibility(View.GONE);
        }

        // The order_bottom section, which holds the invoice fields, is shown only while an invoice
        // is wanted.
        if (needInvoice.isChecked() == true) {
            orderBottom.setVisibility(View.VISIBLE);
            needInvoce = "true";
        } else {
            orderBottom.setVisibility(View.GONE);
            needInvoce = "false";
        }
        if (personalInvoice.isChecked() == true){
            invoiceCategory=0;
        }else{
            invoiceCategory=1;
        }
        // Keeps needInvoce and the section's visibility in step with the user's choice. Any
        // checked id other than needInvoice counts as "no invoice".
        invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == needInvoice.getId()) {
                    orderBottom.setVisibility(View.VISIBLE);
                    needInvoce = "true";
                } else {
                    orderBottom.setVisibility(View.GONE);
                    needInvoce = "false";
                }
            }
        });
        // 初始化是否是单位发票，选择是否提供纳税人识别号
        infoInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The personal option hides the tax registration field and sets category 0; any
                // other choice shows it and sets category 1.
                if (checkedId == personalInvoice.getId()) {
                    registrationLay.setVisibility(View.GONE);
                    invoiceCategory=0;
                } else {
                    registrationLay.setVisibility(View.VISIBLE);
                    invoiceCategory=1;

                }
            }
        });
    }

    /**
     * 初始化组件对象
     */
    private void initView() {
        // Must run before initOrder and initRadio, which use these view fields.
        invoice = (RadioGroup) findViewById(R.id.invoice);
        needInvoice = (RadioButton) findViewById(R.id.need_invoice);
        noNeedInvoice = (RadioButton) findViewById(R.id.no_need_invoice);
        infoInvoice = (RadioGroup) findViewById(R.id.invoice_info);
        personalInvoice = (RadioButton) findViewById(R.id.personal_invoice);
        orderBottom = (LinearLayout) findViewById(R.id.order_bottom);
        orderType = (TextView) findViewById(R.id.inspection_order_firm_order_type);
        serviceCharge = (TextView) findViewById(R.id.inspection_order_firm_serviceCharge);
        surveyCharge = (TextView) findViewById(R.id.inspection_order_firm_surveyCharge);
        name = (TextView) findViewById(R.id.inspection_order_firm_name);
        phone = (TextView) findViewById(R.id.inspection_order_firm_phone);
        addressLay = (LinearLayout) findViewById(R.id.inspection_order_firm_address_lay);
        addressName = (TextView) findViewById(R.id.inspection_order_firm_address_name);
        address = (TextView) findViewById(R.id.inspection_order_firm_address);
        timeName = (TextView) findViewById(R.id.inspection_order_firm_time_name);
        time = (TextView) findViewById(R.id.inspection_order_firm_time);
        pay = (Button) findViewById(R.id.vi_next);
        invoiceEdit = (EditText) findViewById(R.id.bottom_mail);
        registrationLay = (LinearLayout) findViewById(R.id.activity_inspection_order_tax_registration_lay);
        email = (EditText) findViewById(R.id.activity_inspection_order_e_mail);
        registration = (EditText) findViewById(R.id.activity_inspection_order_tax_registration);
        discountText=(TextView)findViewById(R.id.inspection_order_firm_discount);
        discountLay=(LinearLayout)findViewById(R.id.inspection_order_firm_discount_lay) ;
        // When there is no service fee to pay, the button label changes and onClick opens the
        // detail page instead of starting a payment.
        if(order.getServiceMoney().equals("0")){
            pay.setText("查看订单详情");
        }
    }

    /**
     * 请求支付服务费
     */
    private void requestPay() {
        // Calls payServeFee for this order and reads payment data from the "data" object of the
        // reply. A missing or unparsable "data" shows an error and stops here.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());
                //解析json数据
                Gson gson = new Gson();
                JSONObject payData = response.optJSONObject("data");
                InspectionPayVo vo = payData == null ? null : gson.fromJson(payData.toString(), InspectionPayVo.class);
                if (vo == null) {
                    ToastUtil.show(activity, "获取后台支付信息失败");
                    return;
                }
                vo.getOrderSn();
                String paymentSn = vo.getPaymentSn();
                String unionPayMode = vo.getUnionPayMode();
                // Kept final because the payment callback below needs it for the sync call.
                final String paymentNo=vo.getPaymentNo();
                Payment.Args args = new Payment.Args(activity, paymentSn, unionPayMode);
                // Starts the payment with the serial and mode from the server; the result comes
                // back asynchronously in onResult.
                PaymentManager.getInstance().pay(args, new Payment.Listener() {

                    @Override
                    public void onResult(com.solretra.function.pay.Payment.Result result) {
                        switch (result) {
                            case Succeed:
                                ToastUtil.show(activity, "支付成功");
                                // The sync request is sent without waiting for a reply, and its
                                // outcome does not affect what happens next.
                                requestSyncPay(paymentNo);

                                //在开启页面前询问是否登录，如果未登录进入登陆界面，登陆成功，再返回页面
                                if(!InspectionActivityCollector.isExist(InspectionProgressActivity.class.getName())){
                                    // Opens the progress page only if no
                                    // InspectionProgressActivity is registered with the collector,
                                    // so the stack does not get a second copy.
                                    ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity,InspectionProgressActivity.class.getName());
                                }
                                // After a successful payment this screen always closes.
                                finish();
                                break;
                            // Failed and cancelled payments leave the screen open, so the user can
                            // press pay again.
                            case Failed:
                                ToastUtil.show(activity, "支付失败");
                                break;
                            case Canceled:
                                ToastUtil.show(activity, "支付被取消");
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // The exception is only printed; the user then sees no message and the screen stays as
            // it is.
            Utils.httpPutWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/payServeFee?id=" + orderId, Protocol.basicParam(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports the payment number to the server with a GET request; the reply is only logged and a
     * failure is ignored.
     */
    private void requestSyncPay(String paymentNo){
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());
            }
            @Override
            public void onMyFailure(String error) {

            }
        };
        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/pay/sync?paymentNo="+ paymentNo, Protocol.basicParam(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改订单
     */
    private void requestUpdate() {
        // Saves the invoice choices on the order, and only after that succeeds does it call
        // requestPay, so a failed update means no payment starts.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());

                requestPay();
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        // Returns an empty string when no invoice is wanted, so the request then sends an empty
        // title.
        invoiceTitle = getInvoiceTitle();
        try {
            // The title, tax code and email are URI-encoded because they are free text in the
            // query string; for example "A B" is sent as "A%20B". invoiceType is always sent as 0.
            Utils.httpPutWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribes?id=" + orderId + "&needInvoice="+ needInvoce + "&invoiceTitle=" + Uri.encode(invoiceTitle) + "&invoiceCategory="+ invoiceCategory + "&invoiceType=0" + "&taxCode=" + Uri.encode(getTaxCode()) + "&email=" + Uri.encode(getEmail()), Protocol.basicParam(), handler
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取并跳转到预约进度页面
     */
    private void requestSchedule() {
        // This handler comes from com.synovel.data, unlike the other requests in this class.
        com.synovel.data.MyHttpResponseHandler handler = new com.synovel.data.MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                // Parses the whole response, not its "data" object, into the progress value
                // object.
                InspectionDetailProgressVo planVo = gson.fromJson(response.toString(), InspectionDetailProgressVo.class);
                Intent intent = new Intent(FirmOrderActivity.this, InspectionOrderDetailActivity.class);
                // payType is 1 when the survey fee is already paid and 0 otherwise, so the detail
                // page can tell whether a payment is still needed.
                int payType = 0;    //支付方式
                if (order.isSurveyMoneyPayed()){
                    payType = 1;   //无需支付
                }else {
                    payType = 0;   //需支付
                }
                // This local type shadows the field: it is 0 for PICK_UP_CAR and 1 for every other
                // type.
                int type = 1;     //0为上门接车 1为其他
                if (order.getType().equals("PICK_UP_CAR")){
                    type = 0;
                }else {
                    type = 1;
                }
                intent.putExtra("payType", payType);
                intent.putExtra("type",type);
                intent.putExtra("id",order.getId());
                Bundle bundle = new Bundle();
                // The order is put in the bundle after onClick has set canCancel and canEdit to
                // true on it, so the detail page gets those flags.
                bundle.putSerializable("order",order);
                bundle.putSerializable("orderprogress",planVo);
                intent.putExtras(bundle);
                Utils.startActivity(activity,intent);
                finish();
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Uses the id from the order object, not the "id" extra kept in orderId.
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/log?id=" + order.getId().intValue(), Protocol.basicParam(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取发票抬头
     * @return 需要发票时为输入的抬头，否则为空字符串
     */
    private String getInvoiceTitle() {
        // Throws if needInvoce is still null, so initRadio must have run first.
        if (needInvoce.equals("true")) {
            return invoiceEdit.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in this order and stop at the first failure: title, then email, then a tax
        // code for category 1. The checks apply only while an invoice is wanted.
        switch (view.getId()) {
            case R.id.vi_next:
                //只有在服务费大于0时才需要支付
                if(TextUtils.isEmpty(getInvoiceTitle()) && needInvoce.equals("true")){
                    ToastUtil.show(this,"发票抬头不得为空");
                    break;
                }
                if(TextUtils.isEmpty(getEmail()) && needInvoce.equals("true") ){
                    ToastUtil.show(this,"请填写邮箱号");
                    break;
                }
                if(TextUtils.isEmpty(getTaxCode()) && needInvoce.equals("true") && invoiceCategory==1){
                    ToastUtil.show(this,"请填写税务登记号");
                    break;
                }
                // With a zero service fee there is nothing to pay, so the order is marked
                // cancellable and editable and the progress log is fetched.
                if(order.getServiceMoney().equals("0")){
                    order.setCanCancel(true);
                    order.setCanEdit(true);
                    requestSchedule();
                    break;
                }
                // Any other fee saves the invoice details first; the payment starts from that
                // request's success callback.
                requestUpdate();
                break;
        }
    }

    /**
     * Returns the text as typed; an empty string counts as missing in onClick.
     */
    public String getTaxCode() {
        return registration.getText().toString();
    }

    /**
     * Returns the text as typed; the format is not checked, only whether it is empty.
     */
    public String getEmail() {
        return email.getText().toString();
    }
}
