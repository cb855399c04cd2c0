/*
 * Shows a refreshable list of stations from StationManager's list manager, with each row rendered
 * by MyItemViewHolder. The fragment publishes its current activity in the static ncontext, which
 * the holders use as the context for navigation, the rating dialog and the login screen. A row
 * shows the name, fuel labels, state, rating, comment count and address. Tapping its areas starts
 * map navigation, dials the station, or lets a logged-in user rate it, after which the row
 * refetches the station's average and count from the server.
 */
package com.synovel.shop.ui.activity.homore;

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

public class NavigationFragment extends RefreshableListFragmentKyu<StationManager.Station>
        implements AbstractListManager.LoadListener {


    public StationManager stationManager;
    public EditText et_station;
    public ImageView iv_search;

    static boolean isFirst = true;

    /**
     * Shared by all instances and read by the static holder class, which has no reference to the
     * fragment itself.
     */
    public static Activity ncontext;

    @Override
    public void onCreate(Bundle state) {
        stationManager = StationManager.getInstance();
        // The list manager, item layout and holder class are handed to the base list fragment
        // before its own onCreate runs.
        setListManager(stationManager.getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list_oil_station);
        setItemLayoutId(R.layout.navigation_list_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可用的油站哦");
        super.onCreate(state);
        ncontext = getActivity();
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points at this fragment's activity, so an instance that has
        // already replaced it keeps its value.
        if (ncontext == getActivity()) {
            ncontext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the holders act on the activity currently showing the list.
        ncontext = getActivity();
        setVisibleInPager(true);
    }

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<StationManager.Station> {
        public StationManager.Station station;

        @BindView(R.id.tvGasStationName)
        protected TextView mTvGasStationName;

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

        @BindView(R.id.tvGasStationState)
        protected TextView mTvGasStationState;

        @BindView(R.id.oil_type_container)
        protected LinearLayout oilTypeContainer;

        @BindView(R.id.tvGasOctaneDistance)
        protected TextView mTvGasOctaneDistance;

        @BindView(R.id.scro)
        TextView scro;

        @BindView(R.id.num_of_pinjia)
        TextView num_of_pinjia;

        @BindView(R.id.oil_station_address)
        TextView oil_station_address;

        @BindView(R.id.rbStars)
        RatingBar ratingBar;

        SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;

        /**
         * The used field selects the right-hand label. "0" shows the distance and "1" shows the 常用
         * tag. Any other value clears that text view.
         */
        @Override
        public void update(int position, final StationManager.Station data) {
            // The station is kept so the click handlers act on the row's current data; it changes
            // whenever the holder is updated for another position.
            this.station = data;
            ShihuaUtil.customizeStationItem(station, ratingBar, mTvGasStationName, oilTypeContainer, mTvFirst, mTvSecond, mTvThird, mTvFourth, mTvFive, null, mTvGasStationState);
            //我的常用和距离
            if(TextUtils.equals("0",station.used)) {
                mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
            } else if (TextUtils.equals("1",station.used)) {
                mTvGasOctaneDistance.setText("常用");
            } else {
                mTvGasOctaneDistance.setText("");
            }
            // avgscore is shown as given, unlike syncRatingAndCount, which pads a one-character
            // average.
            scro.setText(data.comment.avgscore + "分");
            // count must be a decimal integer string; otherwise parseInt throws and the rest of
            // the row is not filled. Example: 1500 shows (999+人评价), 999 shows (999人评价).
            int commentCount = Integer.parseInt(data.comment.count);

            String countText;
            if (commentCount > 999) {
                countText = "(999+人评价)";
            } else {
                countText = "(" + data.comment.count + "人评价)";
            }
            num_of_pinjia.setText(countText);
            oil_station_address.setText(station.address);
        }

        @OnClick(R.id.ll_nav) public void ll_nav() {


            // Clicks at most MIN_CLICK_DELAY_TIME ms after the last accepted one are ignored and
            // do not move the timestamp. Example: after a click is accepted at 5000, taps at 5800
            // and 6000 are dropped and a tap at 6001 is accepted. The first tap always passes
            // because the timestamp starts at 0.
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            if ((currentTimeMillis - ll_nav_lastClick_time) <= MIN_CLICK_DELAY_TIME ) {

                return;

            }

            ll_nav_lastClick_time = currentTimeMillis;

            //判断是否授权定位,如果没授权就获取定位按钮就不响应事件
            boolean needPermission = LocationHelper.getInstance().needPermission(ncontext);
            // Navigation starts only when needPermission returns true; the click timestamp has
            // already been recorded even when it returns here.
            if (!needPermission) return;

            GoAmap.navigation(ncontext, station);
        }

        /**
         * Each holder has its own timestamp, so debouncing applies to each row separately.
         */
        private long ll_nav_lastClick_time = 0;

        public static final int MIN_CLICK_DELAY_TIME = 1000;

        private double mMyLat;
        private double mMyLng;
        private String mMyaddress;


        @OnClick(R.id.ll_pingjia) public void ll_pingjia() {
            // Users who are not logged in are sent to LoginActivity instead of seeing the dialog.
            boolean islogin = SettingsManager.getInstance().isLoggedIn();
            if(islogin) {

                final StarDialog dialog = new StarDialog(ncontext, R.style.StarDialog);
                dialog.show();

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                dialog.onWindowAttributesChanged(p);

                p.width = (int) Utils.dp(ncontext, 250);
                p.height = (int) Utils.dp(ncontext, 125);
                dialogWindow.setGravity(Gravity.CENTER);
                // The modified attributes take effect through setAttributes after the dialog is
                // already showing.
                dialogWindow.setAttributes(p);

                // Each rating change reported by the dialog posts a separate request.
                dialog.setOnMyRatingBarChangeListener(new StarDialog.OnMyRatingBarChangeListener() {
                    @Override
                    public void onMyRatingBarChanged(final float rating) {
                        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                            @Override
                            public void onMySuccess(JSONObject json) {
                                // Starts a refetch of the rated station's average and count, then
                                // shows the success toast and passes the response to
                                // showPointPlusToastDelay.
                                syncRatingAndCount();
                                Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.rating_success), Toast.LENGTH_SHORT).show();

                                ShihuaUtil.showPointPlusToastDelay(Utils.appContext, json);
                            }

                            @Override
                            public void onMyFailure(String errorMsg) {
                                Toast.makeText(Utils.appContext, Utils.resources.getString(R.string.rating_failed), Toast.LENGTH_LONG).show();
                            }
                        };

                        try {
                            // The rating is truncated to an integer before sending: 3.5 is sent as
                            // 3.
                            Utils.httpPost(
                                    "/https:/api/comment/commentadd", Protocol.ratingBody(station.shopId, "" + (int) rating), handler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Errors raised while building or posting the request are handed to
                            // the handler's onFailure with status 0 and the exception.
                            handler.onFailure(0, null, (String) null, e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            handler.onFailure(0, null, (String) null, e);
                        }
                    }
                });
            } else {
                Intent intent = new Intent(ncontext,LoginActivity.class);
                ncontext.startActivity(intent);
            }


        }

        @OnClick(R.id.ll_phone) public void ll_phone() {
            Utils.openCallView(station.shopTel);
        }

        @OnClick(R.id.ll_mall) public void ll_mall() {
        }

        private void startMyActivity(Intent i) {
            i.putExtra("Lng", station.getLng());
            i.putExtra("Lat", station.getLat());
            Utils.startActivity(Utils.appContext,i);
        }

        private void syncRatingAndCount() {
            // The station is captured before the request so that a late response can be matched
            // against the holder's current station.
            final StationManager.Station rated = station;
            MyHttpResponseHandler handlerCount = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String json) {
                    // The holder may have been rebound to another station while waiting.
                    if (station != rated)
                        return;
                    Comment result = Comment.fromJson(json);

                    String count = result.data.count;
                    String avg = result.data.avg;
                    // A one-character average gets .0 appended, so 4 becomes 4.0 while 4.5 is left
                    // as is; the same text feeds both the stars and the score label.
                    if (avg.length() <= 1) {
                        avg += ".0";
                    }
                    ratingBar.setRating(Float.valueOf(avg));
                    scro.setText(avg + "分");

                    String countText;
                    // The same 999 cap as in update applies: 1200 shows (999+人评价).
                    int commentCount = Integer.parseInt(count);
                    if (commentCount > 999) {
                        countText = "(999+人评价)";
                    } else {
                        countText = "(" + count + "人评价)";
                    }
                    num_of_pinjia.setText(countText);

                }
            };
            // If building or sending the request throws, the error is only printed and the row
            // keeps its previous values.
            try {
                Utils.httpPost("/https:/api/comment/commentapplist", Protocol.commentCountBody(station.shopId), handlerCount);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


}
