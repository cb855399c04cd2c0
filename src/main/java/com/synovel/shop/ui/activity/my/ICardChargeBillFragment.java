/*
 * Shows a paged, pull-to-refresh list of card charge bills (card number, amount, pay time, status)
 * and opens an order screen for a tapped bill. onCreateView wires an XRecyclerView to an adapter
 * that shares the fragment's mList, then triggers the first refresh. The refresh and load-more
 * listeners both go through getIcChargeBillListFromWeb, which posts a request and hands the parsed
 * data, or null on failure, to a WebResult callback. Paging state lives in appMore, which is sent
 * with each request, and in first. A refresh whose result reports more data chains refresh() for a
 * second request with appMore "1". An empty list is shown by adding emptyView as a header.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.synovel.shop.data.entity.IcChargeBillListData;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ICardChargeBillFragment extends Fragment {
    /**
     * Inflated without a parent and shown as an XRecyclerView header only while mList is empty. It
     * is removed at the start of each pull-to-refresh result so that it is never added twice.
     */
    View emptyView;
    public View layout;
    IcChargeBillAdapter mIcChargeBillAdapter;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * This is the same list object the adapter reads, so it is only mutated in place.
     */
    List<IcChargeBillListData.IcChargeBill> mList = new ArrayList<>();
    /**
     * Sent as the second request parameter. Pull-to-refresh resets it to "", a response that
     * reports isMore sets it to "1", and load-more sets it back to "" when it runs out.
     */
    private String appMore = "";
    /**
     * Stays true until appMore has been switched to "1" once in the current refresh cycle.
     * Load-more makes that switch only while first is still true, so an empty page with isMore set
     * after the switch ends paging.
     */
    private boolean first = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layout = inflater.inflate(R.layout.fragment_xr_recycler_list, container, false);
        ButterKnife.bind(this, this.layout);
        this.emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_view, null, false);
        ((TextView) this.emptyView.findViewById(R.id.empty_text)).setText(getActivity().getString(R.string.no_refueling));
        XRecyclerViewUtils.initCommonLinearLayout(getContext(), this.mXRecyclerView);
        this.mIcChargeBillAdapter = new IcChargeBillAdapter(getActivity(), this.mList);
        this.mXRecyclerView.setAdapter(this.mIcChargeBillAdapter);
        // 1 dp, converted to pixels here, is placed below every item.
        this.mXRecyclerView.addItemDecoration(new SpaceItemBottomDecoration(this.mIcChargeBillAdapter, (int) Utils.dpToPx(1.0f)));
        this.mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the top, with a null id and appMore cleared.
                ICardChargeBillFragment.this.appMore = "";
                ICardChargeBillFragment.this.getIcChargeBillListFromWeb(null, ICardChargeBillFragment.this.appMore, new WebResult<IcChargeBillListData.Data>() {
                    @Override
                    public void resultCallBack(IcChargeBillListData.Data result, boolean success) {
                        // onDetach nulls mXRecyclerView, so a response that arrives after the
                        // fragment has detached is dropped here.
                        if (ICardChargeBillFragment.this.mXRecyclerView == null) {
                            return;
                        }
                        // Resetting first and noMore lets load-more page again after a
                        // pull-to-refresh.
                        ICardChargeBillFragment.this.first = true;
                        ICardChargeBillFragment.this.mXRecyclerView.setNoMore(false);
                        ICardChargeBillFragment.this.mList.clear();
                        if (result != null && result.getList() != null) {
                            ICardChargeBillFragment.this.mList.addAll(result.getList());
                        }
                        // The header is removed before the branch below so that it is never added
                        // twice across refreshes.
                        ICardChargeBillFragment.this.mXRecyclerView.removeHeaderView(ICardChargeBillFragment.this.emptyView);
                        // When more data is reported, the list is not finalised yet: refresh()
                        // fetches again with appMore "1", appends those bills and completes the
                        // refresh itself. For example, 5 bills with isMore true, followed by 3
                        // more from the chained request, end up displayed as 8.
                        if (result != null && result.isMore()) {
                            ICardChargeBillFragment.this.appMore = "1";
                            ICardChargeBillFragment.this.first = false;
                            ICardChargeBillFragment.this.refresh();
                            return;
                        }
                        // With nothing to show, the empty header is displayed and load-more is
                        // stopped.
                        if (ICardChargeBillFragment.this.mList.size() == 0) {
                            ICardChargeBillFragment.this.mXRecyclerView.addHeaderView(ICardChargeBillFragment.this.emptyView);
                            ICardChargeBillFragment.this.mXRecyclerView.setNoMore(true);
                        }
                        ICardChargeBillFragment.this.mIcChargeBillAdapter.notifyDataSetChanged();
                        ICardChargeBillFragment.this.mXRecyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // The id of the last loaded bill is the paging cursor. With an empty list, null is
                // sent, as on refresh.
                ICardChargeBillFragment.this.getIcChargeBillListFromWeb(ICardChargeBillFragment.this.mList.size() > 0 ? ICardChargeBillFragment.this.mList.get(ICardChargeBillFragment.this.mList.size() - 1).getId() : null, ICardChargeBillFragment.this.appMore, new WebResult<IcChargeBillListData.Data>() {
                    @Override
                    public void resultCallBack(IcChargeBillListData.Data result, boolean success) {
                        boolean noMore = false;
                        if (ICardChargeBillFragment.this.mXRecyclerView == null) {
                            return;
                        }
                        // A null result, which comes from a failed request, appends nothing and
                        // leaves noMore false, so the user can scroll again to retry.
                        if (result != null && result.getList() != null) {
                            // An empty page ends paging unless it is the first empty page with
                            // isMore set; in that case appMore becomes "1" and the next load-more
                            // queries with it. For example, an empty page with isMore true while
                            // first is true gives appMore "1"; a later empty page then gives
                            // appMore "" and noMore true. Non-empty pages leave appMore unchanged.
                            if (result.getList().size() == 0) {
                                if (result.isMore() && ICardChargeBillFragment.this.first) {
                                    ICardChargeBillFragment.this.first = false;
                                    ICardChargeBillFragment.this.appMore = "1";
                                } else {
                                    ICardChargeBillFragment.this.appMore = "";
                                    noMore = true;
                                }
                            }
                            ICardChargeBillFragment.this.mList.addAll(result.getList());
                        }
                        ICardChargeBillFragment.this.mIcChargeBillAdapter.notifyDataSetChanged();
                        ICardChargeBillFragment.this.mXRecyclerView.loadMoreComplete();
                        if (noMore) {
                            ICardChargeBillFragment.this.mXRecyclerView.setNoMore(true);
                        }
                    }
                });
            }
        });
        this.mXRecyclerView.refresh();
        return this.layout;
    }

    /**
     * This is the second request of a refresh cycle, reached only from onRefresh with appMore
     * already set to "1". It appends to the bills kept from the first request and then ends the
     * refresh animation.
     */
    private void refresh() {
        // Shows the first request's bills while the chained request is in flight.
        this.mIcChargeBillAdapter.notifyDataSetChanged();
        getIcChargeBillListFromWeb(null, this.appMore, new WebResult<IcChargeBillListData.Data>() {
            @Override
            public void resultCallBack(IcChargeBillListData.Data result, boolean success) {
                if (ICardChargeBillFragment.this.mXRecyclerView == null) {
                    return;
                }
                if (result != null && result.getList() != null) {
                    ICardChargeBillFragment.this.mList.addAll(result.getList());
                }
                // If the list is still empty after both requests, the empty header is shown and
                // load-more is disabled.
                if (ICardChargeBillFragment.this.mList.size() == 0) {
                    ICardChargeBillFragment.this.mXRecyclerView.addHeaderView(ICardChargeBillFragment.this.emptyView);
                    ICardChargeBillFragment.this.mXRecyclerView.setNoMore(true);
                }
                ICardChargeBillFragment.this.mIcChargeBillAdapter.notifyDataSetChanged();
                ICardChargeBillFragment.this.mXRecyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the field is what the null checks in the response callbacks rely on to ignore
        // late results.
        if (this.mXRecyclerView != null) {
            this.mXRecyclerView.destroy();
            this.mXRecyclerView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives each item mSpace pixels of space below it; the caller passes a value already converted
     * from dp.
     */
    class SpaceItemBottomDecoration extends RecyclerView.ItemDecoration {
        private RecyclerView.Adapter adapter;
        private int mSpace;

        public SpaceItemBottomDecoration(RecyclerView.Adapter adapter, int space) {
            this.mSpace = space;
            this.adapter = adapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = this.mSpace;
        }
    }

    public static ICardChargeBillFragment newInstance() {
        return new ICardChargeBillFragment();
    }

    /**
     * Posts the id cursor and the appMore flag. On success the whole response is parsed as
     * IcChargeBillListData and its data is passed with success true; on failure null is passed
     * with false. If posting throws, the exception is printed and webResult is not called.
     */
    private void getIcChargeBillListFromWeb(String id, String appMore, final WebResult<IcChargeBillListData.Data> webResult) {
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);
                IcChargeBillListData icChargeBillListData = GsonUtils.getInstance().getGson().fromJson(response.toString(), IcChargeBillListData.class);
                webResult.resultCallBack(icChargeBillListData.getData(), true);
            }

            @Override
            public void onMyFailResult() {
                webResult.resultCallBack(null, false);
            }
        };
        try {
            Utils.httpPost("/https:/webapp/shihuaICBenefitCommon/ICBillList", Protocol.IcChargeBillList(id, appMore), httpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter reads the fragment's mList directly, so the fragment's notifyDataSetChanged
     * calls are what bring the rows up to date.
     */
    public class IcChargeBillAdapter extends RecyclerView.Adapter<IcChargeBillAdapter.ViewHolder> {
        Context mContext;
        List<IcChargeBillListData.IcChargeBill> mList;

        IcChargeBillAdapter(Context context, List<IcChargeBillListData.IcChargeBill> list) {
            this.mList = list;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.icard_charge_bill_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            IcChargeBillListData.IcChargeBill bill = this.mList.get(position);
            holder.mCardNo.setText(bill.getCardNo());
            holder.mAmount.setText("+" + bill.getMoney() + "元");
            holder.mTime.setText(bill.getPayTime());
            // Maps the order state code to its status label. Codes 1 and 8 share a label, and any
            // code outside 1 to 8 shows an empty status.
            int orderState = bill.getOrderState();
            String text = "支付中";
            switch (orderState) {
                case 1:
                case 8:
                    text = "支付中";
                    break;
                case 2:
                    text = "支付失败";
                    break;
                case 3:
                    text = "充值中";
                    break;
                case 4:
                    text = "充值成功";
                    break;
                case 5:
                    text = "充值失败";
                    break;
                case 6:
                    text = "退款中";
                    break;
                case 7:
                    text = "退款成功";
                    break;
                default:
                    text = "";
                    break;
            }
            holder.mStatus.setText(text);
            // The listener captures the bill at bind time, and each rebind replaces the listener,
            // so a tap always opens the bill currently shown in that row.
            holder.itemView.setOnClickListener(new MyOnclickListner(bill) {
                @Override
                protected void onMyClick(View v, IcChargeBillListData.IcChargeBill order) {
                    // payWay selects the order screen's payment type: 1 gives YINLIAN, 2 gives
                    // WEIXIN and 3 gives ALIPAY. Any other value does nothing on tap.
                    int payWay = order.getPayWay();
                    if (payWay != 1) {
                        if (payWay == 2) {
                            IcChargeOrderActivity.actionStart(IcChargeBillAdapter.this.mContext, order.getOrderSn(), IcChargeOrderActivity.WEIXIN);
                        } else if (payWay == 3) {
                            IcChargeOrderActivity.actionStart(IcChargeBillAdapter.this.mContext, order.getOrderSn(), IcChargeOrderActivity.ALIPAY);
                        }
                    } else {
                        IcChargeOrderActivity.actionStart(IcChargeBillAdapter.this.mContext, order.getOrderSn(), IcChargeOrderActivity.YINLIAN);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.mList.size();
        }

        /**
         * The fields are filled by the holder's generated view binding when ButterKnife.bind runs
         * in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.charge_amount)
            protected TextView mAmount;
            @BindView(R.id.card_no)
            protected TextView mCardNo;
            @BindView(R.id.order_status)
            protected TextView mStatus;
            @BindView(R.id.pay_time)
            protected TextView mTime;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Passes the bill given at construction to onMyClick, so a subclass receives the row's
         * bill without looking it up by position.
         */
        abstract class MyOnclickListner implements View.OnClickListener {
            private IcChargeBillListData.IcChargeBill order;

            protected abstract void onMyClick(View view, IcChargeBillListData.IcChargeBill icChargeBill);

            MyOnclickListner(IcChargeBillListData.IcChargeBill order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                onMyClick(v, this.order);
            }
        }
    }
}
