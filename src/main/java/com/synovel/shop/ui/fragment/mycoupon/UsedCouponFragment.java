/*
 * Shows the user's coupons from a second paged endpoint in a pull-to-refresh XRecyclerView,
 * filtered by a status picked in a drop-down popup. onCreateView binds the views, then builds the
 * filter options, the popup and the list; the list setup ends by starting a refresh. Refresh and
 * load-more both go through getMyCouponFromWeb, whose Gson-parsed result reaches refreshList or
 * addList through a WebResult callback. The sort field holds the chosen filter id, and currentPage
 * tracks which page was loaded last.
 */
package com.synovel.shop.ui.fragment.mycoupon;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.bean.FirstClassItem;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.data.entity.MyOilCouponListData;
import com.synovel.shop.engine.itemDecoration.DividerItemDecoration;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.FirstClassAdapter;
import com.synovel.shop.ui.adapter.MyOilCouponAdapter;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用过的券
 *
 */

public class UsedCouponFragment extends Fragment{

    @BindView(R.id.main_tab)
    LinearLayout tabs;
    @BindView(R.id.main_tab_text)
    TextView tabsText;

    @BindView(R.id.main_div_line)
    View mainDivLine;
    @BindView(R.id.main_darkview)
    View darkView;

    @BindView(R.id.oil_coupon_list)
    XRecyclerView couponRecyView;

    View emptyView;
    /**
     * refreshList and addList change this list in place and never reassign it, so it stays the
     * list the adapter was built with.
     */
    ArrayList<MyOilCouponData> mOilCouponList;
    MyOilCouponAdapter adapter;

    private PopupWindow popupWindow;
    private ListView leftLV;
    private Animation animIn, animOut;

    /**
     * Filter options for the popup; onItemClick reads each item's id and label from this list by
     * row position.
     */
    private List<FirstClassItem> firstList = new ArrayList<>();

    /**
     * Chosen filter id despite its name; 0 is the first option, and getMyCouponFromWeb sends it as
     * null.
     */
    private Integer sort = 0;

    /**
     * Last page loaded successfully, 0 after a failed refresh. Load-more asks for currentPage + 1.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon_used, container, false);
        // Fields marked with BindView are null until this call, so every init step below must come
        // after it.
        ButterKnife.bind(this, view);
        initAnim();
        initData();
        // initPopup creates popupWindow and leftLV, which initClick attaches listeners to, so it
        // has to run first.
        initPopup(inflater);
        // initList ends with refresh(), which starts the first page request.
        initList();
        initClick();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Closing the popup when the page is hidden also runs its dismiss listener, which hides
        // the overlay. The null check covers the hint arriving before onCreateView.
        if (!isVisibleToUser ){
            if (popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }

    private void initList(){

        // The empty-state view is inflated once and reused as a list header, which refreshList
        // adds and removes.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_text);
        textView.setText(getActivity().getString(R.string.no_used_fuel_coupon));

        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), couponRecyView);

        mOilCouponList = new ArrayList<>();

        couponRecyView.addItemDecoration(new DividerItemDecoration(5));

        adapter = new MyOilCouponAdapter(mOilCouponList, getActivity());
        couponRecyView.setAdapter(adapter);

        couponRecyView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, so a new filter starts from the top; no count
                // is read from this response.
                getMyCouponFromWeb(1, false, new WebResult<MyOilCouponListData>() {
                    @Override
                    public void resultCallBack(MyOilCouponListData data, boolean rtnResult) {
                        if (rtnResult){
                            currentPage = 1;
                            refreshList(data.getList());
                        } else{
                            // With 0 stored, the next load-more asks for page 0 + 1 = 1.
                            currentPage = 0;
                            refreshList(null);
                        }
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // Example: after a successful refresh currentPage is 1, so this asks for page 2,
                // and a success then moves currentPage to 2.
                getMyCouponFromWeb(currentPage + 1, false, new WebResult<MyOilCouponListData>() {
                    @Override
                    public void resultCallBack(MyOilCouponListData data, boolean rtnResult) {
                        if (rtnResult){
                            currentPage ++;
                            ArrayList<MyOilCouponData> list = data.getList();
                            // Only a non-null empty page ends paging; addList then gets noMore so
                            // the footer stops further loading.
                            if (list == null || list.size() > 0){
                                addList(list, false);
                            } else {
                                //最后一页
                                addList(null, true);
                            }
                        } else {
                            // A failure still calls addList so that loadMoreComplete ends the
                            // loading footer.
                            addList(null, false);
                        }
                    }
                });
            }
        });
        // Starts the first load through the onRefresh listener set above.
        couponRecyView.refresh();

    }

    private void initAnim(){
        animIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        animOut = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
    }

    private void initData(){
        // Four filter options with ids 0 to 3; each id is sent as the filter value once picked.
        firstList.add(new FirstClassItem(0, "全部" , null));
        firstList.add(new FirstClassItem(1, "锁定" , null));
        firstList.add(new FirstClassItem(2, "已使用" , null));
        firstList.add(new FirstClassItem(3, "已过期" , null));
    }

    private void initPopup(LayoutInflater inflater){
        popupWindow = new PopupWindow(getActivity());
        View contentView = inflater.inflate(R.layout.popup_select_one_layout, null);
        leftLV = (ListView)contentView.findViewById(R.id.pop_listview_left);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new PaintDrawable());

        // The popup spans the full screen width and sizes its height to its rows.
        popupWindow.setWidth(ScreenUtils.getScreenWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        FirstClassAdapter adapter =new FirstClassAdapter(getActivity(), firstList);
        leftLV.setAdapter(adapter);
    }

    private void initClick(){
        tabs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tab toggles the popup, so a second tap closes it.
                if(popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }else {
                    // Drops the popup below the divider line and fades in the dark overlay behind
                    // it.
                    popupWindow.showAsDropDown(mainDivLine);
                    popupWindow.setAnimationStyle(-1);
                    darkView.startAnimation(animIn);
                    darkView.setVisibility(View.VISIBLE);

                }
            }
        });

        // Runs on every dismissal, so the overlay is hidden whenever the popup closes, whatever
        // closed it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
            }
        });

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FirstClassAdapter firstClassAdapter = (FirstClassAdapter) parent.getAdapter();
                int sortId = firstList.get(position).getId();
                String text = firstList.get(position).getName();
                //返回结果
                firstClassAdapter.setSelectedPosition(position);
                firstClassAdapter.notifyDataSetChanged();

                // Reloads with the new filter before the popup closes.
                handleResult(sortId, text);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 刷新列表
     * @param list
     */
    public void refreshList(ArrayList<MyOilCouponData> list){
        // Clears any earlier end-of-list state so load-more works again after a refresh.
        couponRecyView.setNoMore(false);
        mOilCouponList.clear();
        if (list != null && list.size() > 0){
            mOilCouponList.addAll(list);
        }
        // Removing the empty view first keeps it from being added as a header twice across
        // refreshes.
        couponRecyView.removeHeaderView(emptyView);
        if (mOilCouponList.size() == 0){
            // With no items, the empty text shows as a header and load-more is switched off.
            couponRecyView.addHeaderView(emptyView);
            couponRecyView.setNoMore(true);
        }
        adapter.notifyDataSetChangedNew();
        L.d("NoUseCouponFragment", "notifyDataSetChangedNew");
        if (null != couponRecyView) {
            // Ends the pull-to-refresh indicator; both the success and failure callbacks reach
            // this line.
            couponRecyView.refreshComplete();
        }
    }


