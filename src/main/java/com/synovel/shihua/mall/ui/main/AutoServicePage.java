/*
 * Shows a car-service landing screen with a top gallery built from a home-recommend response, a
 * search field that opens the search screen, and three entries that open CarServicePage at tabs 0,
 * 1 and 2. On create, the view is built first. Any cached JSON is then drawn at once, and a POST
 * request is sent whose success draws the fresh data over it. Both paths go through
 * handlePageData, which also writes the JSON back to the cache under PAGE_PREFERENCE_NAME.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GalleryModel;
import com.synovel.shihua.mall.ui.car.CarServicePage;
import com.synovel.shihua.mall.ui.goods.SearchPage;
import com.synovel.shihua.mall.util.MallHomePageGalleryManager;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;
import com.solretra.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoServicePage extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key for the last response that had a "data" array; it is read at start and
     * rewritten after each response that is drawn.
     */
    public static final String PAGE_PREFERENCE_NAME = "car_page_data";
    /**
     * Sent to SearchPage as its "from" extra.
     */
    public static final int PAGE_INDEX = 0;

    private MallHomePageGalleryManager mViewPagerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_service);
        // Must run before loadData, because a cached response is handled synchronously and needs
        // mViewPagerManager to exist already.
        initView();
        loadData();
    }

    private void loadData() {
        String cache = SharePreferenceUtil.get(this, PAGE_PREFERENCE_NAME);
        // TextUtils.isEmpty covers both null and "", so a missing cache is skipped; corrupt cached
        // JSON is only logged, and the request still goes out.
        if (!TextUtils.isEmpty(cache)){
            try {
                handlePageData(new JSONObject(cache));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        String url = Config.MALL_SERVCER + "/index.php/m/home-recommend.html";
        // Only the JSONObject success callback is overridden, so a failed request or a non-object
        // body leaves the cached gallery on screen.
        client.post(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                handlePageData(response);
            }
        });
    }

    private void handlePageData(JSONObject responseMap) {
        JSONArray data = responseMap.optJSONArray("data");
        // Without a "data" array nothing is drawn and the cache is left as it was; optJSONObject
        // gives null for any element that is not an object.
        if (data != null){
            int length = data.length();
            List<GalleryModel> models = new ArrayList<>();
            for (int i = 0; i < length; i++){
                models.add(new GalleryModel(data.optJSONObject(i)));
            }
            mViewPagerManager.init(models);
            // Stored after init, so a response is cached only once it has been drawn.
            SharePreferenceUtil.put(this, PAGE_PREFERENCE_NAME, responseMap.toString());
        }
    }

    private void initView() {
        EditText editText = findViewById(R.id.goods_search_input);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handling ACTION_DOWN and returning true consumes the touch, so the field acts as
                // a button to SearchPage rather than taking input; all other actions return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    Intent intent = new Intent(AutoServicePage.this, SearchPage.class);
                    intent.putExtra("from", PAGE_INDEX);
                    intent.putExtra("default", 1);
                    startActivity(intent);
                    return true;
                }

                return false;
            }
        });

        mViewPagerManager = new MallHomePageGalleryManager(findViewById(R.id.top_container), false, MallHomePageGalleryManager.TYPE_MALL_TOP_GALLERY);

        findViewById(R.id.clear_car).setOnClickListener(this);
        findViewById(R.id.meirong).setOnClickListener(this);
        findViewById(R.id.keep_fit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry maps to a CarServicePage tab index: clear_car is 0, meirong is 1 and keep_fit
        // is 2; any other id does nothing.
        switch (v.getId()){
            case R.id.clear_car:
                Intent intent = new Intent(this, CarServicePage.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.meirong:
                intent = new Intent(this, CarServicePage.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.keep_fit:
                intent = new Intent(this, CarServicePage.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
        }
    }
}
