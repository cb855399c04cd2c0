/*
 * Lists the member's orders in three tabs, each backed by its own server page chosen from urls by
 * currentTabIndex. Requests go out through loadData, which a pull down restarts at page 1 and a
 * pull up extends with the next page. The isLoading flag lets only one request run at a time and
 * also blocks tab taps meanwhile. Each response's orders are flattened into their goods, which are
 * appended to pageData, the list the adapter shows. Results returned from screens started from
 * here update the matching goods' parent order in place.
 */
package com.synovel.shihua.mall.ui.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.OrderModel;
import com.synovel.shihua.mall.ui.adapter.OrderListAdapter;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.webfragment.WebFragment;
import com.synovel.shop.data.Config;
import com.synovel.ui.UiUtils;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPage extends BaseActivity implements View.OnClickListener {
    public FrameLayout mWebContainer;
    private WebFragment mWebFragment;
    public PullToRefreshListView mPtrView;
    protected ListView mList;
    protected View mHeadView;
    private ProgressBar progressBar;
    /**
     * data
     */
    private int mPageIndex = 1;
    /**
     * Goods of all loaded orders in display order; the list is handed to the adapter at creation,
     * and later changes here are followed by notifyDataSetChanged.
     */
    private List<GoodsModel> pageData = new ArrayList<>();
    private OrderListAdapter adapter;
    private ListView listview;
    private int currentTabIndex = 0;
    /**
     * Indexed by currentTabIndex: 0, 1 and 2 match the car_mall, yijie_mall and service tabs in
     * onClick and setTabColor, so the order must stay in step.
     */
    private static final String[] urls = {"/index.php/m/member-order_car.html", "/index.php/m/member-order_yijie.html", "/index.php/m/member-order_service.html"};
    /**
     * Set when a request starts and cleared in every response callback; while true, loadData and
     * tab clicks return at once.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.you_pin_hui));
        setContentView(R.layout.activity_order_list);
        findViewById(R.id.car_mall).setOnClickListener(this);
        findViewById(R.id.yijie_mall).setOnClickListener(this);
        findViewById(R.id.service).setOnClickListener(this);
        mWebContainer = (FrameLayout) findViewById(R.id.web_container);

        {
            mPtrView = (PullToRefreshListView) findViewById(R.id.order_list);
            mPtrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadData(false);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    mPtrView.setRefreshing();
                    loadData(true);
                }
            });
            mList = mPtrView.getRefreshableView();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                UiUtils.showListSideDivider(mList, false);
            }
            if (mHeadView != null) {
                mList.addHeaderView(mHeadView);
            }

            adapter = new OrderListAdapter(this, pageData);
            mList.setAdapter(adapter);
        }

    }

    private void setupEmptyView() {
    }

    boolean hasInit = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume triggers the refresh state, posted to the main thread; later
        // resumes leave the list as it is.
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

    private void loadDataFinish(List<OrderModel> datas) {
        // A first-page load replaces the list, while later pages append. For example, a pull down
        // sets page 1, and the old goods are cleared before the new ones are added.
        if (mPageIndex == 1 && pageData != null) {
            pageData.clear();
        }

        if (pageData == null) {
            pageData = new ArrayList<>();
            // Each order contributes all its goods, so one order with three products becomes three
            // rows.
            for (OrderModel o : datas) {
                pageData.addAll(o.getProducts());
            }
            adapter = new OrderListAdapter(this, pageData);
            mList.setAdapter(adapter);
        } else {
            for (OrderModel o : datas)
                pageData.addAll(o.getProducts());
            adapter.notifyDataSetChanged();
        }

        if (pageData == null ||  pageData.size() == 0){
            ToastUtil.show(this, "没有订单");
        }
    }

    public void reload() {
        loadData(false);
    }

    /**
     * loadMore true advances to the next page and false restarts at page 1; the page number and
     * member id are posted to the current tab's URL.
     */
    private void loadData(final boolean loadMore) {
        // A call made while another request is running is dropped entirely, so pull-to-refresh and
        // tab taps cannot stack requests.
        if (isLoading)
            return;
        isLoading = true;
        mPtrView.setRefreshing();
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        if (loadMore) {
            mPageIndex++;
        } else
            mPageIndex = 1;
        params.put("page", mPageIndex);
        params.put("member_id", Welcome.getMemberId());
        client.post(Config.MALL_SERVCER+urls[currentTabIndex], params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray orders = response.optJSONArray("data");
                // A response without a data array counts as no results.
                if (null != orders) {
                    int length = orders.length();
                    List<OrderModel> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        list.add(new OrderModel(orders.optJSONObject(i)));
                    }
                    loadDataFinish(list);
                } else {
                    // The page counter is rolled back so the next pull up asks for the same page
                    // again: at page 2, a pull up tries 3, gets nothing and returns to 2.
                    if (loadMore) {
                        mPageIndex--;
                        ToastUtil.show(OrderPage.this, "没有更多订单");
                    } else
                        ToastUtil.show(OrderPage.this, "没有订单");
                }
                // Reset after either branch so the next load or tab tap is accepted, and the pull
                // indicator is closed.
                isLoading = false;
                mPtrView.onRefreshComplete();
                setupEmptyView();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                isLoading = false;
                // A failed pull up also rolls back the page so it can be retried.
                if (loadMore)
                    mPageIndex--;
                mPtrView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Routes the JSON failure to the text variant so the flag reset and page rollback
                // live in one place.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent or an order_id are ignored.
        if (data == null)
            return;
        String order_id = data.getStringExtra("order_id");
        if (TextUtils.isEmpty(order_id))
            return;
        // Result code 1 clears the rating flag and code 2 sets the return value to 2, on the
        // parent order of the first goods whose order id matches, then redraws.
        switch (resultCode) {
            case 1: {
                for (GoodsModel model : pageData) {
                    if (order_id.equals(model.getParent().getOrder_id())) {
                        model.getParent().setIs_rate("");
                        adapter.notifyDataSetChanged();
                        // Stops at the first match; later goods of the same order are not visited.
                        return;
                    }
                }
                break;
            }
            case 2: {
                for (GoodsModel model : pageData) {
                    if (order_id.equals(model.getParent().getOrder_id())) {
                        model.getParent().setRetur_value(2);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            }
        }
    }

    /**
     * Empties the shown goods before another tab's first page is requested, so the old tab's rows
     * don't linger while it loads.
     */
    private void clear() {
        if (null != pageData) {
            pageData.clear();
        }
        if (null != adapter)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Tab taps are ignored during a request, because its response would be appended to
        // pageData whichever tab is current by then.
        if (isLoading)
            return;
        switch (view.getId()) {
            case R.id.car_mall:
                showListView();
                // Tapping the current tab only brings the list back into view; it returns before
                // reloading or recoloring.
                if (currentTabIndex == 0)
                    return;
                currentTabIndex = 0;
                clear();
                loadData(false);
                break;
            case R.id.yijie_mall:
                showListView();
                if (currentTabIndex == 1)
                    return;
                currentTabIndex = 1;
                clear();
                loadData(false);
                break;
            case R.id.service:
                showListView();
                if (currentTabIndex == 2)
                    return;
                currentTabIndex = 2;
                clear();
                loadData(false);
                break;
        }
        setTabColor();
    }

    private void ShowWebContainer() {
        mWebContainer.setVisibility(View.VISIBLE);
        mPtrView.setVisibility(View.INVISIBLE);
    }

    private void showListView() {
        mWebContainer.setVisibility(View.INVISIBLE);
        mPtrView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three tabs to black, then marks the current one red and sets the matching action
     * bar title.
     */
    private void setTabColor() {
        ((TextView) findViewById(R.id.car_mall)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) findViewById(R.id.yijie_mall)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) findViewById(R.id.service)).setTextColor(getResources().getColor(R.color.black));
        switch (currentTabIndex) {
            case 0:
                ((TextView) findViewById(R.id.car_mall)).setTextColor(getResources().getColor(R.color.red));
                getSupportActionBar().setTitle("优品惠");
                break;
            case 1:
                ((TextView) findViewById(R.id.yijie_mall)).setTextColor(getResources().getColor(R.color.red));
                getSupportActionBar().setTitle("便利店");
                break;
            case 2:
                ((TextView) findViewById(R.id.service)).setTextColor(getResources().getColor(R.color.red));
                getSupportActionBar().setTitle("车管家");
                break;
        }
    }

}
