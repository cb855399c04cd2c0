/*
 * Shows one goods item. It starts from the GoodsModel in the intent, posts the product id and
 * member id to the server, fills the model and the gallery from the reply, then reveals the page
 * in setInfo. Buttons lead to the item info, the seller, the cart, add-to-cart and buy-now.
 * Whether the item counts as a service depends on both the intent flag and a server field, and a
 * service item is never added to the cart. Buy-now checks login and stock before it starts an
 * order.
 */
package com.synovel.shihua.mall.ui.goods;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GalleryModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.car.CarServiceOrderPage;
import com.synovel.shihua.mall.ui.main.CartPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.ui.order.OrderConfirmPage;
import com.synovel.shihua.mall.util.MallHomePageGalleryManager;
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
 * 商品详情。extra "goods"是GoodsModel（可以只有id），"service"为true时是车后服务商品。
 */
public class GoodsDetailPage extends BaseActivity implements View.OnClickListener {

	/**
	 * The same instance arrives from the intent, is filled in by the server reply, and is then
	 * passed on to the info, order and cart screens.
	 */
	private GoodsModel goods;
	private boolean isService;
	/**
	 * Drives the image gallery at the top of the page. It is given images only after loading
	 * succeeds.
	 */
	private MallHomePageGalleryManager mViewPagerManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goods = getIntent().getParcelableExtra("goods");
		isService = getIntent().getBooleanExtra("service", false);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("商品详情");
		}
		setContentView(R.layout.activity_goods_detail);
		// The gallery is attached to the top container before any data arrives. It is filled later
		// in loadData.
		mViewPagerManager = new MallHomePageGalleryManager((RelativeLayout) findViewById(R.id.top_container), true,
				MallHomePageGalleryManager.TYPE_GOODS_IMAGE_GALLERY);
		findViewById(R.id.goods_info).setOnClickListener(this);
		findViewById(R.id.seller_layout).setOnClickListener(this);
		findViewById(R.id.add_cart).setOnClickListener(this);
		findViewById(R.id.buy_now).setOnClickListener(this);
		findViewById(R.id.to_cart).setOnClickListener(this);
		// Loading starts at once. The content stays hidden behind the loading view until setInfo
		// runs.
		loadData();
	}

	private void loadData() {
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		// Only the id is needed here, so an intent that carries a bare GoodsModel with just an id
		// is enough.
		params.put("product_id", goods.getId());
		params.put("member_id", Welcome.getMemberId());
		client.post(Config.MALL_SERVCER + "/index.php/m/product-index.html", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONObject data = response.optJSONObject("data");
				// A reply without "data" is treated as a server-side refusal. The spinner goes
				// away and the server's "msg" is shown, but the content area never becomes
				// visible.
				if (data == null) {
					findViewById(R.id.page_loading).setVisibility(View.GONE);
					ToastUtil.show(GoodsDetailPage.this, response.optString("msg"));
					return;
				}
				// Name and price are copied onto the existing model first, then the rest of the
				// detail fields come from jsonToDetialoModel on the same "data" object.
				goods.setName(data.optString("name"));
				goods.setPrice(data.optString("price"));
				goods.jsonToDetialoModel(data);
				JSONArray images = data.optJSONArray("images");
				// The gallery is set up only when there is at least one image. With none it keeps
				// whatever it showed before.
				if (images != null && images.length() > 0) {
					List<GalleryModel> list = new ArrayList<GalleryModel>();
					for (int i = 0; i < images.length(); i++) {
						list.add(new GalleryModel(images.optJSONObject(i)));
					}
					mViewPagerManager.init(list);
				}
				// Runs only on the success path, after the model has been updated, so every field
				// it reads is current.
				setInfo();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				ToastUtil.show(GoodsDetailPage.this, "加载失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Sends JSON error replies through the string failure handler, so every failure
				// hides the loading view and shows the same message.
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	private void setInfo() {
		findViewById(R.id.page_loading).setVisibility(View.GONE);
		// The content becomes visible only here, which means only after a successful load.
		findViewById(R.id.scroll_continaer).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.name)).setText(goods.getName());
		((TextView) findViewById(R.id.price)).setText("￥" + goods.getPrice());
		// Without point data the point text keeps whatever the layout gives it.
		if (goods.getPoint() != null) {
			((TextView) findViewById(R.id.point)).setText("赠送积分：" + goods.getPoint().getPoint());
		}
		// The seller row appears only when both the product and its seller are present. Otherwise
		// it is hidden, so tapping it can never open an empty seller page.
		if (goods.getProduct() != null && goods.getSeller() != null) {
			((TextView) findViewById(R.id.seller_name)).setText(goods.getSeller().getSeller_name());
		} else {
			findViewById(R.id.seller_layout).setVisibility(View.GONE);
		}
		// Service goods are ordered directly and never go into the cart.
		if (isService()) {
			findViewById(R.id.add_cart).setVisibility(View.GONE);
		}
	}

	/**
	 * True if the caller said so, or if the server's is_service field is non-empty. For example,
	 * an item opened from a plain list without the extra still counts as a service when the server
	 * marks it.
	 */
	private boolean isService() {
		return isService || !TextUtils.isEmpty(goods.getIs_service());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_info:
			Intent info = new Intent(this, GoodsInfoPage.class);
			info.putExtra("goods", goods);
			startActivity(info);
			break;
		case R.id.seller_layout:
			Intent seller = new Intent(this, SellerPage.class);
			seller.putExtra("seller", goods.getSeller());
			// The seller page receives the computed service flag, not just the intent flag, so it
			// matches what this page decided.
			seller.putExtra("isService", isService());
			startActivity(seller);
			break;
		case R.id.to_cart:
			startActivity(new Intent(this, CartPage.class));
			break;
		case R.id.add_cart:
			// Goods without a spec go straight into the cart; goods with one open the spec sheet.
			if (TextUtils.isEmpty(goods.getSpec())) {
				GoodsDialog.addToCart(goods, this);
			} else {
				new GoodsDialog(this, goods).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
			}
			break;
		case R.id.buy_now:
			buyNow();
			break;
		}
	}

	/**
	 * Service goods open the service order page. Other goods are put into the cart as a fast buy
	 * of one unit, and the order confirmation page checks out that item.
	 */
	private void buyNow() {
		// Checks run in a fixed order: login first, then stock, then the service branch. A
		// logged-out user therefore sees the login prompt even when the item is out of stock.
		if (!ShihuaUtil.operateCheckIsLogin(this)) {
			ToastUtil.show(this, "请先登录");
			return;
		}
		// Stock of zero or below stops buying for both service and regular goods.
		if (goods.getStore() <= 0) {
			ToastUtil.show(this, "库存不足");
			return;
		}
		// Service goods skip the cart call entirely and open their own order page with the model.
		if (isService()) {
			Intent intent = new Intent(this, CarServiceOrderPage.class);
			intent.putExtra("goods", goods);
			startActivity(intent);
			return;
		}
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在提交...");
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("goods_id", goods.getId());
		// Without a spec the goods id doubles as the product id. With a spec the id of the product
		// parsed from the detail reply is sent instead.
		params.put("product_id", TextUtils.isEmpty(goods.getSpec()) ? goods.getId() : goods.getProduct().getId());
		params.put("num", 1);
		// One unit is posted with the fast-buy type, so the confirmation page that opens next
		// checks out only this item.
		params.put("btype", "is_fastbuy");
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + "/index.php/m/cart-addToCart.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// Each callback dismisses the dialog only if it is still showing, which
						// avoids dismissing it twice.
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// A status of 0 means the item was accepted, and checkout continues on the
						// confirmation page. Any other status shows the server's message and stays
						// here.
						if (response.optInt("status") == 0) {
							startActivity(new Intent(GoodsDetailPage.this, OrderConfirmPage.class));
						} else {
							ToastUtil.show(GoodsDetailPage.this, response.optString("msg"));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						ToastUtil.show(GoodsDetailPage.this, "提交失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						ToastUtil.show(GoodsDetailPage.this, "提交失败");
					}
				});
	}
}
