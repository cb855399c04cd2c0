/*
 * Shows a searchable, pageable list of fuel stations and lets the user act on each one. The
 * activity connects a StationPresenter to a StationModelImpl and to itself as the StationView. The
 * list widget's refresh and load-more callbacks ask the presenter for pages, and the presenter
 * answers through refreshStationList and addStationList, which replace or extend the shared mList
 * that the adapter renders. Each row shows the name, busy state, oil types, up to six feature
 * badges, distance and rating, and offers mall, navigation, call and rating actions. The toolbar
 * location item hands the loaded stations to a map screen.
 */
package com.synovel.shop.ui.activity.station;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.common.widget.StarDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.entity.StationListData;
import com.synovel.shop.data.vo.Comment;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.mvp_model.StationModel;
import com.synovel.shop.ui.mvp_model.StationModelImpl;
import com.synovel.shop.ui.mvp_presenter.StationPresenter;
import com.synovel.shop.ui.mvp_view.StationView;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StationNewActivity extends MyToolbarActivity implements StationView {

	@BindView(R.id.et_station)
	EditText et_station;
	@BindView(R.id.ptrList)
	XRecyclerView mXRecyclerView;

	private ListAdapter mListAdapter;
	private StationModel mStationModel;
	private StationPresenter mStationPresenter;
	/**
	 * This is the single backing list, shared with ListAdapter through initViews. Only
	 * refreshStationList and addStationList change it, and each then calls notifyDataSetChanged.
	 */
	private List<StationListData.Station> mList = new ArrayList<>();

	/**
	 * Current search term, sent with every refresh and load-more request. It is empty until the
	 * search button is pressed, and it is kept across pages so that load-more stays within the
	 * same search.
	 */
	private String searchInput = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refreshable_list_oil_station);

		ButterKnife.bind(this);

		// The presenter is created before initViews because the loading listener registered there,
		// and the refresh started at its end, call mStationPresenter.
		initMVP();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mStationPresenter.destroy();
	}

	private void initMVP() {
		mStationPresenter = new StationPresenter();
		mStationModel = new StationModelImpl();
		mStationPresenter.registerModel(mStationModel);
		mStationPresenter.registerView(this);
	}

	private void initViews() {
		XRecyclerViewUtils.initCommonLinearLayout(StationNewActivity.this, mXRecyclerView);

		mListAdapter = new ListAdapter(StationNewActivity.this, mList);
		mXRecyclerView.setAdapter(mListAdapter);

		mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				mStationPresenter.refreshStationList(searchInput);
			}

			@Override
			public void onLoadMore() {

				// Paging is keyed by the last loaded row: its distance and shop id tell the
				// presenter where the next page starts. When nothing is loaded yet, both of these
				// values are null.
				if(mList.size() > 0) {
					mStationPresenter.LoadMoreStationList(searchInput,
							mList.get(mList.size() - 1).getDistance(), mList.get(mList.size() - 1).getShopId());
				} else {
					mStationPresenter.LoadMoreStationList(searchInput,
							null, null);
				}
			}
		});

		// Starts the first load through the same refresh path that pull-to-refresh and search use.
		mXRecyclerView.refresh();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.location, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.location) {
			// The map screen takes StationManager.Station objects, so the rows are converted
			// first. An empty list shows a toast and stays on this screen.
			ArrayList<StationManager.Station> stations = getDifferenceList(mList);
			if (stations.size() == 0) {
				Toast.makeText(StationNewActivity.this, "油站列表为空", Toast.LENGTH_SHORT).show();
				return true;
			}
			Intent intent = new Intent(StationNewActivity.this, StationsMapActivity.class);
			intent.putExtra("stations", stations);
			Utils.startActivity(StationNewActivity.this, intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Feature badges a row can show, each with a label, a background drawable and a text color.
	 * NONE fills the unused badge slots, and those slots are hidden.
	 */
	public enum State {
		KA("办理加油卡", R.drawable.ka_bg, R.color.color_FF532F), HUI("活动优惠", R.drawable.hui_bg, R.color.hui), ZI("自助加油",
				R.drawable.zi_bg, R.color.color_8BDB3E), NONE("", 0,
						com.solretra.app.R.color.transparent), HALF("半自助加油", R.drawable.half_zi_bg, R.color.color_45BCFF),
		BP("享受油币", R.drawable.app_dp_item, R.color.color_F4BE0A), ZS("自提商城",
				R.drawable.zs_bg, R.color.money_point_minus);

		public final String text;
		public final int drawableId;
		public final int textcolor;

		State(String text, int drawableId, int textcolor) {
			this.text = text;
			this.drawableId = drawableId;
			this.textcolor = textcolor;
		}
	}

	class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

		private List<StationListData.Station> mStationList;
		private Activity mActivity;

		public ListAdapter(Activity activity, List<StationListData.Station> stationList) {
			mStationList = stationList;
			mActivity = activity;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navigation_list_item, viewGroup,
					false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, int pos) {
			// mList is the same list object as mStationList, so positions line up with
			// getItemCount.
			final StationListData.Station station = mList.get(pos);
			// Stored so that asynchronous rating replies can tell whether this holder still shows
			// the same station.
			viewHolder.boundStation = station;

			/**
			 * 设置显示加油站名
			 */
			String stationName = station.getName();
			// Names longer than 15 characters are cut to their first 15 plus "...", so a
			// 20-character name is shown as 18 characters.
			if(stationName.length() > 15){
				stationName = stationName.substring(0,15) + "...";
			}
			viewHolder.mTvGasStationName.setText(stationName);

			/**
			 * 设置加油站状态信息
			 */
			String gasStationState = station.getBusyLevel();
			// Each known busy level gets its own background and label. Any other value, including
			// null, gives an empty label on the empty-state background.
			if(TextUtils.equals(gasStationState, "空闲")){
				Utils.setUpTextView(viewHolder.mTvGasStationState,
						R.drawable.station_free_bg, "空闲");
			}else if(TextUtils.equals(gasStationState, "排队")){
				Utils.setUpTextView(viewHolder.mTvGasStationState,
						R.drawable.wait_bg, "顺畅");
			}else if (TextUtils.equals(gasStationState, "繁忙")){
				Utils.setUpTextView(viewHolder.mTvGasStationState,
						R.drawable.busy_bg, "繁忙");
			}else if(TextUtils.equals(gasStationState, "歇业")){
				Utils.setUpTextView(viewHolder.mTvGasStationState,
						R.drawable.hang_on_bg, "暂停");
			} else  {
				Utils.setUpTextView(viewHolder.mTvGasStationState,
						R.drawable.empty_state_bg, "");
			}

			/**
			 * 加油类型和销售类型
			 */

			String[] types = station.getColumn1().split(",");
			// The comma-separated column1 values and the discharge list parsed from
			// getOilDischarge are drawn together into oilTypeContainer.
			ArrayList<String> oilDischargeList = new ArrayList<>();
			ShihuaUtil.getOilDischargeAsArray(oilDischargeList, station.getOilDischarge());
				ShihuaUtil.customizeOilTypeDisplay(viewHolder.oilTypeContainer, types, oilDischargeList, false);

			// Badges are collected in a fixed order: card, half or full self-service, discount,
			// BP, then mall. Integer.valueOf throws NumberFormatException if column4, column3 or
			// the sale count is not a plain integer, and that stops binding of the row.
			ArrayList<State> stateList = new ArrayList<>(4);
			//设置加油卡 TextView
			int lubrical = Integer.valueOf(station.getColumn4()).intValue();
			if (lubrical == 1) {
				stateList.add(State.KA);
			}
			int selfService = Integer.valueOf(station.getColumn3()).intValue();
			if (selfService == 1) {
				stateList.add(State.HALF);
			} else if (selfService == 2) {
				stateList.add(State.ZI);
			}

			int discounts = Integer.valueOf(station.getSaleCount()).intValue();
			if (discounts != 0) {
				stateList.add(State.HUI);
			}
			if (station.isSpcOilStation()) {
				stateList.add(State.BP);
			}
			if("1".equals((station.getOpenMall()))){
				stateList.add(State.ZS);
			}
			// At most five badges can be added, so the list is always padded with NONE to exactly
			// six, one per TextView. Example: card 1, self-service 2 and a nonzero sale count give
			// KA, ZI and HUI plus three NONE, so the first three TextViews show and the last three
			// are gone.
			int nonecount = 6 - stateList.size();
			if (nonecount > 0) {
				for (int index = 0; index < nonecount; ++index) {
					stateList.add(State.NONE);
				}
			}

			final ArrayList<TextView> textViews = new ArrayList<>(5);
			textViews.add(viewHolder.mTvFirst);
			textViews.add(viewHolder.mTvSecond);
			textViews.add(viewHolder.mTvThird);
			textViews.add(viewHolder.mTvFourth);
			textViews.add(viewHolder.mTvFive);
			textViews.add(viewHolder.mTvSix);

			// Entry i of stateList drives TextView i, in the order mTvFirst through mTvSix.
			for (int index = 0; index < textViews.size(); ++index) {
				State state = stateList.get(index);
				if (state != State.NONE) {
					TextView textView = textViews.get(index);
					// 复用的条目可能之前被隐藏
					textView.setVisibility(View.VISIBLE);
					textView.setTextColor(
							Utils.appContext.getResources().getColor(state.textcolor));
					Utils.setUpTextView(textView, state.drawableId, state.text);
				} else {
					//设置文本的显示为GONE
					TextView textView = textViews.get(index);
					textView.setVisibility(View.GONE);
				}
			}

			/**
			 * 根据是常用距离 设置显示的信息
			 */
			if(TextUtils.equals("0", station.getUsed())){
				// When used is "0", the formatted distance is shown, with -1 passed if the
				// distance string is empty. When used is "1", the frequent label is shown, and any
				// other value clears the text.
				viewHolder.mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(TextUtils.isEmpty(station.getDistance()) ? -1 : Double.valueOf(station.getDistance()).doubleValue()));
			} else if(TextUtils.equals("1", station.getUsed())){
				viewHolder.mTvGasOctaneDistance.setText("常用");
			} else {
				viewHolder.mTvGasOctaneDistance.setText("");
			}

          viewHolder.ratingBar.setRating (station.getComment ().getAvgscore ());
			viewHolder.scro.setText (station.getComment ().getAvgscore () +"分");
			// Counts above 999 are capped in the label: 1200 shows "(999+人评价)", while 42 shows
			// "(42人评价)".
			String countText = Integer.parseInt (station.getComment ().getCount ()) > 999? "(999+人评价)" : "(" + station.getComment ().getCount ()+ "人评价)";
			viewHolder.num_of_pinjia.setText (countText);

			viewHolder.oil_station_address.setText (station.getAddress ());
			//点击自提商城
			viewHolder.mll_mall.setOnClickListener (new MyOnclickListner(station, viewHolder) {
				@Override
				protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
					// The mall flag is checked again at click time. Stations without the flag get
					// a toast instead of the web page.
					if("1".equals((station.getOpenMall()))){
						WebViewActivity.show(mActivity, station.getMallUrl(),true);
					}else {
						Utils.showToast("该站点未开通自提功能");
					}
				}
			});

			//地图导航
			viewHolder.mll_nav.setOnClickListener(new MyOnclickListner(station, viewHolder) {
				// Debounce kept per listener: a tap within MIN_CLICK_DELAY_TIME (1000 ms) of the
				// last accepted tap is ignored. Rebinding the row creates a new listener, which
				// starts this timer again from zero.
				private long ll_nav_lastClick_time = 0;
				SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;
				private double mMyLat;
				private double mMyLng;
				private String mMyaddress;

				@Override
				protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
					long nowTime = Calendar.getInstance().getTimeInMillis();
					if (nowTime - ll_nav_lastClick_time > MIN_CLICK_DELAY_TIME) {
						ll_nav_lastClick_time = nowTime;

						// Navigation goes ahead only when LocationHelper's needPermission check
						// returns true.
						if (!LocationHelper.getInstance().needPermission(mActivity)) {
							return;
						}

						GoAmap.navigation(mActivity, station);
					}
				}
			});

			//点击电话打电话
			viewHolder.mll_phone.setOnClickListener (new MyOnclickListner(station, viewHolder) {
				@Override
				protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
					Utils.openCallView(station.getShopTel());
				}
			});

			//点击评价
			viewHolder.mll_pingjia.setOnClickListener (new MyOnclickListner (station, viewHolder) {

				// Reloads the station's average score and review count from the server after a
				// rating is sent, and writes them into the row.
				private void syncRatingAndCount(final ViewHolder viewHolder, final StationListData.Station station) {
					MyHttpResponseHandler handler = new MyHttpResponseHandler() {
						@Override
						protected void onMyJsonSuccess(String json) {
							// The holder may have been rebound to another station while waiting.
							if (viewHolder.boundStation != station)
								return;
							Comment comment = Comment.fromJson(json);
							String count = comment.data.count;
							String rating = comment.data.avg;
							// A one-character average such as "4" becomes "4.0", so the score text
							// matches averages like "4.5".
							if (rating.length() <= 1) {
								rating += ".0";
							}
							viewHolder.ratingBar.setRating(Float.valueOf(rating));
							viewHolder.scro.setText(rating + "分");
							String countText = Integer.parseInt (count) > 999? "(999+人评价)" : "(" + count + "人评价)";
							viewHolder.num_of_pinjia.setText (countText);
						}
					};

					try {
						Utils.httpPost("/https:/api/comment/commentapplist",
								Protocol.commentCountBody(station.getShopId()),
								handler);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				protected void onMyClick(View v, final ViewHolder viewHolder, final StationListData.Station station) {
					// 如果用户登录的话就进行评分
					if (SettingsManager.getInstance().isLoggedIn()) {
						StarDialog starDialog = new StarDialog(mActivity, R.style.StarDialog);
						starDialog.show ();
						Window window = starDialog.getWindow ();
						WindowManager.LayoutParams params = window.getAttributes ();

						starDialog.onWindowAttributesChanged(params);
						params.width = (int) Utils.dp(mActivity, 250.00f);  //根据布局大小决定弹框宽度跟高度 然后window 设置宽高
						params.height = (int) Utils.dp(mActivity, 125.00f);
						window.setGravity(Gravity.CENTER);
						window.setAttributes(params);

						// The chosen rating is sent cut down to an int, so 3.5 stars is posted as
						// "3". On success, the row is reloaded from the server, then a
						// rating-success toast and a points toast are shown.
						starDialog.setOnMyRatingBarChangeListener (new StarDialog.OnMyRatingBarChangeListener () {

							@Override
							public void onMyRatingBarChanged(float rating) {
								MyHttpResponseHandler handler = new MyHttpResponseHandler() {
									@Override
									public void onMySuccess(JSONObject resJson) {
										syncRatingAndCount(viewHolder, station);
										Toast.makeText(Utils.appContext,
												Utils.resources.getString(R.string.rating_success),
												Toast.LENGTH_SHORT).show();
										ShihuaUtil.showPointPlusToastDelay(Utils.appContext, resJson);
									}

									@Override
									public void onMyFailure(String errorMsg) {
										Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.rating_failed), Toast.LENGTH_LONG).show();
									}
								};

								try {
									Utils.httpPost("/https:/api/comment/commentadd",
											Protocol.ratingBody(station.getShopId(), "" + (int)rating),
											handler);
								} catch (JSONException e) {
									e.printStackTrace();
									// Errors while building the request body are passed to
									// handler.onFailure with status 0 and no headers or body, so
									// they go through the handler rather than only being logged.
									handler.onFailure(0, null, (String) null, e);
								} catch (IOException e) {
									e.printStackTrace();
									handler.onFailure(0, null, (String) null, e);
								}
							}
						});
					} else {
						// Users who are not logged in are sent to the login screen instead of the
						// rating dialog.
						mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return mStationList.size();
		}

		/**
		 * Click listener base that keeps the station and holder given at bind time and passes them
		 * to onMyClick. onBindViewHolder creates new listeners on every bind, so a recycled row
		 * never acts on the station it showed before.
		 */
		abstract class MyOnclickListner implements View.OnClickListener {

			private StationListData.Station station;
			private ViewHolder viewHolder;

			MyOnclickListner (StationListData.Station station, ViewHolder viewHolder) {
				this.station = station;
				this.viewHolder = viewHolder;
			}

			@Override
			public void onClick(View v) {
				onMyClick (v, viewHolder, station);
			}

			protected abstract void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station);
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.tvGasStationName)
			protected TextView mTvGasStationName;

			@BindView(R.id.tvSix)
			protected TextView mTvSix;
			@BindView(R.id.tvFive)
			protected TextView mTvFive;
			@BindView(R.id.tvFour)
			protected TextView mTvFourth;
			@BindView(R.id.tvThird)
			protected TextView mTvThird;
			@BindView(R.id.tvSecond)
			protected TextView mTvSecond;
			@BindView(R.id.tvFirst)
			protected TextView mTvFirst;

			@BindView(R.id.ll_mall)
			LinearLayout mll_mall;
			@BindView(R.id.ll_nav)
			LinearLayout mll_nav;
			@BindView(R.id.ll_phone)
			LinearLayout mll_phone;
			@BindView(R.id.ll_pingjia)
			LinearLayout mll_pingjia;
			@BindView(R.id.rbStars)
			RatingBar ratingBar;

			@BindView(R.id.tvGasStationState)
			protected TextView mTvGasStationState;

			@BindView(R.id.oil_type_container)
			protected LinearLayout oilTypeContainer;

			@BindView(R.id.tvGasOctaneDistance)
			protected TextView mTvGasOctaneDistance;
			/**
			 * Set in onBindViewHolder; this field is not a bound view.
			 */
			StationListData.Station boundStation;

			@BindView(R.id.scro)
			TextView scro;

			@BindView(R.id.num_of_pinjia)
			TextView num_of_pinjia;

			@BindView(R.id.oil_station_address)
			TextView oil_station_address;

			public ViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}
		}

		/**
		 * Minimum gap, in milliseconds, between accepted navigation taps.
		 */
		public static final int MIN_CLICK_DELAY_TIME = 1000;
	}

	@OnClick(R.id.tv_right)
	public void searchStation() {
		// The trimmed text becomes the search term, and the refresh reloads the list through the
		// presenter using it.
		searchInput = et_station.getText().toString().trim();
		mXRecyclerView.refresh();
	}

	@Override
	public void showToast(String text) {
		Toast.makeText(StationNewActivity.this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Left empty, so progress calls from the presenter change nothing on this screen.
	 */
	@Override
	public void showProgress(ModelCancel cancel) {
	}

	@Override
	public void changeProgressModelCancel(ModelCancel cancel) {

	}

	@Override
	public void showListView(boolean show) {
	}

	@Override
	public void addStationList(StationListData stationListData, boolean isLast) {

		// A null response or a null list adds nothing, but the load-more indicator is still
		// stopped. isLast turns off further load-more.
		if(stationListData != null && stationListData.getList() != null) {
			mList.addAll(stationListData.getList());
		}

		mListAdapter.notifyDataSetChanged();
		mXRecyclerView.loadMoreComplete();
		if(isLast)
			mXRecyclerView.setNoMore(true);
	}

	@Override
	public void refreshStationList(StationListData stationListData) {

		// A refresh turns load-more back on, since an earlier last page may have switched it off,
		// and then replaces the list instead of adding to it.
		mXRecyclerView.setNoMore(false);

		mList.clear();
		if(stationListData != null && stationListData.getList() != null) {
			mList.addAll(stationListData.getList());
		}

		mListAdapter.notifyDataSetChanged();
		mXRecyclerView.refreshComplete();
	}

	@Override
	public void hideProgress() {
	}
	
	/**
	 * Converts each row by writing it to JSON with Gson and parsing that JSON into a
	 * StationManager.Station. If the JSON cannot be parsed, the error is only logged, and the
	 * station is still added with whatever fields were read.
	 */
	private ArrayList<StationManager.Station> getDifferenceList(List<StationListData.Station> stations) {
		ArrayList<StationManager.Station> ret = new ArrayList<>();
		for(StationListData.Station station : stations){
			StationManager.Station s = new StationManager.Station();
			try {
				s.parseJSONObject(new JSONObject(GsonUtils.getInstance().getGson().toJson(station)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ret.add(s);
		}

		return ret;
	}

}
