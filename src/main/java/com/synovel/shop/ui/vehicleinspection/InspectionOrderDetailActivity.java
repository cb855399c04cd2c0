/*
 * Shows one inspection booking. It reads the order, its id, a type and a progress list from the
 * launching Intent, fills the header views and a timeline list, and on every resume fetches the
 * order and its progress log again and redraws them. The shared `order` field drives the pay
 * button text, whether cancel and revise are enabled, and the status label. `list` is the same
 * object the TimeLineAdapter holds, so clearing and refilling it and then notifying the adapter
 * updates the timeline. Cancelling asks a pre-cancel endpoint for the dialog text, and on
 * confirmation cancels the order and closes the screen.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.synovel.shop.ui.dialog.PromptDialogFragment;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.listView.NoScrollListview;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;
import com.synovel.shop.ui.vo.InspectionPayVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the pay, revise and cancel buttons itself; onClick dispatches on the view id.
 */
public class InspectionOrderDetailActivity extends InspectionBaseActivity implements View.OnClickListener {
    private TextView orderType, orderContent, orderNumber;
    private TextView createTime, name, phone, carNum, address, station, time;
	private RelativeLayout addressLay;
	private RelativeLayout relativeLay, payLay;
	private LinearLayout buttonLay;
	private NoScrollListview timeLineList;
	private Button revise, cancel, pay;

	/**
	 * Holds this activity so the anonymous HTTP handlers and payment listener can show toasts and
	 * build Intents.
	 */
	private Context activity;
	private TimeLineAdapter timeLineAdapter;
	/**
	 * The adapter is given this exact instance in initView, so later updates must change it in
	 * place with clear and addAll. Assigning a new list after initView would leave the adapter
	 * showing the old one.
	 */
	private List<InspectionDetailProgressVo.Items> list = new ArrayList<InspectionDetailProgressVo.Items>();

	/**
	 * Set by getScreen before any layout pass and read in the first pre-draw callback to push the
	 * button row down.
	 */
	private int screenHeight = 0;
	/**
	 * Counts pre-draw passes so the button offset is applied only on the first one, though the
	 * listener stays registered.
	 */
	private int preDrawTime = 0;
	private int orderId;
	private InspectionSubListVo.Items order;
	private InspectionDetailProgressVo detailProgressVo;