    /**
     * 追加列表
     * @param list
     */
    public void addList(ArrayList<MyOilCouponData> list, boolean noMore){
        // Items are appended after what is already shown; a null or empty list adds nothing.
        if (list != null && list.size() > 0){
            mOilCouponList.addAll(list);
        }
        adapter.notifyDataSetChangedNew();
        if (null != couponRecyView) {
            couponRecyView.loadMoreComplete();
        }
        // noMore is true only for an empty page from the server; failures pass false so that
        // scrolling can try again.
        if (noMore) {
            couponRecyView.setNoMore(true);
        }
    }

    private void handleResult(int sort, String text){
        // Stores the chosen filter id for getMyCouponFromWeb, then refresh() reloads page 1 with
        // it.
        this.sort = sort;
        tabsText.setText(text);

        couponRecyView.refresh();

    }

    /**
     * 从web获取我的优惠劵数据
     */
    private void getMyCouponFromWeb(final int page, boolean hasProgress, final WebResult<MyOilCouponListData> webResult){

        Integer filterParam;
        // Filter 0 is sent as null and every other id as itself; for example, picking id 2 sends
        // 2.
        if (sort == 0){
            filterParam = null;
        } else {
            filterParam = sort;
        }
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler(){

            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    MyOilCouponListData couponListData = GsonUtils.getInstance().getGson().fromJson(jsonObject.toString(), MyOilCouponListData.class);
                    webResult.resultCallBack(couponListData, true);
                } catch (JSONException e) {
                    webResult.resultCallBack(null, false);
                    e.printStackTrace();
                }
            }
        };



        try {
            // Every caller in this class passes false, so the plain httpPost branch runs.
            if (!hasProgress){
                Utils.httpPost("/https:/api/oilCoupon/myNotAvaList", createCouponBody(filterParam, page), responseHandler);
            } else {
                Utils.httpPostWithProgress(getActivity(), "/https:/api/oilCoupon/myNotAvaList", createCouponBody(filterParam, page),
                        responseHandler, responseHandler);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的优惠劵参数
     * @param filter
     * @return
     * @throws IOException
     */
    private HttpEntity createCouponBody(Integer filter, Integer page) throws IOException {
        RequestParams params = new RequestParams();
        // Uses the same page size of 20 and the same paging as the refresh and load-more requests,
        // but the chosen id goes under the key filter.
        params.put("limit", 20);
        params.put("page", page);
        params.put("filter", filter);
        return params.getEntity(null);
    }


}
