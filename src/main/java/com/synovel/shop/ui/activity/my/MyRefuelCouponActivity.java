/*
 * Lists the user's fuel coupons in a paged XRecyclerView. initView builds the adapter over
 * mOilCouponList, installs a loading listener and calls refresh(), which starts the first load.
 * Pull-to-refresh asks for page 1 and replaces the list through refreshList, while load-more asks
 * for currentPage + 1 and appends through addList. getNextPageFromWeb posts the page request and
 * reports back through a WebResult with the parsed list and a success flag. The adapter and both
 * list methods share mOilCouponList, which is changed in place and then followed by a notify.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.engine.itemDecoration.DividerItemDecoration;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.MyOilCouponAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRefuelCouponActivity extends MyToolbarActivity {

	@BindView(R.id.oil_coupon_list)
	XRecyclerView couponRecyView;

	public static final String OIL_COUPON_LIST_PARAM = "oil_coupon_list_param";
	MyOilCouponAdapter adapter;
	ArrayList<MyOilCouponData> mOilCouponList;
	/**
	 * This is the last page loaded successfully, 0 after a failed refresh. A failed load-more leaves
	 * it, so the same page is asked for again next time.
	 */
	private int currentPage = 1;

	public static void actionStart(Activity activity) {
		Intent intent = new Intent(activity, MyRefuelCouponActivity.class);
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_oil_coupon);
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		XRecyclerViewUtils.initCommonLinearLayout(this,couponRecyView);
		mOilCouponList = new ArrayList<>();
		couponRecyView.addItemDecoration(new DividerItemDecoration(5));
		adapter = new MyOilCouponAdapter(mOilCouponList, this);
		couponRecyView.setAdapter(adapter);

		couponRecyView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				getNextPageFromWeb(1, new WebResult<ArrayList<MyOilCouponData>>() {
					@Override
					public void resultCallBack(ArrayList<MyOilCouponData> couponList, boolean isSuccess) {
						if (isSuccess)
						{
							// The page resets to 1 when the request succeeds. On failure, it resets
							// to 0 and refreshList(null) empties the list and stops the refresh spinner.
							currentPage = 1;
							refreshList(couponList);
						}
						else
						{
							currentPage = 0;
							refreshList(null);
						}
					}
				});
			}

			@Override
			public void onLoadMore() {
				// After a successful refresh currentPage is 1, so this asks for page 2 and raises
				// currentPage to 2 on success; after a failed refresh it is 0, so page 1 is asked
				// for.
				getNextPageFromWeb(currentPage + 1, new WebResult<ArrayList<MyOilCouponData>>() {
					@Override
					public void resultCallBack(ArrayList<MyOilCouponData> couponList, boolean isSuccess) {
						if (isSuccess)
						{
							currentPage++;
							// A null list on success falls through to addList(null, false), which
							// adds nothing and leaves load-more enabled, though currentPage has
							// already been raised.
							if(couponList != null && couponList.size() == 0)
							{
								// an empty page means everything has been loaded
								addList(null, true);
								return;
							}

							addList(couponList, false);
						}
						else
							addList(null, false);
					}
				});
			}

		});
		couponRecyView.refresh();
	}

	/**
	 * Appends a non-empty list, redraws, and ends the load-more spinner; when arrive is true it
	 * also marks that no more pages exist, which stops further load-more calls.
	 */
	public void addList(ArrayList<MyOilCouponData> list, boolean arrive) {
		if (list != null && list.size() > 0) {
			mOilCouponList.addAll(list);
		}
		adapter.notifyDataSetChangedNew();
		if (this.couponRecyView != null) {
			this.couponRecyView.loadMoreComplete();
		}
		if (arrive) {
			this.couponRecyView.setNoMore(true);
		}
	}

	/**
	 * Resets the no-more flag first, so load-more works again after a new refresh, then replaces
	 * the list contents and ends the refresh spinner.
	 */
	public void refreshList(ArrayList<MyOilCouponData> list) {
		this.couponRecyView.setNoMore(false);
		mOilCouponList.clear();
		if (list != null && list.size() > 0) {
			mOilCouponList.addAll(list);
		}
		adapter.notifyDataSetChangedNew();
		if (this.couponRecyView != null) {
			this.couponRecyView.refreshComplete();
		}
	}

	/**
	 * A successful response, a parse failure, a transport failure and a non-OK server status each
	 * call the callback once, with isSuccess true only for the first. An exception thrown by
	 * httpPost itself is only printed.
	 */
	private void getNextPageFromWeb(final int page, final WebResult<ArrayList<MyOilCouponData>> callback) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {

			@Override
			public void onMySuccess(JSONObject jsonData) {
				try {
					// A TypeToken keeps the generic element type, which Gson needs to build
					// MyOilCouponData items rather than generic maps.
					Type type = new TypeToken<ArrayList<MyOilCouponData>>() {
					}.getType();
					// "data" must be a JSON array, or a JSONException reports failure.
					ArrayList<MyOilCouponData>  couponList = GsonUtils.getInstance().getGson().fromJson(jsonData.getJSONArray("data").toString(), type);
					callback.resultCallBack(couponList, true);
				} catch (JSONException e) {
					callback.resultCallBack(null, false);
					e.printStackTrace();
				}
			}

			@Override
			public void onMyFailure(String msg) {
				// The toast is shown only for transport failures, not for parse errors or a non-OK
				// server status.
				ToastUtil.show(MyRefuelCouponActivity.this, "加载失败");
				callback.resultCallBack(null, false);
			}

			@Override
			protected void onServerStatusNotOk(String mesg) {
				super.onServerStatusNotOk(mesg);
				callback.resultCallBack(null, false);
			}
		};

		try {
			Utils.httpPost("/https:/api/oilCoupon/allOilCoupon", Protocol.myOilCoupon(page), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
