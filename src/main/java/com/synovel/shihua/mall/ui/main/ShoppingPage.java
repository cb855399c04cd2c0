/*
 * Shows either group-buy or flash-sale goods, chosen by the int extra from: 0 picks the group-buy
 * title and endpoint, and any other value picks the flash-sale ones. The goods are fetched once in
 * onCreate into goodsList, which the inner adapter reads directly. Tapping a row opens
 * GoodsDetailPage with that row's model. Each row binds the image, name and price, and hands the
 * whole model to a TimerView.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.ui.widget.TimerView;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拼购（extra "from"为0）或秒杀（为1）的商品，每行带活动倒计时，倒计时按钮在活动中可购买。
 */
public class ShoppingPage extends BaseActivity {

	/**
	 * Shared by the adapter and the click handler; it grows only on a successful reply.
	 */
	private List<GoodsModel> goodsList = new ArrayList<GoodsModel>();
	/**
	 * Created as a field because it only reads goodsList, so it can be attached before any data
	 * exists.
	 */
	private GoodsAdapter adapter = new GoodsAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to 0, which means group buy.
		int from = getIntent().getIntExtra("from", 0);
		getSupportActionBar().setTitle(from == 0 ? "拼购" : "秒杀");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ListView listView = new ListView(this);
		setContentView(listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ShoppingPage.this, GoodsDetailPage.class);
				intent.putExtra("goods", goodsList.get(position));
				startActivity(intent);
			}
		});
		// For example, from 2 also selects the seckill endpoint, because only 0 selects group buy.
		String url = from == 0 ? "/index.php/m/home-group_buy.html" : "/index.php/m/home-seckill.html";
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + url, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONArray data = response.optJSONArray("data");
				if (data != null) {
					for (int i = 0; i < data.length(); i++) {
						// Every entry is parsed with jsonToGroupBuy, whichever endpoint was used.
						goodsList.add(GoodsModel.jsonToGroupBuy(data.optJSONObject(i)));
					}
					// The list is notified once, after the whole batch has been appended.
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Adapter over the outer goodsList. Recycled rows are reused and all their fields are bound
	 * again each time.
	 */
	class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public GoodsModel getItem(int i) {
			return goodsList.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Every id is 0; the click handler relies on position instead.
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A new row is inflated only when no recycled one is given; otherwise the old row's
			// views are overwritten.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.item_shopping, viewGroup, false);
			}
			// The price is shown as the model gives it after the yuan sign, without formatting.
			// TimerView receives the whole model rather than a single time value.
			GoodsModel model = getItem(i);
			((AsyImageView) view.findViewById(R.id.goods_image)).setImageUrl(model.getUrl());
			((TextView) view.findViewById(R.id.name)).setText(model.getName());
			((TextView) view.findViewById(R.id.price)).setText("￥" + model.getPrice());
			((TimerView) view.findViewById(R.id.timer)).setTime(model);
			return view;
		}
	}
}
