/*
 * Lists the user's bank cards in a pull-to-refresh list and lets a card be deleted or a new one
 * added. A long press on a row posts a delete event that carries that row's card. The fragment
 * receives it on the main thread, asks for confirmation, then posts the delete request and reloads
 * the list on success. A list-refresh event from elsewhere reloads the list the same way.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.Constant;
import com.synovel.shop.data.BankCardManager;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.BankCardDeleteEvent;
import com.synovel.shop.data.event.RefurbishBankCardListEvent;
import com.synovel.ui.RefreshableListFragment;
import com.solretra.adapter.MyBaseAdapter;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardFragment extends RefreshableListFragment<BankCardManager.Card> {

    @BindView(R.id.ptrList)
    PullToRefreshListView mList;

    @Override
    public void onCreate(Bundle saved) {
        // Registered from onCreate to onDestroy, so delete and refresh events reach this fragment
        // for its whole life, including while it is off screen in a pager.
        EventDispatcher.register(this);

        // The list comes from the shared bank card manager, and all of this configuration is set
        // before the base onCreate is called.
        setListManager(BankCardManager.getInstance().getListManager());
        setLayoutResourceId(R.layout.bank_card_list);
        setEmptyViewResourceId(R.layout.layout_no_data);
        setItemLayoutId(R.layout.bank_card_list_item);
        setItemViewHolder(MyItemViewHolder.class);

        super.onCreate(saved);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventDispatcher.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BankCardDeleteEvent event) {
        // Only the confirm button sends the request; cancel does nothing, so the card stays in the
        // list.
        IosDialog.showNoTitleChoiceDialog(getActivity(), "确认要删除这张银行卡？", Constant.CANCEL_TEXT, Constant.DELETE_TEXT, new IosDialog.DialogClickListener() {

            @Override
            public void confirm() {
                requestForDelete(event.card.cardId);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefurbishBankCardListEvent event) {
        refreshSelf();
    }

    /**
     * On success this shows a toast and reloads the list so the deleted card disappears; on
     * failure it only shows a toast. If building the body or posting throws, the trace is printed
     * and the user sees no message.
     */
    private void requestForDelete(String deletedId) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                Toast.makeText(Utils.appContext, "删除成功", Toast.LENGTH_LONG).show();
                refreshSelf();
            }

            @Override
            protected void onMyFailure(JSONObject response) {
                Toast.makeText(Utils.appContext, "删除失败", Toast.LENGTH_LONG).show();
            }
        };

        try {
            Utils.httpPost("/https:/api/shihuaActivity/delCard", Protocol.BankCardDeleteBody(deletedId),
                    myHttpResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.add_bank_card_btn)
    public void addBankCard(View view) {
        Utils.startActivity(Utils.appContext, AddBankCardActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume marks the fragment as visible in its pager; later resumes skip this
        // because isFirst is then false.
        if (isFirst) {
            setVisibleInPager(true);
            isFirst = false;
        }
    }

    public static class MyItemViewHolder extends MyBaseAdapter.ItemViewHolder<BankCardManager.Card> {

        @BindView(R.id.bank_logo)
        ImageView mBankLogo;
        @BindView(R.id.bank_name)
        TextView mBankName;
        @BindView(R.id.card_type)
        TextView mCardType;
        @BindView(R.id.tail_num)
        TextView mTailNum;
        @BindView(R.id.loading)
        ImageView loading;
        /**
         * Set on each update, so a long press on a recycled row deletes the card the row shows
         * now, not one it showed earlier.
         */
        public BankCardManager.Card card;

        @OnLongClick(R.id.wholeClickArea)
        public boolean deleteBankCard() {
            EventDispatcher.post(new BankCardDeleteEvent(card));

            // Returning true consumes the long press.
            return true;
        }

        @Override
        public void update(int position, BankCardManager.Card card) {
            this.card = card;
            mBankName.setText(card.bankName);
            mCardType.setText(card.type);
            mTailNum.setText(card.tailNum);
            Utils.showImage(card.bankPicUrl, mBankLogo, loading);
        }
    }

    /**
     * Starts true and is cleared by the first onResume.
     */
    boolean isFirst = true;

    public static MyBankCardFragment newInstance() {
        return new MyBankCardFragment();
    }
}
