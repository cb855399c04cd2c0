/*
 * Shows the user's oil payment bills in an XRecyclerView with pull-to-refresh and load-more. Both
 * listeners call getOilBillListFromWeb with the last order id and the appMore flag, then update
 * mList, which the adapter shares by reference, and notify it. Paging runs in two phases, first
 * with appMore "" and then with "1"; the first flag records whether that switch has happened. A
 * refresh that reports more chains straight into refresh() to fetch the "1" phase. Tapping a row
 * opens the order screen matching its pay way.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.synovel.shop.data.entity.OilBillListData;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.oilpay.AliOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.BestOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.QrBandCardOrderActivity;
import com.synovel.shop.ui.activity.oilpay.WXOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.YlOilPayOrderActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OilBillFragment extends Fragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    View layout;
    View emptyView;
    OilBillListAdapter mOilBillListAdapter;
    /**
     * The adapter holds this same list object, so callbacks change it in place and then call
     * notifyDataSetChanged rather than passing a new list.
     */
    List<OilBillListData.OilBill> mList = new ArrayList<>();
    /**
     * Sent as the "more" request value; the code only ever sets it to "" or "1".
     */
    private String appMore = "";
    /**
     * True while the list is still in the "" phase; set false once the switch to "1" has been
     * made.
     */
    private boolean first = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_xr_recycler_list, container, /*attachToRoot*/ false);
        ButterKnife.bind(this, layout);
        // Inflated without a parent and kept here; it is added as a header only when the list ends
        // up empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(getActivity().getString(R.string.no_phone_refueling));

        XRecyclerViewUtils.initCommonLinearLayout(getActivity(), mXRecyclerView);
        mOilBillListAdapter = new OilBillListAdapter(getActivity(), mList);
        mXRecyclerView.setAdapter(mOilBillListAdapter);
        // Adds a 1dp gap below every row.
        mXRecyclerView.addItemDecoration(new SpaceItemBottomDecoration((int) Utils.dpToPx(1)));
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the "" phase with no last order id.
                appMore = "";
                getOilBillListFromWeb(null, appMore, new WebResult<OilBillListData>() {
                    @Override
                    public void resultCallBack(OilBillListData oilBillListData, boolean success) {
                        // Skips all view updates when the bound list view is null.
                        if (mXRecyclerView == null) return;
                        first = true;
                        mXRecyclerView.setNoMore(false);
                        mList.clear();
                        if (oilBillListData != null && oilBillListData.getList() != null) {
                            mList.addAll(oilBillListData.getList());
                        }
                        // The empty header is removed first and added back below only if the list
                        // is still empty.
                        mXRecyclerView.removeHeaderView(emptyView);
                        // Example: the first page returns 5 bills with isMore true, so appMore
                        // becomes "1" and refresh() appends the "1" phase results to those 5.
                        // Returning here leaves refreshComplete to refresh(), so it is called
                        // once.
                        if (oilBillListData != null && oilBillListData.isMore()) {
                            appMore = "1";
                            first = false;
                            refresh();
                            return;
                        }
                        if (mList.size() == 0) {
                            mXRecyclerView.addHeaderView(emptyView);
                            mXRecyclerView.setNoMore(true);
                        }
                        mOilBillListAdapter.notifyDataSetChanged();
                        mXRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The last loaded bill's order id marks where the next page starts; null when
                // nothing is loaded yet.
                getOilBillListFromWeb(mList.size() > 0 ? mList.get(mList.size() - 1).getOrderId() : null, appMore, new WebResult<OilBillListData>() {
                    @Override
                    public void resultCallBack(OilBillListData oilBillListData, boolean success) {
                        if (mXRecyclerView == null) return;
                        boolean needNoMore = false;
                        if (oilBillListData != null && oilBillListData.getList() != null) {
                            // Only an empty page changes phase. In the "" phase an empty page with
                            // isMore true switches to "1" without ending paging; an empty page in
                            // the "1" phase, or one without isMore, resets appMore and ends
                            // paging. Non-empty pages leave the phase as it is.
                            if (oilBillListData.getList().size() == 0) {
                                if (oilBillListData.isMore() && first) {
                                    first = false;
                                    appMore = "1";
                                } else {
                                    appMore = "";
                                    needNoMore = true;
                                }
                            }
                            mList.addAll(oilBillListData.getList());
                        }
                        mOilBillListAdapter.notifyDataSetChanged();
                        mXRecyclerView.loadMoreComplete();
                        // setNoMore runs after loadMoreComplete, so the footer ends up in its
                        // no-more state.
                        if (needNoMore) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                });
            }
        });
        // Starts the first load by triggering the onRefresh listener above.
        mXRecyclerView.refresh();
        return layout;
    }

    /**
     * Fetches the "1" phase after onRefresh found more. It notifies first so the list already
     * loaded is shown, appends the new bills, adds the empty header if there are still none, and
     * ends the refresh.
     */
    private void refresh() {
        mOilBillListAdapter.notifyDataSetChanged();
        getOilBillListFromWeb(null, appMore, new WebResult<OilBillListData>() {
            @Override
            public void resultCallBack(OilBillListData oilBillListData, boolean success) {
                if (mXRecyclerView == null) return;
                if (oilBillListData != null && oilBillListData.getList() != null) {
                    mList.addAll(oilBillListData.getList());
                }
                if (mList.size() == 0) {
                    mXRecyclerView.addHeaderView(emptyView);
                    mXRecyclerView.setNoMore(true);
                }
                mOilBillListAdapter.notifyDataSetChanged();
                mXRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * Posts the last order id and phase flag. The handler parses the JSON reply into
     * OilBillListData with Gson and passes it to webResult with success true; in this handler
     * webResult is called only from onMySuccess.
     */
    private void getOilBillListFromWeb(String lastOrderId, String more, final WebResult<OilBillListData> webResult) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject returnData) {
                OilBillListData oilBillListData = GsonUtils.getInstance().getGson().fromJson(returnData.toString(), OilBillListData.class);
                webResult.resultCallBack(oilBillListData, true);
            }
        };
        try {
            Utils.httpPost("/https:/api/shihuaPay/getPayListForUser", Protocol.oilBillList(lastOrderId, more), myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders each bill as a row and opens its order screen on tap; list is the fragment's mList,
     * not a copy.
     */
    class OilBillListAdapter extends RecyclerView.Adapter<OilBillListAdapter.ViewHolder> {
        List<OilBillListData.OilBill> list;
        Activity activity;

        public OilBillListAdapter(Activity activity, List<OilBillListData.OilBill> list) {
            this.activity = activity;
            this.list = list;
        }

        /**
         * Captures the bill at bind time and passes it to onMyClick, so the click handler gets
         * that row's bill.
         */
        abstract class MyOnclickListner implements View.OnClickListener {
            private OilBillListData.OilBill order;

            MyOnclickListner(OilBillListData.OilBill order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                onMyClick(v, order);
            }

            protected abstract void onMyClick(View v, OilBillListData.OilBill order);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.oil_gas_bill_item, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(butterknife.R.id.title)
            TextView mTitle;
            @BindView(com.mellavan.mssclient.R.id.money)
            TextView mMoney;
            @BindView(butterknife.R.id.time)
            TextView mTime;
            @BindView(R.id.status)
            TextView mStatus;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final OilBillListData.OilBill bill = list.get(position);
            // Shop name and reason are joined with no separator.
            holder.mTitle.setText(bill.getShopname() + bill.getReason());
            // The amount is formatted by Utils.fen2YuanWith2Float and shown with a leading minus
            // sign.
            holder.mMoney.setText("-" + Utils.fen2YuanWith2Float(bill.getPayMoney()) + "元");
            holder.mTime.setText(bill.getPayTime());
            holder.mStatus.setText(bill.getOrderType());
            // A new listener is set on every bind, so a recycled row opens the bill it currently
            // shows.
            holder.itemView.setOnClickListener(new MyOnclickListner(bill) {
                @Override
                protected void onMyClick(View v, OilBillListData.OilBill order) {
                    // Each screen is started from the application context with the order number. A
                    // pay way matching none of the five constants does nothing.
                    if (order.getPayWay() == OilBillListData.YINLIAN_PAY) {
                        YlOilPayOrderActivity.actionStart(Utils.appContext, order.getOrderSn());
                    } else if (order.getPayWay() == OilBillListData.WEIXIN_PAY) {
                        WXOilPayOrderActivity.actionStart(Utils.appContext, order.getOrderSn());
                    } else if (order.getPayWay() == OilBillListData.BEST_PAY) {
                        BestOilPayOrderActivity.actionStart(Utils.appContext, order.getOrderSn());
                    } else if (order.getPayWay() == OilBillListData.ALI_PAY) {
                        AliOilPayOrderActivity.actionStart(Utils.appContext, order.getOrderSn());
                    } else if (order.getPayWay() == OilBillListData.QR_BAND_CARD_PAY) {
                        QrBandCardOrderActivity.actionStart(Utils.appContext, order.getOrderSn());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    public static OilBillFragment newInstance() {
        return new OilBillFragment();
    }

    /**
     * Sets only the bottom offset of each item, leaving the other sides as the superclass set
     * them.
     */
    class SpaceItemBottomDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        public SpaceItemBottomDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = mSpace;
        }
    }
}
