/*
 * Shows the customer's vehicle-inspection bookings as a list and lets each row either open its
 * detail screen or start paying a fee. onResume loads up to 100 bookings, newest first, into
 * orderList. The adapter shares that list by reference, so refilling it in place and notifying the
 * adapter redraws the rows. Tapping a row first fetches that booking's progress log and only then
 * opens the detail activity with both objects. A row's pay button either opens the
 * order-confirmation screen for the service fee or asks the server for payment data, runs the
 * payment, reports success back, and reloads the list.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 车检订单列表
 */
public class InspectionOrderListActivity extends InspectionBaseActivity
		implements View.OnClickListener {

	/**
	 * Same object as this, kept so the anonymous callbacks can pass a Context without qualifying
	 * the outer class.
	 */
	private Context activity;
	private ListView listView;
	/**
	 * Backing list for the adapter. Its identity must not change, because OrderAdapter holds this
	 * same reference and only sees updates made in place.
	 */
	private List<InspectionSubListVo.Items> orderList = new ArrayList<InspectionSubListVo.Items>();
	/**
	 * Pay-stage codes: SERVICE_PAY means the service fee is still due, INSPECTION_PAY means the
	 * next charge is the inspection (survey) fee. The same values are also reused for the "type"
	 * extra sent to the detail screen.
	 */
	private final int SERVICE_PAY = 0;
	private final int INSPECTION_PAY = 1;
	/**
	 * Request code passed with startActivityForResult when opening the confirmation screen for the
	 * service fee.
	 */
	private final int REQUESTCODE_SERVICE = 1;
	private final int REQUESTCODE_INSPECTION = 2;

	private OrderAdapter orderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_order_list);

		activity = this;

		initView();

		// The adapter must exist before onResume runs the first request, since the success
		// callback calls notifyDataSetChanged on it.
		orderAdapter = new OrderAdapter(orderList, this);

		listView.setAdapter(orderAdapter);

		initClick();
	}

	/**
	 * Runs on first show and on every return to this screen, so bookings are reloaded after coming
	 * back from the confirmation or detail screens.
	 */
	protected void onResume() {
		super.onResume();
		requestSubsribeList(this);

	}

	/**
	 * Loads the progress log for the booking at position and, on success, opens
	 * InspectionOrderDetailActivity. position is read again from orderList inside the callback, so
	 * it refers to whatever sits at that index when the response arrives.
	 */
	private void requestSchedule(final int position) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject data) {

				InspectionDetailProgressVo vo = new Gson().fromJson(
						data.toString(), InspectionDetailProgressVo.class);
				Intent intent = new Intent(activity,
						InspectionOrderDetailActivity.class);
				// payType follows the survey-fee flag: paid gives INSPECTION_PAY (1), unpaid gives
				// SERVICE_PAY (0). type is INSPECTION_PAY for any booking type other than
				// "PICK_UP_CAR" and SERVICE_PAY for pickup bookings.
				int payType = orderList.get(position).isSurveyMoneyPayed() ? INSPECTION_PAY
						: SERVICE_PAY;
				int type = !orderList.get(position).getType()
						.equals("PICK_UP_CAR") ? INSPECTION_PAY : SERVICE_PAY;
				intent.putExtra("payType", payType);
				intent.putExtra("type", type);
				intent.putExtra("id", orderList.get(position).getId());
				// The booking and its progress travel in a Bundle as Serializable objects, so both
				// classes must stay serializable.
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", orderList.get(position));
				bundle.putSerializable("orderprogress", vo);
				intent.putExtras(bundle);
				Utils.startActivity(activity, intent);

			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT)
						.show();
			}
		};

		// Any exception while building the URL or sending, such as a null id, is only printed and
		// no request is made.
		try {

			String url = com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/log"
					+ "?id="
					+ orderList.get(position).getId().intValue();
			Utils.httpGetWithToken(url, Protocol.basicParam(), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取预约列表
	 */
	private void requestSubsribeList(Context context) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject data) {

				// The page of bookings sits under the "data" key of the response.
				InspectionSubListVo vo = new Gson().fromJson(data.optJSONObject("data").toString(),
						InspectionSubListVo.class);
				// Only a non-empty result replaces the rows; with a total count of 0 the
				// previously shown bookings stay as they were.
				if (vo.getTotalCount() > 0) {
					orderList.clear();
					orderList.addAll(vo.getItems());
					orderAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(context, "网络连接可能不通畅", Toast.LENGTH_SHORT)
						.show();
			}
		};

		try {
			// createTimeOrder=-1 sorts by creation time descending, and pageSize=100 caps one load
			// at 100 bookings; no further page is requested.
			String url = com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribes"
					+ "?createTimeOrder=-1"
					+ "&pageSize=100";

			Utils.httpGetWithToken(url, Protocol.basicParam(), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initClick() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				requestSchedule(position);

			}
		});
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.inspection_order_list);

	}

	/**
	 * Chooses the next fee for a row from the service-fee flag alone: a paid service fee gives
	 * INSPECTION_PAY, otherwise SERVICE_PAY.
	 */
	private int checkPayStatus(int index) {
		if (orderList.get(index).isServiceMoneyPayed()) {
			return INSPECTION_PAY;
		} else {
			return SERVICE_PAY;
		}
	}

	/**
	 * Maps a server status code to the Chinese text shown in the row, and a code not listed is
	 * returned unchanged. The status must not be null, since a switch on a String dereferences it.
	 */
	private String checkOrderStatus(int index) {
		String status = orderList.get(index).getStatus();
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
		default:
			break;
		}
		return status;
	}

	/**
	 * Asks the server for payment data for the fee chosen by payType, then hands it to
	 * PaymentManager. On a successful payment requestSyncPay reports the payment number, and that
	 * call's completion reloads the list.
	 */
	private void requestPay(final int position, final int payType) {
		MyHttpResponseHandler callback = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject data) {
				L.d("tt", "onMySuccess: " + data.toString());
				JSONObject payData = data.optJSONObject("data");
				// A response without a "data" object yields null and ends with a toast, so no
				// payment starts.
				InspectionPayVo vo = payData == null ? null : new Gson().fromJson(payData.toString(),
						InspectionPayVo.class);
				if (vo == null) {
					ToastUtil.show(activity, "获取后台支付信息失败");
					return;
				}
				vo.getOrderSn();
				final String paymentSn = vo.getPaymentSn();
				String unionPayMode = vo.getUnionPayMode();
				final String paymentNo = vo.getPaymentNo();
				// Only paymentSn and unionPayMode go to the payment call; paymentNo is kept for
				// the sync request after success.
				Payment.Args payArgs = new Payment.Args(activity, paymentSn,
						unionPayMode);
				PaymentManager.getInstance().pay(payArgs,
						new Payment.Listener() {

							@Override
							public void onResult(Payment.Result payResult) {
								switch (payResult) {
								case Succeed:
									ToastUtil.show(activity, "支付成功");
									requestSyncPay(paymentNo);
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

			@Override
			public void onMyFailure(String error) {

				Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			}
		};

		try {
			// INSPECTION_PAY uses the paySurveyFee endpoint and every other value uses
			// payServeFee. Both take the booking id and are sent with PUT.
			String url = payType == INSPECTION_PAY ? com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/paySurveyFee"
					: com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/subscribe/payServeFee";
			url += "?id=" + orderList.get(position).getId().intValue();
			Utils.httpPutWithToken(url, Protocol.basicParam(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Renders orderList rows in three view types, so ListView only recycles a row into a layout
	 * that has the matching holder.
	 */
	class OrderAdapter extends BaseAdapter {

		private List<InspectionSubListVo.Items> list;
		private Context mContext;
		private LayoutInflater inflater;

		/**
		 * Keeps the list by reference, not a copy; inflater is created lazily in getView.
		 */
		public OrderAdapter(List<InspectionSubListVo.Items> list, Context context) {
			super();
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

			// Row ids are just positions, so they change when a reload returns bookings in a
			// different order.
			return position;
		}

		/**
		 * Type 2 covers timed-out or canceled bookings and is checked first, so it applies even if
		 * fees are paid. Type 1 means both fees are paid, and type 0 is anything else and is the
		 * only layout with a pay button. Example: status "SURVEY_PAYED" with both flags true gives
		 * 1.
		 */
		@Override
		public int getItemViewType(int position) {
			if (list.get(position).getStatus().equals("SERVICE_PAY_TIMEOUT")) {
				return 2;
			} else if (list.get(position).getStatus().equals("CANCELED")) {
				return 2;
			} else if (list.get(position).isSurveyMoneyPayed()
					&& list.get(position).isServiceMoneyPayed()) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public int getViewTypeCount() {
			// Must stay 3, one more than the largest value getItemViewType returns, because
			// ListView keeps a separate recycle pool per type.
			return 3; // view的布局种类
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder1 viewHolder1 = null;
			ViewHolder2 viewHolder2 = null;

			// The tag casts below rely on convertView having been created for this same view type,
			// which ListView ensures when types and type count agree.
			int viewType = getItemViewType(position);
			if (convertView == null) {
				inflater = LayoutInflater.from(mContext);
				if (viewType == 0) {
					convertView = inflater.inflate(
							R.layout.item_order_list1, parent, false);
					viewHolder1 = new ViewHolder1();
					viewHolder1.type = (TextView) convertView
							.findViewById(R.id.order_type);
					viewHolder1.button = (TextView) convertView
							.findViewById(R.id.order_list_pay);
					viewHolder1.content = (TextView) convertView
							.findViewById(R.id.inspection_order_content);
					viewHolder1.time = (TextView) convertView
							.findViewById(R.id.inspection_order_list_time);
					viewHolder1.orderNum = (TextView) convertView
							.findViewById(R.id.order_number);
					convertView.setTag(viewHolder1);
				} else if (viewType == 1) {
					convertView = inflater.inflate(
							R.layout.item_order_list2, parent, false);
					viewHolder2 = new ViewHolder2();
					viewHolder2.type = (TextView) convertView
							.findViewById(R.id.order_type);
					viewHolder2.content = (TextView) convertView
							.findViewById(R.id.inspection_order_content);
					viewHolder2.time = (TextView) convertView
							.findViewById(R.id.inspection_order_list_time);
					viewHolder2.orderNum = (TextView) convertView
							.findViewById(R.id.order_number);
					convertView.setTag(viewHolder2);
				} else if (viewType == 2) {
					// Types 1 and 2 share item_order_list2 and ViewHolder2; only getItemViewType
					// keeps them apart.
					convertView = inflater.inflate(
							R.layout.item_order_list2, parent, false);
					viewHolder2 = new ViewHolder2();
					viewHolder2.type = (TextView) convertView
							.findViewById(R.id.order_type);
					viewHolder2.content = (TextView) convertView
							.findViewById(R.id.inspection_order_content);
					viewHolder2.time = (TextView) convertView
							.findViewById(R.id.inspection_order_list_time);
					viewHolder2.orderNum = (TextView) convertView
							.findViewById(R.id.order_number);
					convertView.setTag(viewHolder2);
				}

			} else {
				if (viewType == 0) {
					viewHolder1 = (ViewHolder1) convertView.getTag();
				} else if (viewType == 1) {
					viewHolder2 = (ViewHolder2) convertView.getTag();
				} else if (viewType == 2) {
					viewHolder2 = (ViewHolder2) convertView.getTag();
				}
			}

			switch (viewType) {
			case 0:
				// 正常显示
				// a recycled row may still have the button hidden
				viewHolder1.button.setVisibility(View.VISIBLE);
				// Pickup bookings are drawn blue and always keep the button. Station bookings are
				// red and hide it once the service fee is paid, so they never offer the
				// inspection-fee payment from the list.
				if (list.get(position).getType().equals("PICK_UP_CAR")) {
					viewHolder1.type
							.setBackgroundResource(R.drawable.btn_bg_frame_blue);
					viewHolder1.type.setText("上门接车");

					viewHolder1.type.setTextColor(Utils.resources
							.getColor(R.color.sky_blue));
					viewHolder1.content.setTextColor(Utils.resources
							.getColor(R.color.sky_blue));
				} else {
					viewHolder1.type
							.setBackgroundResource(R.drawable.btn_bg_frame_red);
					viewHolder1.type.setText("到站检测");

					viewHolder1.type.setTextColor(Utils.resources
							.getColor(com.solretra.app.R.color.red_FC5239));
					viewHolder1.content.setTextColor(Utils.resources
							.getColor(com.solretra.app.R.color.red_FC5239));
					if (checkPayStatus(position) == INSPECTION_PAY) {
						viewHolder1.button.setVisibility(View.GONE);
					}
				}
				String time = list.get(position).getCreateTime();
				// payStatus is fixed when the row is bound and captured by the listener. The
				// listener is replaced on every bind, so a recycled row never keeps another row's
				// action.
				final int payStatus = checkPayStatus(position);
				viewHolder1.time.setText(time);
				String text;
				if (payStatus == SERVICE_PAY) {
					text = "支付服务费";
				} else {
					text = "支付检测费";
				}
				String orderNum = list.get(position).getSubscribeSn();
				viewHolder1.orderNum.setText(orderNum);
				viewHolder1.button.setText(text);
				viewHolder1.button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The service fee goes through FirmOrderActivity with the booking id, the
						// booking and its appointment time; the inspection fee is paid directly
						// through requestPay.
						if (payStatus == SERVICE_PAY) {
							Intent intent = new Intent(activity,
									FirmOrderActivity.class);
							InspectionSubListVo.Items order = orderList.get(position);
							intent.putExtra("id", order.getId().intValue());
							intent.putExtra("order", order);
							intent.putExtra("appointTime",
									order.getSubscribeTime());
							startActivityForResult(intent,
									REQUESTCODE_SERVICE);
						} else {
							requestPay(position, payStatus);
						}
					}

				});
				// text is reused: after serving as the button label it now holds the status line.
				text = checkOrderStatus(position);
				viewHolder1.content.setText(text);
				break;

			// Paid rows and closed rows bind the same way: colors by booking type, then order
			// number, creation time and status text, with no button.
			case 1:

				if (list.get(position).getType().equals("PICK_UP_CAR")) {
					viewHolder2.type
							.setBackgroundResource(R.drawable.btn_bg_frame_blue);
					viewHolder2.type.setText("上门接车");
					viewHolder2.type.setTextColor(Utils.resources
							.getColor(R.color.sky_blue));
					viewHolder2.content.setTextColor(Utils.resources
							.getColor(R.color.sky_blue));
				} else {
					viewHolder2.type
							.setBackgroundResource(R.drawable.btn_bg_frame_red);
					viewHolder2.type.setText("到站检测");
					viewHolder2.type.setTextColor(Utils.resources
							.getColor(com.solretra.app.R.color.red_FC5239));
					viewHolder2.content.setTextColor(Utils.resources
							.getColor(com.solretra.app.R.color.red_FC5239));
				}

				String orderNum2 = list.get(position).getSubscribeSn();
				viewHolder2.orderNum.setText(orderNum2);
				time = list.get(position).getCreateTime();
				viewHolder2.time.setText(time);
				text = checkOrderStatus(position);
				viewHolder2.content.setText(text);

				break;
			case 2:
				if (list.get(position).getType().equals("PICK_UP_CAR")) {
					viewHolder2.type
							.setBackgroundResource(R.drawable.btn_bg_frame_blue);
					viewHolder2.type.setText("上门接车");
					viewHolder2.type.setTextColor(Utils.resources
							.getColor(R.color.sky_blue));
					viewHolder2.content.setTextColor(Utils.resources
							.getColor(R.color.sky_blue));
				} else {
					viewHolder2.type
							.setBackgroundResource(R.drawable.btn_bg_frame_red);
					viewHolder2.type.setText("到站检测");
					viewHolder2.type.setTextColor(Utils.resources
							.getColor(com.solretra.app.R.color.red_FC5239));
					viewHolder2.content.setTextColor(Utils.resources
							.getColor(com.solretra.app.R.color.red_FC5239));
				}
				orderNum2 = list.get(position).getSubscribeSn();
				viewHolder2.orderNum.setText(orderNum2);
				time = list.get(position).getCreateTime();
				viewHolder2.time.setText(time);
				text = checkOrderStatus(position);
				viewHolder2.content.setText(text);
				break;
			}

			return convertView;

		}

		public class ViewHolder1 {

			TextView button;
			TextView type;
			TextView orderNum;
			TextView content;
			TextView time;
		}

		public class ViewHolder2 {
			TextView type;
			TextView orderNum;
			TextView content;
			TextView time;
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();

	}
	/**
	 * Reports the payment number to the server after a successful payment. The response is only
	 * logged and a failure is ignored; the list is reloaded once the sync has answered.
	 */
	private void requestSyncPay(String paymentNo) {

		MyHttpResponseHandler callback = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject data) {
				L.d("tt", "onMySuccess: "+data.toString());
			}

			@Override
			public void onMyFailure(String error) {
			}

			@Override
			public void onFinish() {
				super.onFinish();
				requestSubsribeList(InspectionOrderListActivity.this);// 请求列表
			}
		};

		try {
			String url = com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/pay/sync"	+ "?paymentNo=" + paymentNo;
			Utils.httpGetWithToken(url, Protocol.basicParam(), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
