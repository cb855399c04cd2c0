/*
 * Shows one seller's store page: it resolves the seller from the launching intent, sizes the tile
 * views, then posts the seller id and member id to the seller-info endpoint. The reply is a
 * positional JSON array that handlePageData unpacks into fields (name, addr, tel, point, num and
 * three lists), which setInfo then pushes into views and click listeners, so setInfo must run only
 * after those fields are filled. The options menu reflects seller_has_fav, which the load reply
 * and the favorite add/remove requests update before calling invalidateOptionsMenu. Taps on tiles,
 * grid cells, list rows and the all-goods button open goods pages scoped to seller_id.
 */
package com.synovel.shihua.mall.ui.main;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GalleryModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.SellerModel;
import com.synovel.shihua.mall.ui.adapter.CuXiaoGridAdapter;
import com.synovel.shihua.mall.ui.adapter.GoodsSortListAdapter;
import com.synovel.shihua.mall.ui.goods.Browser;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.goods.GoodsListPage;
import com.synovel.shihua.mall.ui.goods.SearchPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.ui.widget.MyGridView;
import com.synovel.shihua.mall.ui.widget.MyListView;
import com.synovel.shihua.mall.util.MallHomePageGalleryManager;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卖家页面
 */
public class SellerPage extends BaseActivity implements View.OnClickListener {

	/**
	 * Runs the top image carousel inside R.id.top_container; it is filled once the load reply
	 * carries a "recommend" array.
	 */
	private MallHomePageGalleryManager mViewPagerManager;

	private List<GalleryModel> mTypes;
	/**
	 * Four tiles in fixed order: index 0 is the large brand tile, and 1 to 3 are the smaller type
	 * tiles; mUrlsList0 entries map onto them by index.
	 */
	private AsyImageView[] mTypesImages;

	// --------------------- data info
	private String url;
	private SellerModel seller;
	private int id;
	private String name;
	private String addr;
	private String tel;
	private String point;
	private int num;
	/**
	 * From element 2 of the reply; drives the four tiles.
	 */
	private List<GalleryModel> mUrlsList0;
	/**
	 * From element 3 of the reply; drives the promotion grid.
	 */
	private List<GalleryModel> mUrlsList1;
	private MyGridView mGridView;
	/**
	 * From element 4 of the reply; drives the full goods list.
	 */
	private List<GoodsModel> mGoodsList;
	private MyListView mListview;

	// ----------------------------- title
	private EditText mSearchInput;
	private ProgressDialog mDeleteProgressDialog;
	/**
	 * True when the current member has favorited this seller; the first menu item's title and
	 * whether store_seller adds or removes both depend on it.
	 */
	private boolean seller_has_fav = false;
	boolean isService = false;
	private ProgressDialog mProgress;

