/*
 * Builds the mall home screen. On creation it wires the views, then posts to the mall server and
 * spreads the JSON reply over a top gallery, a middle banner, up to three featured category tiles
 * and a goods grid. handlePageData reads the reply's "data" array by position and hands each slice
 * to a refresh method. Each refresh first swaps the loading view for the scroll container, so
 * whichever section arrives makes the page visible. The raw reply is saved in shared preferences,
 * and loadCache can feed that saved string back through the same handlePageData path.
 */
package com.synovel.shihua.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GalleryModel;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.adapter.GoodsGridAdapter;
import com.synovel.shihua.mall.ui.goods.Browser;
import com.synovel.shihua.mall.ui.goods.GoodsDetailPage;
import com.synovel.shihua.mall.ui.goods.GoodsListPage;
import com.synovel.shihua.mall.ui.goods.SearchPage;
import com.synovel.shihua.mall.ui.widget.AsyImageView;
import com.synovel.shihua.mall.ui.widget.MyGridView;
import com.synovel.shihua.mall.util.MallHomePageGalleryManager;
import com.synovel.shop.data.Config;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.HttpUtils;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物页面, 首页
 */
public class MallPage extends BaseActivity implements View.OnClickListener {

	private EditText mSearchInput;

	/**
	 * Shared-preferences key under which loadData stores the last raw reply and from which
	 * loadCache reads it.
	 */
	public static final String PAGE_PREFERENCE_NAME = "mall_page_data";
	private MallHomePageGalleryManager mViewPagerManager;
	private GoodsGridAdapter mGoodsAdapter;
	/**
	 * Holds the type entries from slot 1 of the reply, with the slot 2 middle banner appended
	 * last. It stays null until a reply carries a slot 2 object, which refreshTypeViews and the
	 * middle_img click both check.
	 */
	private List<GalleryModel> mTypes;
	private MyGridView mGoodsGridview;
	private AsyImageView mMiddle_img;
	private LinearLayout mLlFoundIcon;
	private LinearLayout mLlGroup_purchase;
	private LinearLayout mLlSeckill;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall);
		getSupportActionBar().setTitle(
				Utils.resources.getString(R.string.you_pin_hui));
		initView();
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.auto_mall, menu);

		// A custom action view takes its own clicks, so they don't reach onOptionsItemSelected;
		// this listener sends them to TypePage as well.
		menu.findItem(R.id.action_type).getActionView()
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent data = new Intent(MallPage.this, TypePage.class);
						startActivity(data);
					}
				});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles the same item when it is shown as a plain menu entry rather than through its
		// action view.
		if (item.getItemId() == R.id.action_type) {
			Intent data = new Intent(this, TypePage.class);
			startActivity(data);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reparses the string loadData saved and renders it through handlePageData. An empty or
	 * missing value does nothing, and a malformed one is logged and dropped.
	 */
	private void loadCache() {
		String data = SharePreferenceUtil.get(this, PAGE_PREFERENCE_NAME);
		if (!TextUtils.isEmpty(data)) {
			try {
				handlePageData(new JSONObject(data));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void initView() {
		EditText edtSearch = (EditText) findViewById(R.id.goods_search_input);
		edtSearch.setHint(getResources()
				.getString(R.string.search_goods_or_merchant));
		// Consuming ACTION_DOWN opens SearchPage on the first touch, so the field acts as a button
		// to the search page. Other touch events return false and pass on to the field.
		edtSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent data = new Intent(MallPage.this, SearchPage.class);
					startActivity(data);
					return true;
				}
				return false;
			}
		});
		// The top gallery lives in top_container and is filled later by init with slot 0 of the
		// reply.
		mViewPagerManager = new MallHomePageGalleryManager(
				(RelativeLayout) findViewById(R.id.top_container), false, MallHomePageGalleryManager.TYPE_MALL_TOP_GALLERY);

		mLlFoundIcon = (LinearLayout) findViewById(R.id.llFoundIcon);
		mLlGroup_purchase = (LinearLayout) findViewById(R.id.llGroup_purchase);
		mLlSeckill = (LinearLayout) findViewById(R.id.llSeckill);
		mMiddle_img = (AsyImageView) findViewById(R.id.middle_img);

		mLlFoundIcon.setOnClickListener(this);
		mLlGroup_purchase.setOnClickListener(this);
		mLlSeckill.setOnClickListener(this);
		mMiddle_img.setOnClickListener(this);
		mGoodsGridView = (MyGridView) findViewById(R.id.more_goods);
		// Index i of mSelected and mSelectedTitle belong to the same tile, and the length 3 caps
		// how many featured tiles refreshGridView fills.
		mSelected = new AsyImageView[3];
		mSelectedTitle = new TextView[3];
		mSelected[0] = (AsyImageView) findViewById(R.id.imgMaintain);
		mSelectedTitle[0] = (TextView) findViewById(R.id.tvSelectedTitleOne);
		mSelected[1] = (AsyImageView) findViewById(R.id.imgOrganicMall);
		mSelectedTitle[1] = (TextView) findViewById(R.id.tvSelectedTitleTwo);
		mSelected[2] = (AsyImageView) findViewById(R.id.imgBoutiqueCar);
		mSelectedTitle[2] = (TextView) findViewById(R.id.tvSelectedTitleThree);
		mFlMaintain = (FrameLayout) findViewById(R.id.flMaintain);
		mFlOrganicMall = (FrameLayout) findViewById(R.id.flOrganicMall);
		mFlBoutiqueCar = (FrameLayout) findViewById(R.id.flBoutiqueCar);
		mVLineOne = findViewById(R.id.vLineOne);
		mVLineTow = findViewById(R.id.vLineTow);
	}

	private AsyImageView[] mSelected;
	private TextView[] mSelectedTitle;
	private FrameLayout mFlMaintain;
	private FrameLayout mFlOrganicMall;
	private FrameLayout mFlBoutiqueCar;
	private View mVLineOne;
	private View mVLineTow;
	private MyGridView mGoodsGridView;

	/**
	 * Shows the page, then draws the middle banner from the last mTypes entry. Any non-null mTypes
	 * holds at least that appended entry, so size()-1 is never negative.
	 */
	private void refreshTypeViews() {
		setContainerVisible();
		if (mTypes == null) {
			return;
		}

		// An empty name leaves middle_text with its previous text, while the image URL below is
		// always set.
		if (!TextUtils.isEmpty(mTypes.get(mTypes.size() - 1).getName())) {
			((TextView) findViewById(R.id.middle_text)).setText(mTypes.get(mTypes.size() - 1)
					.getName());
		}
		mMiddle_img.setImageUrl(mTypes.get(mTypes.size() - 1).getUrl());
	}

	/**
	 * 刷新selected Gridview
	 */
	private void refreshGridView(final List<GalleryModel> list) {
		setContainerVisible();
		if (list == null || list.size() <= 0) {
			return;
		}
		// Clamps to the tile count: a list of 5 fills tiles 0 to 2 and ignores the rest, and a
		// list of 2 fills tiles 0 and 1.
		int selectedLen = list.size() < mSelected.length ? list.size()
				: mSelected.length;
		for (int i = 0; i < selectedLen; i++) {
			mSelected[i].setImageUrl(list.get(i).getUrl());
			// The tag carries the model, so the click logic reads the tapped entry from the view
			// instead of capturing the loop index.
			mSelected[i].setTag(list.get(i));
			mSelectedTitle[i].setText(list.get(i).getName());
			mSelected[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() == null || !(v.getTag() instanceof GalleryModel)) {
						return;
					}
					GalleryModel model = (GalleryModel) v.getTag();
					Intent data = new Intent(MallPage.this,
							GoodsListPage.class);
					// The category id goes into a site path that GoodsListPage receives as "url";
					// for example, id 12 yields a path ending in cat_id=12.
					data.putExtra("url", "/index.php/m/home-product_list.html?cat_id="
							+ model.getId());
					startActivity(data);
				}
			});
		}
		// selectedLen is 1 to 3 here because an empty list returned early, so the switch below
		// covers every reachable case.
		int width = DeviceInfoUtils.getScreenWidth(this);
		int oneDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1, getResources().getDisplayMetrics());

		// Tile sizes follow the screen width. On a 1080px screen at 3x density, oneDp is 3. With two
		// tiles, left is 537x540 and right is 540x540. With three, left is 537x540, and the right
		// column stacks 540x267 over 540x270. The 1dp taken off keeps each tile plus its divider
		// inside the half or quarter screen.
		switch (selectedLen) {
		// A single tile spans the full width at half that height, e.g. 1080x540, and the first
		// divider and the other two frames are hidden.
		case 1: {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlMaintain.getLayoutParams();
			lp.width = width;
			lp.height = width / 2;
			mFlMaintain.setLayoutParams(lp);
			mVLineOne.setVisibility(View.GONE);
			mFlOrganicMall.setVisibility(View.GONE);
			mFlBoutiqueCar.setVisibility(View.GONE);
			break;
		}
		case 2: {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlMaintain.getLayoutParams();
			int halfWidth = width / 2;
			lp.width = halfWidth - oneDp;
			lp.height = halfWidth;
			mFlMaintain.setLayoutParams(lp);
			LinearLayout.LayoutParams organicMallLp = (LinearLayout.LayoutParams) mFlOrganicMall.getLayoutParams();
			organicMallLp.width = halfWidth;
			organicMallLp.height = halfWidth;
			mFlOrganicMall.setLayoutParams(organicMallLp);
			// With two tiles, only the second divider and the third frame are hidden.
			mVLineTow.setVisibility(View.GONE);
			mFlBoutiqueCar.setVisibility(View.GONE);
			break;
		}
		case 3: {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlMaintain.getLayoutParams();
			int halfWidth = width / 2;
			lp.width = halfWidth - oneDp;
			lp.height = halfWidth;
			mFlMaintain.setLayoutParams(lp);
			LinearLayout.LayoutParams organicMallLp = (LinearLayout.LayoutParams) mFlOrganicMall.getLayoutParams();
			organicMallLp.width = halfWidth;
			organicMallLp.height = width / 4 - oneDp;
			mFlOrganicMall.setLayoutParams(organicMallLp);
			LinearLayout.LayoutParams boutiqueCarLp = (LinearLayout.LayoutParams) mFlBoutiqueCar.getLayoutParams();
			boutiqueCarLp.width = halfWidth;
			boutiqueCarLp.height = width / 4;
			mFlBoutiqueCar.setLayoutParams(boutiqueCarLp);
			break;
		}
		}
	}

	/**
	 * The adapter and its click listener are created on the first call. Later calls pass the new
	 * list to refreshData, so the listener is attached only once.
	 */
	private void refreshGoodsList(List<GoodsModel> list) {
		setContainerVisible();
		if (mGoodsAdapter == null) {
			mGoodsAdapter = new GoodsGridAdapter(this, list);
			mGoodsGridView.setAdapter(mGoodsAdapter);
			mGoodsGridView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView,
								View view, int i, long l) {
							Intent intent = new Intent(MallPage.this,
									GoodsDetailPage.class);
							// The tapped item is read from the adapter at click time, so it
							// reflects the list given by the latest refreshData.
							intent.putExtra("goods", mGoodsAdapter.getItem(i));
							startActivity(intent);

						}
					});
		} else {
			mGoodsAdapter.refreshData(list);
		}
	}

	/**
	 * Hides page_loading and shows scroll_continaer. Repeating the call has no further effect, so
	 * every refresh path can call it first.
	 */
	private void setContainerVisible() {
		findViewById(R.id.page_loading).setVisibility(View.GONE);
		findViewById(R.id.scroll_continaer).setVisibility(View.VISIBLE);
	}

	private void loadData() {
		AsyncHttpClient httpClient = HttpUtils.getAsyncHttpClient(this);

		// Posts with no parameters, and only the JSON-object success callback is overridden. It
		// renders the reply first and then saves the raw string so loadCache can replay it.
		httpClient.post(Config.MALL_SERVCER + "/index.php/m/home-cheEzu.html",
				null, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						handlePageData(response);
						SharePreferenceUtil.put(MallPage.this,
								PAGE_PREFERENCE_NAME, response.toString());
					}
				});
	}

	/**
	 * Reads "data" as a positional array: slot 0 is the gallery list, 1 the type list, 2 the
	 * middle banner object, 3 the featured list and 4 the goods list. Each slot is fetched with
	 * opt, so a missing or wrongly typed slot skips its section while the others still render.
	 * Without "data", nothing changes.
	 */
	private void handlePageData(JSONObject response) {
		JSONArray dataAll = response.optJSONArray("data");
		if (dataAll == null) {
			return;
		}
		int len = dataAll.length();
		JSONArray data;
		// gallery
		data = dataAll.optJSONArray(0);
		if (data != null) {
			len = data.length();
			List<GalleryModel> list = new ArrayList<GalleryModel>();
			for (int i = 0; i < len; i++) {
				list.add(new GalleryModel(data.optJSONObject(i)));
			}
			setContainerVisible();
			mViewPagerManager.init(list);
		}
		// types
		data = dataAll.optJSONArray(1);
		// Types are rebuilt only when slot 2 is an object. For example, a type list [t1,t2] with
		// middle {m} gives mTypes [t1,t2,m], while a missing slot 1 with slot 2 present gives [m].
		JSONObject middleEntry = dataAll.optJSONObject(2);
		if (middleEntry != null) {
			len = data == null ? 0 : data.length();
			mTypes = new ArrayList<GalleryModel>();
			for (int i = 0; i < len; i++) {
				mTypes.add(new GalleryModel(data.optJSONObject(i)));
			}
			// This object is appended after the type entries, and refreshTypeViews and the middle_img
			// click both read it as the last entry of mTypes.
			mTypes.add(new GalleryModel(middleEntry));
		}
		// Runs even when mTypes was not rebuilt, so it either redraws the previous banner or only
		// shows the page.
		refreshTypeViews();
		// selected
		data = dataAll.optJSONArray(3);
		if (data != null) {
			len = data.length();
			List<GalleryModel> list = new ArrayList<GalleryModel>();
			for (int i = 0; i < len; i++) {
				list.add(new GalleryModel(data.optJSONObject(i)));
			}
			refreshGridView(list);
		}
		// goods
		data = dataAll.optJSONArray(4);
		if (data != null) {
			len = data.length();
			List<GoodsModel> list = new ArrayList<GoodsModel>();
			for (int i = 0; i < len; i++) {
				// Goods entries go through jsonToSimpleModel rather than a constructor, unlike the
				// gallery entries above.
				list.add(GoodsModel.jsonToSimpleModel(data.optJSONObject(i)));
			}
			refreshGoodsList(list);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llFoundIcon:
			// 品牌馆
			startActivity(new Intent(this, BrandPage.class));
			break;
		case R.id.llGroup_purchase:
			// 拼购
			Intent pindata = new Intent(this, ShoppingPage.class);
			// Both this entry and the seckill entry open ShoppingPage. The "from" extra, 0 here
			// and 1 for seckill, is the only difference between them.
			pindata.putExtra("from", 0);
			startActivity(pindata);

			break;
		case R.id.llSeckill:
			// 秒杀
			Intent data = new Intent(this, ShoppingPage.class);
			data.putExtra("from", 1);
			startActivity(data);

			break;
		case R.id.middle_img:

			if (mTypes == null) {
				break;
			}
			// The middle banner is the last mTypes entry, and its type string picks the target.
			// "url" opens Browser with outurl, "product" opens GoodsDetailPage with a GoodsModel
			// carrying only the id, and "seller" opens SellerPage with the id as a string. Any
			// other type does nothing.
			GalleryModel model = mTypes.get(mTypes.size() - 1);
			if ("url".equals(model.getType())) {
				Intent browse = new Intent(this, Browser.class);
				browse.putExtra("url", model.getOuturl());
				startActivity(browse);
			} else if ("product".equals(model.getType())) {

				Intent goods = new Intent(this, GoodsDetailPage.class);
				GoodsModel goodsModel = new GoodsModel();
				goodsModel.setId(model.getId());
				goods.putExtra("goods", goodsModel);
				startActivity(goods);
			} else if ("seller".equals(model.getType())) {

				Intent seller = new Intent(this, SellerPage.class);
				seller.putExtra("sellerId", String.valueOf(model.getId()));
				startActivity(seller);
			}

			break;

		default:
			break;
		}

	}
}
