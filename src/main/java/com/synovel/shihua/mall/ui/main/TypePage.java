/*
 * Shows a two-column grid of product categories: the top level when the intent carries no "type"
 * extra, or the children of the category it carries. For the top level, a cached JSON reply from
 * shared preferences is shown first; a POST to the category endpoint is sent in every case, with
 * cat_id only when there is a parent. Each reply is parsed into TypeModel items and bound to a new
 * ArrayAdapter, and top-level replies are written back to the cache. Tapping a category with
 * children opens another TypePage for it, and tapping a leaf category opens the goods list.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.TypeModel;
import com.synovel.shihua.mall.ui.goods.GoodsListPage;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;
import com.solretra.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类
 */
public class TypePage extends BaseActivity {

    /**
     * Shared-preferences key for the cached top-level reply; it is read and written only when
     * there is no parent category.
     */
    public static final String PAGE_PREFERENCE_NAME = "type_page_data";

    private GridView gridView;
    private ProgressBar progressBar;
    private List<TypeModel> types;
    private ArrayAdapter<TypeModel> adapter;
    /**
     * Parent category from the intent, or null for the root listing; it decides the title, the
     * request parameters and whether the cache is used.
     */
    private TypeModel mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getParcelableExtra("type");
        if (mType == null) {
            getSupportActionBar().setTitle(R.string.type);
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.type) + "-" + mType.getName());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 8dp converted to pixels and truncated; with a density of 2.0 this is 16px, used for both
        // the spacing and the padding.
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        gridView = new GridView(this);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter directly because the grid has no header. Categories
                // with children open a nested TypePage with this item as its parent; leaf
                // categories open the goods list with a product-list path that carries the
                // category id.
                if (adapter.getItem(position).isHas_child()) {
                    Intent intent = new Intent(TypePage.this, TypePage.class);
                    intent.putExtra("type", adapter.getItem(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TypePage.this, GoodsListPage.class);
                    intent.putExtra("type", adapter.getItem(position));
                    intent.putExtra("url", "/index.php/m/home-product_list.html?cat_id=" + adapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });

        // The spinner is centred over the grid and hidden once data is shown, whether it comes
        // from the cache or from the network.
        progressBar = new ProgressBar(this);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.addView(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(progressBar, params);
        setContentView(relativeLayout);
        // Called last because it uses gridView and progressBar, which must already exist.
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up always returns to MallPage and closes this page, rather than going back to the
            // previous level of the category tree.
            Intent intent = new Intent(this, MallPage.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        if (mType == null) {
            // The cached copy is shown at once, and the network request below still runs, so fresh
            // data replaces it.
            String cache = SharePreferenceUtil.get(this, PAGE_PREFERENCE_NAME);//从配置文件中读取缓存数据
            if (!TextUtils.isEmpty(cache)) {
                progressBar.setVisibility(View.GONE);
                try {
                    handlePageData(new JSONObject(cache));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        // Without a parent, no parameters are posted, which requests the root categories.
        RequestParams params = null;
        if (mType != null) {
            params = new RequestParams();
            params.put("cat_id", mType.getId());
        }
        // Only success is handled, so on failure the page keeps whatever the cache showed, or
        // stays empty.
        client.post(Config.MALL_SERVCER + "/index.php/m/home-cat.html", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                handlePageData(response);
                if (mType == null) {
                    // Only the root listing is cached, so visiting a child category never
                    // overwrites it.
                    SharePreferenceUtil.put(TypePage.this, PAGE_PREFERENCE_NAME, response.toString());
                }
            }
        });
    }

    private void handlePageData(JSONObject response) {
        // A reply without a "data" array changes nothing, and the spinner stays visible.
        JSONArray jsonArray = response.optJSONArray("data");
        if (jsonArray != null) {
            int length = jsonArray.length();
            ArrayList<TypeModel> typeModels = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                typeModels.add(new TypeModel(jsonArray.optJSONObject(i)));
            }
            // A fresh adapter replaces the one built from the cache. ArrayAdapter fills each cell
            // from the item's toString().
            adapter = new ArrayAdapter<>(this, R.layout.simple_list_item_1, typeModels);
            gridView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
