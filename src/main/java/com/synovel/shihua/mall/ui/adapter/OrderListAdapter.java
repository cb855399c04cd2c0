/*
 * Renders an order list flattened into goods rows, where each GoodsModel points to its parent
 * OrderModel and rows of one order sit next to each other. getView compares a row's order_id with
 * its neighbours to show the order header only on the first row of each order and the bottom bar
 * only on the last. It also wires clicks to the order detail, goods detail, after-sales and
 * comment screens. The pay button starts a chain: topay posts the payment request, showPay hands
 * the returned ids to PaymentManager, and modifyStock reports the outcome to the server. Several
 * handlers cast the context to Activity or OrderPage, so those need the adapter built with an
 * OrderPage.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.OrderModel;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.order.OrderCommentPage;
import com.synovel.shihua.mall.ui.order.OrderDetailPage;
import com.synovel.shihua.mall.ui.order.OrderPage;
import com.synovel.shihua.mall.ui.order.OrderService;
import com.synovel.shihua.mall.ui.order.OrderServiceResultPage;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.synovel.ui.UiUtils;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private LayoutInflater mInflater;
	private List<GoodsModel> data;
	/**
	 * Progress dialog for the pending payment request; it is replaced on each topay call and
	 * dismissed by every response handler.
	 */
	private ProgressDialog submitDialog;

	public OrderListAdapter(Context context, List<GoodsModel> data) {

		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public GoodsModel getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Child views are looked up once per inflated row; recycled rows return their holder via
		// getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order, null);
			holder = new ViewHolder();
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.space = (TextView) convertView.findViewById(R.id.space);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.sellernameView = (TextView) convertView
					.findViewById(R.id.seller_name);
			holder.to_comment = (TextView) convertView
					.findViewById(R.id.to_comment);
			// Keeps the button's layout-defined background so setBottom can put it back on a
			// recycled row after the confirm branch has swapped in another drawable.
			holder.to_comment_bg = holder.to_comment.getBackground();
			holder.bottomTxt = (TextView) convertView
					.findViewById(R.id.bottom_text);
			holder.orderInfoLayout = convertView
					.findViewById(R.id.order_info_layout);
			holder.goods_info_layout = convertView.findViewById(R.id.goods_info);
			holder.bottom_layout = convertView.findViewById(R.id.bottom_layout);
			holder.to_pay = (TextView) convertView.findViewById(R.id.to_pay);
			holder.to_service = convertView.findViewById(R.id.to_service);
			holder.to_service_txt = (TextView) convertView
					.findViewById(R.id.to_service_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoodsModel model = getItem(position);
		// The header shows when the previous row belongs to another order. With order ids A, A, B,
		// rows 0 and 2 show it and row 1 hides it. order_id must be non-null, since equals is
		// called on it.
		if (position == 0) {
			holder.orderInfoLayout.setVisibility(View.VISIBLE);
		} else {

			if (getItem(position - 1).getParent().getOrder_id()
					.equals(model.getParent().getOrder_id())) {
				holder.orderInfoLayout.setVisibility(View.GONE);
			} else {
				holder.orderInfoLayout.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are recreated on each bind so they capture this row's model rather than the
		// one a recycled view last showed.
		holder.orderInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {

				Intent intent = new Intent(context, OrderDetailPage.class);
				intent.putExtra("order_id", model.getParent().getOrder_id());
				intent.putExtra("is_service", model.getParent().getIs_service());
				context.startActivity(intent);
			}
		});

		holder.goods_info_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {

				Intent intent = new Intent(context, GoodsDetailPage.class);
				// Only the goods id is passed; the detail page receives a fresh GoodsModel
				// carrying nothing else.
				GoodsModel detailGoods = new GoodsModel();
				detailGoods.setId(model.getId());
				intent.putExtra("goods", detailGoods);
				context.startActivity(intent);
			}
		});
		// The bottom bar shows on the last row of each order. With A, A, B, row 0 hides it because
		// row 1 is also A, while rows 1 and 2 show it.
		if (position == getCount() - 1) {
			holder.bottom_layout.setVisibility(View.VISIBLE);
			setBottom(holder, model);
		} else {
			if (getItem(position + 1).getParent().getOrder_id()
					.equals(model.getParent().getOrder_id())) {
				holder.bottom_layout.setVisibility(View.GONE);
			} else {
				holder.bottom_layout.setVisibility(View.VISIBLE);
				setBottom(holder, model);
			}
		}

		holder.count.setText("x" + model.getCount());
		holder.price.setText(model.getPrice());
		holder.name.setText(model.getName());
		if (!TextUtils.isEmpty(model.getSpec())) {
			holder.space.setVisibility(View.VISIBLE);
			holder.space.setText(model.getSpec());
		} else {
			holder.space.setVisibility(View.GONE);
		}
		holder.sellernameView.setText(model.getParent().getName());
		Utils.imageLoader.displayImage(model.getUrl(), holder.image,
				ShihuaUtil.getDefaultDisplayHeadImageOption());
		// Cleared first so a recycled row with nothing to pay does not keep the pay click handler
		// from an earlier row.
		holder.to_pay.setOnClickListener(null);
		// A non-empty pay_status_value marks an order still to be paid. The button gets the pay
		// label in white on red and starts topay with the order id, pay_app_id and an empty bank
		// id. Otherwise it shows the pay_status text in red on white, with no click action.
		if (!TextUtils.isEmpty(model.getParent().getPay_status_value())) {
			holder.to_pay.setText("去付款");
			if (!TextUtils.isEmpty(model.getParent().getPay_status_value())) {
				holder.to_pay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OrderModel orderModel = model.getParent();
						topay(orderModel.getOrder_id(),
								orderModel.getPay_app_id(), "");
					}
				});
			}
			holder.to_pay.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.to_pay.setBackgroundColor(context.getResources().getColor(
					R.color.red));
		} else {
			holder.to_pay.setText(model.getParent().getPay_status());
			holder.to_pay.setTextColor(context.getResources().getColor(
					R.color.red));
			holder.to_pay.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}

		// Runs for every row, whatever bottom_layout's visibility, so the bottom text and comment
		// button always match this row's order.
		setBottom(holder, model);

		// retur_value drives the after-sales entry. 3 hides it. 2 shows the success label and
		// opens OrderServiceResultPage. 1 shows the apply label and opens OrderService for a
		// result. Any other value shows the apply label, but the click does nothing.
		if (model.getParent().getRetur_value() == 3) {
			holder.to_service.setVisibility(View.GONE);
			holder.to_service.setOnClickListener(null);
		} else {
			holder.to_service.setVisibility(View.VISIBLE);
			if (model.getParent().getRetur_value() == 2) {
				holder.to_service_txt.setText("申请成功");
			} else {
				holder.to_service_txt.setText("申请售后");
			}
			holder.to_service.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clicked) {

					// startActivityForResult needs the context to be an Activity; the cast throws
					// otherwise.
					if (model.getParent().getRetur_value() == 1) {
						Intent intent = new Intent(context, OrderService.class);
						intent.putExtra("order_id", model.getParent()
								.getOrder_id());
						((Activity) context).startActivityForResult(intent, 0);
					} else if (model.getParent().getRetur_value() == 2) {
						Intent intent = new Intent(context,
								OrderServiceResultPage.class);
						intent.putExtra("order_id", model.getParent()
								.getOrder_id());
						context.startActivity(intent);
					}

				}
			});
		}
		return convertView;
	}

	private void setBottom(ViewHolder holder, final GoodsModel model) {
		// Count 2, final amount 99.00 and freight 10.00 produce 共2件商品，共计99.00含运费(10.00).
		holder.bottomTxt.setText("共" + model.getParent().getCount() + "件商品，"
				+ "共计" + model.getParent().getFinal_amount() + "含运费("
				+ model.getParent().getCost_freight() + ")");

		// A non-empty is_rate shows the comment button with its original background and opens
		// OrderCommentPage through the OrderPage context. An empty or null is_rate shows the
		// receipt confirmation label on confirm_btn_bg, and its click only shows a toast with the
		// order id.
		if (!TextUtils.isEmpty(model.getParent().getIs_rate())) {
			holder.to_comment.setVisibility(View.VISIBLE);
			holder.to_comment.setText("评价");
			holder.to_comment.setTextColor(context.getResources().getColor(
					android.R.color.holo_blue_light));
			holder.to_comment.setBackgroundDrawable(holder.to_comment_bg);
			holder.to_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, OrderCommentPage.class);
					intent.putExtra("order_id", model.getParent().getOrder_id());
					((OrderPage) context).startActivityForResult(intent, 0);
				}
			});

		} else {
			holder.to_comment.setVisibility(View.VISIBLE);
			holder.to_comment.setText("确认收货");
			holder.to_comment.setTextColor(context.getResources().getColor(
					R.color.red));
			holder.to_comment.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.confirm_btn_bg));
			holder.to_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					UiUtils.showLongToast("order_id:"
							+ model.getParent().getOrder_id());
				}
			});
		}
	}

	static class ViewHolder {
		RoundedImageView image;
		TextView name;
		TextView space;
		TextView price;
		TextView count;
		TextView sellernameView;
		TextView bottomTxt;
		TextView to_comment;
		Drawable to_comment_bg;
		TextView to_service_txt;
		TextView to_pay;
		View orderInfoLayout;
		View goods_info_layout;
		View bottom_layout;
		View to_service;
	}

	/**
	 * Posts the member id, order id, pay app id and bank id to the order payment endpoint while a
	 * progress dialog is shown. Status 0 with a data object passes data's bank_id, orderIn and
	 * orderSn to showPay; any other reply shows the server's msg.
	 */
	private void topay(String orderId, String payApiId, String bankId) {

		submitDialog = new ProgressDialog(context);
		submitDialog.setMessage("正在支付...");
		submitDialog.show();

		AsyncHttpClient httpClient = HttpUtils.getAsyncHttpClient(context);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("order_id", orderId);
		params.put("pay_app_id", payApiId);
		params.put("bank_id", bankId);
		httpClient.post(Config.MALL_SERVCER
				+ "/index.php/m/order-dopayment.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						JSONObject data = response.optJSONObject("data");
						if (response.optInt("status") == 0 && data != null) {
							showPay(data.optString("bank_id"),
									data.optString("orderIn"),
									data.optString("orderSn"));
						} else {
							ToastUtil.show(context, response.optString("msg"));
						}

						// Dismissed after this branch is handled and in every failure branch, each
						// guarding against a dialog that is already closed.
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
						ToastUtil.show(context, "error.");
					}

					// A JSON array body is not the expected shape and is treated as an error.
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONArray response) {
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
						ToastUtil.show(context, "error.");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
						ToastUtil.show(context, "error.");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						if (submitDialog != null && submitDialog.isShowing()) {
							submitDialog.dismiss();
						}
						ToastUtil.show(context, "error.");
					}
				});
	}

	/**
	 * pre_payment_id carries the server's orderIn value; orderSn is kept for the report sent after
	 * payment.
	 */
	private void showPay(String bankId, String pre_payment_id,
			final String orderSn) {
		final Payment.Args args = new Payment.Args(context, bankId, pre_payment_id);
		PaymentManager.getInstance().pay(args, new Payment.Listener() {
			@Override
			public void onResult(Payment.Result result) {
				((OrderPage) context).reload();
				// Defaults to 1, so cancel, failure and any other result are all reported as not
				// paid; only Succeed sets 0. The order page has already been reloaded, whatever
				// the result.
				int status = 1;

				switch (result) {
				case Succeed:
					ToastUtil.show(context, "支付成功");
					status = 0;
					break;
				case Canceled:
					ToastUtil.show(context, "支付被取消");
					break;
				case Failed:
					ToastUtil.show(context, "支付失败");
					break;
				default:
					break;
				}
				modifyStock(orderSn, status);
			}
		});
	}

	/**
	 * Reports the payment outcome for orderSn as a GET, with status 0 for success and 1 otherwise,
	 * sent as a string. Replies produce a toast only when Config.IS_OFFLINE is set; otherwise they
	 * are ignored.
	 */
	private void modifyStock(String orderSn, int status) {
		AsyncHttpClient httpClient = HttpUtils.getAsyncHttpClient(context);
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		params.put("status", status + "");
		httpClient.get(Config.MALL_SERVCER
				+ "/index.php/openapi/union_return/callback", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						if (Config.IS_OFFLINE) {
							ToastUtil.show(context, "银联支付完成后回调接口-成功");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						if (Config.IS_OFFLINE) {
							ToastUtil.show(context, "银联支付完成后回调接口-失败");
						}
					}
				});
	}
}
