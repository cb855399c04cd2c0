/*
 * Shows one station's details as a list fragment: a header built from the Station passed in the
 * host activity's intent, placed above a list of that station's coupons. onCreate inflates the
 * header, reads the station and gives the coupon list manager, layouts and row holder to
 * RefreshableListFragment before calling super. onActivityCreated then fills the header through
 * initViews, which looks up the views and then calls setUpData and syncRatingAndCount. Ratings are
 * posted and fetched again over HTTP. Each coupon row opens its details page in a web activity,
 * going through login first when the coupon requires it.
 */
package com.synovel.shop.ui.activity.station;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.StarDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.StationCouponsManager;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.vo.Comment;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StationDetailFragment extends RefreshableListFragment<StationCouponsManager.Coupon>
		implements AbstractListManager.LoadListener {


	public TextView mStationName;
	public LinearLayout mOilType;
	public TextView mDistance;
	public TextView mTvLeftIcon;
	public RelativeLayout ratingBarLayout;
	public TextView mRatingBarDesc;
	public RatingBar ratingBar;
	public LinearLayout rlYijiShop;
	public ImageView mPhone;
	public ImageView mNavigate;
	public LinearLayout mWorkTimeContainer;
	public View mStationDescArea;
	public TextView mTvStationDesc;
	public RelativeLayout mHuiContainer;//惠站
	/**
	 * Six badge slots, filled in order by setUpStationState; a slot with no state is hidden.
	 */
	TextView mTvFirst;
	TextView mTvSecond;
	TextView mTvThird;
	TextView mTvFourth;
	TextView mTvFive;
	TextView mTvSix;

	public StationCouponsManager stationCouponsManager;
	public StationManager.Station station;
	public RelativeLayout headerView;
	FragmentActivity parentActivity;
	/**
	 * Makes onResume call setVisibleInPager(true) only on the first resume of this instance.
	 */
	boolean isFirst = true;

	@Override
	public void onResume() {
		super.onResume();
		if (isFirst) {
			setVisibleInPager(true);
			isFirst = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Inflated with no parent, so nothing attaches it here; it is handed to setCustomHeader
		// below.
		headerView = (RelativeLayout) ((LayoutInflater) Utils.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_station_detail, null);
		// The host activity's intent must carry a Serializable "station" extra; without it station
		// is null and the next line throws a NullPointerException.
		station = ((StationManager.Station) getActivity().getIntent().getSerializableExtra("station"));
		stationCouponsManager = StationCouponsManager.getInstance(station.shopId);
		setListManager(stationCouponsManager.getListManager());
		setLayoutResourceId(R.layout.station_coupon_list);
		setItemLayoutId(R.layout.station_coupons_list_item);
		setItemViewHolder(MyItemViewHolder.class);
		setEmptyViewText("暂无可用的油站详情哦");
		setCustomHeader(headerView);
		// All the setters above run before super.onCreate, so their values are already in place
		// when the base class's onCreate runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// parentActivity must be set before prepareHeadView, because setWorkTime builds its
		// TextViews with it and the rating dialog uses it.
		parentActivity = getActivity();
		prepareHeadView();
	}

	/**
	 * Every lookup must come before setUpData and syncRatingAndCount, because both of them write
	 * to these fields.
	 */
	private void initViews() {
		mHuiContainer=headerView.findViewById(R.id.hui_container);
		ratingBar = headerView.findViewById(R.id.ratingBar);
		mTvStationDesc = headerView.findViewById(R.id.tv_station_desc);
		ratingBarLayout = headerView.findViewById(R.id.ratingBarLayout);

		mStationName = headerView.findViewById(R.id.station_name);
		mOilType = headerView.findViewById(R.id.oil_type);
		mDistance = headerView.findViewById(R.id.tv_distance);
		mTvLeftIcon = headerView.findViewById(R.id.tv_left_icon);

		mRatingBarDesc = headerView.findViewById(R.id.ratingBarDesc);
		rlYijiShop = headerView.findViewById(R.id.rlYijiShop);

		mPhone = headerView.findViewById(R.id.iv_phone);
		mNavigate = headerView.findViewById(R.id.iv_navigate);

		mWorkTimeContainer = headerView.findViewById(R.id.work_time_container);

		mStationDescArea =headerView .findViewById(R.id.container);
		mTvFive=headerView.findViewById(R.id.tvFive);
		mTvFourth=headerView.findViewById(R.id.tvFour);
		mTvFirst=headerView.findViewById(R.id.tvFirst);
		mTvSecond=headerView.findViewById(R.id.tvSecond);
		mTvThird=headerView.findViewById(R.id.tvThird);
		mTvSix=headerView.findViewById(R.id.tvSix);
		setUpData();
		syncRatingAndCount();
	}

	private void setUpData() {
		ArrayList<String> discharge = new ArrayList<>();
		// discharge starts empty and is filled by getOilDischargeAsArray, then passed with the oil
		// type to customizeOilTypeDisplay.
		ShihuaUtil.getOilDischargeAsArray(discharge, station.oilDischarge);
		ShihuaUtil.customizeOilTypeDisplay(mOilType, station.getOilType(), discharge, true);
		mStationName.setText(station.name);
		mDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
		// Initial score from the station's stored comment average; syncRatingAndCount replaces it
		// when the server answers.
		ratingBar.setRating((float) (station.comment.avgscore));
		// City code and address are joined with no separator.
		mTvStationDesc.setText(station.cityCode+station.address);
		setWorkTime();
		setUpBusyLevel();
		setUpStationState();
		mPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Utils.openCallView(station.shopTel);
			}
		});
		rlYijiShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an openMall value of 1 opens mallUrl in a web view; any other value shows a
				// toast instead.
				if (station.getOpenMall() == 1) {
					WebViewActivity.show(getActivity(), station.mallUrl, true);
				} else {
					Utils.showToast("该站点未开通自提功能");
				}

			}
		});

		mNavigate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断是否开启权限
				if (!LocationHelper.getInstance().needPermission(getActivity())) {
					// Navigation only starts when needPermission returns true; when it returns
					// false, the tap does nothing.
					return;
				}
				GoAmap.navigation(getActivity(), station);
			}
		});
	}

	/**
	 * Adds the station's longitude and latitude as "Lng" and "Lat" extras, then starts the intent.
	 */
	private void startMyActivity(Intent intent) {
		intent.putExtra("Lng", station.getLng());
		intent.putExtra("Lat", station.getLat());
		Utils.startActivity(getActivity(), intent);
	}


	/**
	 * Matches busyLevel against four fixed values to pick a badge background and label. The label
	 * for the queueing value differs from the stored text. A null or unmatched value gets the
	 * empty-state background with no text, since TextUtils.equals is false for every comparison.
	 */
	private void setUpBusyLevel() {
		//空闲/排队/繁忙/歇业
		String busyLevel = station.busyLevel;
		if (TextUtils.equals(busyLevel, "空闲")) {
			Utils.setUpTextView(mTvLeftIcon, R.drawable.station_free_bg, "空闲");
		} else if (TextUtils.equals(busyLevel, "排队")) {
			Utils.setUpTextView(mTvLeftIcon, R.drawable.wait_bg, "顺畅");
		} else if (TextUtils.equals(busyLevel, "繁忙")) {
			Utils.setUpTextView(mTvLeftIcon, R.drawable.busy_bg, "繁忙");
		} else if (TextUtils.equals(busyLevel, "歇业")) {
			Utils.setUpTextView(mTvLeftIcon, R.drawable.hang_on_bg, "暂停");
		} else {
			Utils.setUpTextView(mTvLeftIcon, R.drawable.empty_state_bg, "");
		}
	}

	/**
	 * Collects states in a fixed order (KA, then HALF or ZI, then HUI, BP, ZS), pads the list to
	 * six with NONE, and pairs it slot by slot with the six TextViews. For example, column4 1,
	 * column3 2, saleCount 0, not a special station and openMall 0 give [KA, ZI, NONE, NONE, NONE,
	 * NONE]. The first two views then get badges and the other four are hidden.
	 */
	private void setUpStationState() {
		List<StationActivity.State> states = new ArrayList<>(4);

		if (Integer.valueOf(station.getColumn4()) == 1) {
			states.add(StationActivity.State.KA);
		}

		if (Integer.valueOf(station.getColumn3()) == 1) {
			states.add(StationActivity.State.HALF);
		} else if (Integer.valueOf(station.getColumn3()) == 2) {
			states.add(StationActivity.State.ZI);
		}

		if (Integer.valueOf(station.getSaleCount()) != 0) {
			states.add(StationActivity.State.HUI);
		}

		if (station.isSpcOilStation()) {
			states.add(StationActivity.State.BP);
		}

		if (station.getOpenMall() == 1) {
			states.add(StationActivity.State.ZS);
		}
		int maxSize = 6;
		int num = maxSize - states.size();
		// At most five real states can be added above, so num is at least one and states always
		// ends with six entries, which keeps states.get(i) below in range.
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				states.add(StationActivity.State.NONE);
			}
		}

		List<TextView> tvViews = new ArrayList<TextView>(5);
		tvViews.add(mTvFirst);
		tvViews.add(mTvSecond);
		tvViews.add(mTvThird);
		tvViews.add(mTvFourth);
		tvViews.add(mTvFive);
		tvViews.add(mTvSix);
		// Slot i takes the text color, drawable and label of state i; a NONE slot only has its
		// view set to GONE.
		for (int i = 0; i < tvViews.size(); i++) {
			StationActivity.State state = states.get(i);
			if (state != StationActivity.State.NONE) {
				TextView tv = tvViews.get(i);
				tv.setTextColor(Utils.appContext.getResources().getColor(state.textcolor));
				Utils.setUpTextView(tv, state.drawableId, state.text);

			} else {
				tvViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears the container and adds one row per opening-hours entry, so running this again
	 * rebuilds the rows. For example, startWeek 1, endWeek 5, 08:00 and 20:00 give
	 * "周一到周五  08:00-20:00".
	 */
	private void setWorkTime() {
		ArrayList<StationManager.Hour> hours = station.hours;
		mWorkTimeContainer.removeAllViews();
		int size = hours.size();
		for (int i = 0; i < size; i++) {
			// getWeek returns an empty string for values outside 1 to 7, so such an entry shows a
			// blank day name.
			String startWeek = getWeek(Integer.valueOf(hours.get(i).startWeek));
			String endWeek = getWeek(Integer.valueOf(hours.get(i).endWeek));
			String startTime = hours.get(i).startTime;
			String endTime = hours.get(i).endTime;
			TextView tv = new TextView(parentActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(params);
			// The size is set in dp, not sp, so it does not follow the system font scale.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			tv.setTextColor(Utils.appContext.getResources().getColor(R.color.gray));
			tv.setText(startWeek + "到" + endWeek + "  " + startTime + "-" + endTime);
			mWorkTimeContainer.addView(tv);
		}
	}

	/**
	 * Called once from onActivityCreated; initViews must run first because the listeners below are
	 * set on views it looks up.
	 */
	private void prepareHeadView() {
		initViews();
		// The listener body is empty, so taps on the description area are taken in with no action.
		mStationDescArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		setUpRatingBar();
	}

	/**
	 * Opens StationSpecMapActivity with the whole station, under the same "station" key that
	 * onCreate reads.
	 */
	public void goToSpecStationMap() {
		Intent intent = new Intent(parentActivity, StationSpecMapActivity.class);
		intent.putExtra("station", station);
		parentActivity.startActivity(intent);
	}

	/**
	 * Tapping the rating row opens a centered StarDialog sized 250 by 125 dp. A rating chosen
	 * there is posted for this shop; on success the displayed score is fetched again and a toast
	 * confirms it.
	 */
	private void setUpRatingBar() {

		ratingBarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StarDialog dialog = new StarDialog(parentActivity, R.style.StarDialog);
				dialog.show();
				// The size and gravity are applied to the dialog's window after show has been
				// called.
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialog.onWindowAttributesChanged(lp);
				lp.width = (int) Utils.dp(parentActivity, 250);
				lp.height = (int) Utils.dp(parentActivity, 125);
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(lp);
				dialog.setOnMyRatingBarChangeListener(new StarDialog.OnMyRatingBarChangeListener() {
					@Override
					public void onMyRatingBarChanged(float newRatingData) {
						MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
							@Override
							public void onMySuccess(JSONObject json) {
								syncRatingAndCount();
								Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.rating_success), Toast.LENGTH_SHORT).show();
								ShihuaUtil.showPointPlusToastDelay(StationDetailFragment.this.parentActivity, json);
							}

							@Override
							public void onMyFailure(String msg) {
								Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.rating_failed), Toast.LENGTH_LONG).show();
							}
						};
						try {
							// The rating is cut to an int before it is sent as a string, so 3.5 is
							// posted as "3".
							Utils.httpPost("/https:/api/comment/commentadd", Protocol.ratingBody(station.shopId, (int) newRatingData + ""), myHttpResponseHandler);
						} catch (JSONException e) {
							e.printStackTrace();
							// Errors while building the request body go to the handler's onFailure
							// with status 0, so the handler sees them as a failed request.
							myHttpResponseHandler.onFailure(0, null, (String) null, e);
						} catch (IOException e) {
							e.printStackTrace();
							myHttpResponseHandler.onFailure(0, null, (String) null, e);
						}
					}
				});
			}
		});
	}

	/**
	 * Fetches this shop's rating count and average. It then sets the rating bar and writes the
	 * average followed by the count, so avg "4.5" and count "12" give "4.5分（12人评价)".
	 */
	private void syncRatingAndCount() {
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			protected void onMyJsonSuccess(String json) {
				Comment scoreInfo = Comment.fromJson(json);
				String count = scoreInfo.data.count;
				String avg = scoreInfo.data.avg;
				// Float.valueOf throws NumberFormatException when avg is not a number, and
				// NullPointerException when it is null.
				ratingBar.setRating(Float.valueOf(avg));
				mRatingBarDesc.setText(avg + "分" + "（" + count + "人评价)");
			}
		};
		try {
			Utils.httpPost("/https:/api/comment/commentapplist", Protocol.commentCountBody(station.shopId), myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes no arguments; the station comes from the host activity's intent in onCreate instead.
	 */
	public static StationDetailFragment newInstance() {
		return new StationDetailFragment();
	}

	/**
	 * Maps 1 to Monday through 7 to Sunday; any other value gives an empty string.
	 */
	private String getWeek(int week) {
		String weekString = "";
		switch (week) {
			case 1:
				weekString = "周一";
				break;
			case 2:
				weekString = "周二";
				break;
			case 3:
				weekString = "周三";
				break;
			case 4:
				weekString = "周四";
				break;
			case 5:
				weekString = "周五";
				break;
			case 6:
				weekString = "周六";
				break;
			case 7:
				weekString = "周日";
				break;
		}
		return weekString;
	}

	/**
	 * Holder for one coupon row. The generated binding class fills its view fields. update must
	 * run before seeDetail, because seeDetail reads coupon.
	 */
	public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<StationCouponsManager.Coupon> {
		public StationCouponsManager.Coupon coupon;

		@BindView(R.id.img)
		ImageView img;
		@BindView(R.id.loading)
		ImageView loading;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.type)
		TextView type;
		@BindView(R.id.rebate)
		TextView rebate;
		@BindView(R.id.wholeClickArea)
		RelativeLayout wholeClickArea;
		@BindView(R.id.desc)
		TextView desc;

		@Override
		public void update(int position, StationCouponsManager.Coupon coupon) {
			this.coupon = coupon;
			name.setText(coupon.name);
			type.setText(coupon.saleType);
			// A zero rebate hides both the amount and the description; the amount text is still
			// set below.
			if (coupon.rebate == 0) {
				desc.setVisibility(View.GONE);
				rebate.setVisibility(View.GONE);
			} else {
				desc.setVisibility(View.VISIBLE);
				rebate.setVisibility(View.VISIBLE);
			}
			rebate.setText("￥" + coupon.rebate);
			// The loading indicator is shown when the image load starts and hidden on completion,
			// failure or cancellation.
			Utils.imageLoader.displayImage(coupon.img, img, Utils.getDefaultDisplayImageOption(),
					new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							loading.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							loading.setVisibility(View.GONE);
						}
					});
			// A hidden coupon keeps its row, but the clickable area inside it is set to GONE.
			wholeClickArea.setVisibility(this.coupon.hidden ? View.GONE : View.VISIBLE);
		}

		@OnClick(R.id.wholeClickArea)
		public void seeDetail(View view) {
			// A coupon that needs login opens its details directly only when the user is logged
			// in; otherwise its URL goes through the login redirect. A coupon without the flag
			// always opens directly.
			if (coupon.isNeedLogin) {
				if (SettingsManager.getInstance().isLoggedIn()) {
					ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
				} else {
					LoginRedirectFactory.getInstance().goShopWebViewRedirect(view.getContext(), coupon.detailsUrl);
				}
			} else {
				ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
			}

		}
	}
}
