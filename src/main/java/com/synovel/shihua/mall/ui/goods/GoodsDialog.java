/*
 * Shows a bottom sheet where the user picks spec values and a quantity for one goods item, then
 * posts the choice to the cart endpoint. builder() must run first, because it inflates the views
 * and creates the Dialog that setTitle, setCancelable and show use. show() fills the sheet from
 * cached spec data or requests it. Each spec response overwrites sizeList, price, image, stock and
 * product_id, then setInfo rebuilds the spec grids and the count row. The static addToCart adds
 * one unit straight from a GoodsModel without the sheet.
 */
package com.synovel.shihua.mall.ui.goods;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.SizeModel;
import com.synovel.shihua.mall.model.SizeValueModel;
import com.synovel.shihua.mall.ui.adapter.SizeItemAdapter;
import com.synovel.shihua.mall.ui.car.CarServiceOrderPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.ui.widget.MyGridView;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 底部滑出的商品规格选择弹出框。
 */
public class GoodsDialog {

	private Context context;
	private Dialog dialog;
	private TextView txt_cancel;
	
	private GoodsModel model;
	private Display display;
	private boolean showTitle = false;
	/**
	 * Stays true until setInfo first runs, so the confirm button does nothing before any spec
	 * response has been applied.
	 */
	private boolean pageLoading = true;

	/**
	 * Stays null until a response carries a "spec" array; show treats a non-null list as cached
	 * data and skips the request.
	 */
	private List<SizeModel> sizeList;
	private View detailLayout;
	private String price;
	private String imageUrl;
	private String name;
	/**
	 * Quantity sent as "num"; it is set by the minus and plus buttons and by checkCount.
	 */
	private int buyCount;
	/**
	 * Stock from product_info "num"; it is the upper bound for the plus button and for checkCount.
	 */
	private int trunkCount;
	/**
	 * Product id from the latest spec response, so it follows the most recently selected spec
	 * value; addToCart sends it as "product_id".
	 */
	private long product_id;
	private ScrollView sLayout_content;
	private LinearLayout lLayout_content;
	private TextView txt_title;
	private EditText countView;

