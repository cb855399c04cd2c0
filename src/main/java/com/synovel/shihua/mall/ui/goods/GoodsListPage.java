/*
 * Shows a paged goods list from a server path passed in the intent. Pulling down reloads page 1
 * and pulling up appends the next page. A single mLoading flag lets only one request run at a
 * time, and every response handler clears it and ends the refresh animation. Tapping a row opens
 * the goods detail page for that item.
 */
package com.synovel.shihua.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.TypeModel;
import com.synovel.shihua.mall.ui.adapter.GoodsSortListAdapter;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表。extra "url"是服务器上的列表路径（带查询参数），"type"是分类或品牌，用作标题。
 */
public class GoodsListPage extends BaseActivity {

	private PullToRefreshListView mPtrView;
	private GoodsSortListAdapter adapter;
	/**
	 * The adapter is built on this list, so changes to it appear after notifyDataSetChanged. It is
	 * cleared only when page 1 arrives.
	 */
	private List<GoodsModel> mPageData = new ArrayList<GoodsModel>();
	/**
	 * The last page that loaded successfully. The next pull-up asks for this plus one.
	 */
	private int mPageIndex = 1;
	private boolean mLoading = false;
	/**
	 * A relative path with its own query string, appended to the mall server address on each
	 * request.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		TypeModel type = getIntent().getParcelableExtra("type");
		// The title is the chosen category or brand name when one was passed, and a generic title
		// otherwise.
		getSupportActionBar().setTitle(type != null ? type.getName() : "商品列表");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_goods_list);

		mPtrView = (PullToRefreshListView) findViewById(R.id.goods_list);
		mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(true);
			}
		});
		ListView list = mPtrView.getRefreshableView();
		adapter = new GoodsSortListAdapter(this, mPageData);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GoodsListPage.this, GoodsDetailPage.class);
				// The item is taken from the list's own adapter, so the position maps correctly
				// even if the list view has header rows.
				intent.putExtra("goods", (GoodsModel) parent.getAdapter().getItem(position));
				startActivity(intent);
			}
		});
		// The first load is a page-1 request, just like a pull-down.
		loadData(false);
	}

	/**
	 * A pull-up asks for the next page and appends it; otherwise page 1 replaces the list.
	 */
	private void loadData(final boolean loadMore) {
		// A request that comes in while another is pending is simply dropped rather than queued.
		if (mLoading) {
			return;
		}
		mLoading = true;
		// For example, with mPageIndex at 3 a pull-up asks for page 4, while a pull-down always
		// asks for page 1.
		final int page = loadMore ? mPageIndex + 1 : 1;
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("member_id", Welcome.getMemberId());
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONArray data = response.optJSONArray("data");
				if (data != null) {
					// The page index moves forward only when data arrives. A failed or empty reply
					// leaves it unchanged, so the next pull-up asks for the same page again.
					mPageIndex = page;
					if (page == 1) {
						// Old rows are cleared only once the new page 1 has arrived, so the list
						// stays filled while a refresh is pending.
						mPageData.clear();
					}
					for (int i = 0; i < data.length(); i++) {
						mPageData.add(GoodsModel.jsonToModel(data.optJSONObject(i)));
					}
					adapter.notifyDataSetChanged();
				}
				// Runs whether or not data was present, so the pull indicator always stops and the
				// next load is allowed.
				mPtrView.onRefreshComplete();
				mLoading = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Each failure variant ends the same way, so no failure path can leave mLoading
				// stuck at true.
				mPtrView.onRefreshComplete();
				mLoading = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				mPtrView.onRefreshComplete();
				mLoading = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				mPtrView.onRefreshComplete();
				mLoading = false;
			}
		});
	}
}
