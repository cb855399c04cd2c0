/*
 * Lists the member's favourites, with a goods tab and a sellers tab; currentUrlIndex picks the
 * endpoint in URLS, the parser, the detail page and the delete endpoint. Pulling down reloads page
 * 1 and pulling up fetches the next page, and isLoading lets only one request run at a time. A
 * reply that arrives after the tab has changed is dropped and page 1 of the new tab is loaded
 * instead. Each parser empties the other tab's list, binds its own adapter to the shared ListView
 * and installs a swipe delete menu. A delete posts to the server and removes the row when the
 * reply's status is 0.
 */
package com.synovel.shihua.mall.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.adapter.GoodsSortListAdapter;
import com.synovel.shihua.mall.ui.adapter.SellerAdapter;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenu;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenuCreator;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenuItem;
import com.synovel.shihua.mall.ui.widget.swipemenulistview.SwipeMenuListView;
import com.synovel.shihua.mall.util.ImageUtil;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.synovel.ui.UiUtils;
import com.solretra.http.HttpsConnect;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class StorePage extends BaseActivity implements View.OnClickListener {

//收藏的商品和店铺的链接
    private final static String[] URLS = {
            "/index.php/m/member-favorite.html",
            "/index.php/m/member-seller_favorite.html",
    };

    /**
     * 1-based page number sent as "page". It is reset to 1 on pull-down and on a tab switch,
     * raised on pull-up, and lowered again when a next-page request fails.
     */
    private int mPageIndex = 1;
    private List<GoodsModel> goodsStore = new ArrayList<>();
    /**
     * Created on the first seller reply and null until then, which is why the goods parser checks
     * it before clearing.
     */
    private List<SellerModel> sellerModels;
    private SellerAdapter sellerAdapter;    //店铺的收藏列表

    private GoodsSortListAdapter goodsAdapter; //商品的收藏信息
    /**
     * 0 means goods and 1 means sellers; it is read when a reply arrives, on item clicks and on
     * deletes.
     */
    private int currentUrlIndex = 0;    //判断是商品收藏的链接还是店铺收藏的链接

    protected ListView mList;
    public PullToRefreshListView mPtrView;
    protected View mHeadView;
    /**
     * True while a list request is in flight; loadData returns early while it is set, so
     * overlapping pulls and tab clicks are dropped.
     */
    private boolean isLoading = false;

    private ProgressDialog mDeleteProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回按钮
        initView();
    }

    /**
     * Makes only the first resume start a load; later resumes keep the current list.
     */
    boolean hasInit = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasInit) {
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // Putting the pull-to-refresh view into its refreshing state fires its refresh
                    // listener, which loads page 1 of the goods tab; this is the only place the
                    // first load starts.
                    mPtrView.setRefreshing(false);
                }
            });
            hasInit = true;
        }
    }

    /**
     *  初始化上拉刷新的续表，以及商品收藏信息、店铺收藏信息的监听事件
     */
    private void initView() {
        findViewById(R.id.goods_store).setOnClickListener(this);
        findViewById(R.id.shop_store).setOnClickListener(this);
        mPtrView = (PullToRefreshListView) findViewById(R.id.listview);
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
        mList = mPtrView.getRefreshableView();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            UiUtils.showListSideDivider(mList, false);
        }
        if (mHeadView != null) {
            mList.addHeaderView(mHeadView);
        }

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position above 0 is lowered by one to turn a list position that counts a
                // leading row into a data index; position 0 stays as index 0.
                if (position > 0) {
                    position--;
                }
                if (currentUrlIndex == 0) {
                    Intent intent = new Intent(StorePage.this, GoodsDetailPage.class);
                    intent.putExtra("goods", goodsStore.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StorePage.this, SellerPage.class);
                    intent.putExtra("seller", sellerModels.get(position));
                    startActivity(intent);
                }
            }
        });

        goodsAdapter = new GoodsSortListAdapter(this, goodsStore, true);
        mList.setAdapter(goodsAdapter);
    }

    /**
     * nextPage true fetches mPageIndex+1, and false restarts at page 1.
     */
    private void loadData(boolean nextPage) {
        if (isLoading) {
            return;
        }

        if (nextPage) {
            mPageIndex++;
        } else {
            mPageIndex = 1;
        }
        isLoading = true;
        mPtrView.setRefreshing();

        AsyncHttpClient httpClient = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        params.put("page", mPageIndex);

        // The tab is captured at send time so the callbacks can tell whether the user switched
        // tabs meanwhile.
        final int urlIndex = currentUrlIndex;
        httpClient.post(Config.MALL_SERVCER + URLS[currentUrlIndex], params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The tab changed while this request was in flight. The tab click's own loadData
                // was dropped by the isLoading guard, so this call is what loads the new tab.
                if (urlIndex != currentUrlIndex) {
                    isLoading = false;
                    loadData(false);
                    return;
                }
                if (currentUrlIndex == 0) {
                    handleGoodsStore(response);      //处理商品的信息
                } else {
                    handleSellerStore(response);     //处理店铺信息
                }
                // isLoading must be cleared before the next pull can start a request.
                isLoading = false;
                mPtrView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                onLoadFailed(nextPage, urlIndex);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onLoadFailed(nextPage, urlIndex);
            }
        });
    }

    /**
     * Clears isLoading, reloads the current tab if the failed request was for the other tab, and
     * otherwise undoes the page increment. For example, if page 3 fails, mPageIndex goes back to 2
     * so the next pull-up asks for page 3 again.
     */
    private void onLoadFailed(boolean nextPage, int urlIndex) {
        isLoading = false;
        if (urlIndex != currentUrlIndex) {
            loadData(false);
            return;
        }
        if (nextPage) {
            mPageIndex--;
        }
        mPtrView.onRefreshComplete();
    }

    //获取商品的收藏信息，并添加到商品收藏列表中
    private void handleGoodsStore(JSONObject response) {
        // Empties the seller list so its adapter no longer holds rows from the other tab.
        if (sellerModels != null) {
            sellerModels.clear();
            sellerAdapter.notifyDataSetChanged();
        }
        JSONArray jsonArray = response.optJSONArray("data");
        if (jsonArray != null) {
            int length = jsonArray.length();
            List<GoodsModel> goodsModels = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                goodsModels.add(GoodsModel.jsonToModel(jsonArray.optJSONObject(i)));
            }
            if (goodsStore == null) {
                goodsStore = new ArrayList<>();
            } else if (mPageIndex == 1) {
                goodsStore.clear();
            }
            goodsStore.addAll(goodsModels);

            if (goodsAdapter == null) {
                goodsAdapter = new GoodsSortListAdapter(this, goodsStore, true);
            }
            // The adapter is bound again on each reply because the seller tab may have replaced it
            // on the same ListView.
            mList.setAdapter(goodsAdapter);
            setListview();
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a menu with one red delete button, 90dp wide, for each row; clicking it deletes
     * that row's favourite. The cast needs the refreshable view to be a SwipeMenuListView.
     */
    private void setListview() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem goodsItem = new SwipeMenuItem(
                        getApplicationContext());
                goodsItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                goodsItem.setWidth(ImageUtil.dp2px(getBaseContext(), 90));
                goodsItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(goodsItem);
            }
        };
        ((SwipeMenuListView) mList).setMenuCreator(creator);
        ((SwipeMenuListView) mList).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                delete(position);
                return false;
            }
        });
    }

    /**
     * Position indexes the list of the active tab directly. The request uses its own client, which
     * is given the HTTPS socket factory when signing is on.
     */
    private void delete(final int position) {
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        String url = "";
        if (currentUrlIndex == 0) {
            params.put("goods_id", goodsStore.get(position).getGoods_id());
            url = "/index.php/m/member-ajax_del_fav.html";
        } else {
            params.put("seller_id", sellerModels.get(position).getSeller_id());
            url = "/index.php/m/member-del_seller_fav.html";

        }
        // Kept in a field so that every callback can dismiss it.
        mDeleteProgressDialog = new ProgressDialog(this);
        mDeleteProgressDialog.setMessage(getString(R.string.delete_ing));
        mDeleteProgressDialog.show();

        AsyncHttpClient httpClient = new AsyncHttpClient();
        if(Utils.isOpenSign()){
            httpClient.setSSLSocketFactory(HttpsConnect.getSocketFactory());
        }
        httpClient.post(Config.MALL_SERVCER + url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
                    mDeleteProgressDialog.dismiss();
                }
                if (response == null) {
                    ToastUtil.show(getBaseContext(), "删除失败");
                    return;
                }

                // A status of 0 means the delete succeeded; the row is removed from whichever tab
                // is current when the reply arrives. The server's msg is shown whatever the
                // status.
                if (response.optInt("status") == 0) {
                    if (currentUrlIndex == 0) {
                        goodsStore.remove(position);
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        sellerModels.remove(position);
                        sellerAdapter.notifyDataSetChanged();
                    }
                }
                ToastUtil.show(getBaseContext(), response.optString("msg"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
                    mDeleteProgressDialog.dismiss();
                }
                ToastUtil.show(getBaseContext(), "操作失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
                    mDeleteProgressDialog.dismiss();
                }
                ToastUtil.show(getBaseContext(), "操作失败");
            }
        });
    }

    //获取店铺的收藏信息，并添加到店铺收藏列表中
    private void handleSellerStore(JSONObject response) {
        // Mirrors handleGoodsStore for sellers: it empties the goods list, replaces the seller
        // list on page 1 or appends to it, and binds the seller adapter.
        JSONArray jsonArray = response.optJSONArray("data");
        if (goodsStore != null) {
            goodsStore.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        if (jsonArray != null) {
            int length = jsonArray.length();
            List<SellerModel> sellerModelList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                sellerModelList.add(SellerModel.toStoreModel(jsonArray.optJSONObject(i)));
            }
            if (sellerModels == null) {
                sellerModels = new ArrayList<>();
            } else if (mPageIndex == 1) {
                sellerModels.clear();
            }
            sellerModels.addAll(sellerModelList);

            // Created once and bound to the sellerModels list itself, so later clears and appends
            // show after notifyDataSetChanged.
            if (sellerAdapter == null) {
                sellerAdapter = new SellerAdapter(this, sellerModels);
            }
            mList.setAdapter(sellerAdapter);
            setListview();
            sellerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only closes this page and returns to the one below it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already active does nothing. Otherwise the page resets to 1,
        // the tab colours swap and page 1 of the chosen tab is requested.
        if (v.getId() == R.id.goods_store) {        //判断当前点击的是商品的收藏信息还是店铺的收藏信息
            if (currentUrlIndex == 0) {
                return;
            }
            mPageIndex = 1;
            currentUrlIndex = 0;

            ((TextView) findViewById(R.id.goods_store)).setTextColor(getResources().getColor(R.color.red));
            ((TextView) findViewById(R.id.shop_store)).setTextColor(getResources().getColor(R.color.gray));

            loadData(false);
        } else if (v.getId() == R.id.shop_store) {
            if (currentUrlIndex == 1) {
                return;
            }
            mPageIndex = 1;
            currentUrlIndex = 1;

            ((TextView) findViewById(R.id.goods_store)).setTextColor(getResources().getColor(R.color.black));
            ((TextView) findViewById(R.id.shop_store)).setTextColor(getResources().getColor(R.color.red));
            loadData(false);
        }

    }
}
