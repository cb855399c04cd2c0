/*
 * Lists gas stations in a refreshable list whose data comes from the StationManager singleton's
 * list manager, with one row per StationManager.Station drawn by MyItemViewHolder. Each holder
 * fills its row in update and keeps that station for its four tap handlers: seller page,
 * navigation, phone call and rating. The static ncontext, set by the fragment's lifecycle, gives
 * holders an activity for the permission check, navigation, login and the rating dialog. Rating
 * runs in order: login check, StarDialog, a post of the score, and on success a second post whose
 * reply refreshes the row's score and review count if the row still shows the same station.
 */
package com.synovel.shop.ui.activity.station;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.synovel.data.AbstractListManager;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.ui.main.SellerPage;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.StarDialog;
import com.synovel.shop.custom.RefreshableListFragmentKyu;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.data.vo.Comment;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 油站列表
 */
public class StationFragment extends RefreshableListFragmentKyu<StationManager.Station> implements
        AbstractListManager.LoadListener {

    /**
     * Singleton instance; its list manager is handed to the base class as the list's data source.
     */
    public StationManager stationManager;

    static boolean isFirst = true;

    public EditText et_station;
    public ImageView iv_search;
    public static Activity ncontext;

    public StationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        stationManager = StationManager.getInstance();
        setListManager(stationManager.getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list_oil_station);
        setItemLayoutId(R.layout.station_list_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可用的油站哦");
        super.onCreate(savedInstanceState);
        // Static, so every item holder uses the activity of the most recently created or resumed
        // fragment for navigation, login and the rating dialog; a holder clicked before any fragment
        // is created, or after that fragment is destroyed, would see null.
        ncontext = getActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so holders use the activity of the fragment shown last.
        ncontext = getActivity();
        setVisibleInPager(true);
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points to this fragment's activity, so a value set since
        // then by another fragment instance is kept.
        if (ncontext == getActivity()) {
            ncontext = null;
        }
        super.onDestroy();
    }

    public static StationFragment newInstance() {
        return new StationFragment();
    }

    /**
     * Row holder; update can be called repeatedly and replaces station each time, so each handler
     * acts on whichever station is current when tapped.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<StationManager.Station> {

        /**
         * Milliseconds; ll_nav ignores a tap that comes no more than this after the last accepted
         * one.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;

        @BindView(R.id.tvGasStationName)
        protected TextView mTvGasStationName;
        @BindView(R.id.tvGasStationState)
        protected TextView mTvGasStationState;
        @BindView(R.id.tvGasOctaneDistance)
        protected TextView mTvGasOctaneDistance;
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
        @BindView(R.id.oil_type_container)
        protected LinearLayout oilTypeContainer;
        @BindView(R.id.rbStars)
        RatingBar ratingBar;

        public StationManager.Station station;
        private double mMyLng;
        private double mMyLat;
        private String mMyaddress;

        SharedPreferences mSharedPref;

        @BindView(R.id.scro)
        TextView scro;
        @BindView(R.id.num_of_pinjia)
        TextView num_of_pinjia;
        @BindView(R.id.oil_station_address)
        TextView oil_station_address;

        public MyItemViewHolder() {
            mSharedPref = ShihuaUtil.sLocationSharedPref;
        }

        /**
         * Time of the last accepted ll_nav tap, kept per holder; starting at 0 lets the first tap
         * through.
         */
        private long ll_nav_lastClick_time = 0;
        @Override
        public void update(int position, StationManager.Station item) {
            station = item;

            // ShihuaUtil fills the rating bar, name, oil type container, the five labels and the
            // state text; null is passed for the slot before the state view.
            ShihuaUtil.customizeStationItem(station, ratingBar,
                    mTvGasStationName, oilTypeContainer, mTvFirst, mTvSecond,
                    mTvThird, mTvFourth, mTvFive,
                    null, mTvGasStationState);

            // "0" shows the distance and "1" the common station label; any other value of used
            // clears the text.
            if(TextUtils.equals("0", station.used)){
                mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
            }else if(TextUtils.equals("1", station.used)){
                mTvGasOctaneDistance.setText("常用");
            }else{
                mTvGasOctaneDistance.setText("");
            }
            // Average score from the list data, followed by the unit 分.
            scro.setText(item.comment.avgscore+"分");

            String content;
            // Integer.parseInt throws NumberFormatException unless count is a decimal integer.
            // Counts above 999 are capped in the label: "1200" gives (999+人评价), while "35" gives
            // (35人评价).
            if (Integer.parseInt(item.comment.count) > 999) {
                content = "(999+" + "人评价)";
            } else {
                content = "(" + item.comment.count + "人评价)";
            }
            num_of_pinjia.setText(content);

            oil_station_address.setText(station.address);

        }

        /**
         * 跳转商家主页
         */
        @OnClick(R.id.ll_mall)
        public void ll_mall() {
            // Starts SellerPage from the application context, with station.column2 as the sellerId
            // extra.
            Intent intent = new Intent(Utils.appContext, SellerPage.class);
            intent.putExtra("sellerId", station.column2);
            Utils.startActivity(Utils.appContext, intent);
        }
        /**
         * 快捷导航
         */
        @OnClick(R.id.ll_nav)
        public void ll_nav() {
            // Uses wall-clock time. Taps at 5000 and 5800 ms are 800 apart, so the second one
            // returns; a tap at 6001 is 1001 after the first and is accepted. A gap of exactly
            // 1000 is also ignored because the test is <=.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if(currentTime - ll_nav_lastClick_time <= MIN_CLICK_DELAY_TIME){
                return;
            }else{
                ll_nav_lastClick_time = currentTime;
            }
            // Navigation goes ahead only when needPermission returns true for ncontext; the
            // timestamp is already updated, so a refused tap still starts the 1000 ms window.
            if(!LocationHelper.getInstance().needPermission(ncontext)) return;
            GoAmap.navigation(ncontext, station);
        }

        /**
         * 打电话
         */
        @OnClick(R.id.ll_phone)
        public void ll_phone() {
            Utils.openCallView(station.shopTel);
        }

        /**
         * 评价
         */
        @OnClick(R.id.ll_pingjia)
        public void ll_pingjia() {
            // A user who is not logged in is sent to LoginActivity and sees no dialog; both paths
            // need ncontext to be set.
            if (!SettingsManager.getInstance().isLoggedIn()) {
                ncontext.startActivity(new Intent(ncontext, LoginActivity.class));
                return;
            }
            // The dialog is shown first, then its window is resized to 250 by 125 dp, converted to
            // pixels with Utils.dp, and centered.
            final StarDialog dialog = new StarDialog(ncontext, R.style.StarDialog);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            dialog.onWindowAttributesChanged(wl);
            wl.width = (int) Utils.dp(ncontext, 250);
            wl.height = (int) Utils.dp(ncontext, 125);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(wl);
            dialog.setOnMyRatingBarChangeListener(new StarDialog
                    .OnMyRatingBarChangeListener() {
                @Override
                public void onMyRatingBarChanged(float ratingCount) {
                    // On success the row is refreshed from the server, then the success toast
                    // appears, followed by a delayed points toast built from the response; on
                    // failure only the failure toast appears.
                    MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                        @Override
                        public void onMySuccess(JSONObject response) {
                            syncRatingAndCount();
                            Toast.makeText(Utils.appContext
                                    , Utils.resources.getString(R.string.rating_success), Toast
                                    .LENGTH_SHORT).show();
                            ShihuaUtil.showPointPlusToastDelay(Utils.appContext, response);
                        }

                        @Override
                        public void onMyFailure(String errorMessage) {
                            Toast.makeText(Utils.appContext
                                    , Utils.resources.getString(R.string.rating_failed), Toast.LENGTH_LONG)
                                    .show();
                        }
                    };
                    try {
                        // The rating is truncated to an int before sending, e.g. 3.5 is sent as
                        // "3". On a JSON or IO exception a stack trace is printed and the
                        // failure toast appears.
                        Utils.httpPost("/https:/api/comment/commentadd"
                                , Protocol.ratingBody(station.shopId, (int) ratingCount + "")
                                , handler);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.onFailure(0, null, (String) null, e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.onFailure(0, null, (String) null, e);
                    }

                }
            });
        }

        /**
         * Adds the station's coordinates and name as the Lng, Lat and stationName extras, then
         * starts the intent from the application context.
         */
        private void startMyActivity(Intent intent) {
            intent.putExtra("Lng", station.getLng());
            intent.putExtra("Lat", station.getLat());
            intent.putExtra("stationName", station.name);
            Utils.startActivity(Utils.appContext, intent);
        }

        private void syncRatingAndCount() {
            // Captured so that the reply can be checked against the station the holder shows when
            // the reply arrives.
            final StationManager.Station rated = station;
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String json) {
                    // The holder may have been rebound to another station while waiting.
                    if (station != rated)
                        return;
                    Comment comment = Comment.fromJson(json);
                    String count = comment.data.count;
                    String avg = comment.data.avg;
                    // A one-character average gains a decimal part, so "4" becomes "4.0" and the
                    // label reads 4.0分; "4.5" is left unchanged. The same text then sets the
                    // stars.
                    if (avg.length() <= 1){
                        avg = avg + ".0";
                    }
                    ratingBar.setRating(Float.valueOf(avg));

                    scro.setText(avg + "分");
                    String content;
                    // Same 999 cap as in update, applied here to the fresh count.
                    if (Integer.parseInt(count) > 999) {
                        content = "(999+" + "人评价)";
                    } else {
                        content = "(" + count + "人评价)";
                    }
                    num_of_pinjia.setText(content);
                }
            };
            // Exceptions are only printed, and the row keeps its earlier score and count.
            try {
                Utils.httpPost("/https:/api/comment/commentapplist"
                        , Protocol.commentCountBody(station.shopId)
                        , handler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }
}