	/**
	 * A full seller parcel is preferred; otherwise only the "sellerId" string is used, and a
	 * missing or non-numeric id ends the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		isService = intent.getBooleanExtra("isService", false);
		String sellerId = intent.getStringExtra("sellerId");
		seller = intent.getParcelableExtra("seller");

		if(getSupportActionBar() != null){
			getSupportActionBar().setTitle("店家详情");
		}
		if(seller == null) {
			seller = new SellerModel();
			try{
				// Long.parseLong also throws NumberFormatException for a null id, so a missing
				// extra falls into the same catch.
				Long.parseLong(sellerId);
				seller.setSeller_id(Long.parseLong(sellerId));
			}catch(NumberFormatException e) {
				ToastUtil.show(this, "参数异常");
				finish();
				// Returning before setContentView is required, since initView and loadData look up
				// views and read seller.
				return;
			}
		}
		setContentView(R.layout.activity_seller);

		initView();

		loadData();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.seller_page, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Assumes the seller_page menu has at least one item, which must be the favorite action.
		MenuItem item = menu.getItem(0);
		item.setTitle(seller_has_fav ? "取消收藏":"收藏");
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_store) {
			store_seller();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sizes the tiles from screen metrics so the brand tile is square and the three small tiles
	 * fit in the right-hand column beside it.
	 */
	private void initView() {
		mSearchInput = (EditText) findViewById(R.id.goods_search_input);
		mSearchInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming the touch on ACTION_DOWN opens SearchPage and keeps the EditText from
				// taking focus, so the field acts like a button.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Intent intent = new Intent(SellerPage.this, SearchPage.class);
					intent.putExtra("seller", seller);
					intent.putExtra("isService", isService);
					intent.putExtra("no_search_seller", true);
					intent.putExtra("from", 2);
					startActivity(intent);
					return true;
				}
				return false;
			}
		});

		mViewPagerManager = new MallHomePageGalleryManager((RelativeLayout) findViewById(R.id.top_container), false, MallHomePageGalleryManager.TYPE_MALL_TOP_GALLERY);

		mTypesImages = new AsyImageView[4];
		mTypesImages[0] = (AsyImageView) findViewById(R.id.brand_item);
		mTypesImages[1] = (AsyImageView) findViewById(R.id.type_0);
		mTypesImages[2] = (AsyImageView) findViewById(R.id.type_1);
		mTypesImages[3] = (AsyImageView) findViewById(R.id.type_2);

		// Half the screen width after a 15 dp margin. Example: 1080 px wide at density 3 gives
		// (int)(1080 - 45) / 2 = 1035 / 2 = 517 px.
		int width = (int) ((getResources().getDisplayMetrics().widthPixels) - getResources().getDisplayMetrics().density * 15) / 2;
		mTypesImages[0].getLayoutParams().width = width;
		mTypesImages[0].getLayoutParams().height = width;
		findViewById(R.id.right_item_layout).getLayoutParams().height = width;

		// Half the big tile after a 5 dp gap. With 517 px and density 3: (int)(517 - 15) / 2 = 251
		// px.
		int smallTileSize = (int) ((width) - getResources().getDisplayMetrics().density * 5) / 2;
		// Only the height is set here; this tile keeps its layout width.
		mTypesImages[1].getLayoutParams().height = smallTileSize;

		mTypesImages[2].getLayoutParams().width = smallTileSize;
		mTypesImages[2].getLayoutParams().height = smallTileSize;

		mTypesImages[3].getLayoutParams().width = smallTileSize;
		mTypesImages[3].getLayoutParams().height = smallTileSize;

		mListview = (MyListView) findViewById(R.id.seller_all_goods_list);
		mGridView = (MyGridView) findViewById(R.id.cuxiao_grid);
		findViewById(R.id.all_goods).setOnClickListener(this);
	}

	/**
	 * Swaps the loading view for the scrolling content; it is only called when the reply has a
	 * "recommend" array.
	 */
	private void setContainerVisible() {
		findViewById(R.id.page_loading).setVisibility(View.GONE);
		findViewById(R.id.scroll_continaer).setVisibility(View.VISIBLE);
	}

	/**
	 * Copies the fields filled by handlePageData into the views; an unparsable rating leaves the
	 * RatingBar as it was.
	 */
	private void setInfo() {
		findViewById(R.id.has_data).setVisibility(View.VISIBLE);
		((AsyImageView) findViewById(R.id.seller_icon)).setImageUrl(url);
		((TextView) findViewById(R.id.name)).setText(name);
		((TextView) findViewById(R.id.addr)).setText(addr);
		try {
			((RatingBar) findViewById(R.id.ratin)).setRating(Float.parseFloat(point));
		} catch (NumberFormatException e) {
		}

		((TextView) findViewById(R.id.comment)).setText(point + "(用户评价:" + num + ")");

		// Entry i drives mTypesImages[i], so only the first four entries are used. Tiles beyond
		// the list's size get no image, tag or click listener.
		if (mUrlsList0 != null) {
			for (int i = 0; i < mUrlsList0.size() && i < mTypesImages.length; i++) {
				mTypesImages[i].setImageUrl(mUrlsList0.get(i).getUrl());
				mTypesImages[i].setTag(mUrlsList0.get(i));
				mTypesImages[i].setOnClickListener(this);
			}
			// Replaces the width set in initView with half the full screen width, e.g. 540 px on a
			// 1080 px screen, whenever the tile list is present.
			mTypesImages[0].getLayoutParams().width = (getResources().getDisplayMetrics().widthPixels) / 2;
		}
		if (mUrlsList1 != null) {
			mGridView.setAdapter(new CuXiaoGridAdapter(this, mUrlsList1));
			// Grid cells hold GalleryModel entries, so a bare GoodsModel carrying only the
			// promotion id is built for the detail page.
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(SellerPage.this, GoodsDetailPage.class);
					GalleryModel promotion = mUrlsList1.get(position);
					GoodsModel goodsModel = new GoodsModel();
					goodsModel.setId(promotion.getId());
					intent.putExtra("goods", goodsModel);
					startActivity(intent);
				}
			});
		}
		if (mGoodsList != null) {
			mListview.setAdapter(new GoodsSortListAdapter(this, mGoodsList));
			mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(SellerPage.this, GoodsDetailPage.class);
					intent.putExtra("goods", mGoodsList.get(position));
					startActivity(intent);
				}
			});
		}

		// optString yields "" for a missing "tel", so the dial icon and its divider are shown only
		// when the reply carries a non-empty phone number.
		if (!TextUtils.isEmpty(tel)) {
			findViewById(R.id.imgLine).setVisibility(View.VISIBLE);
			ImageView img = ((ImageView) findViewById(R.id.to_tel));
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Uri uri = Uri.parse("tel:" + tel);
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * The reply is handled in handlePageData; an HTTP or parse failure shows the no-data layout
	 * instead.
	 */
	private void loadData() {
		AsyncHttpClient mClient = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("seller_id", seller.getSeller_id());
		params.put("member_id", Welcome.getMemberId());

		mClient.post(Config.MALL_SERVCER + "/index.php/m/yijie-seller_info.html", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObj) {

				handlePageData(jsonObj);

				findViewById(R.id.page_loading).setVisibility(View.GONE);
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);

				findViewById(R.id.nodata_layout).setVisibility(View.VISIBLE);
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON-body failure variant is routed to the string variant so both show the
				// no-data layout.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void handlePageData(JSONObject jsonObj) {
		JSONArray jsonArray = jsonObj.optJSONArray("data");
		if (jsonArray != null) {

			JSONObject j_0 = jsonArray.optJSONObject(0);
			if (j_0 != null) {
				JSONArray advsJson = j_0.optJSONArray("recommend");
				if (advsJson != null) {
					int size = advsJson.length();
					List<GalleryModel> urls = new ArrayList<GalleryModel>();
					for (int i = 0; i < size; i++) {
						urls.add(new GalleryModel(advsJson.optJSONObject(i)));
					}
					setContainerVisible();
					mViewPagerManager.init(urls);
				}
				addr = j_0.optString("addr");
				tel = j_0.optString("tel");
				// Any non-empty value other than the exact string "false" counts as favorited, so
				// "0" or "no" also set the flag.
				String mSellerHasFavStr = j_0.optString("seller_has_fav");
				if(!TextUtils.isEmpty(mSellerHasFavStr) && !"false".equals(mSellerHasFavStr)) {
					seller_has_fav = true;
					// Rebuilds the menu so onPrepareOptionsMenu shows the cancel title.
					invalidateOptionsMenu();
				} else {
					seller_has_fav = false;
				}
				name = j_0.optString("name");
				url = j_0.optString("url");
			} else {
				// A missing element 0 returns before setInfo, so no seller data is bound.
				return;
			}

			JSONObject j_1 = jsonArray.optJSONObject(1);
			if (j_1 != null) {
				id = j_1.optInt("id");
				point = j_1.optString("point");
				num = j_1.optInt("num");
			} else {
				// A missing element 1 also returns before setInfo, even though element 0 was
				// already read into the fields.
				return;
			}

			// Elements 2 to 4 are optional; when one is absent its list stays null and setInfo
			// skips that section.
			JSONArray j_2 = jsonArray.optJSONArray(2);
			if (j_2 != null) {
				int size = j_2.length();
				mUrlsList0 = new ArrayList<GalleryModel>();
				for (int i = 0; i < size; i++) {
					mUrlsList0.add(new GalleryModel(j_2.optJSONObject(i)));
				}
			}

			JSONArray j_3 = jsonArray.optJSONArray(3);
			if (j_3 != null) {
				int size = j_3.length();
				mUrlsList1 = new ArrayList<GalleryModel>();
				for (int i = 0; i < size; i++) {
					mUrlsList1.add(new GalleryModel(j_3.optJSONObject(i)));
				}
			}

			JSONArray j_4 = jsonArray.optJSONArray(4);
			if (j_4 != null) {
				int size = j_4.length();
				mGoodsList = new ArrayList<GoodsModel>();
				for (int i = 0; i < size; i++) {
					
					mGoodsList.add(GoodsModel.jsonToModel(j_4.optJSONObject(i)));
				}
			}
			setInfo();

		} else {
			findViewById(R.id.nodata_layout).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Requires a logged-in member; when already favorited it delegates to deleteStore, otherwise
	 * it posts the add request behind a progress dialog.
	 */
	private void store_seller() {
		if(!ShihuaUtil.operateCheckIsLogin(this)) {
			ToastUtil.show(this, "请先登录");
			return;
		}
		if(seller_has_fav ) {
			deleteStore();
			return;
		}
		
		mProgress = new ProgressDialog(this);
		mProgress.setMessage("收藏中...");
		mProgress.show();

		AsyncHttpClient mClient = HttpUtils.getAsyncHttpClient(this);
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		params.put("seller_id", seller.getSeller_id());

		mClient.post(Config.MALL_SERVCER + "/index.php/m/member-seller_fav.html", params, new JsonHttpResponseHandler() {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
				if (mProgress != null && mProgress.isShowing())
					mProgress.dismiss();
				if (result == null) {
					ToastUtil.show(SellerPage.this, "操作失败");
				} else {
					// A "status" of 0 means success; any other value shows the server's "msg"
					// text.
					if (result.optInt("status") == 0) {
						ToastUtil.show(SellerPage.this, "收藏成功");
						seller_has_fav = true;
						invalidateOptionsMenu();
					} else {
						ToastUtil.show(SellerPage.this, result.optString("msg"));
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (mProgress != null && mProgress.isShowing())
					mProgress.dismiss();
				ToastUtil.show(SellerPage.this, "操作失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (mProgress != null && mProgress.isShowing())
					mProgress.dismiss();
				ToastUtil.show(SellerPage.this, "操作失败");
			}
		});
	}
	
	/**
	 * Posts the remove-favorite request; a "status" of 0 clears seller_has_fav and refreshes the
	 * menu title, and failures only show a toast.
	 */
	private void deleteStore() {
		
		RequestParams params = new RequestParams();
		params.put("member_id", Welcome.getMemberId());
		// Stores the endpoint path in the url field, the same field setInfo reads for the seller
		// icon.
		url = "/index.php/m/member-del_seller_fav.html";

		params.put("seller_id", seller.getSeller_id());
		mDeleteProgressDialog = new ProgressDialog(this);
		mDeleteProgressDialog.setMessage(getString(R.string.delete_ing));
		mDeleteProgressDialog.show();
		HttpUtils.getAsyncHttpClient(this).post(Config.MALL_SERVCER + url, params, new JsonHttpResponseHandler() {
			@Override
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
					mDeleteProgressDialog.dismiss();
				}
				if (response == null) {
					ToastUtil.show(getBaseContext(), "取消收藏失败");
					return;
				}
				if (response.optInt("status") == 0) {
					seller_has_fav = false;
					ToastUtil.show(getBaseContext(), "取消收藏成功");
					invalidateOptionsMenu();
				} else {
					ToastUtil.show(getBaseContext(), response.optString("msg"));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
					mDeleteProgressDialog.dismiss();
				}
				ToastUtil.show(getBaseContext(), "操作失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Reuses the string-response failure path so the dialog is dismissed and one toast
				// is shown.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.middle_img:
			Intent intent1 = new Intent(this, Browser.class);
			intent1.putExtra("url", mTypes.get(3).getOuturl());

			startActivity(intent1);
			break;
		case R.id.brand_item:
		case R.id.type_0:
		case R.id.type_1:
		case R.id.type_2:
			// The tag is the GalleryModel set in setInfo; only tiles with an entry got a listener,
			// so the tag is present whenever this branch runs.
			GalleryModel model = (GalleryModel) v.getTag();

			Intent intent2 = new Intent(this, GoodsListPage.class);
			// The tile's model id is passed as virtual_cat_id, limiting the goods list to that
			// category within this seller.
			intent2.putExtra("url", "/index.php/m/yijie-virtual_gallery.html?seller_id=" + seller.getSeller_id() + "&virtual_cat_id=" + model.getId());
			intent2.putExtra("seller_id", seller.getSeller_id() + "");
			startActivity(intent2);
			break;

		// Lists all of this seller's goods; seller_id is also passed as a string extra.
		case R.id.all_goods:
			Intent intent3 = new Intent(this, GoodsListPage.class);
			intent3.putExtra("url", "/index.php/m/yijie-all_goods.html?seller_id=" + seller.getSeller_id());
			intent3.putExtra("seller_id", seller.getSeller_id() + "");
			startActivity(intent3);
			break;
		}

	}
}
