/*
 * Shows a refreshable list of stations from the StationManager singleton, with one row per station
 * drawn by MyItemViewHolder. The fragment itself only passes the list manager, the layouts, the
 * holder class and the empty text to its base class. Each row fills its views in update and keeps
 * the station it was given. Its four click actions then use that station to open the seller page,
 * start navigation, dial the shop or rate it. Rating opens a dialog on the shared static ncontext
 * and posts the score. On success it fetches the average and count again to refresh the same row.
 */
package com.synovel.shop.ui.homore;

import android.content.Context;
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
import com.synovel.shop.ui.station.BGuideActivity;
import com.synovel.shop.ui.station.NavigatorDeclaration;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationFragment extends RefreshableListFragmentKyu<StationManager.Station>
        implements AbstractListManager.LoadListener {

    public ImageView iv_search;
    public EditText et_station;

    public StationManager stationManager;
    static boolean isFirst = true;
    /**
     * Holds the activity from the most recent onCreate or onResume; the rating dialog and login
     * redirect in every row use it, so it points at the instance resumed last.
     */
    public static Context ncontext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All of these setters run before super.onCreate, so the values are already set when the
        // base class's onCreate runs.
        stationManager = StationManager.getInstance();

        setListManager(stationManager.getListManager());
        setLayoutResourceId(R.layout.fragment_refreshable_list_oil_station);
        setItemLayoutId(R.layout.navigation_list_item);
        setItemViewHolder(MyItemViewHolder.class);
        setEmptyViewText("暂无可用的油站哦");
        super.onCreate(savedInstanceState);
        ncontext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assigned again on every resume, so ncontext follows the activity of whichever fragment
        // was resumed last.
        ncontext = getActivity();
        setVisibleInPager(true);
    }

    @Override
    public void onDestroy() {
        // The shared context is cleared only if it still points at this fragment's activity. This
        // way, destroying an older instance does not wipe a context set by a newer one.
        if (ncontext == getActivity()) {
            ncontext = null;
        }
        super.onDestroy();
    }

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    /**
     * station is replaced on each update, and every click handler reads it, so the handlers always
     * act on the station bound most recently.
     */
    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<StationManager.Station> {

        @InjectView(R.id.rbStars)
        RatingBar ratingBar;
        @InjectView(R.id.tvGasStationName)
        protected TextView mTvGasStationName;
        @InjectView(R.id.tvGasOctaneDistance)
        protected TextView mTvGasOctaneDistance;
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
        @InjectView(R.id.oil_type_container)
        protected LinearLayout oilTypeContainer;
        @InjectView(R.id.tvGasStationState)
        protected TextView mTvGasStationState;

        @InjectView(R.id.scro)
        TextView scro;
        @InjectView(R.id.num_of_pinjia)
        TextView num_of_pinjia;
        @InjectView(R.id.oil_station_address)
        TextView oil_station_address;


        public StationManager.Station station;

        @Override
        public void update(int position, final StationManager.Station theStation) {
            station = theStation;
            ShihuaUtil.customizeStationItem(station, ratingBar, mTvGasStationName, oilTypeContainer,
                    mTvFirst, mTvSecond, mTvThird, mTvFourth, mTvFive, mTvGasStationState);

            // "0" shows the distance and "1" a fixed label; any other value clears the text.
            if(TextUtils.equals("0",station.used)){
                mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(station.getDistance()));
            }else if(TextUtils.equals("1",station.used)){
                mTvGasOctaneDistance.setText("常用");
            }else{
                mTvGasOctaneDistance.setText("");
            }
            scro.setText(station.comment.avgscore + "分");

            String number;
            // count is parsed as an int, so a non-numeric value makes parseInt throw. Values above
            // 999 are capped: "1500" gives "(999+人评价)" and "42" gives "(42人评价)".
            if (Integer.parseInt(station.comment.count) > 999) {
                number = "(999+人评价)";
            } else {
                number = "(" + station.comment.count + "人评价)";
            }
            num_of_pinjia.setText(number);
            oil_station_address.setText(station.address);

        }


        @OnClick(R.id.ll_mall)
        public void ll_mall(){
            Intent intent = new Intent(Utils.appContext, SellerPage.class);
            // The station's column2 value is passed as the seller id for SellerPage.
            intent.putExtra("sellerId", station.column2);
            Utils.startActivity(Utils.appContext, intent);
        }

        @OnClick(R.id.ll_nav)
        public void ll_nav(){
            SharedPreferences sp = Utils.appContext.getSharedPreferences("myUserData", 0);
            // isShowDeclaration defaults to true, so the declaration screen opens until false is
            // stored under that key in myUserData. Either way, startMyActivity adds the station's
            // coordinates.
            boolean isShow = sp.getBoolean("isShowDeclaration",true);
            if(isShow){
                Intent intent = new Intent(Utils.appContext, NavigatorDeclaration.class);
                startMyActivity(intent);
            }else{
                Intent intent = new Intent(Utils.appContext, BGuideActivity.class);
                startMyActivity(intent);
            }
        }

        @OnClick(R.id.ll_phone)
        public void ll_phone(){
            Utils.openCallView(station.shopTel);
        }

        @OnClick(R.id.ll_pingjia)
        public void ll_pingjia(){
            // A user who is not logged in is sent to login through ncontext instead of seeing the
            // rating dialog.
            if (SettingsManager.getInstance().isLoggedIn()) {

                // A dialog needs an activity window, which is why it takes ncontext rather than
                // Utils.appContext.
                StarDialog starDialog = new StarDialog(ncontext, R.style.StarDialog);
                starDialog.show();
                Window dialogWindow = starDialog.getWindow();
                WindowManager.LayoutParams manager = dialogWindow.getAttributes();
                starDialog.onWindowAttributesChanged(manager);
                // The size is applied after show(): 250 dp by 125 dp converted to pixels, centred,
                // then written back with setAttributes.
                manager.width = (int)Utils.dp(ncontext, 250);
                manager.height = (int)Utils.dp(ncontext, 125);
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(manager);

                starDialog.setOnMyRatingBarChangeListener(new StarDialog.OnMyRatingBarChangeListener() {
                    @Override
                    public void onMyRatingBarChanged(float rating) {
                        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                            @Override
                            public void onMySuccess(JSONObject o) {
                                // After a successful post, this row's average and count are
                                // fetched again so the new score shows without reloading the list.
                                syncRatingAndCount();
                                Toast.makeText(Utils.appContext,
                                        Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_mileage),
                                        Toast.LENGTH_SHORT).show();
                                ShihuaUtil.showPointPlusToastDelay(Utils.appContext, o);
                            }

                            @Override
                            public void onMyFailure(String reason) {
                                Toast.makeText(Utils.appContext,
                                        Utils.resources.getString(com.baidu.navisdk.R.string.nsdk_string_cruise_camera_desc),
                                        Toast.LENGTH_LONG).show();
                            }
                        };

                        try {
                            // The rating is truncated to a whole number before sending, so 3.5
                            // stars posts "3". JSON or IO errors from building or sending the
                            // request are only printed here.
                            Utils.httpPost("/https:/api/comment/commentadd", Protocol.ratingBody(station.shopId, (int) rating + ""), handler);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            } else {
                ShihuaUtil.startLoginWithRedirect(ncontext, null, null);
            }
        }

        /**
         * Posts the shop id, parses the reply as a Comment, and copies data.avg and data.count
         * into this holder's rating bar, score text and count label.
         */
        private void syncRatingAndCount() {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String json) {
                    Comment comment = Comment.fromJson(json);
                    String peopleCount = comment.data.count;
                    String rating = comment.data.avg;
                    // A one-character average gets ".0" appended, so "4" shows as "4.0分" while
                    // "4.5" stays unchanged. Float.valueOf then parses that same string for the
                    // bar.
                    if (rating.length() <= 1) {
                        rating = rating + ".0";
                    }
                    ratingBar.setRating(Float.valueOf(rating));
                    scro.setText(rating + "分");

                    String number;
                    // Same 999 cap as in update.
                    if (Integer.parseInt(peopleCount) > 999) {
                        number = "(999+人评价)";
                    } else {
                        number = "(" + peopleCount + "人评价)";
                    }
                    num_of_pinjia.setText(number);
                }
            };
            try {
                Utils.httpPost("/https:/api/comment/commentapplist", Protocol.commentCountBody(station.shopId), handler);
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        /**
         * Both navigation screens receive the bound station's longitude and latitude as the Lng
         * and Lat extras.
         */
        private void startMyActivity(Intent intent){
            intent.putExtra("Lng", station.getLng());

            intent.putExtra("Lat", station.getLat());

            Utils.startActivity(Utils.appContext, intent);
        }
    }

}
