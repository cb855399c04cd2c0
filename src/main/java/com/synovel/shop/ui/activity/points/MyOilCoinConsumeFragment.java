/*
 * Shows a paged history of oil-coin records in a pull-to-refresh XRecyclerView. Both refresh and
 * load-more call getPointListFromWeb, which posts the request and passes the parsed PointListData
 * to a WebResult callback, or null on failure. Refresh replaces the list and load-more appends to
 * it. The fragment and MyOilCoinAdapter share one ArrayList, so the callbacks only change that
 * list and call notifyDataSetChanged. When a refresh yields no items, an empty-message view is
 * added as a header and load-more is switched off.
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

import androidx.annotation.Nullable;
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

public class MyOilCoinConsumeFragment extends Fragment {

    public static MyOilCoinConsumeFragment newInstance() {
        return new MyOilCoinConsumeFragment();
    }

    @BindView(R.id.ptrList)
    XRecyclerView mXRecyclerView;

    /**
     * Shared with mMyOilCoinAdapter by reference. Assigning a new list to this field would leave
     * the adapter showing the old one.
     */
    private List<PointListData.Point> mList = new ArrayList<>();
    private MyOilCoinAdapter mMyOilCoinAdapter = new MyOilCoinAdapter(mList);
    /**
     * The empty message is shown as a list header. It is kept so each refresh can remove it before
     * deciding whether to add it again.
     */
    View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_points, container, false);
        ButterKnife.bind(this, rootView);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(getActivity().getString(R.string.no_more_consume_coin));
        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), mXRecyclerView);
        mXRecyclerView.setAdapter(mMyOilCoinAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPointListFromWeb(null, new WebResult<PointListData>() {
                    @Override
                    public void resultCallBack(@Nullable PointListData item, boolean isSuccess) {
                        // Load-more is re-enabled before the result is applied and turned off
                        // again below if the list ends up empty. A failed refresh also empties the
                        // list, because a null item only skips the addAll.
                        mXRecyclerView.setNoMore(false);
                        mList.clear();
                        if (null != item && null != item.getList()) {
                            mList.addAll(item.getList());
                        }
                        // Removing the header first stops it from being added twice across
                        // refreshes.
                        mXRecyclerView.removeHeaderView(emptyView);
                        if (mList.size() == 0) {
                            mXRecyclerView.addHeaderView(emptyView);
                            mXRecyclerView.setNoMore(true);
                        }
                        mMyOilCoinAdapter.notifyDataSetChanged();
                        mXRecyclerView.refreshComplete();
                    }
                });

            }

            @Override
            public void onLoadMore() {
                // Pages by the score log id of the last loaded record. With an empty list, null is
                // sent, the same as a refresh request.
                getPointListFromWeb(mList.size() > 0 ? mList.get(mList.size() - 1).getScoreLogId() : null, new WebResult<PointListData>() {
                    @Override
                    public void resultCallBack(@Nullable PointListData item, boolean isSuccess) {
                        boolean noMoreData = false;
                        if (null != item && null != item.getList()) {
                            // Only an empty page ends loading. A failed request leaves noMoreData
                            // false, so load-more stays enabled.
                            noMoreData = (item.getList().size() == 0);
                            mList.addAll(item.getList());
                        }
                        mMyOilCoinAdapter.notifyDataSetChanged();
                        mXRecyclerView.loadMoreComplete();
                        if (noMoreData) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                });
            }
        });
        // Starts the first load as soon as the view is created.
        mXRecyclerView.refresh();
        return rootView;
    }


    /**
     * isSuccess is true only when called from onMySuccess; the failure path passes null and false.
     */
    interface WebResult<T> {
        void resultCallBack(@Nullable T item, boolean isSuccess);
    }

    void getPointListFromWeb(String startID, final WebResult<PointListData> result) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                // The whole response is parsed by Gson into PointListData. Callers null-check both
                // the item and getList(), since fields absent from the JSON stay null.
                PointListData pointListData = GsonUtils.getInstance().getGson().fromJson(response.toString(), PointListData.class);
                result.resultCallBack(pointListData, true);
            }

            @Override
            public void onMyFailResult() {
                result.resultCallBack(null, false);
            }
        };
        // An exception thrown while sending is only printed and is not passed to result.
        try {
            String pageSize = "15";
            String urlString = "/https:/api/oilCoin/GetScoresLog";
            Utils.httpPost(urlString, Protocol.PointList(startID, "0", pageSize), myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class MyOilCoinAdapter extends RecyclerView.Adapter<MyOilCoinAdapter.ViewHolder> {

        private List<PointListData.Point> mList;

        MyOilCoinAdapter(List<PointListData.Point> list) {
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
            PointListData.Point point = mList.get(position);
            // Sets the tag's width on every bind because holders are recycled. thirdType "9" gives
            // wrap-content width, and any other value, including null, collapses it to zero width.
            configTuiIconWidth(holder.mTuiIcon , point.getThirdType());
            String title = point.getTitle();
            // Status "1" prefixes the title with a frozen marker.
            if(TextUtils.equals(point.getStatus(), "1")){
                title = "(冻结)"+title;
            }
            holder.mName.setText(title);
            // Handles two time formats. A string containing a comma has its dashes turned into
            // dots and its comma into a dash, so a-b,c-d becomes a.b-c.d. Any other string is
            // split by DateUtils.getYmdFromString, and its first three parts are joined with
            // dashes.
            if (point.getTime().contains(",")) {
                holder.mTime.setText(point.getTime().replace('-', '.').replace(',', '-'));
            } else {
                String[] ss = DateUtils.getYmdFromString(point.getTime());
                holder.mTime.setText(ss[0] + "-" + ss[1] + "-" + ss[2]);
            }
            // The score text is shown as returned, in a fixed red color.
            holder.mPoint.setText(point.getScore());
            holder.mPoint.setTextColor(Color.parseColor("#DC143C"));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(com.mellavan.mssclient.R.id.name)
            protected TextView mName;

            @BindView(butterknife.R.id.time)
            protected TextView mTime;

            @BindView(butterknife.R.id.title)
            protected TextView mPoint;

            @BindView(R.id.tui_icon)
            protected TextView mTuiIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * The params are cast to RelativeLayout.LayoutParams, so the tag must sit directly inside
         * a RelativeLayout in the row layout. The margins differ only on the right: 2dp when
         * visible, 0 when collapsed.
         */
        private void configTuiIconWidth(TextView tuiIconTextView, String thirdType) {
            ViewGroup.LayoutParams layoutParams = tuiIconTextView.getLayoutParams();

            if (TextUtils.equals(thirdType, "9") ) {
                ((RelativeLayout.LayoutParams) layoutParams).width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                ((RelativeLayout.LayoutParams) layoutParams).setMargins((int) Utils.dp(15), (int) Utils.dp(9), (int) Utils.dp(2), 0);
            } else {
                ((RelativeLayout.LayoutParams) layoutParams).width = 0;
                ((RelativeLayout.LayoutParams) layoutParams).setMargins((int) Utils.dp(15), (int) Utils.dp(9), 0, 0);
            }

            // Passing the params back through setLayoutParams makes the changed width and margins
            // take effect on the recycled view.
            tuiIconTextView.setLayoutParams(layoutParams);

        }
    }

}
