/*
 * Shows the result of an existing after-sales application for the order id passed in the intent.
 * onCreate sets the layout and calls loadData once; the response fills a read-only product list,
 * an optional refund section and the status title. A loading view covers the page until a data
 * object arrives; only then is page_view made visible. A response with no data object closes the
 * screen.
 */
package com.synovel.shihua.mall.ui.order;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.adapter.OrderServiceAdapter;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 售后申请结果页
 */
public class OrderServiceResultPage extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_result);
        loadData();
    }

    /**
     * Posts member_id and order_id to the return info endpoint; every view update happens inside
     * the response callbacks.
     */
    private void loadData() {
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        params.put("order_id", getIntent().getStringExtra("order_id"));
        client.post(Config.MALL_SERVCER + "/index.php/m/member-return_info.html", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("product");
                    if (jsonArray != null) {
                        int size = jsonArray.length();
                        List<GoodsModel> goodsModels = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            goodsModels.add(GoodsModel.jsonToOrderDetailGoodsModel(jsonArray.optJSONObject(i)));
                        }
                        ListView listView = (ListView) findViewById(R.id.mList);
                        // The adapter is built with an extra true argument, unlike the one
                        // OrderService builds for selection.
                        OrderServiceAdapter orderServiceAdapter = new OrderServiceAdapter(OrderServiceResultPage.this, goodsModels, true);
                        listView.setAdapter(orderServiceAdapter);
                    }
                    JSONObject refund = jsonObject.optJSONObject("refund");
                    // Without a refund object the whole refund block is hidden rather than left
                    // with empty fields.
                    if (refund != null){
                        String payment = refund.optString("payment");
                        String point = refund.optString("point");
                        // The price string is shown with a yuan sign in front, e.g. a price of
                        // "25.00" displays as "￥25.00".
                        String money = "￥" + refund.optString("price");
                        ((TextView) findViewById(R.id.point)).setText(point);
                        ((TextView) findViewById(R.id.money)).setText(money);
                        ((TextView) findViewById(R.id.type)).setText(payment);
                        ((TextView) findViewById(R.id.service_type)).setText(refund.optString("return_type"));
                    }else {
                        findViewById(R.id.refund).setVisibility(View.GONE);
                    }
                    JSONObject title = jsonObject.optJSONObject("title");
                    ((TextView) findViewById(R.id.service_status)).setText(title.optString("status"));
                    ((TextView) findViewById(R.id.service_time)).setText(title.optString("time"));

                    // Reached only with a data object, so the page content replaces the loading
                    // view only after real data is bound.
                    findViewById(R.id.loading).setVisibility(View.GONE);
                    findViewById(R.id.page_view).setVisibility(View.VISIBLE);
                } else
                    finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only the loading view is hidden; page_view is not changed here.
                super.onFailure(statusCode, headers, responseString, throwable);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure carrying a JSON body is routed to the String overload above, so it
                // also hides the loading view.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back button, then the call still goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
