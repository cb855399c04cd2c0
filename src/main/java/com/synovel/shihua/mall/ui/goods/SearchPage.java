/*
 * Searches either goods or sellers by keyword and shows the results in one list. The intent can
 * limit the search to one seller, mark it as a service search, hide the seller tab, or start on
 * the seller tab. Each search snapshots the current mode, and the reply replaces the list and its
 * adapter with that mode's type. A tap on a row opens a goods detail or a seller page depending on
 * the item's class.
 */
package com.synovel.shihua.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.adapter.GoodsSortListAdapter;
import com.synovel.shihua.mall.ui.adapter.SellerAdapter;
import com.synovel.shihua.mall.ui.main.AutoServicePage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索商品或商户。extras: "seller"只在该商户内搜商品；"isService"或"from"为车管家页时搜车后服务；
 * "no_search_seller"为true时不能搜商户；"default"为1时先搜商户。
 */
public class SearchPage extends BaseActivity implements View.OnClickListener {

	private SellerModel seller;
	private boolean isService;
	private boolean searchSeller;
	private EditText input;
	private ListView listView;
	private List<GoodsModel> goodsList = new ArrayList<GoodsModel>();
	private List<SellerModel> sellerList = new ArrayList<SellerModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		seller = intent.getParcelableExtra("seller");
		// Service mode is set either by the explicit extra or by arriving from the auto-service
		// page index, whose default of -1 never matches.
		isService = intent.getBooleanExtra("isService", false)
				|| intent.getIntExtra("from", -1) == AutoServicePage.PAGE_INDEX;
		boolean noSearchSeller = intent.getBooleanExtra("no_search_seller", false);
		// Hiding the seller tab also forces goods mode, even if "default" asks for sellers.
		searchSeller = !noSearchSeller && intent.getIntExtra("default", 0) == 1;
		getSupportActionBar().setTitle("搜索");
		setContentView(R.layout.activity_search);

		input = (EditText) findViewById(R.id.search_input);
		listView = (ListView) findViewById(R.id.result_list);
		findViewById(R.id.search_btn).setOnClickListener(this);
		findViewById(R.id.search_goods).setOnClickListener(this);
		findViewById(R.id.search_seller).setOnClickListener(this);
		// With seller search turned off, its tab is removed so the mode cannot be switched to
		// sellers.
		findViewById(R.id.search_seller).setVisibility(noSearchSeller ? View.GONE : View.VISIBLE);
		setTabColor();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list holds one type at a time because each search installs its own adapter,
				// so the class check picks the right screen.
				Object item = parent.getAdapter().getItem(position);
				if (item instanceof GoodsModel) {
					Intent next = new Intent(SearchPage.this, GoodsDetailPage.class);
					next.putExtra("goods", (GoodsModel) item);
					next.putExtra("service", isService);
					startActivity(next);
				} else {
					Intent next = new Intent(SearchPage.this, SellerPage.class);
					next.putExtra("seller", (SellerModel) item);
					next.putExtra("isService", isService);
					startActivity(next);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			search();
			break;
		case R.id.search_goods:
			// Switching tabs sets the mode and searches again at once. With no keyword entered it
			// only shows the prompt.
			searchSeller = false;
			setTabColor();
			search();
			break;
		case R.id.search_seller:
			searchSeller = true;
			setTabColor();
			search();
			break;
		}
	}

	/**
	 * The active tab is shown in red and the other in black, based on searchSeller.
	 */
	private void setTabColor() {
		((TextView) findViewById(R.id.search_goods)).setTextColor(getResources().getColor(searchSeller ? R.color.black : R.color.red));
		((TextView) findViewById(R.id.search_seller)).setTextColor(getResources().getColor(searchSeller ? R.color.red : R.color.black));
	}

	private void search() {
		String keyword = input.getText().toString().trim();
		// The keyword is trimmed first, so input made only of spaces counts as empty and no
		// request is sent.
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(this, "请输入关键字");
			return;
		}
		// The mode is captured at request time, so a reply that arrives after a tab switch is
		// still read as the type that was asked for.
		final boolean sellers = searchSeller;
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("keyword", keyword);
		params.put("type", sellers ? "seller" : "goods");
		if (isService) {
			params.put("is_service", "1");
		}
		if (seller != null) {
			// When a seller was passed in, results are restricted to that seller's id.
			params.put("seller_id", seller.getSeller_id());
		}
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + "/index.php/m/search-index.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						JSONArray data = response.optJSONArray("data");
						// A reply without "data" is treated as zero results. The list is then
						// cleared, an empty adapter is installed, and the "no results" message
						// appears.
						int len = data == null ? 0 : data.length();
						if (sellers) {
							sellerList.clear();
							for (int i = 0; i < len; i++) {
								sellerList.add(SellerModel.toSearchModel(data.optJSONObject(i)));
							}
							// A new adapter is created for every search, which is what lets the
							// same ListView switch between seller and goods rows.
							listView.setAdapter(new SellerAdapter(SearchPage.this, sellerList));
						} else {
							goodsList.clear();
							for (int i = 0; i < len; i++) {
								goodsList.add(GoodsModel.jsonToModel(data.optJSONObject(i)));
							}
							listView.setAdapter(new GoodsSortListAdapter(SearchPage.this, goodsList));
						}
						if (len == 0) {
							ToastUtil.show(SearchPage.this, "没有找到相关结果");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						// Every failure variant shows the same message and leaves the previous
						// results on screen.
						ToastUtil.show(SearchPage.this, "搜索失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						ToastUtil.show(SearchPage.this, "搜索失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						ToastUtil.show(SearchPage.this, "搜索失败");
					}
				});
	}
}