	private final int SERVICE_PAY = 0, INSPECTION_PAY = 1;
	private int payType;
	/**
	 * Is -1 when the Intent has no "type" extra. requestOrder later overwrites it from the
	 * server's order type.
	 */
	private int type;  // 0代表接车,1代表到站检查
	/**
	 * onActivityResult compares against this code to refresh after FirmOrderActivity returns.
	 */
	private final int REQUESTCODE_SERVICE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_order_detail);

		// Must run before initListener so screenHeight is known when the first pre-draw fires.
		getScreen();
		activity = this;
		Intent intent = getIntent();
		orderId = intent.getIntExtra("id", -1);
		type = intent.getIntExtra("type", -1);
		order = (InspectionSubListVo.Items) intent.getSerializableExtra("order");
		detailProgressVo = (InspectionDetailProgressVo) intent.getSerializableExtra("orderprogress");
		// The list is replaced only when the extra carries data; otherwise the empty list stays,
		// so the adapter never gets null.
		if (detailProgressVo != null && detailProgressVo.getData()!= null) {
			list = detailProgressVo.getData();
		}
		// initView must come first because judgePayLay and initListener use the views it binds.
		// All three read `order`, so the "order" extra has to be present.
		initView();
		judgePayLay();
		initListener();
	}

	/**
	 * Both requests are asynchronous, so judgePayLay here still sees the current `order`.
	 * requestOrder's success handler calls judgePayLay again once fresh data has arrived.
	 */
	public void refresh(){
		requestSchedule();  //流程请求
		requestOrder();
		judgePayLay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so data passed in the Intent is reloaded from the
		// network as soon as the screen first shows.
		refresh();
	}

	/**
	 * Traced cases: both fees paid or status CANCELED hides the pay row. Service fee unpaid shows
	 * it as the service-fee button. Service fee paid, type 0 shows the inspection-fee button.
	 * Service fee paid, type 1 hides the row.
	 */
	private void judgePayLay(){
		if(order.isServiceMoneyPayed() && order.isSurveyMoneyPayed()){
			payLay.setVisibility(View.GONE);
		}else if(order.getStatus().equals("CANCELED")){
			payLay.setVisibility(View.GONE);
		}else {
			payLay.setVisibility(View.VISIBLE);
			// The label only describes the action; onClick chooses its branch from
			// isServiceMoneyPayed again, not from this text.
			if (!order.isServiceMoneyPayed()) {
                pay.setText("支付服务费");
			} else if (type == 0){
                pay.setText("支付检测费");
			}else {
				payLay.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Maps the server status code to a display label. A code not listed falls through unchanged,
	 * so a status of "X" is shown as "X".
	 */
	private String checkOrderStatus(){
		String status = order.getStatus();
		switch (status){
			case "SERVICE_PAY_TIMEOUT" :
				status = "订单超时";
				break;

			case "SUBMIT" :
				status = "订单提交，等待支付服务费";
				break;

			case "CANCELED" :
				status =  "订单已取消";
				break;

			case "SERVICE_PAYED" :
				status =  "预约成功";
				break;

			case "SURVEY_PAYED" :
				status =  "检测费已支付";
				break;

			case "SURVEYING" :
				status =  "正在检测中";
				break;

			case "SURVEY_DONE" :
				status =  "检测结束";
				break;

			case "WAITING_PICKUP" :
				status =  "等待接车";
				break;

			case "SURVEY_FINISHED" :
				status =  "订单完成";
				break;
		}
	return status;
	}

	// 请求流程
	private void requestSchedule() {

		// On success, parses the whole response as the progress log and swaps its items into the
		// shared timeline list.
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			public void onMySuccess(JSONObject json) {
				Gson gson = new Gson();
				InspectionDetailProgressVo vo = gson.fromJson(json.toString(), InspectionDetailProgressVo.class);
				// Refills the adapter's own list instance in place, then notifies it so the
				// timeline redraws.
				list.clear();
				list.addAll(vo.getData());
				timeLineAdapter.notifyDataSetChanged();
			}

			public void onMyFailure(String reason) {
				// A duration of 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(activity, "网络连接可能不通畅", 0).show();
			}
		};

		// Failures to start the request are only printed, and the screen keeps showing its
		// previous data.
		try {
			Utils.httpGetWithToken("https://api.inspection.example/customer/subscribe/log?id=" + orderId,
					Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the single order by orderId and rebuilds the header, the pay row and the button
	 * states from the server copy.
	 */
	private void requestOrder() {

		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			public void onMySuccess(JSONObject json) {
				Gson gson = new Gson();
				// The order object sits under the response's "data" key.
				JSONObject jsonObject = json.optJSONObject("data");
				InspectionSubListVo.Items vo = gson.fromJson(jsonObject.toString(), InspectionSubListVo.Items.class);

				createTime.setText(vo.getCreateTime());
				name.setText(vo.getName());
				carNum.setText(vo.getPlateNo());
				phone.setText(vo.getMob());
				address.setText(vo.getPickUpAddress());
				time.setText(vo.getSubscribeTime());
				station.setText(vo.getStationName());
				// Asks for the progress log again now that the order has arrived, in addition to
				// the request refresh already made.
				requestSchedule();
				// `order` must be replaced before judgePayLay and checkOrderStatus run, because
				// both read the field rather than `vo`.
				order = vo;
				// "PICK_UP_CAR" gives type 0; any other order type gives 1.
				type = 1;
				if (vo.getType().equals("PICK_UP_CAR"))
					type = 0;
				judgePayLay();
				orderContent.setText(checkOrderStatus());
				// Server flags are applied in both directions here, so a button disabled in
				// initView can become enabled again.
				cancel.setEnabled(order.isCanCancel());
				revise.setEnabled(order.isCanEdit());

			}

			public void onMyFailure(String reason) {
				Toast.makeText(activity, "网络连接可能不通畅", 0).show();
			}
		};

		try {
			Utils.httpGetWithToken(
					"https://api.inspection.example/customer/subscribes?id=" + orderId,
					Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void initListener(){
        ViewTreeObserver vto = relativeLay.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // onPreDraw runs before every frame. The counter limits the work to the first
                // frame, and returning true lets drawing go ahead each time.
                if (preDrawTime == 0) {
                    preDrawTime++;
                    int height = relativeLay.getMeasuredHeight();
                    int buttHeight = buttonLay.getMeasuredHeight();

                    if (height < screenHeight) {
                        // Example: screenHeight 1920, content height 1200 and button row height
                        // 150 give 1920 - 1200 - 150 - 30 = 540 pixels of top margin, placing the
                        // buttons near the bottom. The 30 is in raw pixels.
                        int heightDistance = screenHeight - height  - buttHeight - 30;
                        if (heightDistance > 0) {
                            initButtonLay(heightDistance);
                        }
                    }
                }
                return true;
            }
        });

		revise.setOnClickListener(this);
		cancel.setOnClickListener(this);
		pay.setOnClickListener(this);
    }

	private void getScreen() {
		screenHeight = DeviceInfoUtils.getScreenHeight(this);
	}

	/**
	 * The cast requires buttonLay's parent to be a RelativeLayout; the margin is in pixels.
	 */
	private void initButtonLay(int heightDistance) {
		RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) buttonLay.getLayoutParams();
		layParam.topMargin = heightDistance;
		buttonLay.setLayoutParams(layParam);
	}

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

		// The adapter keeps this same list reference; see the `list` field.
		timeLineAdapter = new TimeLineAdapter(InspectionOrderDetailActivity.this, list);
		timeLineList.setAdapter(timeLineAdapter);

		// Any type other than 0, including -1, hides the pay and address rows here. judgePayLay
		// runs right after in onCreate and can make the pay row visible again, for example when
		// the service fee is unpaid.
		if (type != 0) {
			payLay.setVisibility(View.GONE);
			addressLay.setVisibility(View.GONE);
		}

		// This only disables. A later requestOrder response can enable the button from the server
		// flags.
		if (!order.isCanCancel())
			cancel.setEnabled(false);
		if (!order.isCanEdit()){
			revise.setEnabled(false);
		}

        // Pick-up orders and station orders differ only in the badge background, badge text and
        // the colour of the badge and status text.
        if (order.getType().equals("PICK_UP_CAR")) {  // 接车订单
            orderType.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return);
            orderType.setText("上门接车");
            orderType.setTextColor(Utils.resources.getColor(R.color.sky_blue));
            orderContent.setTextColor(Utils.resources.getColor(R.color.sky_blue));
        } else {  // 到站检测订单
            orderType.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return_horizontal);
            orderType.setText("到站检测");
            orderType.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
            orderContent.setTextColor(Utils.resources.getColor(com.solretra.app.R.color.red_FC5239));
        }

		String orderNum = order.getSubscribeSn();
		orderNumber.setText(orderNum);

		String orderStatus = checkOrderStatus();
		orderContent.setText(orderStatus);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.add:
				// Opens the inspection entrance screen through the helper that checks login first.
				ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(this, InspectionEntranceActivity.class.getName());
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Confirming the dialog sends the cancel request; dismissing it does nothing.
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
			case R.id.inspection_pay_order:  // pay
				// An unpaid service fee goes through FirmOrderActivity for a result. Otherwise the
				// inspection fee is requested directly with requestPay(1).
				if(!order.isServiceMoneyPayed()){
					Intent payIntent = new Intent(activity, FirmOrderActivity.class);
					// This local copy of the order id is taken from `order` and hides the field of
					// the same name inside this block.
					int orderId = order.getId();
					payIntent.putExtra("id", orderId);
					payIntent.putExtra("order", order);
					payIntent.putExtra("appointTime", order.getSubscribeTime());
					startActivityForResult(payIntent, REQUESTCODE_SERVICE);
				} else {
					requestPay(1);
				}
				break;

			case R.id.inspection_revise_order: // revise
				// Only one modification is allowed: any count above 0 blocks the edit screen with
				// a toast.
				if (order.getModifyCount() > 0) {
					ToastUtil.show(activity, "已经修改过一次，不得修改");
				} else {
					Intent intent = new Intent(activity, InspectionOrderRevisedActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("order", order);
					intent.putExtras(bundle);
					// The edit screen is not started for a result. The onResume refresh picks up
					// its changes on return.
					Utils.startActivity(activity, intent);
				}
				break;

			case R.id.inspection_cancel_order: // cancel
                // Cancelling starts with the pre-cancel query, whose answer supplies the text of
                // the confirmation dialog.
                requestCancelPrompt();
				break;

			default:
				break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_SERVICE:
                refresh();
                break;
        }
    }


	/**
	 * The parameter `type` hides the field: 1 selects the inspection-fee endpoint, and any other
	 * value keeps the service-fee one. The PUT returns the payment data handed to the payment SDK.
	 */
	private void requestPay(int type) {

		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			public void onMySuccess(JSONObject json) {
				Log.d("tt", "onMySuccess: "+json.toString());  // success
				Gson gson = new Gson();
				JSONObject jsonObject = json.optJSONObject("data");
				// The payment data sits under the response's "data" key.
				InspectionPayVo payVo = gson.fromJson(jsonObject.toString(), InspectionPayVo.class);

				String orderSn, paymentSn, paymentMethod, paymentNo;
				if(payVo == null) {
					ToastUtil.show(activity,"获取后台支付信息失败");
				}else {
					orderSn = payVo.getOrderSn();
					paymentSn = payVo.getPaymentSn();
					paymentMethod = payVo.getUnionPayMode();
					paymentNo = payVo.getPaymentNo();
					// The SDK is driven by paymentSn and the pay mode. paymentNo is kept for the
					// sync call after a successful payment.
					Payment.Args args = new Payment.Args(activity, paymentSn, paymentMethod);
					PaymentManager.getInstance().pay(args, new Payment.Listener() {
						@Override
						public void onResult(Payment.Result result) {
							switch (result) {
								case Canceled: {
									ToastUtil.show(activity, "支付被取消");
									break;
								}
								case Succeed: {
									ToastUtil.show(activity, "支付成功");

									//重新请求订单，并刷新
									requestSyncPay(paymentNo);
									break;
								}
								// As the last case, Failed needs no break.
								case Failed: {
									ToastUtil.show(activity, "支付失败");
								}

							}
						}
					});
				}
			}

			public void onMyFailure(String reason) {
				// Unlike the other handlers, this one shows the server's failure reason as is.
				Toast.makeText(activity, reason, 0).show();
			}
		};

		try {
			int orderId = order.getId();
			String url = "https://api.inspection.example/customer/subscribe/payServeFee";
			if(type == 1){
				url = "https://api.inspection.example/customer/subscribe/paySurveyFee";
			}
			Utils.httpPutWithToken(url+ "?id=" +orderId, Protocol.basicParam(), myHttpResponseHandler);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Reports the finished payment by its paymentNo; the handler only uses the request's end to
	 * reload the page.
	 */
	private void requestSyncPay(String paymentNo) {

		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			// The sync response body is ignored; the page is reloaded once the sync has answered,
			// whatever the answer.
			public void onMySuccess(JSONObject json) {
			}

			public void onMyFailure(String reason) {
			}

			public void onFinish() {
				super.onFinish();
				refresh();
			}
		};

		try {
			Utils.httpGetWithToken(
					"https://api.inspection.example/customer/pay/sync?paymentNo="+paymentNo,
					Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Reads data.msg from the pre-cancel answer; an empty message falls back to a default prompt.
     * A response without data or msg throws JSONException, and then no dialog is shown.
     */
    private void requestCancelPrompt() {

        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            public void onMySuccess(JSONObject json) {
                try {
	                String msg = json.getJSONObject("data").getString("msg");
	                if(!TextUtils.isEmpty(msg)){
		                showPromptDialog("提示", msg);
	                } else {
		                showPromptDialog("提示", "　　是否确定取消该订单，取消后您必须重新预约订单。");
	                }
                } catch (JSONException e) {
	                e.printStackTrace();
                }
            }

            public void onMyFailure(String reason) {
                Toast.makeText(InspectionOrderDetailActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        };

        try {
	        String param = "?id=" + orderId;
	        Utils.httpGetWithToken("https://api.inspection.example/customer/subscribe/preCancel" + param, Protocol.basicParam(), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Any successful response closes this screen; the response body is only logged.
	 */
	private void requestCancel() {

		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			public void onMySuccess(JSONObject json) {
				Log.d("tt", "onMySuccess: "+json.toString());
				finish();
			}

			public void onMyFailure(String reason) {
				Toast.makeText(InspectionOrderDetailActivity.this, "网络连接可能不通畅",0).show();
			}
		};

		try {
			String param = "?id="+orderId;
			Utils.httpGetWithToken("https://api.inspection.example/customer/subscribe/cancel" + param, Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * As an inner class it reaches the activity's getResources for the dp conversions in getView.
	 */
	class TimeLineAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<InspectionDetailProgressVo.Items> list;
		private Context mContext;

		public TimeLineAdapter(Context context, List<InspectionDetailProgressVo.Items> list) {
			// Stores the caller's list reference, so changes the activity makes to that list show
			// up after notifyDataSetChanged.
			this.list = list;
			mContext = context;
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
		 * The statuses SERVICE_PAY_TIMEOUT, CANCELED and SURVEY_DONE use type 1 and the
		 * item_inspection_flow_last row layout; all others use type 0. Values must stay below
		 * getViewTypeCount.
		 */
		@Override
		public int getItemViewType(int position) {
			String status = list.get(position).getStatus();
			if (status.equals("SERVICE_PAY_TIMEOUT") || status.equals("CANCELED") || status.equals("SURVEY_DONE")) {
				return 1;
			}
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			// Matches the two values getItemViewType returns, so recycled views only come back for
			// rows of the same layout.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			int status = getItemViewType(position);
			// Both layouts bind the same three ids into a ViewHolder. A recycled view already
			// carries its holder in its tag.
			if (convertView == null) {
				switch (status) {
					case 0:
						inflater = LayoutInflater.from(mContext);
						convertView = inflater.inflate(R.layout.item_inspection_flow, parent, false);
						holder = new ViewHolder();

						holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
						holder.text = (TextView) convertView.findViewById(R.id.text1);
						holder.time = (TextView) convertView.findViewById(R.id.text2);

						convertView.setTag(holder);
						break;
					case 1:
						inflater = LayoutInflater.from(mContext);
						convertView = inflater.inflate(R.layout.item_inspection_flow_last, parent, false);
						holder = new ViewHolder();

						holder.img = (ImageView) convertView.findViewById(com.solretra.app.R.id.image);
						holder.text = (TextView) convertView.findViewById(R.id.text1);
						holder.time = (TextView) convertView.findViewById(R.id.text2);

						convertView.setTag(holder);
						break;
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The last row gets a 9dp marker at a 27dp left margin, and the others a 5dp marker at
			// 29dp. Both centre at 31.5dp, so the markers line up. Setting the params on every
			// call matters because a recycled view may have been sized as the last row.
			if (position == list.size() - 1) {
				holder.img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_line_vertical);
				RelativeLayout.LayoutParams paramTest = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
				// applyDimension converts dp to pixels; at density 2.0, 9dp becomes 18px.
				paramTest.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
						getResources().getDisplayMetrics());
				paramTest.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
						getResources().getDisplayMetrics());
				paramTest.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27,
						getResources().getDisplayMetrics());
				holder.img.setLayoutParams(paramTest);
			} else {
				holder.img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_line_horizontal);
				RelativeLayout.LayoutParams paramTest = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
				paramTest.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
						getResources().getDisplayMetrics());
				paramTest.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
						getResources().getDisplayMetrics());
				paramTest.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29,
						getResources().getDisplayMetrics());
				holder.img.setLayoutParams(paramTest);
			}

			holder.text.setText(list.get(position).getStatusName());
			holder.time.setText(list.get(position).getUpdateTime());
			return convertView;
		}

		/**
		 * Caches the row's marker image and its two text views so recycled rows skip findViewById.
		 */
		public class ViewHolder {
			ImageView img;
			TextView text, time;
		}

	}


}
