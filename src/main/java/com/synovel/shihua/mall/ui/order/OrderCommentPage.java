/*
 * Lets a member rate one order. loadData posts member_id and order_id, then reads the "data"
 * array: element 0 describes the seller and each later element describes one product, and each
 * element carries its own "rate" list. setInfo then shows the seller and the products. submitComm,
 * reached from the button or the action_submit menu item, needs loaded data and a comment on every
 * product. It posts the per-product comments and scores plus a seller score from the rating bar,
 * then finishes with result 1 and order_id when the status is 0, or result 0 otherwise.
 */
package com.synovel.shihua.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.RateModel;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.adapter.OrderCommentAdapter;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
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
 * 订单评论
 * 
 */
public class OrderCommentPage extends BaseActivity {

	/**
	 * The order comes from the launching intent, is sent with both requests and is returned on
	 * success.
	 */
	private String order_id;
	private ListView comment_listview;
	/**
	 * Both fields stay null until a non-empty "data" array arrives, and submitComm refuses to send
	 * while either is null.
	 */
	private List<GoodsModel> goodsList;
	private SellerModel seller;
	/**
	 * The progress of this rating bar becomes the seller's score.
	 */
	private RatingBar ratin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("订单评论");
		setContentView(R.layout.activity_order_comment);
		order_id = getIntent().getStringExtra("order_id");
		comment_listview = (ListView) findViewById(R.id.comment_listview);
		ratin = (RatingBar) findViewById(R.id.ratin);
		loadData();
	}

	private void setInfo() {
		findViewById(R.id.seller_layout).setVisibility(View.VISIBLE);
		((AsyImageView) findViewById(R.id.seller_image)).setImageUrl(seller.getLogo());
		((TextView) findViewById(R.id.seller_name)).setText(seller.getSeller_name());
		ratin = (RatingBar) findViewById(R.id.ratin);
		ratin.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				ratin.setRating(rating);
			}
		});
		if (goodsList != null){
			comment_listview.setAdapter(new OrderCommentAdapter(this, goodsList));
		}
			
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("order_id", order_id);

		client.post(Config.MALL_SERVCER + "/index.php/m/member-member_rate.html", params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// With three elements, element 0 becomes the seller and elements 1 and 2 become
				// goods. A single-element array gives a seller with an empty goods list.
				JSONArray array = response.optJSONArray("data");
				if (array != null && array.length() > 0) {

					JSONObject json = null;
					int length = array.length();
					goodsList = new ArrayList<GoodsModel>();
					for (int i = 0; i < length; i++) {
						json = array.optJSONObject(i);
						if (i == 0) {
							// The seller's rate types come from its own "rate" key, and submitComm
							// uses only the first one.
							seller = SellerModel.toStoreModel(json);
							seller.setRateModels(getRate(json));
						} else {
							GoodsModel goodsModel = GoodsModel.jsonToCommentModel(json);
							goodsModel.setRateModels(getRate(json));
							goodsList.add(goodsModel);
						}
					}
					// Only reached when "data" is a non-empty array. Otherwise seller stays null
					// and the seller section stays hidden.
					setInfo();

				}

			}

			// A failed load only calls super, so the seller section stays hidden and submit does
			// nothing.
			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
				super.onFailure(statusCode, headers, response, throwable);

			}
		});
	}

	/**
	 * Returns null when there is no "rate" array, and an empty list when the array is empty. Each
	 * element is wrapped in a RateModel in order.
	 */
	private List<RateModel> getRate(JSONObject json) {
		JSONArray array = json.optJSONArray("rate");
		List<RateModel> rateModels = null;
		if (array != null) {
			int length = array.length();
			rateModels = new ArrayList<RateModel>();
			for (int i = 0; i < length; i++) {
				rateModels.add(new RateModel(array.optJSONObject(i)));
			}
			
		}
		return rateModels;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void submitComm(View view) {
		// A submit before a successful load returns without sending anything or notifying the
		// user.
		if (goodsList == null || seller == null) {
			return;
		}
		for (GoodsModel goodsModel : goodsList) {
			// One product without a comment stops the whole submit with a toast, and no request is
			// sent.
			if (TextUtils.isEmpty(goodsModel.getComment())) {
				ToastUtil.show(this, "请输入评价内容");
				return ;
			}
		}
		AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());

		params.put("order_id", order_id);
		params.put("seller_id", seller.getSeller_id());
		try {
			JSONObject goodsComment;
			JSONArray array = new JSONArray();
			JSONObject point;
			// Each product becomes {"product_id", "goods_id", "goods_comment", "point"}, where
			// point maps each rate type_id to its score, both as strings.
			for (GoodsModel goodsModel : goodsList) {
				goodsComment = new JSONObject();
				goodsComment.put("product_id", goodsModel.getId());
				goodsComment.put("goods_id", goodsModel.getRate_goods_id());
				goodsComment.put("goods_comment", goodsModel.getComment()==null?"":goodsModel.getComment());
				point = new JSONObject();
				for (RateModel rateModel : goodsModel.getRateModels()) {
					point.put(String.valueOf(rateModel.getType_id()), String.valueOf(rateModel.getScore()));
				}
				goodsComment.put("point", point);
				array.put(goodsComment);
			}
			params.put("comment", array.toString());
			point = new JSONObject();
			// The seller score is keyed by the first seller rate type. For example, type_id 5 with
			// bar progress 4 gives {"5":"4"}.
			point.put(String.valueOf(seller.getRateModels().get(0).getType_id()), String
					.valueOf(ratin.getProgress()));
			params.put("seller_point", point.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		client.post(Config.MALL_SERVCER + "/index.php/m/member-save_rate.html", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// Status 0 means success and returns result 1 with order_id. Any other
						// status returns result 0. Both paths finish the page.
						if (response.optInt("status") == 0) {
							ToastUtil.show(OrderCommentPage.this, "评论成功");
							Intent data = new Intent();
							data.putExtra("order_id", order_id);
							setResult(1, data);
						} else {
							setResult(0);
						}
						finish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
						// A network failure returns result 0 and closes the page, then shows the
						// failure toast.
						super.onFailure(statusCode, headers, response, throwable);
						setResult(0);
						finish();
						ToastUtil.show(OrderCommentPage.this, "评论失败");
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (id == R.id.action_submit) {
			// The menu submit passes no view, and submitComm does not use its argument.
			submitComm(null);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
