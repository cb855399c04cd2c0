/*
 * Shows the user's bound bank cards in a vertical list, or a toast and no list when signing is
 * disabled, and offers a confirmation dialog for unbinding a card. onCreate reads the card list
 * and the CAN_SIGN flag from the intent that actionStart builds, then wires the RecyclerView to an
 * adapter that holds that same list object. When any started activity returns, onActivityResult
 * refetches the cards over HTTP. The response is copied into the shared list in place, and
 * refreshCardList notifies the adapter and switches between the list and the empty view. Both
 * request handles are cancelled in onPause.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestHandle;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.adapter.ChinaPayCardAdaper;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinaPayBankCardActivity extends MyToolbarActivity {
    public static String CARD_LIST = "card_list";
    public static String CAN_SIGN = "can_sign";

    @BindView(com.solretra.app.R.id.list_empty_view)
    TextView emptyView;
    /**
     * This is the same list object handed to the adapter in onCreate, so it is only ever changed
     * in place with clear and addAll. The fetch callback and refreshCardList call methods on it,
     * so it must be non-null by then.
     */
    private ArrayList<ChinaPayBandCardData.BankCard> cardList;
    @BindView(R.id.card_recycler_view)
    RecyclerView cardRecyView;
    RequestHandle chinaPayBandCardRequestHandle;
    /**
     * Because it is static, the last value read in any onCreate is shared by every instance. The
     * value "0" turns off both the list and the visibility switching in refreshCardList.
     */
    public static String canSign = "";
    RequestHandle jumpUnionRequestHandle;

    /**
     * The card list travels as a Serializable extra, and canSign is stored under CAN_SIGN.
     */
    public static void actionStart(Activity activity, ArrayList<ChinaPayBandCardData.BankCard> cardList, String canSign) {
        Intent intent = new Intent(activity, ChinaPayBankCardActivity.class);
        intent.putExtra(CARD_LIST, cardList);
        intent.putExtra(CAN_SIGN, canSign);
        Utils.startActivityClearTop(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_pay_bank_card);
        ButterKnife.bind(this);
        this.cardList = (ArrayList) getIntent().getSerializableExtra(CARD_LIST);
        canSign = getIntent().getStringExtra(CAN_SIGN);
        // canSign must be present in the intent, since equals is called on it here. "0" hides the
        // list whatever cardList holds. Any other value shows the list when it has at least one
        // card, and otherwise shows the empty view.
        if (canSign.equals("0")) {
            // In this branch the empty view keeps its layout visibility.
            this.cardRecyView.setVisibility(View.GONE);
            Toast.makeText(this, "该功能暂未开放！", Toast.LENGTH_SHORT).show();
        } else {
            if (this.cardList != null && this.cardList.size() > 0) {
                this.cardRecyView.setVisibility(View.VISIBLE);
            } else {
                this.cardRecyView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
        // The layout manager and adapter are set up on every path, including when the list is
        // hidden.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Puts 2 dp below each card and 8 dp above the last one.
        this.cardRecyView.addItemDecoration(new DividerItemDecoration(2, 8));
        this.cardRecyView.setLayoutManager(linearLayoutManager);
        // The adapter receives the activity's own cardList reference, which is why later updates
        // mutate that list rather than replace it.
        ChinaPayCardAdaper chinaPayCardAdaper = new ChinaPayCardAdaper(this.cardList, this);
        this.cardRecyView.setAdapter(chinaPayCardAdaper);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A handle is set only once its request has started, hence the null checks. cancel(true)
        // allows the running request to be interrupted while the screen is paused.
        if (this.chinaPayBandCardRequestHandle != null) {
            this.chinaPayBandCardRequestHandle.cancel(true);
        }
        if (this.jumpUnionRequestHandle != null) {
            this.jumpUnionRequestHandle.cancel(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of requestCode or resultCode, so returning from any activity started
        // from here refreshes the cards.
        requestChinaPayCardList();
    }

    private void requestChinaPayCardList() {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                L.d("tt", "onMySuccess: " + response.toString());
                try {
                    // Re-parses the response and takes its "data" object. A missing "data" key
                    // throws JSONException, which is only printed, and the list stays unchanged.
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("data");
                    ChinaPayBandCardData chinaPayBandCardData = GsonUtils.getInstance().getGson().fromJson(jsonObject.toString(), ChinaPayBandCardData.class);
                    // A null signList is treated as no cards: the list is emptied so that the
                    // empty view shows, unless canSign is "0".
                    if (chinaPayBandCardData.getSignList() == null) {
                        ChinaPayBankCardActivity.this.cardList.clear();
                        ChinaPayBankCardActivity.this.refreshCardList();
                        return;
                    }
                    ChinaPayBankCardActivity.this.cardList.clear();
                    ChinaPayBankCardActivity.this.cardList.addAll(chinaPayBandCardData.getSignList());
                    ChinaPayBankCardActivity.this.refreshCardList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String msg) {
                Toast.makeText(ChinaPayBankCardActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // The same handler object fills both handler arguments. An exception while posting is
            // only printed, and the handle field is then not updated.
            this.chinaPayBandCardRequestHandle = Utils.httpPostWithProgress("/https:/api/chinaPaySign/getSignList", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the adapter first so that the rows match the new contents. Then, unless canSign is
     * "0", it shows the list for one or more cards and the empty view for none; for example, 0
     * cards gives the list GONE and the empty view VISIBLE. With "0", the visibilities set in
     * onCreate stay unchanged.
     */
    private void refreshCardList() {
        RecyclerView.Adapter adapter = this.cardRecyView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!"0".equals(canSign)) {
            boolean hasCards = this.cardList.size() > 0;
            this.cardRecyView.setVisibility(hasCards ? View.VISIBLE : View.GONE);
            this.emptyView.setVisibility(hasCards ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a confirm/cancel dialog that names cardNo. Only the confirm button calls
     * confirmResult.onAction(true), and both buttons dismiss the dialog. A declined unbind
     * therefore produces no callback at all.
     */
    public void showUnBandCard(String cardNo, final Action confirmResult) {
        TipDialogFragment tipDialogFragment = new TipDialogFragment();
        String tips = "您是否要解绑这张银行卡（" + cardNo + "）？";
        tipDialogFragment.setTitle("温馨提示");
        tipDialogFragment.setContent(tips);
        tipDialogFragment.setConfirmText("确定");
        tipDialogFragment.setCancelText("取消");
        tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                confirmResult.onAction(true);
                dialog.dismiss();
            }
        });
        tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");
    }

    /**
     * Spacing is kept in dp and converted to pixels on each getItemOffsets call.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;
        private int mlastSpace;

        // The last item gets top spacing; every other item gets bottom spacing.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // For three cards, positions 0 and 1 get 2 dp below them and position 2 gets 8 dp
            // above it. getAdapter() is non-null here because onCreate sets the adapter on every
            // path.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.top = (int) Utils.dpToPx(this.mlastSpace);
                return;
            }
            outRect.bottom = (int) Utils.dpToPx(this.mSpace);
        }

        DividerItemDecoration(int space, int lastSpace) {
            this.mSpace = space;
            this.mlastSpace = lastSpace;
        }
    }
}
