/*
 * Lists the stations for one wash coupon template in a pull-to-refresh list that pages on demand.
 * onCreate reads the template number and gives the adapter the activity's own list. It then starts
 * a refresh, which loads page 1. Each page request sends the page number, the template number and
 * the stored position. The response either replaces the list (page 1) or appends to it, and then
 * ends whichever loading indicator started the request.
 */
package com.synovel.shop.ui.activity.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.TrialStoreData;
import com.synovel.shop.ui.adapter.WashStoreAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 适用门店: the stations where a wash coupon template can be used, nearest first, ten a page.
 */
public class WashTrialStoreActivity extends MyToolbarActivity {
    private static final String WASH_COUPON_TEMPLATE_NO = "wash_coupon_template_no";

    private XRecyclerView mStoreListView;
    /**
     * The adapter holds this same list, so it is changed in place.
     */
    private ArrayList<TrialStoreData> mStoreList = new ArrayList<>();
    private WashStoreAdapter mAdapter;
    private String washCouponTemplateNo;
    /**
     * Last page loaded successfully; load-more asks for the page after it.
     */
    private int currentPage = 1;

    /**
     * Entry point: pass the coupon template number that limits which stations are listed.
     */
    public static void actionWashTrialStore(Activity activity, String washCouponTemplateNo) {
        Intent intent = new Intent(activity, WashTrialStoreActivity.class);
        intent.putExtra(WASH_COUPON_TEMPLATE_NO, washCouponTemplateNo);
        Utils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_trial_store);
        washCouponTemplateNo = getIntent().getStringExtra(WASH_COUPON_TEMPLATE_NO);
        mStoreListView = findViewById(R.id.rvStore);
        XRecyclerViewUtils.initCommonLinearLayout(this, mStoreListView);
        mAdapter = new WashStoreAdapter(mStoreList);
        mStoreListView.setAdapter(mAdapter);
        mStoreListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getStoresFromWeb(1);
            }

            @Override
            public void onLoadMore() {
                getStoresFromWeb(currentPage + 1);
            }
        });
        // Fires the loading listener's onRefresh, so the first page arrives through the same path
        // as a pull-down.
        mStoreListView.refresh();
    }

    /**
     * The page number is final so both callbacks can tell whether a refresh or a load-more
     * finished.
     */
    private void getStoresFromWeb(final int page) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    String list = response.getJSONObject("data").getJSONArray("list").toString();
                    ArrayList<TrialStoreData> stores = GsonUtils.getInstance().getGson().fromJson(list, new TypeToken<ArrayList<TrialStoreData>>() {
                    }.getType());
                    // Only page 1 drops earlier rows; any other page appends.
                    if (page == 1) {
                        mStoreList.clear();
                    }
                    mStoreList.addAll(stores);
                    // Set only after a page parses, so a failed load-more asks for the same page
                    // again next time.
                    currentPage = page;
                    mAdapter.notifyDataSetChanged();
                    // Fewer than ten rows marks the end: 7 rows stops paging, while exactly 10
                    // allows one more request, which may come back empty.
                    mStoreListView.setNoMore(stores.size() < 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a JSON error too, so the spinner always stops once a response
                // comes back.
                loadComplete(page);
            }

            @Override
            public void onMyFailure(String error) {
                loadComplete(page);
            }
        };
        // The user's last position orders the stores by distance; "0","0" when none is stored.
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
        try {
            Utils.httpPost(Protocol.GET_WASH_TRIAL_STORE, Protocol.queryWashStoreBody(page, washCouponTemplateNo, "", lat, lng), responseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 was started by refresh and any later page by load-more, so each stops its own
     * indicator.
     */
    private void loadComplete(int page) {
        if (page == 1) {
            mStoreListView.refreshComplete();
        } else {
            mStoreListView.loadMoreComplete();
        }
    }
}
