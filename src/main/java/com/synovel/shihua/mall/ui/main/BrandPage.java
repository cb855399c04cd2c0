/*
 * Lists brands and opens the goods list for the brand that is tapped. On create, the item click
 * handler is set, then a cached response under "brand_page_data" is drawn and a PUT request for
 * the brand list follows. Each successful JSON reply is drawn and stored as the new cache. Drawing
 * rebuilds brandModels from the "data" array and passes it to setData, which creates the adapter
 * once and refreshes it after that.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.TypeModel;
import com.synovel.shihua.mall.ui.adapter.BrandAdapter;
import com.synovel.shihua.mall.ui.goods.GoodsListPage;
import com.synovel.shop.data.Config;
import com.solretra.http.HttpsConnect;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandPage extends BaseActivity {
    private ListView listview;
    /**
     * Replaced with a new list for each parsed response; it stays null until the first one
     * arrives.
     */
    private List<TypeModel> brandModels;
    private BrandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.brand);
        listview = findViewById(R.id.brand_listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter exists only after data has loaded, so items can be tapped only once
                // brandModels is set.
                TypeModel model = adapter.getItem(position);
                Intent intent = new Intent(BrandPage.this, GoodsListPage.class);
                intent.putExtra("type", model);
                // The brand id goes into the query string, so a model with id 7 gives
                // "/index.php/m/home-brand_goods.html?brand_id=7"; GoodsListPage receives this URL
                // together with the model.
                intent.putExtra("url", "/index.php/m/home-brand_goods.html?brand_id=" + model.getId());
                startActivity(intent);
            }
        });
        loadCache();
        loadData();
    }

    private void loadCache() {
        String brandCache = SharePreferenceUtil.get(BrandPage.this, "brand_page_data");
        if (!TextUtils.isEmpty(brandCache)){
            try {
                handlePageData(new JSONObject(brandCache));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void setData() {
        // Guards calls made before any response has been parsed.
        if (brandModels == null){
            return;
        }
        // The first data creates and attaches the adapter; later loads, such as a network reply
        // that follows cached data, reuse it through refresh.
        if (adapter == null){
            adapter = new BrandAdapter(BrandPage.this, brandModels);
            listview.setAdapter(adapter);
        }else {
            adapter.refresh(brandModels);
        }
    }

    private void loadData() {
        AsyncHttpClient client = new AsyncHttpClient();
        // The socket factory from HttpsConnect is set only when Utils.isOpenSign() is true;
        // otherwise the client keeps its defaults.
        if (Utils.isOpenSign()) {
            client.setSSLSocketFactory(HttpsConnect.getSocketFactory());
        }
        String url = Config.MALL_SERVCER + "/index.php/m/home-brandList.html";
        client.put(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                handlePageData(response);
                // The whole response is cached even when it has no "data" array; on the next start
                // handlePageData skips such a cache.
                SharePreferenceUtil.put(BrandPage.this, "brand_page_data", response.toString());
            }
        });
    }

    private void handlePageData(JSONObject responseMap) {
        JSONArray data = responseMap.optJSONArray("data");
        if (data != null){
            int length = data.length();
            brandModels = new ArrayList<>();
            for (int i = 0; i < length; i++){
                brandModels.add(new TypeModel(data.optJSONObject(i)));
            }

            setData();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
