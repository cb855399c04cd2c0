/*
 * Shows the member's cart, reloading it from the mall server on every resume, and keeps one flat
 * list of goods that getPageGoodsList hands out without copying. The load, quantity update and
 * removal requests all go through post, which adds the member id and passes a successful reply to
 * handleData, so each reply rebuilds the whole list. checkStateChange recomputes the footer total
 * from the checked goods after each rebuild, and it is public so it can also be called from
 * outside this class. The edit menu item swaps the settle button for the delete button. Settling
 * first selects the checked goods on the server and only then opens order confirmation.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.CartGoodsModel;
import com.synovel.shihua.mall.model.SelCartModel;
import com.synovel.shihua.mall.ui.adapter.CartAdapter;
import com.synovel.shihua.mall.ui.order.OrderConfirmPage;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车。商品按商户排在一起，勾选的商品去结算；编辑状态下删除勾选的商品。
 */
public class CartPage extends BaseActivity implements View.OnClickListener {

	/**
	 * True while in edit mode. Only the edit menu item toggles it; it is public so it can be read
	 * outside this class.
	 */
	public boolean mEditState = false;
	/**
	 * Goods of all sellers in server order. The same list object is cleared and refilled on every
	 * successful reply, so anyone holding it sees the new contents.
	 */
	private List<CartGoodsModel> mGoodsList = new ArrayList<CartGoodsModel>();
	private CartAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("购物车");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_cart);
		adapter = new CartAdapter(this);
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);
		findViewById(R.id.settle).setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume so changes made while the page was hidden show up. An empty
		// params object is enough because post adds the member id.
		post("/index.php/m/cart-index.html", new RequestParams());
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<CartGoodsModel> getPageGoodsList() {
		return mGoodsList;
	}

	/**
	 * Sends the new quantity; the reply is the whole cart again.
	 */
	public void changeCount(CartGoodsModel model, int count) {
		RequestParams params = new RequestParams();
		params.put("obj_ident", model.getObj_ident());
		params.put("quantity", count);
		// The reply is handled like a reload, so the list, the empty view and the total are all
		// rebuilt from the server's cart.
		post("/index.php/m/cart-update.html", params);
	}

	/**
	 * Recomputes the total of the checked goods after a check box changed.
	 */
	public void checkStateChange() {
		BigDecimal total = new BigDecimal(0);
		for (CartGoodsModel goods : mGoodsList) {
			if (goods.isViewChecked()) {
				// Each checked line adds price times quantity; unchecked goods add nothing, so an
				// empty cart shows 0.00. For example, 19.90 × 2 plus 0.35 × 1 gives 40.15.
				// Rounding to two places half-up happens only in the footer text, so a sum of
				// 40.155 shows as 40.16.
				total = total.add(new BigDecimal(goods.getBuy_price()).multiply(new BigDecimal(goods.getQuantity())));
			}
		}
		((TextView) findViewById(R.id.total_price)).setText("合计：￥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
	}

	/**
	 * Shared request path for the cart endpoints. It adds member_id, posts to the mall server and
	 * hides the loading view on every outcome. It calls handleData only when status is 0; any
	 * other status shows the server's msg and leaves the current list as it is.
	 */
	private void post(String url, RequestParams params) {
		params.put("member_id", Welcome.getMemberId());
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				if (response.optInt("status") != 0) {
					ToastUtil.show(CartPage.this, response.optString("msg"));
					return;
				}
				// A missing data object still reaches handleData, which then empties the list.
				handleData(response.optJSONObject("data"));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Both failure overloads show the same toast and keep the current list, however
				// the error body was parsed.
				super.onFailure(statusCode, headers, responseString, throwable);
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				ToastUtil.show(CartPage.this, "加载失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				findViewById(R.id.page_loading).setVisibility(View.GONE);
				ToastUtil.show(CartPage.this, "加载失败");
			}
		});
	}

	/**
	 * data.aCart holds one entry per seller; their goods are listed one after another, each
	 * pointing to its seller.
	 */
	private void handleData(JSONObject data) {
		// Cleared first so a reply replaces the list instead of appending to it. With null data or
		// no aCart, the page ends up empty.
		mGoodsList.clear();
		JSONArray array = data == null ? null : data.optJSONArray("aCart");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Each seller entry becomes a SelCartModel, and its goods get a reference to that
				// seller before being flattened. For example, sellers with 2 and 3 goods give five
				// rows, the first two pointing to the first seller.
				SelCartModel selCart = new SelCartModel(array.optJSONObject(i));
				// A seller without a goods list adds no rows.
				if (selCart.getmGoodsModels() != null) {
					for (CartGoodsModel goods : selCart.getmGoodsModels()) {
						goods.setSeller(selCart.getmSellerInfo());
						mGoodsList.add(goods);
					}
				}
			}
		}
		findViewById(R.id.nodata_layout).setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
		// The total is recomputed from the checked state of the newly parsed models.
		checkStateChange();
	}

	/**
	 * Collects the obj_ident of each checked goods in list order; the array is empty when nothing
	 * is checked.
	 */
	private JSONArray checkedIdents() {
		JSONArray idents = new JSONArray();
		for (CartGoodsModel goods : mGoodsList) {
			if (goods.isViewChecked()) {
				idents.put(goods.getObj_ident());
			}
		}
		return idents;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settle:
			// With nothing checked, this stops with a toast before any request is sent.
			final JSONArray idents = checkedIdents();
			if (idents.length() == 0) {
				ToastUtil.show(this, "请选择商品");
				return;
			}
			RequestParams params = new RequestParams();
			// This request bypasses post, so it adds member_id itself, and its reply is not
			// treated as a cart reload.
			params.put("member_id", Welcome.getMemberId());
			// The idents go as the text of one JSON array, with one entry per checked goods.
			params.put("obj_ident", idents.toString());
			HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + "/index.php/m/cart-select.html", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							if (response.optInt("status") == 0) {
								// Order confirmation opens only after the server accepts the
								// selection; a non-zero status shows msg and the page stays.
								startActivity(new Intent(CartPage.this, OrderConfirmPage.class));
							} else {
								ToastUtil.show(CartPage.this, response.optString("msg"));
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							ToastUtil.show(CartPage.this, "加载失败");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							ToastUtil.show(CartPage.this, "加载失败");
						}
					});
			break;
		case R.id.delete:
			if (checkedIdents().length() == 0) {
				ToastUtil.show(this, "请选择商品");
				return;
			}
			RequestParams delete = new RequestParams();
			delete.put("obj_ident", checkedIdents().toString());
			// Removal goes through post, so the reply rebuilds the list without the removed goods.
			post("/index.php/m/cart-remove.html", delete);
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cart, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_edit) {
			// The check flags are not reset here. Only the buttons swap, and the list is redrawn
			// after the state change.
			mEditState = !mEditState;
			item.setTitle(mEditState ? R.string.done : R.string.edit);
			findViewById(R.id.settle).setVisibility(mEditState ? View.GONE : View.VISIBLE);
			findViewById(R.id.delete).setVisibility(mEditState ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
