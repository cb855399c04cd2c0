/*
 * Shows a searchable, paged list of stations and handles each row's actions. The fragment builds a
 * StationPresenter and StationModelImpl on attach and registers itself as the presenter's
 * StationView; the presenter then calls back refreshStationList, addStationList, showListView and
 * showToast. Searches, pull-to-refresh and load-more all go through the presenter with the current
 * searchInput, and load-more passes the last row's distance and shop id. The fragment and
 * ListAdapter share one list object, so each change to mList is followed by notifyDataSetChanged.
 * Each row fills its labels from a Station and wires mall, navigation, phone and rating clicks.
 */
package com.synovel.shop.ui.activity.station;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.synovel.shop.data.entity.StationListData;
import com.synovel.shop.data.vo.Comment;
import com.synovel.shop.engine.GoAmap;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.station.StationActivity.State;
import com.synovel.shop.ui.fragment.LazyFragment;
import com.synovel.shop.ui.mvp_model.StationModel;
import com.synovel.shop.ui.mvp_model.StationModelImpl;
import com.synovel.shop.ui.mvp_presenter.StationPresenter;
import com.synovel.shop.ui.mvp_view.StationView;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Station1Fragment extends LazyFragment implements StationView {

    @BindView(R.id.ptrList)
    XRecyclerView mRecyclerView;
    @BindView(R.id.load_view)
    TextView loadView;
    /**
     * The same instance is handed to ListAdapter in initList, so the adds and clears done here are
     * what the adapter renders.
     */
    private List<StationListData.Station> mList;
    private ListAdapter mAdapter;


    @BindView(R.id.et_station)
    public EditText et_search;
    /**
     * Trimmed text of the last search; it starts empty and is sent with every refresh and
     * load-more request.
     */
    private String searchInput = "";
    private StationPresenter mStationPresenter;
    private StationModel mStationModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here and destroyed in onDetach, so the presenter's lifetime follows the
        // fragment's attachment.
        mStationPresenter = new StationPresenter();
        mStationModel = new StationModelImpl();

        mStationPresenter.registerModel(mStationModel);
        mStationPresenter.registerView(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_refreshable_list_oil_station_new;
    }

    @Override
    protected void initView(View view) {
        // Reset on each new view, so the next refreshStationList calls showListView(true) even if
        // an earlier view had the list shown.
        myViewShow=false;
        EventDispatcher.register(this);
        // Views must be bound before initViews, which reads mRecyclerView and et_search.
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        //页面第一次加载
        if (_loadTime == 0) {
            // Only the first load fetches. On that load _loadTime is 0, so one request is made and
            // the counter becomes 1; refreshStationList then sees 1 and shows the list.
            mStationPresenter.refreshStationList(searchInput);
        }
        _loadTime++;
    }

    /**
     * Counts onFragmentLoad calls; 0 means the list has never been requested.
     */
    private int _loadTime = 0;
    /**
     * Mirrors the last showListView argument; refreshStationList checks it together with
     * _loadTime.
     */
    private boolean myViewShow = false;

    @Override
    public void onFragmentLoadStop() {
        super.onFragmentLoadStop();
        // Forwards the stop to the presenter whenever the fragment stops loading.
        mStationPresenter.loadStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mStationPresenter.destroy();
    }

    private void initViews() {
        initList();
        Utils.addHideKeyboardAbility(mRecyclerView, getActivity());
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a search, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStation();
                }
                return true;
            }
        });
    }


    private void initList() {
        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), mRecyclerView);
        mList = new ArrayList<>();

        mAdapter = new ListAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // loadStop runs before the new refresh request, which carries the current
                // searchInput.
                mStationPresenter.loadStop();
                mStationPresenter.refreshStationList(searchInput);
            }

            @Override
            public void onLoadMore() {
                // The last row serves as the paging position: its distance and shop id go to the
                // presenter, and with an empty list both are null.
                if (mList != null && mList.size() > 0) {
                    mStationPresenter.LoadMoreStationList(searchInput,mList.get(mList.size() - 1).getDistance(),
                            mList.get(mList.size() - 1).getShopId());
                } else {
                    mStationPresenter.LoadMoreStationList(searchInput,null,null);
                }
            }
        });
    }




    @OnClick(R.id.btn_searchStation)
    void searchStation() {
        // Stored first, because the refresh started next reads searchInput in onRefresh.
        searchInput = et_search.getText().toString().trim();
        mRecyclerView.refresh();
        Utils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(getActivity(),toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addStationList(StationListData data, boolean loadMore) {
        // A null or empty page appends nothing, but the adapter is still notified and load-more is
        // still completed.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

        if (mRecyclerView!=null){
            mRecyclerView.loadMoreComplete();
        }
        if (loadMore) {
            // A true flag tells XRecyclerView there is nothing more to load.
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void refreshStationList(StationListData data) {
        //首次加载或列表未显示时才将列表显示出来
        if (_loadTime > 1 && myViewShow) {

        } else {
            // Skipped only when the list has loaded more than once and is already visible; the
            // first response, with _loadTime 1, always shows it.
            showListView(true);
        }
        // Clears an earlier no-more state so load-more works again after a refresh.
        mRecyclerView.setNoMore(false);

        // Old rows are replaced only when the response has rows; a null or empty result keeps the
        // current ones.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            mList.clear();
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (mRecyclerView!=null){
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void showListView(boolean data) {
        // Recorded so refreshStationList can skip showing a list that is already visible.
        myViewShow=data;

        if (data) {
            loadView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            loadView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeProgressModelCancel(ModelCancel model) {

    }

    @Override
    public void showProgress(ModelCancel model) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Renders stations from the list it is given; it keeps that reference, so the caller's later
     * changes appear after a notify.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        /**
         * Minimum gap in milliseconds between accepted navigation clicks.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;

        private Activity mActivity;
        private List<StationListData.Station> mList;

        public ListAdapter(Activity activity, List<StationListData.Station> list) {
            mActivity = activity;
            mList = list;
        }

        @NonNull
        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_list_item, viewGroup,
                    false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ListAdapter.ViewHolder holder, int position) {
            final StationListData.Station station = mList.get(position);
            // Recorded so syncRatingAndCount can tell whether this holder still shows the same
            // station when its response arrives.
            holder.boundStation = station;

            String tempName = station.getName();
            int nameLen = tempName.length();
            // Names longer than 15 characters are cut to 15 plus three dots, so a 20-character
            // name shows as 18 characters.
            if (nameLen > 15) {
                tempName = tempName.substring(0, 15) + "...";
            }
            holder.mTvGasStationName.setText(tempName);
            String busyLevel = station.getBusyLevel();
            // Four known busy levels each map to a background and label; any other value, null
            // included, gets the empty background and no text.
            if (TextUtils.equals(busyLevel, "空闲")) {
                Utils.setUpTextView(holder.mTvGasStationState, R.drawable.station_free_bg, "空闲");
            } else if (TextUtils.equals(busyLevel, "排队")) {//等待
                Utils.setUpTextView(holder.mTvGasStationState, R.drawable.wait_bg, "顺畅");
            } else if (TextUtils.equals(busyLevel, "繁忙")) {//忙
                Utils.setUpTextView(holder.mTvGasStationState, R.drawable.busy_bg, "繁忙");
            } else if (TextUtils.equals(busyLevel, "歇业")) {
                Utils.setUpTextView(holder.mTvGasStationState, R.drawable.hang_on_bg, "暂停");
            } else {
                Utils.setUpTextView(holder.mTvGasStationState, R.drawable.empty_state_bg, "");
            }

            //油型展示
            String[] oilTypes = station.getColumn1().split(",");
            // Oil types come from a comma-separated column, the discharge list is filled by
            // ShihuaUtil, and both go to the shared oil-type layout helper.
            ArrayList<String> oilDischarge = new ArrayList<>();
            ShihuaUtil.getOilDischargeAsArray(oilDischarge, station.getOilDischarge());


            ShihuaUtil.customizeOilTypeDisplay(holder.oilTypeContainer, oilTypes, oilDischarge, false);


            // Collects at most five badges in a fixed order: KA, then HALF or ZI, then HUI, BP and
            // ZS. The two columns and the sale count must parse as integers, or Integer.valueOf
            // throws.
            List<State> statusList = new ArrayList<>(5);
            if (Integer.valueOf(station.getColumn4()) == 1) {
                statusList.add(State.KA);
            }
            if (Integer.valueOf(station.getColumn3()) == 1) {
                statusList.add(State.HALF);
            } else if (Integer.valueOf(station.getColumn3()) == 2) {
                statusList.add(State.ZI);
            }
            if (Integer.valueOf(station.getSaleCount()) != 0) {
                statusList.add(State.HUI);
            }
            if (station.isSpcOilStation()) {
                statusList.add(State.BP);
            }
            //站点是否支持自提
            if ("1".equals(station.getOpenMall())) {
                statusList.add(State.ZS);
            }

            int noneCount = statusList.size();
            // Pads to exactly six entries so each badge view has a state; KA and ZS alone give two
            // badges and four NONE.
            if (6 - noneCount > 0) {
                for (int i = 0; i < 6 - noneCount; i++)
                    statusList.add(State.NONE);
            }

            List<TextView> textViewList = new ArrayList<>(5);
            textViewList.add(holder.mTvFirst);
            textViewList.add(holder.mTvSecond);
            textViewList.add(holder.mTvThird);
            textViewList.add(holder.mTvFourth);
            textViewList.add(holder.mTvFive);
            textViewList.add(holder.mTvSix);
            // Slots are filled from tvFirst to tvSix; NONE hides the view, and any other state
            // sets its color, background and text.
            for (int i = 0; i < textViewList.size(); i++) {
                State state = statusList.get(i);
                if (state == State.NONE) {
                    textViewList.get(i).setVisibility(View.GONE);
                } else {
                    TextView tv = textViewList.get(i);
                    tv.setTextColor(Utils.appContext.getResources().getColor(state.textcolor));
                    Utils.setUpTextView(tv, state.drawableId, state.text);
                }

            }
            if (TextUtils.equals("0", station.getUsed())) {
                // A used value of "0" shows the distance, passing -1 when it is empty; "1" shows a
                // fixed label; any other value clears the text.
                double distance = TextUtils.isEmpty(station.getDistance()) ? -1 : Double.valueOf(station.getDistance());
                holder.mTvGasOctaneDistance.setText(ShihuaUtil.getProperDistance(distance));
            } else if (TextUtils.equals("1", station.getUsed())) {
                holder.mTvGasOctaneDistance.setText("常用");
            } else {
                holder.mTvGasOctaneDistance.setText("");
            }

            // The average score feeds both the stars and the score label.
            float scro = station.getComment().getAvgscore();
            holder.ratingBar.setRating(scro);
            holder.scro.setText(station.getComment().getAvgscore() + "分");
            String num_cnt = "";
            // Counts above 999 show as 999+; the count must parse as an integer.
            if (Integer.parseInt(station.getComment().getCount()) > 999)
                num_cnt = "(999+人评价)";
            else
                num_cnt = "(" + station.getComment().getCount() + "人评价)";
            holder.num_of_pinjia.setText(num_cnt);
            holder.oil_station_address.setText(station.getAddress());

            //跳转商城
            holder.mll_mall.setOnClickListener(new MyOnclickListner(station, holder) {
                @Override
                protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
                    // Opens the mall page only when openMall is "1"; otherwise a toast is shown.
                    if ("1".equals(station.getOpenMall()))
                        WebViewActivity.show(mActivity, station.getMallUrl(), true);
                    else Utils.showToast("该站点未开通自提功能");
                }
            });

            //导航
            holder.mll_nav.setOnClickListener(new MyOnclickListner(station, holder) {
                // Kept per listener, so rebinding the row resets the debounce.
                private long ll_nav_lastClick_time = 0;
                private String mMyaddress;
                private double mMyLat;
                private double mMyLng;
                SharedPreferences mSharedPref = ShihuaUtil.sLocationSharedPref;
                @Override
                protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    // Clicks within 1000 ms of the last accepted one are ignored: after a click
                    // accepted at 5000, one at 5800 is dropped and one at 6100 proceeds.
                    if (nowTime - ll_nav_lastClick_time <= MIN_CLICK_DELAY_TIME) {
                        return;
                    }
                    ll_nav_lastClick_time=nowTime;
                    // Navigation starts only when needPermission returns true, yet the click
                    // already counts for the debounce.
                    if (!LocationHelper.getInstance().needPermission(mActivity)) {
                        return;
                    }
                    GoAmap.navigation(mActivity, station);
                }
            });

            //打电话
            holder.mll_phone.setOnClickListener(new MyOnclickListner(station, holder) {
                @Override
                protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
                    // Dials the station's stored phone number through Utils.
                    Utils.openCallView(station.getShopTel());
                }
            });
            holder.mll_pingjia.setOnClickListener(new MyOnclickListner(station, holder) {
                @Override
                protected void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station) {
                    // Logged-out users are sent to the login screen instead of the dialog.
                    if(SettingsManager.getInstance().isLoggedIn()){
                        StarDialog dialog = new StarDialog(mActivity, R.style.StarDialog);
                        dialog.show();
                        // The window is read after show(); the 250 by 125 dp size and centering
                        // take effect through setAttributes.
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        dialog.onWindowAttributesChanged(lp);

                        // 设置宽度
                        lp.width =(int)Utils.dp(mActivity,250);
                        // 设置高度
                        lp.height = (int)Utils.dp(mActivity,125);
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialogWindow.setAttributes(lp);
                        dialog.setOnMyRatingBarChangeListener(new StarDialog.OnMyRatingBarChangeListener() {
                            @Override
                            public void onMyRatingBarChanged(float rating) {
                                MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                                    @Override
                                    public void onMySuccess(JSONObject json) {
                                        // The row's stars and count are reloaded from the server
                                        // before the toasts are shown.
                                        syncRatingAndCount(viewHolder,station);
                                        Toast.makeText(Utils.appContext,Utils.resources.getString(R.string.rating_success),Toast.LENGTH_SHORT).show();
                                        ShihuaUtil.showPointPlusToastDelay(Utils.appContext,json);
                                    }

                                    @Override
                                    public void onMyFailure(String error) {
                                        Toast.makeText(Utils.appContext,Utils.resources.getString(R.string.rating_failed),Toast.LENGTH_LONG).show();
                                    }
                                };
                                try {
                                    // The rating is truncated to an int before sending, so 3.5
                                    // stars is sent as 3.
                                    Utils.httpPost("/https:/api/comment/commentadd", Protocol.ratingBody(station.getShopId(), "" + (int) rating), handler);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Building the request can throw; the exception goes to the
                                    // handler's onFailure with status 0.
                                    handler.onFailure(0, null, (String) null, e);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    handler.onFailure(0, null, (String) null, e);
                                }
                            }
                        });
                    }else {
                        mActivity.startActivity(new Intent(mActivity,LoginActivity.class));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return this.mList.size();
        }

        /**
         * Captures the station and holder at bind time and passes them to onMyClick, so each click
         * acts on the row it was bound for.
         */
        abstract class MyOnclickListner implements View.OnClickListener{
            private ViewHolder viewHolder;
            private StationListData.Station station;
            MyOnclickListner(StationListData.Station station, ViewHolder viewHolder){
                this.station=station;
                this.viewHolder=viewHolder;
            }
            @Override
            public void onClick(View v) {
                onMyClick(v,this.viewHolder,this.station);
            }
            protected abstract void onMyClick(View v, ViewHolder viewHolder, StationListData.Station station);
        }

        /**
         * Fetches the station's current average and count and writes them into the holder;
         * exceptions while building the request are only printed.
         */
        private void syncRatingAndCount(ViewHolder viewHolder, StationListData.Station station){
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMyJsonSuccess(String json) {
                    // The holder may have been rebound to another station while waiting.
                    if (viewHolder.boundStation != station)
                        return;
                    // The response's count and average are strings and are parsed below.
                    Comment comment = Comment.fromJson(json);
                    String num_cnt = comment.data.count;
                    String scro = comment.data.avg;
                    // An average of one character gets ".0" appended, so "4" becomes "4.0"; longer
                    // values stay unchanged.
                    if (scro.length() <= 1)
                        scro += ".0";
                    viewHolder.ratingBar.setRating(Float.valueOf(scro));
                    viewHolder.scro.setText(scro + "分");
                    // As in onBindViewHolder, counts above 999 show as 999+.
                    if (Integer.parseInt(num_cnt) > 999)
                        num_cnt = "(999+人评价)";
                    else
                        num_cnt = "(" + num_cnt + "人评价)";
                    viewHolder.num_of_pinjia.setText(num_cnt);
                }
            };
            try {
                Utils.httpPost("/https:/api/comment/commentapplist", Protocol.commentCountBody(station.getShopId()), handler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Holds the row views bound by ButterKnife and the station last bound to this row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.tvGasStationState)
            protected TextView mTvGasStationState;
            @BindView(R.id.oil_type_container)
            protected LinearLayout oilTypeContainer;
            @BindView(R.id.tvGasOctaneDistance)
            protected TextView mTvGasOctaneDistance;
            @BindView(R.id.ll_mall)
            LinearLayout mll_mall;
            @BindView(R.id.ll_nav)
            LinearLayout mll_nav;
            @BindView(R.id.ll_phone)
            LinearLayout mll_phone;
            @BindView(R.id.ll_pingjia)
            LinearLayout mll_pingjia;
            @BindView(R.id.scro)
            TextView scro;
            @BindView(R.id.num_of_pinjia)
            TextView num_of_pinjia;
            @BindView(R.id.oil_station_address)
            TextView oil_station_address;
            @BindView(R.id.rbStars)
            RatingBar ratingBar;
            /**
             * Set in onBindViewHolder and compared by identity in syncRatingAndCount.
             */
            StationListData.Station boundStation;

            public ViewHolder(View view) {
                super(view);
                // Fills the annotated fields from the inflated row view.
                ButterKnife.bind(this, view);
            }
        }
    }

}
