/*
 * Shows the signed-in user's vehicle inspection bookings in a list and lets them open a booking's
 * progress or pay its fees. Each onResume fetches one page of bookings into orderList, which
 * OrderAdapter holds by reference and redraws after notifyDataSetChanged. Tapping a row fetches
 * that booking's progress log and starts the detail screen with the booking and the log as extras.
 * A row's pay button either opens the confirmation screen for the service fee, or requests payment
 * parameters for the survey fee, runs the payment, then syncs it and reloads the list. Every
 * network call goes through Utils with the token and Protocol.basicParam().
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;
import com.synovel.shop.ui.vo.InspectionPayVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InspectionOrderListActivity extends InspectionBaseActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate and used as the Context for toasts, payment arguments and intents
     * inside callbacks and the adapter's click listeners.
     */
    private Context activity;
    private ListView listView;
    private final int SERVICE_PAY = 0;
    private final int INSPECTION_PAY = 1;
    /**
     * Request code used when opening the service-fee confirmation screen; returning from that
     * screen triggers onResume, which reloads the list.
     */
    private final int REQUESTCODE_SERVICE = 1;
    private final int REQUESTCODE_INSPECTION = 2;
    private OrderAdapter orderAdapter;
    /**
     * The adapter receives this same instance, so updates must change its contents in place rather
     * than assign a new list, or the adapter would keep showing the old one.
     */
    private List<InspectionSubListVo.Items> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_order_list);
        activity = this;
        // Must run before setAdapter, because listView stays null until initView looks it up.
        initView();
        orderAdapter = new OrderAdapter(orderList, this);
        listView.setAdapter(orderAdapter);
        initClick();
    }

    /**
     * Runs on first display and on every return from another screen, so fee payments made on the
     * confirmation or detail screens show up without extra handling in onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 进入页面后，请求当前用户的检测预约列表
        requestSubsribeList(this);
    }

    /**
     * Fetches the progress log of the booking at the given list position, then opens the detail
     * screen. The position is read again inside the callback, so it indexes whatever orderList
     * holds when the reply arrives.
     */
    private void requestSchedule(final int position) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                InspectionDetailProgressVo vo;
                // Unlike the list and pay replies, the whole response is mapped here, not its data
                // field.
                vo = gson.fromJson(response.toString(), InspectionDetailProgressVo.class);
                Context activity = InspectionOrderListActivity.this;
                Intent intent = new Intent(InspectionOrderListActivity.this, InspectionOrderDetailActivity.class);
                // Worked case: a PICK_UP_CAR booking with the survey fee paid gets payType 1 and
                // type 0; a booking of any other type with the survey fee unpaid gets payType 0
                // and type 1.
                int payType = 0;
                int type = 1;  // 连接过来的时候，type为1为到站检测，为0为上门接车
                if (orderList.get(position).isSurveyMoneyPayed()) {
                    payType = 1;
                }
                if (orderList.get(position).getType().equals("PICK_UP_CAR")) {
                    type = 0;
                }
                intent.putExtra("payType", payType);
                intent.putExtra("type", type);
                intent.putExtra("id", orderList.get(position).getId());
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException at runtime if Items does not implement
                // Serializable.
                bundle.putSerializable("order", (Serializable) orderList.get(position));
                bundle.putSerializable("orderprogress", vo);
                intent.putExtras(bundle);
                Utils.startActivity(activity, intent);
            }

            @Override
            public void onMyFailure(String reason) {
                // The failure reason is ignored here and a fixed network message is shown.
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Any exception raised while building or sending the request is only printed, so the
            // tap has no visible effect.
            int orderId = orderList.get(position).getId();
            Utils.httpGetWithToken("https://api.inspection.example/customer/subscribe/log?id=" + orderId, Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of up to 100 bookings and replaces the list contents with them.
     */
    private void requestSubsribeList(final Context activity) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject jsonObject = response.optJSONObject("data");
                InspectionSubListVo vo = gson.fromJson(jsonObject.toString(), InspectionSubListVo.class);
                int count = vo.getTotalCount();
                // When totalCount is 0 the list is left unchanged, so rows from an earlier load
                // stay on screen.
                if (count > 0) {
                    // 数据适配
                    orderList.clear();
                    // clear and addAll mutate the shared list in place, which keeps the adapter's
                    // reference valid.
                    orderList.addAll(vo.getItems());
                    // 收到数据刷新页面
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMyFailure(String reason) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpGetWithToken("https://api.inspection.example/customer/subscribes?createTimeOrder=-1&pageSize=100", Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initClick() {
        // The clicked position indexes orderList directly, because the adapter wraps that same
        // list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 发送网络请求到后台，更新进度计划
                requestSchedule(position);
            }
        });
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.inspection_order_list);
    }

    /**
     * 判断订单的支付状态
     *
     * @return int 1，服务费已支付，0，服务费未支付
     */
    private int checkPayStatus(int position) {
        // Only the service fee flag is checked; the survey fee flag has no effect, so a booking
        // with only the service fee paid and one with both fees paid both return 1.
        boolean servicePayed = orderList.get(position).isServiceMoneyPayed();
        if (servicePayed) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 返回对应订单状态中文名称
     *
     * @param position 在list中的位置
     * @return 返回订单状态的中文名称
     */
    private String checkOrderStatus(int position) {
        // Maps known status codes to display text; a code not listed is returned unchanged and
        // shown as is.
        String status = orderList.get(position).getStatus();
        switch (status) {
            case "SERVICE_PAY_TIMEOUT":
                status = "订单超时";
                break;
            case "SUBMIT":
                status = "订单提交，等待支付服务费";
                break;
            case "CANCELED":
                status = "订单已取消";
                break;
            case "SERVICE_PAYED":
                status = "预约成功";
                break;
            case "SURVEY_PAYED":
                status = "检测费已支付";
                break;
            case "SURVEYING":
                status = "正在检测中";
                break;
            case "SURVEY_DONE":
                status = "检测结束";
                break;
            case "WAITING_PICKUP":
                status = "等待接车";
                break;
            case "SURVEY_FINISHED":
                status = "订单完成";
                break;
        }
        return status;
    }

    /**
     * 获取支付订单信息
     */
    private void requestPay(final int position, final int type) {
        // On success this reads payment parameters from the data field and starts the payment;
        // type 1 selects the survey-fee endpoint and any other value the service-fee one. The
        // adapter calls it only with 1.
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());
                Gson gson = new Gson();
                final InspectionPayVo payVo;
                JSONObject jsonObject = response.optJSONObject("data");
                payVo = gson.fromJson(jsonObject.toString(), InspectionPayVo.class);
                // A null result, for example from an empty data object, shows an error toast and
                // starts no payment.
                if (payVo == null) {
                    ToastUtil.show(activity, "获取后台支付信息失败");
                } else {
                    // 直接调用支付例子
                    String orderSn = payVo.getOrderSn();
                    // paymentSn is passed as the transaction number to Payment.Args together with
                    // unionPayMode, while paymentNo is kept to report the payment to the backend
                    // afterwards.
                    final String paymentTn = payVo.getPaymentSn();
                    String unionPayMode = payVo.getUnionPayMode();
                    final String paymentNo = payVo.getPaymentNo();
                    Payment.Args args = new Payment.Args(activity, paymentTn, unionPayMode);
                    // PaymentManager reports the outcome through onResult; only Succeed triggers
                    // further network calls.
                    PaymentManager.getInstance().pay(args, new Payment.Listener() {
                        @Override
                        public void onResult(Payment.Result result) {
                            switch (result) {
                                // The list reload is sent right after the sync request, without
                                // waiting for the sync reply.
                                case Succeed:
                                    ToastUtil.show(activity, "支付成功");
                                    // 同步后台数据
                                    requestSyncPay(paymentNo);
                                    // 刷新数据
                                    requestSubsribeList(InspectionOrderListActivity.this);
                                    break;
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
            }

            @Override
            public void onMyFailure(String reason) {
                // Unlike the other handlers, the reason string itself is shown to the user.
                Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
            }
        };
        try {
            int orderId = orderList.get(position).getId();
            String url = "https://api.inspection.example/customer/subscribe/payServeFee";
            // Example: type 1 for booking 42 sends a PUT to the survey-fee path with ?id=42; type
            // 0 sends it to the service-fee path.
            if (type == 1) {
                url = "https://api.inspection.example/customer/subscribe/paySurveyFee";
            }
            Utils.httpPutWithToken(url + "?id=" + orderId, Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports a completed payment to the backend by its paymentNo; the reply is only logged and a
     * failure produces no message.
     */
    private void requestSyncPay(final String paymentNo) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());
            }

            @Override
            public void onMyFailure(String reason) {

            }
        };
        try {
            Utils.httpGetWithToken("https://api.inspection.example/customer/pay/sync?paymentNo=" + paymentNo, Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // No view id is handled, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 订单信息适配器
     */
    class OrderAdapter extends BaseAdapter {
        /**
         * The same list instance as the activity's orderList, so changes there show here after
         * notifyDataSetChanged.
         */
        private List<InspectionSubListVo.Items> list;
        private LayoutInflater inflater;
        private Context mContext;

        public OrderAdapter(List<InspectionSubListVo.Items> list, Context context) {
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
            // The row position is used as the id, so ids are not stable across reloads.
            return position;
        }

        /**
         * Timed-out or cancelled bookings give 2, bookings with both fees paid give 1, and all
         * others give 0. Example: status SUBMIT with neither fee paid gives 0, which gets a layout
         * with a pay button.
         */
        @Override
        public int getItemViewType(int position) {
            if (list.get(position).getStatus().equals("SERVICE_PAY_TIMEOUT")) {
                return 2;
            } else if (list.get(position).getStatus().equals("CANCELED")) {
                return 2;
            } else if (list.get(position).isSurveyMoneyPayed() && list.get(position).isServiceMoneyPayed()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must be 3 so that ListView recycles views only within one type; with fewer types a
            // view inflated for another layout could arrive as convertView and the holder cast
            // below would fail.
            return 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            // Computed once and used both to choose or reuse the layout and to bind it, so
            // inflating and binding always agree.
            int type = getItemViewType(position);
            if (convertView == null) {
                // The inflater is created on the first inflation and reused afterwards.
                inflater = LayoutInflater.from(mContext);
                switch (type) {
                    case 0:
                        convertView = inflater.inflate(R.layout.item_order_list1, parent, false);
                        holder1 = new ViewHolder1();
                        holder1.type = (TextView) convertView.findViewById(R.id.order_type);
                        holder1.button = (TextView) convertView.findViewById(R.id.order_list_pay);
                        holder1.content = (TextView) convertView.findViewById(R.id.inspection_order_content);
                        holder1.time = (TextView) convertView.findViewById(R.id.inspection_order_list_time);
                        holder1.orderNum = (TextView) convertView.findViewById(R.id.order_number);
                        convertView.setTag(holder1);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.item_order_list2, parent, false);
                        holder2 = new ViewHolder2();
                        holder2.type = (TextView) convertView.findViewById(R.id.order_type);
                        holder2.content = (TextView) convertView.findViewById(R.id.inspection_order_content);
                        holder2.time = (TextView) convertView.findViewById(R.id.inspection_order_list_time);
                        holder2.orderNum = (TextView) convertView.findViewById(R.id.order_number);
                        convertView.setTag(holder2);
                        break;
                    case 2:
                        // Type 2 uses the same layout and holder as type 1; only the type number
                        // differs.
                        convertView = inflater.inflate(R.layout.item_order_list2, parent, false);
                        holder2 = new ViewHolder2();
                        holder2.type = (TextView) convertView.findViewById(R.id.order_type);
                        holder2.content = (TextView) convertView.findViewById(R.id.inspection_order_content);
                        holder2.time = (TextView) convertView.findViewById(R.id.inspection_order_list_time);
                        holder2.orderNum = (TextView) convertView.findViewById(R.id.order_number);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                // Reusing the tag is valid because a recycled view always comes from a row of the
                // same type, so the tag holds the matching holder class.
                switch (type) {
                    case 0:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case 1:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                    case 2:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case 0:
                    // 复用的视图可能隐藏过支付按钮
                    holder1.button.setVisibility(View.VISIBLE);
                    // 头部显示支付标志和接车方式(两种)
                    if (list.get(position).getType().equals("PICK_UP_CAR")) {
                        // Pick-up rows get one background and blue text; every other type gets
                        // another background and red text.
                        holder1.type.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return);
                        holder1.type.setText("上门接车");  // 上门接车
                        holder1.type.setTextColor(Utils.resources.getColor(R.color.sky_blue));
                        holder1.content.setTextColor(Utils.resources.getColor(R.color.sky_blue));
                    } else {
                        holder1.type.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return_horizontal);
                        holder1.type.setText("到站检测");  // 到站检测
                        holder1.type.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
                        holder1.content.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
                        // 判断服务费支付状态
                        int payStatus = checkPayStatus(position);
                        // The button is hidden only for non-pick-up bookings whose service fee is
                        // paid; pick-up rows keep it and show the survey-fee label.
                        if (payStatus == 1) {
                            // 修改支付按钮
                            holder1.button.setVisibility(View.GONE);
                        }
                    }
                    // 显示时间(两种)
                    String createtime = orderList.get(position).getCreateTime();
                    // Kept final so the click listener below captures the value from bind time.
                    // For example, 0 gives the service-fee label, and 1 gives the survey-fee
                    // label.
                    final int payStatus = checkPayStatus(position);
                    holder1.time.setText(createtime);
                    String payBtnName = "支付检测费";
                    if (payStatus == 0) {
                        payBtnName = "支付服务费";
                    }
                    String orderNumber = orderList.get(position).getSubscribeSn();
                    holder1.orderNum.setText(orderNumber);
                    holder1.button.setText(payBtnName);
                    // A new listener replaces the previous one on each bind, so a recycled button
                    // never acts on the row it showed before.
                    holder1.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unpaid service fee opens the confirmation screen with the booking
                            // id, the booking and its appointment time; otherwise payStatus is 1,
                            // so requestPay goes to the survey-fee endpoint.
                            if (payStatus == 0) {
                                Intent intent = new Intent(activity, FirmOrderActivity.class);
                                InspectionSubListVo.Items order = orderList.get(position);
                                int orderId = order.getId();
                                intent.putExtra("id", orderId);
                                intent.putExtra("order", order);
                                intent.putExtra("appointTime", order.getSubscribeTime());
                                startActivityForResult(intent, REQUESTCODE_SERVICE);
                            } else {
                                requestPay(position, payStatus);
                            }
                        }
                    });
                    // 订单状态
                    String status = checkOrderStatus(position);
                    holder1.content.setText(status);
                    break;
                case 1:
                // Types 1 and 2 share one binding, which has no pay button, only the type badge,
                // order number, creation time and status text.
                case 2:
                    // 头部显示支付标志和接车方式(两种)
                    if (list.get(position).getType().equals("PICK_UP_CAR")) {
                        holder2.type.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return);
                        holder2.type.setText("上门接车");  // 上门接车
                        holder2.type.setTextColor(Utils.resources.getColor(R.color.sky_blue));
                        holder2.content.setTextColor(Utils.resources.getColor(R.color.sky_blue));
                    } else {
                        holder2.type.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return_horizontal);
                        holder2.type.setText("到站检测");  // 到站检测
                        holder2.type.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
                        holder2.content.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
                    }
                    String orderNumber2 = list.get(position).getSubscribeSn();
                    holder2.orderNum.setText(orderNumber2);
                    // 显示时间
                    String createtime2 = orderList.get(position).getCreateTime();
                    holder2.time.setText(createtime2);
                    // 订单状态
                    String status2 = checkOrderStatus(position);
                    holder2.content.setText(status2);
                    break;
            }
            return convertView;
        }

        /**
         * Holds the views of the type 0 layout, which includes the pay button.
         */
        public class ViewHolder1 {
            TextView type;
            TextView time;
            TextView content;
            TextView button;
            TextView orderNum;
        }

        /**
         * Holds the views of the layout shared by types 1 and 2, which has no pay button.
         */
        public class ViewHolder2 {
            TextView type;
            TextView time;
            TextView content;
            TextView orderNum;
        }
    }
}
