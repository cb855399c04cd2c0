/*
 * Shows the member's points, one line per point type: the type name, a full-width colon, then the
 * integer amount. The member id is posted once to the point endpoint in onCreate. The plain
 * ListView gets an ArrayAdapter only after a reply that contains a data array.
 */
package com.synovel.shihua.mall.ui.mine;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的积分：每种积分的可用数量
 */
public class IntegrationPage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("我的积分");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final ListView listView = new ListView(this);
		setContentView(listView);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + "/index.php/m/member-point.html", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						JSONArray data = response.optJSONArray("data");
						if (data != null) {
							List<String> lines = new ArrayList<String>();
							for (int i = 0; i < data.length(); i++) {
								JSONObject entry = data.optJSONObject(i);
								// An entry with type_name A and point 120 shows as A：120; a
								// missing point reads as 0.
								lines.add(entry.optString("type_name") + "：" + entry.optInt("point"));
							}
							// A reply without a data array leaves the list with no adapter.
							listView.setAdapter(new ArrayAdapter<String>(IntegrationPage.this, R.layout.simple_list_item_1, lines));
						}
					}
				});
	}
}
