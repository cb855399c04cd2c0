/*
 * Shows the user's ChinaPay bank cards in a vertical RecyclerView. actionStart puts a card list
 * and a sign flag into the Intent. onCreate reads them back and shows either the list, the empty
 * view, or a toast that the feature is not yet open when the flag is "0". When any launched
 * activity returns, requestChinaPayCardList posts to the sign-list endpoint, replaces cardList in
 * place, and updates the adapter and the visibility of both views. onPause cancels requests still
 * in flight, and showUnBandCard asks the user to confirm unbinding a card, reporting only a
 * confirmation back through the given Action.
 */
package com.synovel.shop.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestHandle;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.adapter.ChinaPayCardAdaper;
import com.synovel.shop.ui.dialog.TipDialogFragment;
import com.solretra.activity.ActivityBase;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinaPayBankCardActivity extends ActivityBase {
    public static String CARD_LIST = "card_list";
    public static String CAN_SIGN = "can_sign";
    /**
     * canSign is static, so every instance of this activity shares it. Each onCreate overwrites
     * it, and the refresh callback reads it later.
     */
    public static String canSign = "";

    @InjectView(R.id.card_recycler_view)
    RecyclerView cardRecyView;

    @InjectView(com.solretra.app.R.id.list_empty_view)
    TextView emptyView;
    private ArrayList<ChinaPayBandCardData.BankCard> cardList;

    /**
     * The card list travels as a Serializable extra. A canSign of "0" later turns the list off in
     * onCreate.
     */
    public static void actionStart(Activity context, ArrayList<ChinaPayBandCardData.BankCard> cardList,String canSign) {
        Intent intent = new Intent(context, ChinaPayBankCardActivity.class);
        intent.putExtra(CARD_LIST, cardList);
        intent.putExtra(CAN_SIGN, canSign);
        Utils.startActivityClearTop(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_pay_bank_card);
        ButterKnife.inject(this);
        // This is an unchecked cast of whatever ArrayList actionStart stored. It is null if the
        // extra is absent, which the size check below treats as empty.
        cardList = (ArrayList<ChinaPayBandCardData.BankCard>) getIntent().getSerializableExtra(CARD_LIST);
         canSign = getIntent().getStringExtra(CAN_SIGN);
        // Flag "0" hides the list and leaves the empty view as the layout set it. Any other value
        // shows the list when it holds at least one card, and otherwise swaps to the empty view.
        if(canSign.equals("0")){
            cardRecyView.setVisibility(View.GONE);
            Toast.makeText(this, "该功能暂未开放！", Toast.LENGTH_SHORT).show();
        }else{
            if (cardList != null && cardList.size() > 0) {
                cardRecyView.setVisibility(View.VISIBLE);
            } else {
                cardRecyView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // The layout manager, spacing and adapter are set up in every branch, even while the list
        // is hidden. A later refresh therefore only has to notify the adapter and flip visibility.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Puts 2 dp of spacing below each card and 8 dp above the last one.
        cardRecyView.addItemDecoration(new DividerItemDecoration(2, 8));
        cardRecyView.setLayoutManager(layoutManager);
        // The refresh callback changes cardList in place and then calls notifyDataSetChanged on
        // this adapter.
        ChinaPayCardAdaper chinaPayCardAdaper = new ChinaPayCardAdaper(cardList, this);
        cardRecyView.setAdapter(chinaPayCardAdaper);
    }

    /**
     * Works out the spacing per item from its adapter position. For example, with the 2 and 8 from
     * onCreate, a three-card list gets 2 dp under cards 0 and 1 and 8 dp above card 2.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;
        private int mlastSpace;

        // The last item gets top spacing, every other item gets bottom spacing.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A list with a single card treats that card as the last one, so it gets only the top
            // space.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.top = (int) Utils.dpToPx(mlastSpace);
            } else {
                outRect.bottom = (int) Utils.dpToPx(mSpace);
            }
        }

        DividerItemDecoration(int space, int mlastSpace) {
            mSpace = space;
            this.mlastSpace = mlastSpace;
        }
    }

    /**
     * Handles to in-flight requests, kept so onPause can cancel them when they are set.
     */
    RequestHandle chinaPayBandCardRequestHandle;
    RequestHandle jumpUnionRequestHandle;

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(true) asks the pending request to stop when the activity goes to the background.
        if (chinaPayBandCardRequestHandle != null) {
            chinaPayBandCardRequestHandle.cancel(true);
        }
        if (jumpUnionRequestHandle != null) {
            jumpUnionRequestHandle.cancel(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload of the card list runs on every return, whatever the request code, result code
        // or data.
        requestChinaPayCardList();
    }

    private void requestChinaPayCardList() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject o) {
                Log.d("tt", "onMySuccess: " + o.toString());
                JSONObject mDataObj = null;
                try {
                    // Re-parses the response text and takes its "data" object. If that key is
                    // missing, a JSONException is thrown and caught below, and the list and views
                    // stay as they were.
                    mDataObj = new JSONObject(o.toString()).getJSONObject("data");
                    ChinaPayBandCardData bandCardData = GsonUtils.getInstance().getGson().fromJson(mDataObj.toString(), ChinaPayBandCardData.class);
                    // A null sign list empties cardList instead of keeping old cards. Both paths
                    // change cardList in place, so the list read in onCreate must not be null.
                    if (bandCardData.getSignList() != null) {
                        cardList.clear();
                        cardList.addAll(bandCardData.getSignList());
                    } else {
                        cardList.clear();
                    }
                    cardRecyView.getAdapter().notifyDataSetChanged();
                    // Visibility is recomputed only when signing is open, as in onCreate. With
                    // canSign "0" the list stays hidden even if cards arrive.
                    if (!"0".equals(canSign)) {
                        boolean hasCards = cardList.size() > 0;
                        cardRecyView.setVisibility(hasCards ? View.VISIBLE : View.GONE);
                        emptyView.setVisibility(hasCards ? View.GONE : View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String reason) {
                // A failed request leaves the current list and views unchanged and only shows a
                // network toast.
                Toast.makeText(ChinaPayBankCardActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Each call replaces the stored handle, so onPause can cancel only the latest request.
            chinaPayBandCardRequestHandle = Utils.httpPostWithProgress(
                    "/https:/api/chinaPaySign/getSignList",
                    Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * cardNo is inserted into the dialog text as given. confirmResult receives true on confirm
     * before the dialog closes; it is not called on cancel.
     */
    public void showUnBandCard(String cardNo, final Action confirmResult) {
        TipDialogFragment dialog = new TipDialogFragment();
        String content = "您是否要解绑这张银行卡（" + cardNo + "）？";
        dialog.setTitle("温馨提示");
        dialog.setContent(content);
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment dialog) {
                confirmResult.onAction(true);
                dialog.dismiss();
            }
        });
        dialog.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "TipDialogFragment");
    }

}