	public GoodsDialog(Context context, GoodsModel model) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Kept so builder can stretch the sheet to the full screen width.
		display = windowManager.getDefaultDisplay();
		this.model = model;
	}

	/**
	 * 获取上下文
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 创建底部滑出的dialog
	 * 
	 * @return GoodsDialog
	 */
	public GoodsDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.view_add_to_cart_sheet, null);

		// 设置Dialog最小宽度为screenWidth
		view.setMinimumWidth(display.getWidth());
		detailLayout = view.findViewById(R.id.detail_layout);
		sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		
		txt_title = (TextView) view.findViewById(R.id.txt_title);

		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		// Tapping this view confirms the choice: it is ignored while loading, shows checkCount's
		// message on bad input, and otherwise adds to cart and closes the sheet.
		txt_cancel.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if (pageLoading) {
							return;
						}
						String error = checkCount();
						if (error != null) {
							ToastUtil.show(context, error);
							return;
						}
						addToCart();
						dialog.dismiss();
					}
				});
		
		view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero offsets pins the sheet to the bottom edge, and the
		// full-width minimum makes it span the screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * Needs builder() first, since txt_title is only assigned there.
	 */
	public GoodsDialog setTitle(String title) {
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public GoodsDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public GoodsDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 显示Dialog，规格未加载时先加载规格
	 */
	public void show() {
		// With no cached spec the dialog still opens at once, and setInfo fills it later from the
		// response callback.
		if (sizeList != null) {
			setInfo();
		} else {
			loadSpec(null);
		}
		dialog.show();
	}

	/**
	 * 用已加载的商品信息和规格填充界面
	 */
	public void setInfo() {
		// Clearing the flag here enables the confirm button once the views hold real data.
		pageLoading = false;
		detailLayout.setVisibility(View.VISIBLE);
		AsyImageView goodsIcon = (AsyImageView) detailLayout.findViewById(R.id.goods_icon);
		goodsIcon.setImageUrl(imageUrl);
		goodsIcon.setBackgroundResource(R.drawable.round_bg_with_border);
		TextView priceView = (TextView) detailLayout.findViewById(R.id.price);
		priceView.setText(price);
		TextView numView = (TextView) detailLayout.findViewById(R.id.num);
		numView.setText(String.format(context.getString(R.string.trunk_count), trunkCount));
		TextView selectView = (TextView) detailLayout.findViewById(R.id.selecte_size);
		selectView.setText(context.getString(R.string.selecte_size));

		// Clearing first keeps the rows from stacking, because setInfo runs again after every spec
		// reload.
		lLayout_content.removeAllViews();
		// Without a spec list neither the grids nor the count row are built.
		if (sizeList == null) {
			return;
		}
		for (final SizeModel size : sizeList) {
			View item = LayoutInflater.from(context).inflate(R.layout.item_size, null);
			TextView sizeNameView = (TextView) item.findViewById(R.id.size_name);
			sizeNameView.setText(size.getType());
			MyGridView gridView = (MyGridView) item.findViewById(R.id.size_item);
			final SizeItemAdapter adapter = new SizeItemAdapter(this, size);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					final SizeValueModel value = size.getValues()[position];
					// Tapping the value that is already checked does nothing. Any other value is
					// marked checked, the grid is redrawn, and spec is reloaded for that value's
					// product, which rebuilds every row through setInfo.
					if (size.getChecked().getProduct_id() != value.getProduct_id()) {
						size.setChecked(size.getValues()[position]);
						adapter.notifyDataSetChanged();
						loadSpec(value);
					}
				}
			});
			lLayout_content.addView(item, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// The count row is rebuilt on each setInfo, so countView always points at the newest
		// EditText.
		View buyCounView = LayoutInflater.from(context).inflate(R.layout.view_buy_count_controll, null);
		countView = (EditText) buyCounView.findViewById(R.id.buy_count);
		countView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		buyCounView.findViewById(R.id.count_minus).setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							int count = Integer.parseInt(countView.getText().toString());
							// Floors at 1: text "3" becomes 2, while "1" stays unchanged. Text
							// that doesn't parse is reset to 1.
							if (count > 1) {
								buyCount = count - 1;
								countView.setText(String.valueOf(buyCount));
							}
						} catch (NumberFormatException e) {
							buyCount = 1;
							countView.setText(String.valueOf(buyCount));
						}
					}
				});
		buyCounView.findViewById(R.id.count_add).setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
							int count = Integer.parseInt(countView.getText().toString());
							// Caps at stock: with trunkCount 5, text "4" becomes 5, while "5"
							// stays 5 and shows the over-maximum toast.
							if (count < trunkCount) {
								buyCount = count + 1;
								countView.setText(String.valueOf(buyCount));
							} else {
								countView.setText(String.valueOf(trunkCount));
								ToastUtil.show(context, context.getString(R.string.bigger_max_count));
							}
						} catch (NumberFormatException e) {
							buyCount = 1;
							countView.setText(String.valueOf(buyCount));
						}
					}
				});
		lLayout_content.addView(buyCounView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 检查输入框输入的数是否正确，返回提示信息，null表示没问题。
	 */
	private String checkCount() {
		// Rewrites the field to the nearest valid value, moves the cursor to the end, and returns
		// a message. With stock 10, "12" becomes "10", and "0", an empty field or "abc" becomes
		// "1". buyCount takes the typed value only when null is returned.
		String text = countView.getText().toString();
		if (TextUtils.isEmpty(text)) {
			buyCount = 1;
			countView.setText(String.valueOf(buyCount));
			countView.setSelection(countView.getText().length());
			return "数量至少为1";
		} else {
			try {
				int count = Integer.parseInt(text);
				if (count <= 0) {
					buyCount = 1;
					countView.setText(String.valueOf(buyCount));
					countView.setSelection(countView.getText().length());
					return "数量至少为1";
				} else if (count > trunkCount) {
					buyCount = trunkCount;
					countView.setText(String.valueOf(buyCount));
					countView.setSelection(countView.getText().length());
					return "数量不能超过库存数量";
				}
				buyCount = count;
			} catch (NumberFormatException e) {
				buyCount = 1;
				countView.setText(String.valueOf(buyCount));
				return "数量至少为1";
			}
		}

		return null;
	}

	/**
	 * 加载商品规格
	 * 
	 * @param value 选中的规格值，null时按商品id加载
	 */
	private void loadSpec(final SizeValueModel value) {
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(context);
		RequestParams param = new RequestParams();
		// A null value loads by the goods id from the model; a chosen value loads by that value's
		// product id.
		param.put("product_id", value == null ? model.getId() : value.getProduct_id());
		client.post(Config.MALL_SERVCER + "/index.php/m/product-goods_spec.html", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// Only the success callback is handled. Missing "data", "spec" or
						// "product_info" keeps the earlier values of the matching fields.
						JSONObject data = response.optJSONObject("data");
						if (data != null) {
							JSONArray array = data.optJSONArray("spec");
							if (array != null) {
								int len = array.length();
								// The list is replaced only when a "spec" array is present.
								sizeList = new ArrayList<SizeModel>();
								for (int i = 0; i < len; i++) {
									sizeList.add(new SizeModel(array.optJSONObject(i)));
								}
							}

							JSONObject productInfo = data.optJSONObject("product_info");
							if (productInfo != null) {
								imageUrl = productInfo.optString("url");
								price = productInfo.optString("price");
								name = productInfo.optString("name");
								trunkCount = productInfo.optInt("num");
								product_id = productInfo.optLong("product_id");
							}
						}
						// Runs even when "data" is absent, so pageLoading is cleared whatever the
						// response held.
						setInfo();
					}
				});
	}


	/**
	 * 加入购物车
	 */
	public void addToCart() {
		// Requires a login and a loaded spec list before any request is sent.
		if (!ShihuaUtil.operateCheckIsLogin(context)) {
			ToastUtil.show(context, "请先登录");
			return;
		}
		if (sizeList == null) {
			ToastUtil.show(context, "请选择商品参数");
			return;
		}
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在加入购物车...");
		// The progress dialog is dismissed in both the success and the failure callbacks.
		progressDialog.show();
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(context);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("goods_id", model.getId());
		params.put("product_id", product_id);
		if (sizeList != null && sizeList.size() > 0) {
			for (SizeModel s : sizeList) {
				if (s.getChecked().getProduct_id() > 0) {
					params.put("product_id", product_id);
				}
			}
		}
		// buyCount has just been validated by checkCount in the confirm handler that calls this
		// method.
		params.put("num", buyCount);
		client.post(Config.MALL_SERVCER + "/index.php/m" + "/cart-addToCart.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// A status of 0 means the item was added; otherwise the server's "msg" is
						// shown.
						if (response.optInt("status") == 0) {
							ToastUtil.show(context, "已加入购物车！");
						} else {
							ToastUtil.show(context, response.optString("msg"));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						ToastUtil.show(context, "加入购物车失败");
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// Sends JSON error responses through the string overload, so both failure
						// shapes show the same toast and dismiss the progress dialog.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}

	/**
	 * Adds one unit without the sheet after checking login and stock (getStore > 0). Goods with a
	 * non-empty is_service open CarServiceOrderPage with the model instead of posting to the cart.
	 */
	public static void addToCart(final GoodsModel model, final Context context) {
		if (!ShihuaUtil.operateCheckIsLogin(context)) {
			ToastUtil.show(context, "请先登录");
			return;
		}
		if (model.getStore() <= 0) {
			ToastUtil.show(context, "库存不足");
			return;
		}
		if (!TextUtils.isEmpty(model.getIs_service())) {
			Intent intent = new Intent(context, CarServiceOrderPage.class);
			intent.putExtra("goods", model);
			context.startActivity(intent);
			return;
		}
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在加入购物车...");
		progressDialog.show();
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(context);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("goods_id", model.getId());
		// With no spec string the goods id is also sent as the product id; otherwise the id of the
		// model's product is sent.
		if (TextUtils.isEmpty(model.getSpec())) {
			params.put("product_id", model.getId());
		} else {
			params.put("product_id", model.getProduct().getId());
		}
		params.put("num", 1);
		client.post(Config.MALL_SERVCER + "/index.php/m" + "/cart-addToCart.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						if (response.optInt("status") == 0) {
							ToastUtil.show(context, "已加入购物车！");
						} else {
							ToastUtil.show(context, response.optString("msg"));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						ToastUtil.show(context, "该活动已过期");
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}
	
}
