/*
 * Shows one vehicle-inspection booking. It starts from the order, the progress log and the visit
 * type carried by the launching Intent, then reloads the order and log from the server on every
 * resume. requestOrder replaces the shared order and type fields, and judgePayLay and
 * checkOrderStatus read them to choose the pay button text and the status line. requestSchedule
 * refills the list that TimeLineAdapter also holds. Paying, editing and cancelling each go through
 * their own server calls or screens. Those end in a refresh, except a successful cancel, which
 * closes the screen.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.synovel.shop.ui.view.NoScrollListview;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;
import com.synovel.shop.ui.vo.InspectionPayVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车检订单详情界面
 */
public class InspectionOrderDetailActivity extends InspectionBaseActivity implements View.OnClickListener {
    private TextView orderType, orderContent, orderNumber, createTime, carNum, address, time, name, phone, station;
    private NoScrollListview timeLineList;
    private TimeLineAdapter timeLineAdapter;
    private Button pay, revise, cancel;
    private RelativeLayout relativeLay, payLay, addressLay;
    private LinearLayout buttonLay;
    private Context activity;

    /**
     * Order being shown. It starts as the "order" extra and is replaced by each successful
     * requestOrder response. initView and judgePayLay dereference it without a check, so the
     * launching Intent must carry that extra.
     */
    private InspectionSubListVo.Items order;
    /**
     * The same object is handed to TimeLineAdapter in initView. After that it is only changed in
     * place with clear and addAll, because assigning a new list would leave the adapter showing
     * the old one.
     */
    private List<InspectionDetailProgressVo.Items> list = new ArrayList<InspectionDetailProgressVo.Items>();
    private InspectionDetailProgressVo detailProgressVo;

    /**
     * orderId builds the query string of the log, order, preCancel and cancel requests, while
     * requestPay uses order.getId() instead. type is 0 for a pick-up order; any other value,
     * including the -1 default, is handled as a station visit.
     */
    private int orderId, type;

    /**
     * Read once in getScreen and compared with the measured content height in the pre-draw
     * listener.
     */
    private int screenHeight = 0;
    /**
     * Counts pre-draw passes so the button repositioning runs on the first pass only.
     */
    private int preDrawTime = 0;

