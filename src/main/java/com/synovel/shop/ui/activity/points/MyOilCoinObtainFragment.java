/*
 * Shows a paged list of oil coin earning records fetched over HTTP into a pull-to-refresh list.
 * `onCreateView` binds the views, sets up the list, attaches refresh and load-more listeners, and
 * starts a first refresh. Both listeners call `getPointListFromWeb`, which posts a request and
 * passes the parsed `PointListData` (or null on failure) back through a `WebResult` callback.
 * Refresh replaces the contents of `mList` and load-more appends to it. Because the adapter holds
 * this same list instance, each change only needs `notifyDataSetChanged`.
 */
package com.synovel.shop.ui.activity.points;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.PointListData;
import com.solretra.util.DateUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 油币获得记录
 */
public class MyOilCoinObtainFragment extends Fragment {

    /**
     * The adapter keeps this exact reference, so the list is changed in place with `clear` and
     * `addAll` and is never reassigned.
     */
    private List<PointListData.Point> mList = new ArrayList<>();
    private MyPointAdapter myPointAdapter = new MyPointAdapter(mList);

    @BindView(R.id.ptrList) XRecyclerView mXRecyclerView;

    /**
     * Header shown inside the list when a refresh yields no rows; it is rebuilt on every
     * `onCreateView`.
     */
    View emptyView;

    public MyOilCoinObtainFragment() {

    }

    public static MyOilCoinObtainFragment newInstance() {
        return new MyOilCoinObtainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_points, container, false);
        // Fills `mXRecyclerView`, which must happen before any of the list setup below.
        ButterKnife.bind(this, view);

        //init List
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        ((TextView)emptyView.findViewById(R.id.empty_text)).setText(getActivity().getString(R.string.no_more_obtain_coin));
        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), mXRecyclerView);
        mXRecyclerView.setAdapter(myPointAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A null id asks for the first page rather than the page after a known record.
                getPointListFromWeb(null, new WebResult<PointListData>() {
                    @Override
                    public void resultCallBack(PointListData data, boolean success) {
                        // Clears the end-of-data flag so load-more works again after a refresh.
                        mXRecyclerView.setNoMore(false);
                        mList.clear();
                        if (data != null && data.getList() != null) {
                            mList.addAll(data.getList());
                        }
                        // The empty header is removed on every refresh and added back only when
                        // the new result is empty. A failed request also clears the list, so the
                        // empty header then appears.
                        mXRecyclerView.removeHeaderView(emptyView);
                        if (mList.size() == 0) {
                            mXRecyclerView.addHeaderView(emptyView);
                            mXRecyclerView.setNoMore(true);
                        }
                        myPointAdapter.notifyDataSetChanged();
                        mXRecyclerView.refreshComplete();
                    }
                });

            }

            @Override
            public void onLoadMore() {
                // The last loaded record's `scoreLogId` is sent as the paging cursor. With 15 rows
                // loaded, the 15th row's id is sent; with no rows, null is sent, the same as a
                // refresh.
                getPointListFromWeb(mList.size() > 0? mList.get(mList.size()-1).getScoreLogId() : null, new WebResult<PointListData>() {
                    @Override
                    public void resultCallBack(PointListData data, boolean success) {
                        // The end of data is reached only when the server returns an empty list. A
                        // failed or null response leaves `noMore` false, so the user can load more
                        // again, and a short page of 7 rows does not end paging either.
                        boolean noMore = false;
                        if (data != null && data.getList() != null){
                            if (data.getList().size() == 0) {
                                noMore = true;
                            }
                            mList.addAll(data.getList());
                        }
                        myPointAdapter.notifyDataSetChanged();
                        mXRecyclerView.loadMoreComplete();
                        if (noMore) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                });
            }
        });

        // Calls `onRefresh` above, so the first page loads as soon as the view is created.
        mXRecyclerView.refresh();
        return view;
    }

    /**
     * Carries the parsed response back to the list code; the shown callbacks ignore `success` and
     * rely on `data` being null instead.
     */
    interface WebResult<T> {
        void resultCallBack(T data, boolean success);
    }

    /**
     * Posts the request with `scoreLogId` as the cursor and reports through `result` exactly once
     * when the handler reaches success or failure.
     */
    void getPointListFromWeb(final String scoreLogId, final WebResult<PointListData> result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                // The whole JSON response is mapped onto `PointListData` with the shared Gson
                // instance.
                PointListData data = GsonUtils.getInstance().getGson().fromJson(response.toString(), PointListData.class);
                result.resultCallBack(data, true);
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack(null, false);

            }
        };

        // If posting throws, the exception is only printed and `result` is never called.
        try {
            Utils.httpPost("/https:/api/oilCoin/GetScoresLog", Protocol.PointList(scoreLogId, "1", "15"), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each earning record, reading directly from the fragment's shared `mList`.
     */
    class MyPointAdapter extends RecyclerView.Adapter<MyPointAdapter.ViewHolder> {
        private List<PointListData.Point> mList;
        MyPointAdapter(List<PointListData.Point> list) {
            mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_point_history_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PointListData.Point data = mList.get(position);

            // Done first so the badge width is set for this record before the row's text is filled
            // in.
            configTuiIconWidth(holder.mTuiIcon, data.getThirdType());

            String name;
            String orgName = data.getTitle();
            // Status "1" marks a frozen record, shown by prefixing "(冻结)" ("frozen") to the title.
            if (TextUtils.equals(data.getStatus(), "1")) {
                name = "(冻结)" + orgName;
            } else {
                name = orgName;
            }
            holder.mName.setText(name);

            String time = data.getTime();
            // A time holding a comma is treated as a range: dashes become dots and the comma
            // becomes a dash, so "a-b,c-d" displays as "a.b-c.d".
            if (time.contains(",")) {
                time = time.replace('-', '.');
                time = time.replace(',', '-');
                holder.mTime.setText(time);
            } else {
                // Otherwise the time is split into year, month and day, which are joined with
                // dashes.
                String[] ymd = DateUtils.getYmdFromString(data.getTime());
                String dateString = ymd[0] + "-" + ymd[1] + "-" + ymd[2];
                holder.mTime.setText(dateString);
            }
            // Earnings always show a leading "+" in a fixed green, whatever the score's sign.
            holder.mPoint.setText("+" + data.getScore());
            holder.mPoint.setTextColor(Color.parseColor("#38C0AC"));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * A `thirdType` of "9" shows the badge at its natural width with a 2dp right margin; any
         * other value collapses it to width 0. The cast requires the badge's parent to be a
         * `RelativeLayout`.
         */
        private void configTuiIconWidth(TextView tuiIcon, String thirdType) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tuiIcon.getLayoutParams();
            if (TextUtils.equals(thirdType, "9")) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.setMargins((int)Utils.dp(15), (int)Utils.dp(9), (int)Utils.dp(2), 0);
            } else {
                lp.width = 0;
                lp.setMargins((int)Utils.dp(15), (int)Utils.dp(9), 0, 0);
            }
            tuiIcon.setLayoutParams(lp);
        }

        /**
         * Binds its four views from the item layout as soon as it is constructed.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.name) protected TextView mName;

            @BindView(R.id.time) protected TextView mTime;
            @BindView(R.id.title) protected TextView mPoint;

            @BindView(R.id.tui_icon) protected TextView mTuiIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
