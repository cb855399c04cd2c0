/*
 * Shows the transaction bills of one card in a pull-to-refresh list that loads pages of up to 10,
 * each page continuing after the last loaded bill. onCreateView reads the card ids from the
 * arguments and binds the list. It installs a refresh listener that replaces mList and a load-more
 * listener that appends to it, then starts a refresh. The adapter shares the mList instance, so
 * changing mList and calling notifyDataSetChanged redraws the rows. An empty-text header is shown
 * whenever the list is empty, and load-more is then turned off.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.synovel.shop.data.entity.IcPayBillListData;
import com.synovel.shop.interface_.WebResult;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillFragment extends Fragment {
    private View layout;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    MyBillListAdapter mAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.card_xrecycler_list, container, false);
        emptyView = inflater.inflate(R.layout.list_empty_text_view, (ViewGroup) layout, false);
        ((TextView) emptyView.findViewById(R.id.list_empty_view)).setText("没有交易记录");
        // getArguments must be non-null and carry both keys. shihuaICId selects the bills, and
        // shihuaICNo is only forwarded to the detail screen.
        shihuaICId = getArguments().getString("shihuaICId");
        shihuaICNo = getArguments().getString("shihuaICNo");
        ButterKnife.bind(this, layout);
        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), mXRecyclerView);
        // The adapter receives mList itself, so the callbacks below only mutate mList and then
        // notify.
        mAdapter = new MyBillListAdapter(mList);
        mXRecyclerView.setAdapter(mAdapter);
        // The empty header is shown from the start, before the first response arrives.
        mXRecyclerView.addHeaderView(emptyView);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getBillListFromWeb(shihuaICId, null, new WebResult<IcPayBillListData>() {
                    @Override
                    public void resultCallBack(IcPayBillListData billListData, boolean isSuccess) {
                        // A refresh resets the no-more state and replaces the list. A failed
                        // request returns null data, which leaves the list empty.
                        mXRecyclerView.setNoMore(false);
                        mList.clear();
                        if (billListData != null && billListData.getData().getList() != null) {
                            mList.addAll(billListData.getData().getList());
                        }
                        // Removing the header before the size check keeps at most one copy of it.
                        // It is added back only for an empty result, which also disables
                        // load-more.
                        mXRecyclerView.removeHeaderView(emptyView);
                        if (mList.size() == 0) {
                            mXRecyclerView.addHeaderView(emptyView);
                            mXRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mXRecyclerView.setLoadingMoreEnabled(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        mXRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The id of the last loaded bill is the cursor for the next page. With an empty
                // list, null is sent, which asks for the first page.
                getBillListFromWeb(shihuaICId, mList.size() > 0 ? mList.get(mList.size() - 1).getShihuaBillId() : null, new WebResult<IcPayBillListData>() {
                    @Override
                    public void resultCallBack(IcPayBillListData billListData, boolean isSuccess) {
                        boolean isNoMore = false;
                        if (billListData != null && billListData.getData().getList() != null) {
                            // Paging ends only when a page comes back empty. A short page of, say,
                            // 4 bills still allows one more request.
                            if (billListData.getData().getList().size() == 0) {
                                isNoMore = true;
                            }
                            mList.addAll(billListData.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // On failure nothing is appended, but loadMoreComplete still runs to end
                        // the loading state.
                        mXRecyclerView.loadMoreComplete();
                        if (isNoMore) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                });
            }
        });
        // Triggers the first load, which goes through the same onRefresh path as a pull-down.
        mXRecyclerView.refresh();
        return layout;
    }

    View emptyView;
    /**
     * Shared with the adapter; it holds the bills in the order their pages arrived.
     */
    List<IcPayBillListData.Bill> mList = new ArrayList<>();

    public static BillFragment newInstance() {
        return new BillFragment();
    }

    String shihuaICId, shihuaICNo;

    class MyBillListAdapter extends RecyclerView.Adapter<MyBillListAdapter.ViewHodler> {

        private List<IcPayBillListData.Bill> list;

        public MyBillListAdapter(List<IcPayBillListData.Bill> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.bill_list_item, viewGroup, false);
            return new ViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHodler viewHodler, int position) {
            final IcPayBillListData.Bill bill = list.get(position);
            viewHodler.time.setText(bill.billTime);
            // bill.money is converted by fen2YuanWith2Float and then prefixed with a sign that
            // depends on the type.
            String yuan = Utils.fen2YuanWith2Float(bill.money);
            // Only the COST id "2" gives the expense row. For example, title "Fill", oilType "92"
            // and oilLiter "30" show "Fill92#30升" with a minus sign. Any other type, INCOME or
            // unknown, shows only the title with a plus sign.
            if (TextUtils.equals(Type.COST.id, bill.type)) {
                viewHodler.name.setText(bill.title + bill.oilType + "#" + bill.oilLiter + "升");
                viewHodler.money.setTextColor(Utils.resources.getColor(R.color.money_ic_minus));
                viewHodler.money.setText("-" + yuan + "元");
            } else {
                viewHodler.name.setText(bill.title);
                viewHodler.money.setTextColor(Utils.resources.getColor(R.color.money_ic_plus));
                viewHodler.money.setText("+" + yuan + "元");
            }
            // The first row hides its top line, and every other row shows it.
            if (position == 0) {
                viewHodler.topLine.setVisibility(View.INVISIBLE);
            } else {
                viewHodler.topLine.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind and captures this row's bill, so a recycled
            // holder opens the bill it currently shows.
            viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), IcCardBillActivity.class);
                    intent.putExtra("shihuaICNo", shihuaICNo);
                    intent.putExtra("shihuaBillId", bill.shihuaBillId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHodler extends RecyclerView.ViewHolder {
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.money)
            TextView money;
            @BindView(R.id.top_line)
            View topLine;

            public ViewHodler(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public enum Type {
        /**
         * The constructor takes desc first and id second, so COST has id "2" and INCOME has id
         * "1". onBindViewHolder compares bill.type with COST.id.
         */
        COST("支出", "2"),
        INCOME("收入", "1");
        public final String id;
        public final String desc;

        Type(String desc, String id) {
            this.id = id;
            this.desc = desc;
        }
    }

    /**
     * Requests up to 10 bills after lastShihuaBillId, or the first page if it is null. A failed
     * request reaches webResult with null, and a successful one's list may be null; callers check
     * both.
     */
    private void getBillListFromWeb(String shihuaICId, String lastShihuaBillId, final WebResult<IcPayBillListData> webResult) {
        MyHttpResponseHandler mHttpHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                // The whole response, not only its data object, is mapped to IcPayBillListData.
                IcPayBillListData result = GsonUtils.getInstance().getGson().fromJson(response.toString(), IcPayBillListData.class);
                webResult.resultCallBack(result, true);
            }

            @Override
            public void onMyFailResult() {
                webResult.resultCallBack(null, false);
            }
        };
        // If building the body throws, the exception is printed and webResult is not called.
        try {
            Utils.httpPost(
                    "/https:/api/shihuaCard/getICBill",
                    Protocol.oilBillPayList(shihuaICId, lastShihuaBillId, "10"),
                    mHttpHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
