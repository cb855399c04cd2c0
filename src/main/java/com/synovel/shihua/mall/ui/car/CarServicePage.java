/*
 * Shows a pull-to-refresh list of car services that is fetched page by page from the mall server.
 * It has three sort tabs, and each tab changes both the endpoint and the list contents. The
 * default tab fills mPageData through CarServiceListAdapter, while the sales and price tabs fill
 * mPageDataGoods through GoodsSortListAdapter, and onClick swaps which adapter the ListView uses.
 * Every fetch goes through loadData, which reads the shared mPageIndex, mParam, mIndex and
 * currentOrderTab and passes the parsed page to loadDataFinish or loadGoodsDataFinish.
 */
package com.synovel.shihua.mall.ui.car;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.CarServiceModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.OrderType;
import com.synovel.shihua.mall.ui.adapter.CarServiceListAdapter;
import com.synovel.shihua.mall.ui.adapter.GoodsSortListAdapter;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.goods.SearchPage;
import com.synovel.shop.data.Config;
import com.synovel.ui.UiUtils;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CarServicePage extends BaseActivity implements View.OnClickListener {

	protected View mRootView;
	protected View mHeadView;
	protected ListView mList;
	public PullToRefreshListView mPtrView;
	public int mPageIndex = 1;
	private CarServiceListAdapter mAdapter;
	private GoodsSortListAdapter adapter;
	private RequestParams mParam;// 请求参数，每次切换排序时重新创建
	/**
	 * Category chosen by the caller's "index" extra, 0 when absent; loadData maps it to an
	 * endpoint.
	 */
	private int mIndex;
	private ImageView imgPriceSort;
	EditText input;
	private List<CarServiceModel> mPageData = new ArrayList<CarServiceModel>();
	private List<GoodsModel> mPageDataGoods = new ArrayList<GoodsModel>();
	/**
	 * True from the start of a request until its success or failure callback runs; while it is
	 * set, loadData and every sort tab return at once, so only one request is ever in flight.
	 */
	private boolean mLoadint = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("商品列表");
		this.mIndex = this.getIntent().getIntExtra("index", 0);
		this.setContentView(R.layout.activity_car_service_list);

		// 设置toolbar返回按钮
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		initView();
		// Created after initView and replaced on each tab switch, so an orderBy key from one sort
		// never carries into the next.
		mParam = new RequestParams();
	}

	boolean hasInit = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first resume only, so coming back from another activity does not put the
		// list into the refreshing state again.
		if (!hasInit) {
			Utils.runInMainThread(new Runnable() {
				@Override
				public void run() {
					mPtrView.setRefreshing(false);
				}
			});
			hasInit = true;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// 返回按钮关闭页面
		if (itemId == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		imgPriceSort = (ImageView) this.findViewById(R.id.imgPriceSort);
		adapter = new GoodsSortListAdapter(this, mPageDataGoods);
		EditText text = ((EditText) findViewById(R.id.goods_search_input));
		// Touching the search box opens SearchPage in service mode and closes this page instead of
		// accepting typed text; returning true on ACTION_DOWN consumes the touch.
		text.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent intent = new Intent(CarServicePage.this, SearchPage.class);
					intent.putExtra("isService", true);
					startActivity(intent);
					finish();
					return true;
				}
				return false;
			}
		});


		mPtrView = (PullToRefreshListView) findViewById(R.id.goods_list);
		mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新数据
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多，刷新数据
				loadData(true);
			}
		});

		mList = mPtrView.getRefreshableView();
		// 分割线
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			UiUtils.showListSideDivider(mList, false);
		}
		if (mHeadView != null) {
			mList.addHeaderView(mHeadView);
		}
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CarServicePage.this, GoodsDetailPage.class);
				intent.putExtra("goods", (GoodsModel) parent.getAdapter().getItem(position));
				startActivity(intent);
			}
		});

		mAdapter = new CarServiceListAdapter(this, mPageData);
		mList.setAdapter(mAdapter);

		findViewById(R.id.sort_defalut).setOnClickListener(this);
		findViewById(R.id.sort_buy).setOnClickListener(this);
		findViewById(R.id.llPriceSort).setOnClickListener(this);
	}



	/**
	 * Fetches one page for the current tab. A refresh resets mPageIndex to 1, and a load-more
	 * advances it before the request. The finish methods clear their list only when the page is 1,
	 * so a refresh replaces the rows and a load-more appends them.
	 */
	private void loadData(final boolean bLoadMore) {
		if (mLoadint) {
			return;
		}

		mLoadint = true;
		if (bLoadMore) {
			mPageIndex++;
		} else {
			mPageIndex = 1;
		}

		mPtrView.setRefreshing();

		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		// "page" is put again on each call and overwrites the previous value in the reused mParam,
		// while any orderBy set by onClick stays.
		mParam.put("page", mPageIndex);
		mParam.put("member_id", Welcome.getMemberId());
		// Endpoint by category: mIndex 1 gives cat2, 2 gives cat3, and 0 or any other value gives
		// cat1.
		String url = mIndex == 1 ? "/index.php/m/carService-cat2.html" : mIndex == 2 ? "/index.php/m/carService-cat3.html" : "/index.php/m/carService-cat1.html";
		// The sales and price tabs use sort_goods whatever mIndex is; only the default tab keeps
		// the category endpoint.
		url = currentOrderTab == R.id.sort_defalut ? url : "/index.php/m/carService-sort_goods.html";
		client.post(Config.MALL_SERVCER+url, mParam, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONArray data = response.optJSONArray("data");
				if (data != null) {
					int len = data.length();
					// The tab read here is the one the request was sent for, because onClick
					// refuses to change currentOrderTab while mLoadint is set.
					if (currentOrderTab == R.id.sort_defalut) {
						List<CarServiceModel> pageData = new ArrayList<CarServiceModel>();
						for (int i = 0; i < len; i++) {
							CarServiceModel model = new CarServiceModel(data.optJSONObject(i));
							pageData.add(model);
						}
						loadDataFinish(pageData);
					} else {
						List<GoodsModel> pageData = new ArrayList<GoodsModel>();
						for (int i = 0; i < len; i++) {
							GoodsModel model = GoodsModel.jsonToModel(data.optJSONObject(i));
							pageData.add(model);
						}
						loadGoodsDataFinish(pageData);
					}

				}
				// Refresh state and mLoadint are reset even when "data" is missing; in that case
				// the page index stays where loadData moved it.
				mPtrView.onRefreshComplete();
				mLoadint = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A failed load-more steps mPageIndex back, so the next pull-up asks for the same
				// page again; for example, if page 3 fails, the index returns to 2.
				if (bLoadMore) {
					mPageIndex--;
				}
				mPtrView.onRefreshComplete();
				mLoadint = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (bLoadMore) {
					mPageIndex--;
				}
				mPtrView.onRefreshComplete();
				mLoadint = false;
			}
		});

	}


	private void loadDataFinish(List<CarServiceModel> pageData) {
		if (mPageIndex == 1) {
			mPageData.clear();
		}
		mPageData.addAll(pageData);
		mAdapter.notifyDataSetChanged();
	}

	private void loadGoodsDataFinish(List<GoodsModel> pageData) {
		if (mPageIndex == 1) {
			mPageDataGoods.clear();
		}
		mPageDataGoods.addAll(pageData);
		adapter.notifyDataSetChanged();
	}

	private OrderType currentPriceOrder = OrderType.PRICE_ASC;
	private int currentOrderTab = R.id.sort_defalut;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.sort_defalut: //综合排序
				if(mLoadint){
					return;
				}
				currentOrderTab = v.getId();
				mPageIndex = 1;
				// The default tab sends no orderBy, so a fresh empty RequestParams is enough.
				mParam = new RequestParams();
				mPageData.clear();
				// mPageData is cleared and its adapter set back before loading, so rows from the
				// goods list are not shown while page 1 loads.
				mList.setAdapter(mAdapter);
				loadData(false);
				setSortTip();
				break;
			case R.id.sort_buy: //销量排序
				if(mLoadint){
					return;
				}
				currentOrderTab = v.getId();
				mPageIndex = 1;
				mParam = new RequestParams();
				mParam.put("orderBy", OrderType.BUY_COUNT_DESC.getValue());
				mPageDataGoods.clear();
				mList.setAdapter(adapter);
				loadData(false);
				setSortTip();
				break;

			case R.id.llPriceSort: //价格排序
				if(mLoadint){
					return;
				}
				// The price direction toggles only on a repeated price click. Starting from
				// PRICE_ASC, the first click sorts ascending and the next one descending; leaving
				// for another tab and coming back keeps the last direction.
				if(currentOrderTab == R.id.llPriceSort){
					//上次选的也是价格排序

					//切换。如果上次选的是价格升，这次选价格降。反之亦然
					if(currentPriceOrder == OrderType.PRICE_ASC){
						currentPriceOrder = OrderType.PRICE_DESC;
					}else{
						currentPriceOrder = OrderType.PRICE_ASC;
					}
				}
				currentOrderTab = v.getId();
				mPageIndex = 1;
				mParam = new RequestParams();
				mParam.put("orderBy", currentPriceOrder.getValue());
				mPageDataGoods.clear();
				mList.setAdapter(adapter);
				loadData(false);
				setSortTip();
				break;
		}

	}

	/**
	 * Highlights the active tab in red and the others in black; the price icon shows a direction
	 * only while the price tab is active. The price label is sort_by_price, while clicks come from
	 * its container llPriceSort.
	 */
	private void setSortTip() {
		if (currentOrderTab == R.id.sort_defalut) {
			((TextView) this.findViewById(R.id.sort_defalut)).setTextColor(getResources().getColor(R.color.red));
			((TextView) this.findViewById(R.id.sort_buy)).setTextColor(getResources().getColor(R.color.black));
			((TextView) this.findViewById(R.id.sort_by_price)).setTextColor(getResources().getColor(R.color.black));
			imgPriceSort.setImageDrawable(getResources().getDrawable(R.drawable.ja_price_uncheck));
		} else if (currentOrderTab == R.id.sort_buy) {
			((TextView) this.findViewById(R.id.sort_defalut)).setTextColor(getResources().getColor(R.color.black));
			((TextView) this.findViewById(R.id.sort_buy)).setTextColor(getResources().getColor(R.color.red));
			((TextView) this.findViewById(R.id.sort_by_price)).setTextColor(getResources().getColor(R.color.black));
			imgPriceSort.setImageDrawable(getResources().getDrawable(R.drawable.ja_price_uncheck));
		} else if (currentOrderTab == R.id.llPriceSort) {
			((TextView) this.findViewById(R.id.sort_defalut)).setTextColor(getResources().getColor(R.color.black));
			((TextView) this.findViewById(R.id.sort_buy)).setTextColor(getResources().getColor(R.color.black));
			((TextView) this.findViewById(R.id.sort_by_price)).setTextColor(getResources().getColor(R.color.red));
			if (currentPriceOrder == OrderType.PRICE_DESC) {
				imgPriceSort.setImageDrawable(getResources().getDrawable(R.drawable.ja_price_desc));
			} else {
				imgPriceSort.setImageDrawable(getResources().getDrawable(R.drawable.ja_price_asc));
			}
		}
	}
}
