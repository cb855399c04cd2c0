/*
 * Lists the mall's sellers in a plain ListView and opens SellerPage for the tapped one, passing
 * its model as the seller extra. The list is fetched once in onCreate with no parameters. Each
 * entry of data becomes a SellerModel, and the adapter is set only after the reply arrives, so the
 * list stays empty until then.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.adapter.SellerAdapter;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商户列表，点击进入商户页
 */
public class ShopPage extends BaseActivity {

	/**
	 * Filled once from the reply. The click handler indexes it by row position, so its order must
	 * match the adapter's rows.
	 */
	private List<SellerModel> sellers = new ArrayList<SellerModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("商户列表");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final ListView listView = new ListView(this);
		setContentView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ShopPage.this, SellerPage.class);
				intent.putExtra("seller", sellers.get(position));
				startActivity(intent);
			}
		});
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + "/index.php/m/yijie-seller_list.html", null,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						JSONArray data = response.optJSONArray("data");
						// If the reply has no data array, the list never gets an adapter and stays
						// empty.
						if (data != null) {
							for (int i = 0; i < data.length(); i++) {
								sellers.add(SellerModel.toSearchModel(data.optJSONObject(i)));
							}
							listView.setAdapter(new SellerAdapter(ShopPage.this, sellers));
						}
					}
				});
	}
}
