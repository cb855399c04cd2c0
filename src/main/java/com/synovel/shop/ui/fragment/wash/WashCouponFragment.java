/*
 * Shows the user's wash coupons, either used or unused according to the flag given to newInstance,
 * in a paged pull-to-refresh list. onCreateView binds the views, and initList builds the
 * empty-state view, the adapter and the loading listener, then starts the first load. Both refresh
 * and load-more go through getMyCouponFromWeb and come back through a WebResult callback.
 * refreshList replaces the shared coupon list and addList appends to it. currentPage records the
 * last page loaded and moves forward only after a successful load.
 */
package com.synovel.shop.ui.fragment.wash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyWashCouponData;
import com.synovel.shop.engine.itemDecoration.DividerItemDecoration;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.wash.WashTrialStoreActivity;
import com.synovel.shop.ui.adapter.MyWashCouponAdapter;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WashCouponFragment extends Fragment {
    @BindView(R.id.recylerView)
    XRecyclerView rvCoupon;
    /**
     * This is the last page loaded successfully. It starts at 1, is reset to 1 by a refresh and is
     * increased only after a successful load-more.
     */
    private int currentPage = 1;
    MyWashCouponAdapter adapter;
    /**
     * The adapter holds this same list. refreshList and addList change it in place and then
     * notify, so it must never be replaced with a new instance.
     */
    ArrayList<MyWashCouponData> mMyWashCouponList;
    /**
     * This view is inflated once and added as a list header only while the list is empty.
     */
    View emptyView;
    private boolean isUsed;


    /**
     * The flag is stored in the arguments Bundle rather than a field, so onCreate can read it back
     * whenever the fragment is created.
     */
    public static WashCouponFragment newInstance(boolean isUsed) {

        Bundle args = new Bundle();
        args.putBoolean("is_used", isUsed);
        WashCouponFragment fragment = new WashCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        isUsed = getArguments().getBoolean("is_used", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my_oil_card_rechange, container, false);
        // Binding has to happen before initList, which uses rvCoupon right away.
        ButterKnife.bind(this, rootView);
        initList();
        return rootView;
    }

    private void initList() {
        // The view is inflated without a parent so it stays detached until refreshList adds it as
        // a header.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_text);
        if (isUsed) {
            textView.setText(getActivity().getString(R.string.no_used_wash_coupon));
        } else {
            textView.setText(getActivity().getString(R.string.no_unused_wash_coupon));
        }
        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), rvCoupon);
        mMyWashCouponList = new ArrayList<>();
        rvCoupon.addItemDecoration(new DividerItemDecoration(10));
        adapter = new MyWashCouponAdapter(mMyWashCouponList, new MyWashCouponAdapter.ClickItemListener() {
            @Override
            public void viewTrialStore(int position) {
                // The position indexes mMyWashCouponList, which is the list the adapter displays.
                WashTrialStoreActivity.actionWashTrialStore(getActivity(), mMyWashCouponList.get(position).getWashCouponTemplateNo());
            }
        });
        rvCoupon.setAdapter(adapter);
        rvCoupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1. On failure, refreshList(null) empties the list
                // and shows the empty view.
                getMyCouponFromWeb(1, new WebResult<ArrayList<MyWashCouponData>>() {
                    @Override
                    public void resultCallBack(ArrayList<MyWashCouponData> info, boolean isSuccess) {
                        if (isSuccess) {
                            currentPage = 1;
                            refreshList(info);
                        } else {
                            refreshList(null);
                        }
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The page requested is currentPage+1, but the field advances only on success. For
                // example, after page 1 a failed load-more leaves currentPage at 1, so the next
                // attempt asks for page 2 again.
                getMyCouponFromWeb(currentPage+1, new WebResult<ArrayList<MyWashCouponData>>() {
                    @Override
                    public void resultCallBack(ArrayList<MyWashCouponData> info, boolean isSuccess) {
                        if (isSuccess) {
                            currentPage++;
                            //0表示要显示 数据已全部加载完毕 没有更多数据啦 false不显示
                            if (info!=null&&info.size() == 0) {
                                addList(null, true);
                            } else {
                                addList(info, false);
                            }
                        } else {
                            addList(null, false);
                        }
                    }
                });
            }
        });
        // This triggers the first load through the refresh listener set above.
        rvCoupon.refresh();
    }


    /**
     * Replaces the list contents and resets the end-of-data state. An empty or null result shows
     * the empty view and turns load-more off.
     */
    public void refreshList(ArrayList<MyWashCouponData> list) {
        rvCoupon.setNoMore(false);
        mMyWashCouponList.clear();
        if (list != null && list.size() > 0) {
            mMyWashCouponList.addAll(list);
        }

        // The header is removed before it may be added again, so repeated refreshes never stack
        // more than one empty view.
        rvCoupon.removeHeaderView(emptyView);
        if (mMyWashCouponList.size() == 0) {
            rvCoupon.addHeaderView(emptyView);
            rvCoupon.setNoMore(true);
        }

        adapter.notifyDataSetChanged();
        // The null check guards rvCoupon, which the unbinder can clear.
        if(rvCoupon!=null){
            rvCoupon.refreshComplete();
        }
    }

    /**
     * Appends a page and ends the load-more indicator. When noMore is true, further load-more
     * calls are stopped.
     */
    public void addList(ArrayList<MyWashCouponData> list, boolean noMore) {
        if (list != null && list.size() > 0) {
            mMyWashCouponList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if(rvCoupon!=null){
            rvCoupon.loadMoreComplete();
        }
        if (noMore) {
            rvCoupon.setNoMore(true);
        }
    }
    /**
     * The parameter shadows the field of the same name. The page sent is the argument, and the
     * field is left unchanged here.
     */
    private void getMyCouponFromWeb(int currentPage, final WebResult<ArrayList<MyWashCouponData>> webResult) {

       MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
           @Override
           protected void onMySuccess(JSONObject response) {
               super.onMySuccess(response);
               try {
                   // The coupons are read from data.list and converted by Gson into the list type.
                   // A missing key lands in the catch, which reports failure.
                   JSONObject object = response.getJSONObject("data");
                   Type type = new TypeToken<ArrayList<MyWashCouponData>>(){}.getType();
                   ArrayList<MyWashCouponData> list = GsonUtils.getInstance().getGson().
                           fromJson(object.getJSONArray("list").toString(),type);

                   webResult.resultCallBack(list,true);
               } catch (JSONException e) {
                   webResult.resultCallBack(null,false);
                   e.printStackTrace();
               }
           }

       };

        try {

            // Both branches post to the same path and differ only in the status string passed to
            // the request body: "2" when isUsed is set, "1" otherwise.
            if(isUsed){
                Utils.httpPostWithProgress(getActivity(), "/https:/api/washApp/allWashCoupon", Protocol.queryWashCouponBody(currentPage,"2"), responseHandler, responseHandler);

            }else {
                Utils.httpPostWithProgress(getActivity(), "/https:/api/washApp/allWashCoupon", Protocol.queryWashCouponBody(currentPage,"1"), responseHandler, responseHandler);

            }
        } catch (IOException e) {
            // When the request cannot be built, the stack trace is printed and webResult is not
            // called.
            e.printStackTrace();
        }
    }

}
