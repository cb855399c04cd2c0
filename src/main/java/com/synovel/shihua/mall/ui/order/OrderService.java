/*
 * Lets the member request after-sales service (return and refund, exchange, or repair) for one
 * order, whose id comes from the launching intent. onCreate wires the three option views and then
 * calls loadData, which fetches the order's products and shows them in a list. The submit handler
 * sends the chosen service type, the reason text and the checked products back to the server. Both
 * a successful submit and a response with no data object end the screen with result code 2 and the
 * order id.
 */
package com.synovel.shihua.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.adapter.OrderServiceAdapter;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class OrderService extends BaseActivity {
    /**
     * Default matches the first option (returnView), so submitting without tapping an option sends
     * "reship".
     */
    private String serviceType = "reship";
    /**
     * The three views act as one single-choice group: each listener sets serviceType and paints
     * its own view red and the other two gray, so the highlight always matches the value submit
     * sends.
     */
    private View returnView, tradeView, repairView;
    /**
     * Created in loadData over the same list as goodsModels; submit reads its checkedMap to find
     * which products the user ticked.
     */
    private OrderServiceAdapter orderServiceAdapter;
    /**
     * Stays null until the server returns a product array; submit treats null as "nothing
     * selected".
     */
    List<GoodsModel> goodsModels;
    private String seller_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);

        initView();
        loadData();
    }

    private void initView() {
        returnView = findViewById(R.id.mReturn);//退货退款
        tradeView = findViewById(R.id.mTrade);//换货
        repairView = findViewById(R.id.mRepair);//维修
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceType = "reship";
                returnView.setBackgroundColor(getResources().getColor(R.color.red));
                tradeView.setBackgroundColor(getResources().getColor(R.color.gray));
                repairView.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });
        tradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceType = "replacement";
                tradeView.setBackgroundColor(getResources().getColor(R.color.red));
                returnView.setBackgroundColor(getResources().getColor(R.color.gray));
                repairView.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });
        repairView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceType = "repair";
                repairView.setBackgroundColor(getResources().getColor(R.color.red));
                tradeView.setBackgroundColor(getResources().getColor(R.color.gray));
                returnView.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        });
    }

    /**
     * Posts member_id and order_id to the return index endpoint and fills the product list from
     * the response's data.product array.
     */
    private void loadData() {
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        params.put("order_id", getIntent().getStringExtra("order_id"));
        client.post(Config.MALL_SERVCER + "/index.php/m/member-return_index.html", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                // A response without a data object is taken to mean an application already exists,
                // so the screen closes instead of showing an empty list.
                if (jsonObject != null) {
                    seller_id = jsonObject.optString("seller_id");
                    JSONArray jsonArray = jsonObject.optJSONArray("product");
                    if (jsonArray != null) {
                        int size = jsonArray.length();
                        goodsModels = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            goodsModels.add(GoodsModel.jsonToOrderDetailGoodsModel(jsonArray.optJSONObject(i)));
                        }
                        ListView listView = (ListView) findViewById(R.id.mList);
                        orderServiceAdapter = new OrderServiceAdapter(OrderService.this, goodsModels);
                        listView.setAdapter(orderServiceAdapter);
                    }
                } else {
                    ToastUtil.show(OrderService.this, "此订单已提交售后申请");
                    Intent intent = new Intent();
                    intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                    // Result code 2 with the order id is the same outcome a successful submit
                    // reports, so the caller handles both cases alike.
                    setResult(2, intent);
                    finish();
                }
            }

            // Only the handler's default runs: no message is shown, goodsModels stays null, and a
            // later submit stops at the "select at least one item" toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Validates in order (at least one checked product, then a non-empty reason) and only then
     * posts the application; each failed check shows a toast and returns without a request.
     */
    public void submit(View view) {
        //检测是否选中
        JSONObject json = null;
        boolean noSelect = true;
        if (goodsModels != null) {
            json = new JSONObject();
            for (GoodsModel model : goodsModels) {
                // Selection is looked up by goods_id, but the JSON key is the model's id and the
                // value its count; a checked item with id 12 and count 2 adds {"12":2}.
                if (orderServiceAdapter.checkedMap.containsKey(model.getGoods_id()) && orderServiceAdapter.checkedMap.get(model.getGoods_id())) {
                    noSelect = false;
                    try {
                        json.put(String.valueOf(model.getId()), model.getCount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // noSelect can only become false after json is created, so json is non-null when the
        // request below is built.
        if (noSelect) {
            ToastUtil.show(this, "至少选择一件商品");
            return;
        }
        String content = ((EditText) findViewById(R.id.mInput)).getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入原因");
            return;
        }
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        params.put("order_id", getIntent().getStringExtra("order_id"));
        params.put("return_type", serviceType);
        params.put("content", content);
        // product_bn carries the whole id-to-count JSON object as one string parameter.
        params.put("product_bn", json.toString());
        client.post(Config.MALL_SERVCER + "/index.php/m/member-return_save.html", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a status of 0 counts as success; otherwise the server's msg is shown.
                if (response.optInt("status") != 0) {
                    ToastUtil.show(OrderService.this, response.optString("msg"));
                    return;
                }
                ToastUtil.show(OrderService.this, "提交申请成功");
                Intent intent = new Intent();
                intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                setResult(2, intent);
                finish();
            }

            // As in loadData, a failed request shows nothing and leaves the screen open so the
            // user can submit again.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back button; the call still falls through to the
        // superclass and returns its result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
