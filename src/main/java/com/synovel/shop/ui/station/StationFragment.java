/*
 * Shows gas stations in a refreshable list, backed by the shared StationManager's list manager,
 * with one MyItemViewHolder per row. Each holder binds its row to a Station and handles four
 * actions on it: opening the seller page, navigation, calling and rating. Rating is allowed only
 * when logged in, and a posted rating triggers a second request that reloads the average score and
 * count into the same row if it still shows that station. Holders reach the hosting activity
 * through the static ncontext, which the fragment keeps current in onCreate and onResume and
 * clears in onDestroy.
 */
package com.synovel.shop.ui.station;

import android.content.Context;
import android.content.Intent;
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

import butterknife.InjectView;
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
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class StationFragment extends RefreshableListFragmentKyu<StationManager.Station> implements AbstractListManager.LoadListener {

    static boolean isFirst = true;
    public static Context ncontext;
    public EditText et_station;
    public ImageView iv_search;
    public StationManager stationManager;

    /**
     * The list manager, layouts, row holder class and empty text are all set before
     * super.onCreate, so the base class already has them when its own onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        stationManager = StationManager.getInstance();
        setListManager(stationManager.getListManager());

        setLayoutResourceId(R.layout.fragment_refreshable_list_oil_station);
        setItemLayoutId(R.layout.station_list_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可用的油站哦");
        super.onCreate(savedInstanceState);
        // Static hosting activity, overwritten by each instance's onCreate and onResume. Row holders have
        // no context of their own and use it to build the rating dialog and the login redirect.
        ncontext = getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        ncontext = getActivity();
        setVisibleInPager(true);
    }

    @Override
    public void onDestroy() {
        // Clear the static context only if it still points to this fragment's activity, so a newer
        // instance that already replaced it keeps its own.
        if (ncontext == getActivity()) {
            ncontext = null;
        }
        super.onDestroy();
    }

    public static StationFragment newInstance() {
        StationFragment f = new StationFragment();
        return f;
    }


    /**
     * Row holder reused across rows: update rebinds station on each reuse, and the click handlers
     * and the rating refresh all act on the station last bound.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<StationManager.Station> {

        /**
         * Station this row shows right now; the click handlers read it, and syncRatingAndCount
         * compares its response against it.
         */
        public StationManager.Station station;

        public MyItemViewHolder() {
            super();
        }


        @InjectView(R.id.tvGasStationName)
        protected TextView mTvGasStationName;
        @InjectView(R.id.tvFive)
        protected TextView mTvFive;
        @InjectView(R.id.tvFour)
        protected TextView mTvFourth;
        @InjectView(R.id.tvThird)
        protected TextView mTvThird;
        @InjectView(R.id.tvSecond)
        protected TextView mTvSecond;
        @InjectView(R.id.tvFirst)
        protected TextView mTvFirst;
        @InjectView(R.id.tvGasStationState)
        protected TextView mTvGasStationState;
        @InjectView(R.id.oil_type_container)
        protected LinearLayout oilTypeContainer;
        @InjectView(R.id.tvGasOctaneDistance)
        protected TextView mTvGasOctaneDistance;
        @InjectView(R.id.scro)
        TextView scro;
        @InjectView(R.id.num_of_pinjia)
        TextView num_of_pinjia;
        @InjectView(R.id.oil_station_address)
        TextView oil_station_address;
        @InjectView(R.id.rbStars)
        RatingBar ratingBar;


        /**
         * Stars, name, fuel labels and state go through ShihuaUtil; this method then sets the
         * distance, score, review count and address itself.
         */
        @Override
        public void update(int position, StationManager.Station data) {
            station = data;

            ShihuaUtil.customizeStationItem(station, ratingBar, mTvGasStationName,
                    oilTypeContainer, mTvFirst, mTvSecond, mTvThird, mTvFourth,
                    mTvFive, mTvGasStationState);

            // "0" shows the distance and "1" shows the fixed label. Any other value clears the
            // text.
            if(TextUtils.equals("0", station.used)){
                mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
            }
            else if(TextUtils.equals("1", station.used)){
                mTvGasOctaneDistance.setText("常用");
            }
            else{
                mTvGasOctaneDistance.setText("");
            }
            // The average score is shown as the server sent it, with 分 appended.
            scro.setText(data.comment.avgscore + "分");
            // count must be a decimal integer string or parseInt throws. Counts above 999 are
            // capped: "1500" shows "(999+人评价)", while "42" shows "(42人评价)".
            if (Integer.parseInt(data.comment.count) > 999) {
                num_of_pinjia.setText("(999+人评价)");
            } else {
                num_of_pinjia.setText("(" + data.comment.count + "人评价)");
            }
            oil_station_address.setText(station.address);
        }

        @OnClick(R.id.ll_mall)
        public void ll_mall() {
            // Opens the seller page for this station, passing column2 as the sellerId extra,
            // started from the application context.
            Intent intent1 = new Intent(Utils.appContext, SellerPage.class);
            intent1.putExtra("sellerId", station.column2);

            Utils.startActivity(Utils.appContext, intent1);
        }

        @OnClick(R.id.ll_nav)
        public void ll_nav() {
            // isShowDeclaration defaults to true, so the declaration screen opens until that flag
            // is stored as false; otherwise the guide screen opens directly. Both get the
            // station's coordinates through startMyActivity.
            if (Utils.appContext.getSharedPreferences("myUserData", Context.MODE_PRIVATE).getBoolean("isShowDeclaration", true)) {
                Intent intent1 = new Intent(Utils.appContext, NavigatorDeclaration.class);
                startMyActivity(intent1);

            } else {
                Intent intent1 = new Intent(Utils.appContext, BGuideActivity.class);
                startMyActivity(intent1);

            }

        }

        @OnClick(R.id.ll_phone)
        public void ll_phone() {
            // Hands the station's shopTel to Utils to open the dialer view.
            Utils.openCallView(station.shopTel);
        }

        @OnClick(R.id.ll_pingjia)
        public void ll_pingjia() {

            // Only logged-in users get the rating dialog; others are sent to login through
            // ncontext, which must have been set by a live StationFragment.
            if (SettingsManager.getInstance().isLoggedIn()) {

                final StarDialog starDialog = new StarDialog(ncontext, R.style.StarDialog);
                // The dialog is shown first, then its window is resized to 250 by 125 dp,
                // converted to pixels by Utils.dp, and centered.
                starDialog.show();
                Window dialogWindow = starDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                starDialog.onWindowAttributesChanged(lp);
                lp.width = (int) Utils.dp(ncontext, 250);
                lp.height = (int) Utils.dp(ncontext, 125);
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(lp);

                // Every rating change posts a new comment request for this station's shopId.
                starDialog.setOnMyRatingBarChangeListener(new StarDialog.OnMyRatingBarChangeListener() {
                    @Override
                    public void onMyRatingBarChanged(float floatRating) {
                        final MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                                                                                @Override
                                                                                public void onMySuccess(JSONObject json) {
                                                                                    // Starts a reload of this row's score and count,
                                                                                    // then shows a toast and the delayed point toast
                                                                                    // built from json.
                                                                                    syncRatingAndCount();

                                                                                    Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_mileage), Toast.LENGTH_SHORT).show();
                                                                                    ShihuaUtil.showPointPlusToastDelay(Utils.appContext, json);
                                                                                }

                                                                                @Override
                                                                                public void onMyFailure(String content) {
                                                                                    Toast.makeText(Utils.appContext, Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_camera_desc), Toast.LENGTH_LONG).show();
                                                                                }
                                                                            };
                        // A JSON or IO failure while building or sending the request is only
                        // printed; the user sees no toast.
                        try {
                            // The rating is truncated to a whole number: 3.5 becomes "3" and 4.9
                            // becomes "4".
                            String intToStringWithDot = "" + (int) floatRating;
                            String url = "/https:/api/comment/commentadd";
                            Utils.httpPost(url, Protocol.ratingBody(station.shopId, intToStringWithDot), myHttpResponseHandler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else
                ShihuaUtil.startLoginWithRedirect(ncontext, null, null);

        }

        /**
         * Fetches the current comment count and average for the bound station and writes them into
         * ratingBar, scro and num_of_pinjia.
         */
        private void syncRatingAndCount() {
            // The station at request time is captured so the late response can tell whether this
            // holder was rebound meanwhile.
            final StationManager.Station requested = station;
            final MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String jsonText) {
                    // Drop the response if the holder now shows a different station; otherwise the
                    // old station's score would appear on another row.
                    if (station != requested) return;
                    Comment comment = Comment.fromJson(jsonText);
                    String count = comment.data.count;
                    String avg = comment.data.avg;
                    // A one-character average gets ".0" appended, so "4" becomes "4.0" while "4.5"
                    // is kept; the result is parsed for the rating bar and shown with 分.
                    if (avg.length() <= 1) avg += ".0";
                    ratingBar.setRating(Float.valueOf(avg));
                    scro.setText(avg + "分");
                    // Same 999 cap as in update; count must parse as an integer.
                    if (Integer.parseInt(count) > 999) {
                        num_of_pinjia.setText("(999+人评价)");
                    } else {
                        num_of_pinjia.setText("(" + count + "人评价)");
                    }
                }
            };

            try {
                String url = "/https:/api/comment/commentapplist";
                Utils.httpPost(url, Protocol.commentCountBody(station.shopId), myHttpResponseHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds the station's longitude and latitude as Lng and Lat extras, then starts the
         * activity from the application context.
         */
        private void startMyActivity(Intent intent1) {
            intent1.putExtra("Lng", station.getLng());


            intent1.putExtra("Lat", station.getLat());

            Utils.startActivity(Utils.appContext, intent1);
        }

    }
}
