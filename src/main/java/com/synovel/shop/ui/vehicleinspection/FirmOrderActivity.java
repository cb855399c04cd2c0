/*
 * Confirm-order screen for a vehicle inspection booking. onCreate reads the order id, the
 * serialized order item and the appointment time from the intent, shows the order, sets up the
 * invoice choices and opens a notice dialog. When the pay button is tapped, the invoice fields are
 * checked first. A booking whose service money is "0" then fetches its progress log and opens the
 * order detail screen. Any other booking sends the invoice data, requests a payment object, runs
 * it through PaymentManager, and on success syncs the result and opens the progress screen. The
 * radio listeners keep needInvoce and invoiceCategory current, and the submit requests read both.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.synovel.shop.ui.dialog.PromptDialogFragment;
import com.synovel.shop.ui.dialog.PromptListener;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;
import com.synovel.shop.ui.vo.InspectionPayVo;
import com.synovel.shop.ui.vo.InspectionSubListVo;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class FirmOrderActivity extends InspectionBaseActivity implements View.OnClickListener {

	private EditText email;
	private EditText registration;
	private LinearLayout registrationLay;
	private EditText invoiceEdit;
	/**
	 * Taken from the "id" extra, which defaults to -1. It is used in the update and pay requests,
	 * while requestSchedule reads the id from order instead.
	 */
	private int orderId;
	private String appointTime;
	/**
	 * Copied from the order. "PICK_UP_CAR" and "TO_STATION" select the labels and the dialog text.
	 */
	private String type;
	private InspectionSubListVo.Items order;
	private TextView orderType;
	private TextView serviceCharge;
	private TextView surveyCharge;
	private TextView name;
	private TextView phone;
	private LinearLayout addressLay;
	private TextView addressName;
	private TextView address;
	private TextView timeName;
	private TextView time;
	private Button pay;
	private RadioGroup invoice;
	private RadioButton needInvoice;
	private RadioButton noNeedInvoice;
	private RadioGroup infoInvoice;
	private RadioButton personalInvoice;
	private TextView discountText;
	private LinearLayout discountLay;
	private Context activity;
	private LinearLayout orderBottom;
	/**
	 * Holds the string "true" or "false" and is placed in the update query as is. It is set in
	 * initRadio before any click, so getInvoiceTitle never sees it null.
	 */
	private String needInvoce;
	private String invoiceTitle;
	private int invoiceType;
	/**
	 * Holds 0 for the personal invoice button and 1 for any other choice. The tax registration
	 * number is required only when this is 1.
	 */
	private int invoiceCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_order_firm);
		activity = this;
		Intent intent = getIntent();
		orderId = intent.getIntExtra("id", -1);
		// The intent must carry a serialized order, because its type is read on the next line.
		order = (InspectionSubListVo.Items) intent.getSerializableExtra("order");
		appointTime = intent.getStringExtra("appointTime");
		type = order.getType();
		// initView must run first, because initOrder and initRadio use the views it binds.
		initView();
		initOrder();
		initRadio();
		// 弹出对话框
		showPromptDialog();
	}

	/**
	 * 显示订单信息
	 */
	private void initOrder() {
		// A String switch throws NullPointerException on null, so the order type must be set. Any
		// type other than the two cases leaves the layout's default labels and an empty address.
		switch (type) {
		case "PICK_UP_CAR":
			orderType.setText("上门接车");
			addressName.setText("接车地址");
			address.setText(order.getPickUpAddress());
			break;
		case "TO_STATION":
			orderType.setText("到站年检");
			addressName.setText("检车地址");
			address.setText(order.getStationAddress());
			break;
		default:
			break;
		}
		name.setText(order.getName());
		phone.setText(order.getMob());
		time.setText(appointTime);
		// A null or empty coupon amount hides the discount row. Otherwise the string is shown with
		// ".00" appended, so "10" becomes ¥10.00.
		if (TextUtils.isEmpty(order.getCouponReducedMoney())) {
			discountLay.setVisibility(View.GONE);
		} else {
			discountLay.setVisibility(View.VISIBLE);
			discountText.setText("¥" + order.getCouponReducedMoney() + ".00");
		}
		setCharge();
	}

	private void setCharge() {

		// The amount strings are shown as they come, so a service money of "80" reads ¥80.00.
		serviceCharge.setText("¥" + order.getServiceMoney() + ".00");
		surveyCharge.setText("¥" + order.getSurveyMoney() + ".00");
	}

	/**
	 * Builds a notice dialog with a confirm button only, and its text depends on the order type.
	 * Any other type shows empty content. Both listener callbacks are empty, so the activity takes
	 * no action on the button.
	 */
	public void showPromptDialog() {
		PromptDialogFragment dialog = new PromptDialogFragment();

		String content = "";
		switch (type) {
		case "PICK_UP_CAR":
			content = "1. 上门接车前两小时不能取消订单，";
			content = content + "取消订单将收取80%的服务费\n";
			content = content + "  \n";
			content = content + "2. 因车主车辆自身原因导致检测服务";
			content = content + "终止，将不退还上门服务费";
			break;
		case "TO_STATION":
			// This case runs on into default, which only breaks, so the content stays this
			// sentence.
			content = "预约成功后两小时，不可取消订单。";
		default:
			break;
		}

		dialog.setTitle("订单提示");
		dialog.setConfirm("知道了");
		dialog.hideCancel();
		dialog.setContent(content);
		dialog.setListener(new PromptListener() {
			public void onFirmCompleteListener() {
			}

			public void onCancelCompleteListener() {
			}
		});
		dialog.show(getFragmentManager(), "promptDialog");
	}

	/**
	 * Wires the pay button and sets needInvoce and invoiceCategory from the radios' initial
	 * checked state. It then registers listeners that keep those fields and the related sections'
	 * visibility in step with later choices.
	 */
	private void initRadio() {
		pay.setOnClickListener(this);
		// Exact string match, the same test as in initView and onClick. A fee of "0" means there
		// is nothing to invoice, so the whole invoice group is hidden.
		if (order.getServiceMoney().equals("0")) {
			invoice.setVisibility(View.GONE);
		}
		if (needInvoice.isChecked()) {
			orderBottom.setVisibility(View.VISIBLE);
			needInvoce = "true";
		} else {
			orderBottom.setVisibility(View.GONE);
			needInvoce = "false";
		}
		if (personalInvoice.isChecked()) {
			invoiceCategory = 0;
		} else {
			invoiceCategory = 1;
		}
		invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id, including -1 when the group is cleared, counts as no
				// invoice and hides the invoice detail area.
				if (checkedId == needInvoice.getId()) {
					orderBottom.setVisibility(View.VISIBLE);
					needInvoce = "true";
				} else {
					orderBottom.setVisibility(View.GONE);
					needInvoce = "false";
				}
			}
		});
		infoInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A personal invoice needs no tax registration number, so that field is hidden.
				// Every other choice shows it.
				if (checkedId == personalInvoice.getId()) {
					registrationLay.setVisibility(View.GONE);
					invoiceCategory = 0;
				} else {
					registrationLay.setVisibility(View.VISIBLE);
					invoiceCategory = 1;
				}

			}
		});
	}

	private void initView() {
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
		discountText = (TextView) findViewById(R.id.inspection_order_firm_discount);
		discountLay = (LinearLayout) findViewById(R.id.inspection_order_firm_discount_lay);
		// Free bookings show a view-details label, which matches onClick sending them to
		// requestSchedule instead of payment.
		if (order.getServiceMoney().equals("0")) {
			pay.setText("查看订单详情");
		}
	}

	/**
	 * 获取后台支付对象
	 */
	private void requestPay() {
		// Runs only after requestUpdate succeeds. It asks the server for a payment object for
		// orderId, then hands its transaction number and pay mode to PaymentManager.
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject response) {
				Log.d("tt", "onMySuccess: " + response.toString());
				Gson gson = new Gson();
				// A response without a "data" object yields a null payVo and the failure toast.
				JSONObject jsonObject = response.optJSONObject("data");
				final InspectionPayVo payVo = jsonObject == null ? null
						: gson.fromJson(jsonObject.toString(), InspectionPayVo.class);

				if (payVo == null) {
					ToastUtil.show(activity, "获取后台支付信息失败");
				} else {
					payVo.getOrderSn();
					final String paymentTn = payVo.getPaymentSn();
					String unionPayMode = payVo.getUnionPayMode();
					// Kept for the sync call after a successful payment, separate from the
					// transaction number passed to the payment.
					final String paymentNo = payVo.getPaymentNo();
					Payment.Args args = new Payment.Args(activity, paymentTn, unionPayMode);
					PaymentManager.getInstance().pay(args, new Payment.Listener() {
						// 支付结果回调
						@Override
						public void onResult(Payment.Result result) {
							switch (result) {
							// On success it syncs the payment, opens the progress screen only if
							// none is already in InspectionActivityCollector, then closes this
							// screen. Cancel and failure keep the screen open, so tapping pay
							// again reruns the update and then this request.
							case Succeed: {
								ToastUtil.show(activity, "支付成功");
								requestSyncPay(paymentNo);
								boolean isExist = InspectionActivityCollector
										.isExist(InspectionProgressActivity.class.getName());
								if (!isExist) {
									ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, InspectionProgressActivity.class.getName());
								}
								finish();
								break;
							}
							case Canceled:
								ToastUtil.show(activity, "支付被取消");
								break;
							case Failed:
								ToastUtil.show(activity, "支付失败");
								break;
							default:
								break;
							}

						}
					});

				}
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		// An exception while sending is only printed, so the user gets no toast in that case.
		try {
			Utils.httpPutWithToken(
					"http://api.inspection.example/customer/subscribe/payServeFee?id=" + orderId, Protocol.basicParam(),
					myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同步支付结果
	 */
	private void requestSyncPay(String paymentNo) {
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
			Utils.httpGetWithToken("http://api.inspection.example/customer/pay/sync?paymentNo=" + paymentNo, Protocol.basicParam(),
					myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下单最后一步
	 */
	private void requestUpdate() {
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject response) {
				Log.d("tt", "onMySuccess: " + response.toString());
				requestPay();
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		// The title is empty whenever no invoice is wanted, but the tax code and email are sent as
		// typed either way.
		invoiceTitle = getInvoiceTitle();
		try {
			Utils.httpPutWithToken("http://api.inspection.example/customer/subscribes?id=" + orderId
					+ "&needInvoice=" + needInvoce + "&invoiceTitle=" + Uri.encode(invoiceTitle) + "&invoiceCategory="
					+ invoiceCategory + "&invoiceType=0" + "&taxCode=" + Uri.encode(getTaxCode()) + "&email="
					+ Uri.encode(getEmail()),
					Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used for bookings with no service fee. It fetches the order's progress log and opens the
	 * detail screen with the order, the progress and two int flags. payType is 1 if the survey
	 * money is already paid, else 0. type is 0 for PICK_UP_CAR, else 1.
	 */
	private void requestSchedule() {
		// This handler type comes from a different package than the one imported above.
		com.synovel.data.MyHttpResponseHandler myHttpResponseHandler = new com.synovel.data.MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject response) {
				Gson gson = new Gson();
				Intent intent = new Intent(FirmOrderActivity.this, InspectionOrderDetailActivity.class);
				// The whole response is parsed into the progress object, not a "data" member as in
				// requestPay.
				InspectionDetailProgressVo vo = gson.fromJson(response.toString(), InspectionDetailProgressVo.class);
				int payType = 0;
				int type = 1;
				if (order.isSurveyMoneyPayed()) {
					payType = 1;
				}
				if (order.getType().equals("PICK_UP_CAR")) {
					type = 0;
				}
				intent.putExtra("payType", payType);
				intent.putExtra("type", type);
				intent.putExtra("id", order.getId());
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", order);
				bundle.putSerializable("orderprogress", vo);
				intent.putExtras(bundle);
				Utils.startActivity(activity, intent);
				finish();
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		try {
			// This local variable shadows the field, so the log request uses the order item's id
			// rather than the "id" extra.
			int orderId = order.getId();
			Utils.httpGetWithToken("http://api.inspection.example/customer/subscribe/log?id=" + orderId,
					Protocol.basicParam(), myHttpResponseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getInvoiceTitle() {
		// Returns the typed title only when an invoice is wanted, else "".
		return needInvoce.equals("true") ? invoiceEdit.getText().toString() : "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vi_next:
			// Checks run in order: title, then email, then tax code for non-personal invoices,
			// then routing. When needInvoce is "false" all three checks are skipped. A zero fee
			// then goes to requestSchedule, and any other fee goes to requestUpdate.
			if (TextUtils.isEmpty(getInvoiceTitle()) && needInvoce.equals("true")) {
				ToastUtil.show(this, "发票抬头不得为空");
			} else if (TextUtils.isEmpty(getEmail()) && needInvoce.equals("true")) {
				ToastUtil.show(this, "请填写邮箱号");
			} else if (TextUtils.isEmpty(getTaxCode()) && needInvoce.equals("true") && invoiceCategory == 1) {
				ToastUtil.show(this, "请填写税务登记号");
			} else if (order.getServiceMoney().equals("0")) {
				// The order item passed to the detail screen is marked as cancellable and
				// editable.
				order.setCanCancel(true);
				order.setCanEdit(true);
				requestSchedule();
			} else {
				requestUpdate();
			}
			break;

		default:
			break;
		}
	}

	// 获得税号
	public String getTaxCode() {
		// Raw field text, not trimmed, so a value of only spaces passes the isEmpty check in
		// onClick.
		return registration.getText().toString();
	}

	// 获得邮箱
	public String getEmail() {
		return email.getText().toString();
	}

}
