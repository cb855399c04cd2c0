/*
 * Lists bound bank cards in a RecyclerView, each row showing the bank name and masked card number,
 * with an icon for removing the card. Tapping the icon asks the hosting ChinaPayBankCardActivity
 * to confirm through showUnBandCard. Its callback posts the unsign request with the full card
 * number. On success the entry is removed from the shared list and every row is redrawn on the
 * main thread, and on failure the error text appears as a toast.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.my.ChinaPayBankCardActivity;
import com.solretra.util.Utils;

import java.util.List;

import org.json.JSONObject;

public class ChinaPayCardAdaper extends RecyclerView.Adapter<ChinaPayCardAdaper.ViewHolder> {
    /**
     * Kept by reference from the constructor; requestUnBindCard removes entries from it, so the
     * caller's list shrinks as well.
     */
    private List<ChinaPayBandCardData.BankCard>ChinaCardList;
    private Context context;

    public ChinaPayCardAdaper(List<ChinaPayBandCardData.BankCard> ChinaCardList, Context context) {
        this.ChinaCardList = ChinaCardList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_china_pay_card,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ChinaCardList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Stores the row's position as its view tag.
        holder.itemView.setTag(position);
        final ChinaPayBandCardData.BankCard cardMessage=ChinaCardList.get(position);
        holder.cardNo.setText(cardMessage.getBankCardMask());
        holder.cardName.setText(cardMessage.getBankInstName());
        holder.unBindImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ChinaPayBankCardActivity host can run the confirm step; with any other
                // context the tap does nothing.
                if (context instanceof ChinaPayBankCardActivity){
                    ((ChinaPayBankCardActivity) context).showUnBandCard(cardMessage.getBankCardMask(), new Action() {
                        @Override
                        public void onAction(boolean isOk) {
                         // The request is sent whatever value isOk holds, using the position
                         // captured at bind time.
                         requestUnBindCard(cardMessage.getBankCard(),position);
                        }
                    });
                }

            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.china_card_no)
        TextView cardNo;
        @BindView(R.id.china_card_name)
        TextView cardName;
        @BindView(R.id.un_bind)
        ImageView unBindImage;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    /**
     * 解除中国银联实名卡
     * @param index 记录position方便删除
     */
    private void requestUnBindCard(String cardNo,final int index){
        // One handler object serves as both callback arguments of the post below.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject json) {

                try {
                    // The size check stops a stale index from throwing: with index 3 and a list
                    // shrunk to 3 entries, nothing is removed.
                    if (ChinaCardList!=null&&ChinaCardList.size()>index){
                        ChinaCardList.remove(index);
                        // Posted to the main thread so the RecyclerView is touched from the UI
                        // thread, whichever thread delivers the success callback.
                        Utils.runInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // A full refresh rebinds every row, so each click listener
                                // captures its new position after the removal.
                                notifyDataSetChanged();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Protocol.unSignBankCard builds the request body from the card number.
            Utils.httpPostWithProgress("/https:/api/chinaPaySign/unSignBankCard", Protocol.unSignBankCard(cardNo), handler, handler);
        } catch (Exception e) {
            // If building or sending the request throws, the exception is only logged and the list
            // is left unchanged.
            e.printStackTrace();
        }

    }
}