    /**
     * Selectors for requestPay: INSPECTION_PAY picks the survey-fee endpoint and any other value
     * picks the service-fee endpoint.
     */
    private final int SERVICE_PAY = 0, INSPECTION_PAY = 1;
    /**
     * Request code for FirmOrderActivity. onActivityResult refreshes for it whatever result code
     * comes back.
     */
    private final int REQUESTCODE_SERVICE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_order_detail);
        // The screen height must be known before initListener registers the pre-draw listener that
        // reads it.
        getScreen();

        activity = this;
        Intent intent = getIntent();
        orderId = intent.getIntExtra("id", -1);
        type = intent.getIntExtra("type", -1);
        order = (InspectionSubListVo.Items) intent.getSerializableExtra("order");

        // The progress extra is optional. Without it the list stays empty until requestSchedule
        // answers.
        detailProgressVo = (InspectionDetailProgressVo) intent.getSerializableExtra("orderprogress");
        if (detailProgressVo != null && detailProgressVo.getData() != null) {
            list = detailProgressVo.getData();
        }

        // initView must run first, because it creates the views and the adapter that judgePayLay
        // and initListener use. judgePayLay runs after initView, so its visibility choice for
        // payLay replaces the type-based hiding done inside initView.
        initView();
        judgePayLay();
        initListener();
    }

    /**
     * Both requests are asynchronous. The judgePayLay call here works on the order already held,
     * and requestOrder's success handler calls it again with the fresh order. That handler also
     * calls requestSchedule, so one refresh sends two log requests.
     */
    public void refresh() {
        requestSchedule();
        requestOrder();
        judgePayLay();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first display triggers an immediate
        // reload. Coming back from FirmOrderActivity refreshes twice, once from onActivityResult
        // and once from here.
        super.onResume();
        refresh();
    }

    /**
     * Decision table. Both fees paid: hidden. Status CANCELED: hidden. Service fee unpaid: shown
     * with the service-fee label. Service fee paid but survey fee unpaid: shown with the
     * survey-fee label only when type is 0. For example, a station order (type 1) with only the
     * service fee paid ends up with payLay GONE. The status must be non-null for the equals call.
     */
    private void judgePayLay() {
        //服务费和检测费都已支付则隐藏支付按钮
        if (order.isServiceMoneyPayed() && order.isSurveyMoneyPayed()) {
            payLay.setVisibility(View.GONE);
        } else if (order.getStatus().equals("CANCELED")) {
            payLay.setVisibility(View.GONE);
        } else {
            payLay.setVisibility(View.VISIBLE);
            if (!order.isServiceMoneyPayed()) {
                pay.setText("支付服务费");
            } else {
                //判断是到站检测还是上门接车
                if (type != 0) {
                    //到站检测
                    payLay.setVisibility(View.GONE);
                } else {
                    pay.setText("支付检测费");
                }
            }
        }
    }

    /**
     * Turns the server status code into display text. A code that is not listed is returned
     * unchanged, so the raw code appears on screen. The status must be non-null, since a switch on
     * a null String throws NullPointerException.
     */
    private String checkOrderStatus() {
        String status = order.getStatus();
        switch (status) {
            case "SUBMIT":
                //订单提交,等待支付服务费
                status = "订单提交，等待支付服务费";
                break;
            case "SERVICE_PAYED":
                //预约成功
                status = "预约成功";
                break;
            case "WAITING_PICKUP":
                //等待接车
                status = "等待接车";
                break;
            case "SURVEY_PAYED":
                //检测费已支付
                status = "检测费已支付";
                break;
            case "SURVEYING":
                //正在检测中
                status = "正在检测中";
                break;
            case "SURVEY_DONE":
                //检测结束
                status = "检测结束";
                break;
            case "SURVEY_FINISHED":
                //订单完成
                status = "订单完成";
                break;
            case "CANCELED":
                //订单已取消
                status = "订单已取消";
                break;
            case "SERVICE_PAY_TIMEOUT":
                //订单超时
                status = "订单超时";
                break;
            default:
                break;
        }

        return status;
    }

    /**
     * Fetches the progress log for orderId and replaces the timeline rows when the answer arrives.
     * Any failure only shows a generic network toast.
     */
    private void requestSchedule() {
        final MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                InspectionDetailProgressVo vo = gson.fromJson(response.toString(), InspectionDetailProgressVo.class);
                // Clearing and refilling keeps the list object the adapter holds, and
                // notifyDataSetChanged then redraws the rows.
                list.clear();
                list.addAll(vo.getData());
                timeLineAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        // Exceptions thrown while the request is being built or sent are only printed, and the
        // user sees nothing.
        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/log"
                    + "?id=" + orderId, Protocol.basicParam(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the order by orderId and fills the detail text views. It then stores the order,
     * derives type and re-applies the status text, the pay area and the button states. The type
     * badge, its colours and the address row are set only in initView and are not updated here.
     */
    private void requestOrder() {
        final MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject object = response.optJSONObject("data");
                InspectionSubListVo.Items orderVo = gson.fromJson(object.toString(), InspectionSubListVo.Items.class);

                createTime.setText(orderVo.getCreateTime());
                name.setText(orderVo.getName());
                carNum.setText(orderVo.getPlateNo());
                phone.setText(orderVo.getMob());
                address.setText(orderVo.getPickUpAddress());
                time.setText(orderVo.getSubscribeTime());
                station.setText(orderVo.getStationName());

                requestSchedule();
                // Must be assigned before checkOrderStatus and judgePayLay, which read the field
                // rather than orderVo.
                order = orderVo;
                //判断是上门接车还是到站检测
                type = 1;
                if (orderVo.getType().equals("PICK_UP_CAR")) {
                    type = 0;
                }
                orderContent.setText(checkOrderStatus());
                judgePayLay();
                // Button states follow the server flags on every reload, so a button disabled
                // earlier can be enabled again.
                cancel.setEnabled(order.isCanCancel());
                revise.setEnabled(order.isCanEdit());
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribes"
                    + "?id=" + orderId, Protocol.basicParam(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a one-time layout adjustment and makes this activity the click handler for the
     * three action buttons.
     */
    private void initListener() {
        relativeLay.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener stays registered after the first pass. The counter skips
                        // the work from then on, and returning true lets every draw go ahead.
                        if (preDrawTime == 0) {
                            preDrawTime++;
                            // 内容较少时把按钮区域推到屏幕底部
                            int viewHeight = relativeLay
                                    .getMeasuredHeight();
                            int btnHeight = buttonLay.getMeasuredHeight();
                            if (viewHeight < screenHeight) {
                                // Example: screenHeight 1920, viewHeight 1200 and btnHeight 150
                                // give 1920 - 1200 - 150 - 30 = 540, which becomes the button
                                // row's top margin. The 30 is raw pixels, not dp. When the content
                                // is at least as tall as the screen, or the result is zero or
                                // less, the layout is left alone.
                                int margin = (screenHeight - viewHeight) - btnHeight - 30;
                                if (margin > 0) {
                                    initButtonLay(margin);
                                }
                            }
                        }
                        return true;
                    }
                }
        );

        revise.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    /**
     * Stores the device screen height from DeviceInfoUtils in screenHeight.
     */
    private void getScreen() {
        screenHeight = DeviceInfoUtils.getScreenHeight(this);
    }

    private void initButtonLay(int marginTop) {
        // The cast needs buttonLay to sit directly inside a RelativeLayout. Its existing params
        // are changed and set back so a new layout pass picks them up.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonLay.getLayoutParams();
        layoutParams.topMargin = marginTop;
        buttonLay.setLayoutParams(layoutParams);
    }

    /**
     * Binds the views, attaches the timeline adapter and draws the parts that depend on the order
     * first received: the type badge, the order number, the status text and the enabled state of
     * the edit and cancel buttons.
     */
    private void initView() {
        orderType = (TextView) findViewById(R.id.order_type);

        orderContent = (TextView) findViewById(R.id.order_detail_order_content);
        orderNumber = (TextView) findViewById(R.id.order_detail_order_number);


        timeLineList = (NoScrollListview) findViewById(R.id.inspection_time_line);
        relativeLay = (RelativeLayout) findViewById(R.id.relativeLay);

        buttonLay = (LinearLayout) findViewById(R.id.lay4);
        pay = (Button) findViewById(R.id.inspection_pay_order);
        payLay = (RelativeLayout) findViewById(R.id.inspection_pay_order_lay);
        revise = (Button) findViewById(R.id.inspection_revise_order);
        cancel = (Button) findViewById(R.id.inspection_cancel_order);

        createTime = (TextView) findViewById(R.id.order_detail_create_time);
        name = (TextView) findViewById(R.id.order_detail_name);
        phone = (TextView) findViewById(R.id.order_detail_phone);
        carNum = (TextView) findViewById(R.id.order_detail_car_number);
        address = (TextView) findViewById(R.id.order_detail_address);
        station = (TextView) findViewById(R.id.order_detail_station);
        time = (TextView) findViewById(R.id.order_detail_time);

        addressLay = (RelativeLayout) findViewById(R.id.order_detail_address_lay);


        timeLineAdapter = new TimeLineAdapter(this, list);
        timeLineList.setAdapter(timeLineAdapter);

        //非上门接车不显示支付按钮和地址
        if (type != 0) {
            payLay.setVisibility(View.GONE);
            addressLay.setVisibility(View.GONE);
        }

        //判断是否可以取消
        if (!order.isCanCancel()) {
            cancel.setEnabled(false);
        }

        //判断是否可以修改
        if (!order.isCanEdit()) {
            revise.setEnabled(false);
        }
        //判断是到站检测还是上门接车
        if (order.getType().equals("PICK_UP_CAR")) {
            orderType.setBackgroundResource(R.drawable.btn_bg_frame_blue);
            orderType.setText("上门接车");
            orderType.setTextColor(Utils.resources.getColor(R.color.sky_blue));
            orderContent.setTextColor(Utils.resources.getColor(R.color.sky_blue));
        } else {
            orderType.setBackgroundResource(R.drawable.btn_bg_frame_red);
            orderType.setText("到站检测");
            orderType.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
            orderContent.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
        }

        orderNumber.setText(order.getSubscribeSn());

        orderContent.setText(checkOrderStatus());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The add entry opens the inspection entry screen through ShihuaUtil's login check. Any
        // other item falls through to the superclass.
        getMenuInflater().inflate(R.menu.add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == com.solretra.app.R.id.add) {
            //点了加号,跳页面到车检入口
            ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(this,
                    InspectionEntranceActivity.class.getName());

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirming the dialog sends the cancel request, and dismissing it does nothing. In this
     * class it is opened only from the pre-cancel response.
     */
    public void showPromptDialog(String title, String content) {
        PromptDialogFragment dialog = new PromptDialogFragment();
        dialog.setTitle(title);
        dialog.setContent(content);

        dialog.setListener(new PromptListener() {
            @Override
            public void onFirmCompleteListener() {
                requestCancel();
            }

            @Override
            public void onCancelCompleteListener() {

            }
        });
        dialog.show(getFragmentManager(), "promptDialog");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inspection_revise_order:
                // An order can be changed once. Any modifyCount above zero blocks the edit screen
                // and shows a toast instead.
                if (order.getModifyCount() > 0) {
                    ToastUtil.show(activity, "已经修改过一次，不得修改");
                    return;
                }
                //修改预约
                Intent subIntent = new Intent(activity, InspectionOrderRevisedActivity.class);
                Bundle bundle = new Bundle();
                // The edit screen gets the current order object, which may be the refreshed copy
                // from requestOrder.
                bundle.putSerializable("order", order);
                subIntent.putExtras(bundle);
                Utils.startActivity(activity, subIntent);
                break;
            case R.id.inspection_cancel_order:
                //取消预约
                requestCancelPrompt();
                break;
            case R.id.inspection_pay_order:
                //支付
                if (!order.isServiceMoneyPayed()) {
                    //支付服务费
                    //跳转到订单确认界面
                    Intent intent = new Intent(activity, FirmOrderActivity.class);
                    intent.putExtra("id", order.getId().intValue());
                    intent.putExtra("order", order);
                    intent.putExtra("appointTime", order.getSubscribeTime());
                    startActivityForResult(intent, REQUESTCODE_SERVICE);
                } else {
                    //请求上门支付检测费
                    requestPay(INSPECTION_PAY);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored, so a cancelled confirmation also reloads the
        // order.
        if (requestCode == REQUESTCODE_SERVICE) {
            refresh();
        }
    }

    /**
     * Asks the server to open a payment for this order with a PUT. The paymentSn and unionPayMode
     * from the response go to PaymentManager, and paymentNo is kept for the sync call after a
     * successful payment.
     */
    private void requestPay(int payKind) {
        final MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());
                Gson gson = new Gson();
                JSONObject object = response.optJSONObject("data");
                // A response with no data object is handled like an unusable one: a toast is shown
                // and no payment starts.
                InspectionPayVo payVo = object == null ? null : gson.fromJson(object.toString(), InspectionPayVo.class);
                if (payVo == null) {
                    ToastUtil.show(activity, "获取后台支付信息失败");
                    return;
                }

                payVo.getOrderSn();
                final String paymentSn = payVo.getPaymentSn();
                String unionPayMode = payVo.getUnionPayMode();

                final String paymentNo = payVo.getPaymentNo();

                Payment.Args args = new Payment.Args(activity, paymentSn, unionPayMode);
                PaymentManager.getInstance().pay(args, new Payment.Listener() {
                    @Override
                    public void onResult(Payment.Result result) {
                        switch (result) {
                            case Succeed:
                                //通知后台支付成功
                                ToastUtil.show(activity, "支付成功");
                                // Reports the payment to the server; the screen reloads once it has answered.
                                requestSyncPay(paymentNo);
                                break;
                            // Failed and cancelled payments only show a toast. Nothing is reported
                            // to the server and nothing reloads until the next resume.
                            case Failed:
                                ToastUtil.show(activity, "支付失败");
                                break;
                            case Canceled:
                                ToastUtil.show(activity, "支付被取消");
                                break;
                        }
                    }
                });
            }

            @Override
            public void onMyFailure(String errorMsg) {
                // The handler's error text is shown to the user as it is.
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            String url;
            if (INSPECTION_PAY == payKind) {
                url = com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/paySurveyFee";
            } else {
                url = com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/payServeFee";
            }
            Utils.httpPutWithToken(url
                    + "?id=" + order.getId().intValue(), Protocol.basicParam(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both result callbacks are empty. The only reaction to the sync call is the refresh placed in
     * onFinish.
     */
    private void requestSyncPay(String paymentNo) {
        final MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {

            }

            @Override
            public void onMyFailure(String errorMsg) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refresh();
            }
        };

        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/pay/sync"
                    + "?paymentNo=" + paymentNo, Protocol.basicParam(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a cancellation notice before anything is cancelled. A non-empty data.msg
     * becomes the dialog text, otherwise a fixed confirmation text is used.
     */
    private void requestCancelPrompt() {
        final MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                // getJSONObject and getString throw JSONException when data or msg is missing. The
                // exception is only printed, so no dialog appears and the order stays as it was.
                try {
                    JSONObject data = response.getJSONObject("data");
                    String msg = data.getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        showPromptDialog("提示", msg);
                    } else {
                        showPromptDialog("提示", "　　是否确定取消该订单，"
                                + "取消后您" +
                                "必须重新预约订单。");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(InspectionOrderDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/preCancel"
                    + "?id=" + orderId, Protocol.basicParam(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent only after the user confirms in the prompt dialog. Success closes the screen without
     * reloading it, and failure shows the generic network toast.
     */
    private void requestCancel() {
        final MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());
                finish();
            }

            @Override
            public void onMyFailure(String errorMsg) {
                Toast.makeText(InspectionOrderDetailActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/cancel"
                    + "?id=" + orderId, Protocol.basicParam(), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the progress log as a timeline from the list it shares with the activity, whose size
     * and contents it reads on every call.
     */
    class TimeLineAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<InspectionDetailProgressVo.Items> list;
        private Context mContext;

        public TimeLineAdapter(Context context, List<InspectionDetailProgressVo.Items> list) {
            this.list = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The terminal statuses SERVICE_PAY_TIMEOUT, CANCELED and SURVEY_DONE use row type 1 and
         * the "last" item layout. Every other status uses type 0.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 1;
            String status = list.get(position).getStatus();
            if (status.equals("SERVICE_PAY_TIMEOUT") || status.equals("CANCELED") || status.equals("SURVEY_DONE")) {
                type = 1;
            } else {
                type = 0;
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // holder is always set, because getItemViewType returns only 0 or 1 and both cases
            // create one.
            ViewHolder holder = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case 0:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.item_inspection_flow, parent, false);
                        holder = new ViewHolder();
                        holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
                        holder.text = (TextView) convertView.findViewById(R.id.text1);
                        holder.time = (TextView) convertView.findViewById(butterknife.R.id.text2);
                        convertView.setTag(holder);
                        break;

                    case 1:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.item_inspection_flow_last, parent, false);
                        holder = new ViewHolder();
                        holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
                        holder.text = (TextView) convertView.findViewById(R.id.text1);
                        holder.time = (TextView) convertView.findViewById(butterknife.R.id.text2);
                        convertView.setTag(holder);
                        break;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The newest entry, at the end of the list, gets a 9dp highlighted dot with a 27dp
            // left margin. The others get a 5dp dot at 29dp. Both centres fall at 31.5dp (27 + 4.5
            // and 29 + 2.5), so the dots stay on one line. Both branches set size and margin
            // because a recycled row may come from either one.
            if (position == list.size() - 1) {
                holder.img.setImageResource(R.drawable.flow_point_sel);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                imageParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                imageParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                imageParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
                holder.img.setLayoutParams(imageParams);
            } else {
                holder.img.setImageResource(R.drawable.flow_point);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                imageParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                imageParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                imageParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
                holder.img.setLayoutParams(imageParams);
            }

            holder.text.setText(list.get(position).getStatusName());
            holder.time.setText(list.get(position).getUpdateTime());

            return convertView;

        }

        /**
         * Holds the three child views of a row so that recycled rows skip findViewById. It is
         * attached to the row with setTag.
         */
        public class ViewHolder {
            ImageView img;
            TextView text;
            TextView time;
        }
    }
}
