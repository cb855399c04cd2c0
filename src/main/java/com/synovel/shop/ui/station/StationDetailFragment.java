/*
 * Shows one station's details: a header built from the Station passed in the activity intent,
 * above a refreshable list of that station's coupons. onCreate inflates the header, reads the
 * station and sets up the list before super.onCreate. onActivityCreated caches the activity and
 * fills the header through prepareHeadView, initViews, setUpData and syncRatingAndCount. Header
 * views can call the station, open its seller page, start navigation, open the station map, or
 * open a rating dialog that posts a score and then reloads the score summary. MyItemViewHolder
 * binds each coupon row.
 */
package com.synovel.shop.ui.station;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.StarDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.StationCouponsManager;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.vo.Comment;
import com.synovel.shop.ui.ShopWebActivity;
import com.synovel.shop.ui.homore.ShihuaHomeActivity;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.Utils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StationDetailFragment extends RefreshableListFragment<StationCouponsManager.Coupon> implements AbstractListManager.LoadListener {


    /**
     * Read from the "station" intent extra in onCreate; it must be present, since shopId is read
     * from it at once and every header method reads it.
     */
    public StationManager.Station station;
    /**
     * Obtained per shopId; its list manager is the data source for the coupon list below the
     * header.
     */
    public StationCouponsManager stationCouponsManager;

    public TextView mStationName;
    public ImageView mPhone;
    public ImageView mNavigate;
    public TextView mDistance;
    public View mStationDescArea;
    public TextView mTvStationDesc;
    public TextView mTvLeftIcon;
    public TextView mTvLeftDesc;
    public TextView mTvMiddleIcon;
    public TextView mTvMiddleDesc;
    public TextView mTvRightIcon;
    public TextView mTvRightDesc;
    public LinearLayout mOilType;
    public RatingBar ratingBar;
    public RelativeLayout ratingBarLayout;
    public TextView mRatingBarDesc;
    public TextView mWorkTimeSec;
    public LinearLayout rlYijiShop;
    public LinearLayout mWorkTimeContainer;
    public RelativeLayout mHuiContainer;

    /**
     * Set in onActivityCreated, so work-time rows and click handlers that use it only work after
     * that point.
     */
    FragmentActivity parentActivity;

    /**
     * Makes onResume call setVisibleInPager(true) on the first resume only; later resumes skip it.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {

        super.onResume();
        if (isFirst){
            setVisibleInPager(true);
            isFirst=false;
        }

    }
    /**
     * Header layout inflated in onCreate without a parent and handed to setCustomHeader; every
     * header view lookup in initViews searches this layout.
     */
    RelativeLayout relativeLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Inflates with the application context, because getActivity-based setup of the header
        // waits until onActivityCreated.
        LayoutInflater inflater = (LayoutInflater)Utils.appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        relativeLayout = (RelativeLayout) inflater.inflate(R.layout.activity_station_detail, null);
        // Throws if the host activity was started without a Station under "station", because the
        // next line dereferences it.
        station = (StationManager.Station) getActivity().getIntent().getSerializableExtra("station");
        stationCouponsManager = StationCouponsManager.getInstance(station.shopId);
        setListManager(stationCouponsManager.getListManager());
        setLayoutResourceId(R.layout.station_coupon_list);
        setItemLayoutId(R.layout.station_coupons_list_item);
        setItemViewHolder(StationDetailFragment.MyItemViewHolder.class);
        setEmptyViewText("暂无可用的油站详情哦");
        setCustomHeader(relativeLayout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity = getActivity();
        prepareHeadView();
    }


    /**
     * Must run after onCreate has inflated relativeLayout. Every field it sets is used by
     * setUpData, so the lookups have to come first.
     */
    private void initViews() {
        mHuiContainer = (RelativeLayout) relativeLayout.findViewById(R.id.hui_container);
        ratingBar = (RatingBar) relativeLayout.findViewById(R.id.ratingBar);
        mTvStationDesc = (TextView) relativeLayout.findViewById(R.id.tv_station_desc);
        ratingBarLayout = (RelativeLayout) relativeLayout.findViewById(R.id.ratingBarLayout);
        mStationName = (TextView) relativeLayout.findViewById(R.id.station_name);
        mOilType = (LinearLayout) relativeLayout.findViewById(R.id.oil_type);
        mDistance = (TextView) relativeLayout.findViewById(R.id.tv_distance);
        mTvLeftIcon = (TextView) relativeLayout.findViewById(R.id.tv_left_icon);
        mTvLeftDesc = (TextView) relativeLayout.findViewById(R.id.tv_left_desc);
        mTvMiddleIcon = (TextView) relativeLayout.findViewById(R.id.tv_middle_icon);
        mTvMiddleDesc = (TextView) relativeLayout.findViewById(R.id.tv_middle_desc);
        mTvRightIcon = (TextView) relativeLayout.findViewById(R.id.tv_right_icon);
        mTvRightDesc = (TextView) relativeLayout.findViewById(R.id.tv_right_desc);
        mRatingBarDesc = (TextView) relativeLayout.findViewById(R.id.ratingBarDesc);
        rlYijiShop = (LinearLayout) relativeLayout.findViewById(R.id.rlYijiShop);
        mPhone = (ImageView) relativeLayout.findViewById(R.id.iv_phone);
        mNavigate = (ImageView) relativeLayout.findViewById(R.id.iv_navigate);
        mWorkTimeContainer = (LinearLayout) relativeLayout.findViewById(R.id.work_time_container);
        mStationDescArea = relativeLayout.findViewById(R.id.container);
        setUpData();
        // Starts an asynchronous request whose callback overwrites the rating and its text,
        // replacing the value setUpData took from station.comment.
        syncRatingAndCount();

    }

    private void setUpData() {
        ArrayList<String> fuelCategories = new ArrayList<>();
        // Fills fuelCategories from station.oilDischarge, and the next call uses that list to
        // build the oil type row.
        ShihuaUtil.getOilDischargeAsArray(fuelCategories, station.oilDischarge);
        ShihuaUtil.customizeOilTypeDisplay(mOilType, station.getOilType(), fuelCategories, true);
        mStationName.setText(station.name);
        mDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
        ratingBar.setRating((float)station.comment.avgscore);
        // The city code and address are joined with no separator.
        mTvStationDesc.setText(station.cityCode + station.address);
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
                Intent intent = new Intent(parentActivity,SellerPage.class);
                intent.putExtra("sellerId",station.column2);
                Utils.startActivity(parentActivity,intent);
            }
        });
        mNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag defaults to true, so navigate opens NavigatorDeclaration until
                // "isShowDeclaration" has been stored as false. After that it opens BGuideActivity
                // only when the navigation engine reported success, and shows a toast otherwise.
                SharedPreferences sp = Utils.appContext.getSharedPreferences( "myUserData", 0);
                boolean isShowDeclaration = sp.getBoolean("isShowDeclaration", true);
                if(isShowDeclaration){
                    Intent intent = new Intent(getActivity(), NavigatorDeclaration.class);
                    startMyActivity(intent);
                }else {
                    if(ShihuaHomeActivity.sIsEngineInitSuccess) {
                        //跳转页面
                        Intent intent = new Intent(getActivity(), BGuideActivity.class);
                        startMyActivity(intent);

                    } else {
                        Toast.makeText(getActivity(), "导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * 跳转activity并传入选中油站的经纬度
     * @param intent
     */
    private void startMyActivity(Intent intent) {

        //传入选中油站的经纬度
        intent.putExtra("Lng", station.getLng());
        intent.putExtra("Lat", station.getLat());
        Utils.startActivity(getActivity(), intent);
    }

    /**
     * Matches busyLevel exactly; TextUtils.equals also accepts null, which falls to the last
     * branch and leaves both the label and the description empty. The "排队" level is shown with the
     * label "顺畅".
     */
    private void setUpBusyLevel() {
        String busyLevel = station.busyLevel;
        if(TextUtils.equals(busyLevel, "空闲")) {

            Utils.setUpTextView(mTvLeftIcon, R.drawable.station_free_bg, "空闲");
            mTvLeftDesc.setText("油站空闲");

        } else if(TextUtils.equals(busyLevel, "排队")) {

            Utils.setUpTextView(mTvLeftIcon, R.drawable.wait_bg, "顺畅");
            mTvLeftDesc.setText("油站顺畅");

        } else if(TextUtils.equals(busyLevel, "繁忙")) {

            Utils.setUpTextView(mTvLeftIcon, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_satellite_green, "繁忙");
            mTvLeftDesc.setText("油站繁忙");

        } else if(TextUtils.equals(busyLevel, "歇业")) {

            Utils.setUpTextView(mTvLeftIcon, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_space_search_parking_disabled, "暂停");
            mTvLeftDesc.setText("油站暂停");

        } else {

            Utils.setUpTextView(mTvLeftIcon, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_voice, "");
            mTvLeftDesc.setText("");

        }
    }

    /**
     * Builds at most two states. A column3 of 1 adds HALF, 2 adds ZI, and any other value adds
     * nothing; a column4 of 1 then adds KA. For example, column3=2 and column4=1 gives [ZI, KA]:
     * ZI goes to the middle slot and KA to the right.
     */
    private void setUpStationState() {
        ArrayList<StationActivity.State> states = new ArrayList<>(3);
        if(station.getColumn3() == 1) {
            states.add(StationActivity.State.HALF);
        } else if(station.getColumn3() == 2) {
            states.add(StationActivity.State.ZI);
        }
        if(station.getColumn4() == 1) {
            states.add(StationActivity.State.KA);
        }

        // The hui container appears only when the station has a non-zero sale count.
        mHuiContainer.setVisibility(station.getSaleCount() == 0 ? View.GONE : View.VISIBLE);

        switch (states.size()) {
            case 0:
                hideMiddle();
                hideRight();
                break;
            case 1:
                Utils.setUpTextView(mTvMiddleIcon, states.get(0).drawableId, states.get(0).text);
                setUpMiddle(states.get(0).text);
                hideRight();
                break;
            // With two states the second is always KA, so the right description is fixed text
            // instead of being looked up.
            case 2:
                Utils.setUpTextView(mTvMiddleIcon, states.get(0).drawableId, states.get(0).text);
                setUpMiddle(states.get(0).text);
                Utils.setUpTextView(mTvRightIcon, states.get(1).drawableId, states.get(1).text);
                mTvRightDesc.setText("办理加油卡");
                break;
        }
    }

    /**
     * Text other than the three handled values leaves the middle description as it was.
     */
    private void setUpMiddle(String text) {
        if(TextUtils.equals("自", text)) {
            mTvMiddleDesc.setText("自助加油");
        } else if(TextUtils.equals("半", text)) {
            mTvMiddleDesc.setText("半自助加油");
        } else if(TextUtils.equals("卡", text)) {
            mTvMiddleDesc.setText("办理加油卡");
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the slot's space, so the remaining items do not shift.
     */
    private void hideMiddle() {
        mTvMiddleIcon.setVisibility(View.INVISIBLE);
        mTvMiddleDesc.setVisibility(View.INVISIBLE);
    }

    private void hideRight() {
        mTvRightIcon.setVisibility(View.INVISIBLE);
        mTvRightDesc.setVisibility(View.INVISIBLE);
    }

    private String getRatingDesc(){
        double rating = station.comment.avgscore;
        DecimalFormat df = Utils.getTwoFloatPointFormat();
        String middle = df.format(rating);
        return middle + "分(" + station.comment.count + "人评价)";
    }



    /**
     * Clears the container and adds one row per opening-hours entry, so each call rebuilds the
     * rows. startWeek and endWeek must be numeric strings or Integer.valueOf throws. Example:
     * 1, 5, 08:00, 20:00 gives "周一到周五  08:00-20:00".
     */
    private void setWorkTime() {
        ArrayList<StationManager.Hour> hours = station.hours;
        mWorkTimeContainer.removeAllViews();
        for (int i = 0;i <hours.size() ;i++){
            StringBuilder workTime = new StringBuilder();
            workTime.append(getWeek(Integer.valueOf(hours.get(i).startWeek))).append("到").append(getWeek(Integer.valueOf(hours.get(i).endWeek)));
            workTime.append("  ");
            workTime.append(hours.get(i).startTime).append("-").append(hours.get(i).endTime);
            TextView textView=new TextView(parentActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            textView.setTextColor(Utils.appContext.getResources().getColor(R.color.gray));
            textView.setText(workTime.toString());
            mWorkTimeContainer.addView(textView);
        }
    }

    /**
     * Runs from onActivityCreated, so parentActivity is already set when initViews builds the
     * work-time rows.
     */
    private void prepareHeadView() {
        initViews();
        mStationDescArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSpecStationMap();
            }
        });
        setUpRatingBar();

    }

    public void goToSpecStationMap() {
        Intent intent = new Intent(parentActivity, StationSpecMapActivity.class);
        // Passes the whole Station as a serializable extra under the same "station" key this
        // screen reads.
        intent.putExtra("station", station);
        parentActivity.startActivity(intent);
    }
    private void setUpRatingBar(){
        ratingBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first, and its window is then resized to 250x125 dp and
                // centred, so the size applies to the window already on screen.
                StarDialog dialog = new StarDialog(parentActivity, R.style.StarDialog);
                dialog.show();

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                dialog.onWindowAttributesChanged(wl);
                // 设置窗口宽高
                wl.width = (int)Utils.dp(parentActivity,250);
                wl.height = (int)Utils.dp(parentActivity,125);
                // 设置窗口安置位置为屏幕居中
                window.setGravity(Gravity.CENTER);
                window.setAttributes(wl);
                dialog.setOnMyRatingBarChangeListener(new StarDialog.OnMyRatingBarChangeListener() {
                    @Override
                    public void onMyRatingBarChanged(float curentRating) {

                        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler(){
                            @Override
                            public void onMySuccess(JSONObject response) {
                                // On success the summary is fetched again, so the bar and its text
                                // show the server's new average and count, not the local rating.
                                syncRatingAndCount();
                                Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_mileage), Toast.LENGTH_SHORT).show();
                                ShihuaUtil.showPointPlusToastDelay(parentActivity, response);
                            }

                            @Override
                            public void onMyFailure(String error) {
                                Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_camera_desc), Toast.LENGTH_LONG).show();
                            }


                        };
                        // JSON or IO errors are only printed; the handler is never called, so no
                        // toast appears.
                        try {
                            //评分回调接口
                            Utils.httpPost("/https:/api/comment/commentadd", Protocol.ratingBody(station.shopId, "" + (int) curentRating),myHttpResponseHandler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }
    /**
     * Posts the station's shopId and reads data.avg and data.count from the reply as strings.
     */
    private void syncRatingAndCount(){
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler(){
            @Override
            protected void onMyJsonSuccess(String json) {
                Comment commentjson = Comment.fromJson(json);
                String peopleCount = commentjson.data.count;
                String score = commentjson.data.avg;
                // Float.valueOf throws if avg is null or not numeric. Example: avg "4.50" with
                // count "12" sets the bar to 4.5 and the text to "4.50分（12人评价)".
                ratingBar.setRating(Float.valueOf(score));
                mRatingBarDesc.setText(score+"分（"+peopleCount+"人评价)");
            }


        };
        try {
            //获取评分和评价人数
            Utils.httpPost("/https:/api/comment/commentapplist", Protocol.commentCountBody(station.shopId),myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps 1 to 周一 through 7 to 周日; any other number returns an empty string, so 0 and 5 would
     * give a row starting "到周五".
     */
    private String getWeek(int i){
        String weekstr = "";
                switch (i){

                    case 1:
                        weekstr="周一";
                        break;
                    case 2:
                        weekstr="周二";
                        break;
                    case 3:
                        weekstr="周三";
                        break;
                    case 4:
                        weekstr="周四";
                        break;
                    case 5:
                        weekstr="周五";
                        break;
                    case 6:
                        weekstr="周六";
                        break;
                    case 7:
                        weekstr="周日";
                        break;
                }
        return weekstr;
    }
    /**
     * Takes no arguments, because the fragment reads its station from the host activity's intent
     * instead.
     */
    public static StationDetailFragment newInstance() {
        StationDetailFragment stationFragment = new StationDetailFragment();
        return stationFragment;
    }

    /**
     * The injector fills its annotated views and wires wholeClickArea to seeDetail; update must
     * run before a click, since seeDetail reads coupon.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<StationCouponsManager.Coupon> {

        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.loading)
        ImageView loading;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.rebate)
        TextView rebate;
        @InjectView(R.id.wholeClickArea)
        RelativeLayout wholeClickArea;
        @InjectView(R.id.desc)
        TextView desc;

        /**
         * Holds the coupon from the most recent update, so a click acts on whichever item this
         * recycled row shows now.
         */
        public StationCouponsManager.Coupon coupon;

        @Override
        public void update(int position, StationCouponsManager.Coupon item) {

            coupon = item;

            name.setText(item.name);
            type.setText(item.saleType);
            // A rebate of 0 hides both the amount and its description. The text is set anyway, so
            // a rebate of 5 reads "￥5".
            if(item.rebate ==0){
                desc.setVisibility(View.GONE);
                rebate.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                rebate.setVisibility(View.VISIBLE);
            }
            rebate.setText("￥" + item.rebate);

            // The loading indicator is shown when the image load starts and hidden when it
            // completes, fails or is cancelled.
            Utils.imageLoader.displayImage(item.img, img, Utils.getDefaultDisplayImageOption(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
            // Hidden coupons collapse the clickable area, leaving the row with no tappable
            // content.
            wholeClickArea.setVisibility(coupon.hidden ? View.GONE : View.VISIBLE);
        }
        @OnClick(R.id.wholeClickArea)
        public void seeDetail(View view) {
            // Coupons that need login open their details URL through the login check; the rest
            // open it directly in ShopWebActivity with no extra argument.
            if(coupon.isNeedLogin) {
                ShihuaUtil.startUrlWithLoginCheck(view.getContext(), coupon.detailsUrl);
            } else {
                ShopWebActivity.show(view.getContext(), coupon.detailsUrl, null);
            }
        }
    }
}
