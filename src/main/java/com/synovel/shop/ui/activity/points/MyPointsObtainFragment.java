/*
 * Shows the user's obtained-points history in a pull-to-refresh XRecyclerView, with entries
 * fetched from the server. A refresh sends no last id and replaces the whole shared list.
 * Load-more sends the scoreLogId of the last loaded entry and appends to the list. Both paths go
 * through getPointListFromWeb, whose HTTP handler parses the JSON response into PointListData and
 * passes it to a WebResult callback, or passes null on failure. The adapter holds the same list
 * object as the fragment, so changes to mList appear once notifyDataSetChanged runs.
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
 * 积分：已获得
 */
public class MyPointsObtainFragment extends Fragment {

    public static MyPointsObtainFragment newInstance() {
        return new MyPointsObtainFragment();
    }

    @BindView(R.id.ptrList)
    XRecyclerView mXRecyclerView;

    View emptyView;

    private List<PointListData.Point> mList = new ArrayList<>(); //记住，私有属性要在 recyclerView 方法中执行前就初始化完成
    /**
     * Built at field initialisation with the same list instance as mList, so clearing or adding to
     * mList changes what the adapter shows; assigning a new list to mList would break that link.
     */
    private MyPointAdapter myPointAdapter = new MyPointAdapter(mList);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_my_points, container, false);
        ButterKnife.bind(this, view);

        // Inflated once and reused as a header that each refresh removes and adds back only when
        // the list is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_text);
        textView.setText(getActivity().getString(R.string.no_unused_integral));

        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), mXRecyclerView);

        mXRecyclerView.setAdapter(myPointAdapter);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Passes no last id, unlike load-more, and whatever comes back replaces the whole
                // list.
                getPointListFromWeb(null, new WebResult<PointListData>() {
                    @Override
                    public void resultCallBack(PointListData result, boolean succeed) {

                        mXRecyclerView.setNoMore(false); //下拉时，要清除 无更多（即没有更多数据了）的信号标识
                        // Cleared even when the request failed and result is null, so a failed
                        // refresh leaves an empty list and shows the empty header.
                        mList.clear();
                        if (result != null && result.getList() != null) {
                            mList.addAll(result.getList());
                        }

                        // Removed first so that repeated refreshes don't add the empty header
                        // twice.
                        mXRecyclerView.removeHeaderView(emptyView);
                        if(mList.size() == 0){  // 如果原始数据，就是没有积分数据，就加载一个空视图的 headerView 到 XRecyclerView 上
                            mXRecyclerView.addHeaderView(emptyView);

                            //在没有数据的情况下， 要禁用上拉加载的功能，因为没有基础数据。
                            mXRecyclerView.setNoMore( true );
                        }

                        myPointAdapter.notifyDataSetChanged();
                        mXRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {

                // The last loaded entry's scoreLogId is sent as the last id. For example, if the
                // last row has scoreLogId "A", the request carries "A". With an empty list it
                // sends null, the same as a refresh.
                getPointListFromWeb(mList.size() > 0 ? mList.get(mList.size() - 1).getScoreLogId() : null, new WebResult<PointListData>() {

                    @Override
                    public void resultCallBack(PointListData result, boolean succeed) {

                        boolean isNoLoadMore = false;
                        // On failure result is null, so nothing is appended and no-more stays
                        // unset, which lets the user pull up again.
                        if (result != null && result.getList() != null) {
                            if(result.getList().size() == 0){ //获得的数据长度为 0 时，表示没有更多数据
                                isNoLoadMore = true;
                            }

                            mList.addAll(result.getList());
                        }

                        myPointAdapter.notifyDataSetChanged();
                        mXRecyclerView.loadMoreComplete();
                        if (isNoLoadMore) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                });

            }
        });

        // Starts the first refresh through the loading listener above, so the listener has to be
        // set before this call.
        mXRecyclerView.refresh();
        return view;
    }

    /**
     * Callback used by getPointListFromWeb: succeed is true together with the parsed data, or
     * false together with null.
     */
    interface WebResult<T> {
        public void resultCallBack(T result, boolean succeed);
    }

    /**
     * Posts the request with lastId and reports the outcome to result from the handler's
     * callbacks. If posting itself throws, the exception is printed and result is not called.
     */
    void getPointListFromWeb(String lastId, final WebResult<PointListData> result) {

        MyHttpResponseHandler handler  = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                // The whole JSON response is parsed with Gson into PointListData; its list can
                // still be null, which both callers check.
                PointListData pointListData = GsonUtils.getInstance().getGson().fromJson(response.toString(), PointListData.class);

                result.resultCallBack(pointListData, true);
            }
            @Override
            public void onMyFailResult() {
                result.resultCallBack(null, false);
            }
        };
        try {
            Utils.httpPost("/https:/api/score/GetScoresLog", Protocol.PointList(lastId, "1", "15") ,handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the list instance it is given rather than a copy, and reports that list's size as the
     * item count.
     */
    class MyPointAdapter extends RecyclerView.Adapter<MyPointAdapter.ViewHolder> {
        private List<PointListData.Point> mList;
        MyPointAdapter(List<PointListData.Point> pointList) {
            mList = pointList;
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


            public ViewHolder(View item) {
                super(item);
                ButterKnife.bind(this, item);
            }
        }



        @Override
        public MyPointAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_point_history_item, parent, false);

            return new MyPointAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PointListData.Point point = mList.get(position);

            configTuiIconWidth(holder.mTuiIcon, point.getThirdType());
            String title = point.getTitle();
            // Status "1" puts "(冻结)" in front of the title, so frozen entries are marked.
            if(TextUtils.equals(point.getStatus(), "1")){
                title = "(冻结)" + title;
            }
            holder.mName.setText(title);

            if(point.getTime().contains(",")) {   //起始时间和结束时间用逗号分隔
                holder.mTime.setText(point.getTime().replace('-', '.').replace(',', '-')); //"2018-07-17,2018-08-01" -> "2018.07.17-2018.08.01"
            }else{
                //单个时间，拆分为年月日后以"-"连接
                String[] timeArr = DateUtils.getYmdFromString(point.getTime()); // ["2018","07","17"]
                String print_time = timeArr[0] + '-' + timeArr[1] + '-' + timeArr[2]; //"2018-07-17"
                holder.mTime.setText(print_time);
            }
            // Every entry here is shown as a gain, with a plus sign and a fixed green colour.
            holder.mPoint.setText("+" + point.getScore());
            holder.mPoint.setTextColor(Color.parseColor("#38C0AC"));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Shows the icon only for thirdType "9", where the icon sizes to its content and gets a
         * 2dp right margin. Other types get width 0, so the icon takes no space. Either way the
         * left and top margins are 15dp and 9dp, converted to pixels and truncated to int.
         */
        private void configTuiIconWidth(TextView tuiIconTextView, String thirdType){
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) tuiIconTextView.getLayoutParams();

            if(TextUtils.equals(thirdType, "9")){
                // 类型 9：图标宽度自适应，右侧留出间距
                iconParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

                iconParams.setMargins( (int)Utils.dp(15), (int)Utils.dp(9), (int)Utils.dp(2), 0);

            }else{
                // 其它类型：隐藏图标宽度
                iconParams.width = 0;

                iconParams.setMargins( (int)Utils.dp(15), (int)Utils.dp(9), 0, 0);

            }
            // Setting the params back is what makes the view apply the new width and margins.
            tuiIconTextView.setLayoutParams(iconParams);
        }
    }
}
