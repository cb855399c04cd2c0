/*
 * Lists IC charge tickets in a RecyclerView, each row with a selection mark and a collapsible list
 * of numbered tips. Selection is stored on each ICChargeTicketData through isSelect and setSelect.
 * The expanded state is stored in detailList, a parallel list of flags indexed by position and
 * filled once in the constructor. Clicks only change that state and then call
 * notifyDataSetChanged, so onBindViewHolder redraws every row from these two sources.
 */
package com.synovel.shop.ui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.ICChargeTicketData;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;

public class IcChargeTicketAdatper extends RecyclerView.Adapter<IcChargeTicketAdatper.ViewHolder> {
    private ArrayList<ICChargeTicketData>ticketList;
    /**
     * One flag per ticket, true while that row's tips are expanded; it must stay the same length
     * as ticketList, because it is filled only in the constructor.
     */
    private ArrayList<Boolean>detailList;
    private boolean needSelect =true;
    public IcChargeTicketAdatper(ArrayList<ICChargeTicketData>ticketList){
        this.ticketList=ticketList;
        detailList=new ArrayList<>();
        // Adds one false per ticket so detailList.get(position) works for every bound row; an
        // empty ticket list gives an empty flag list.
        for (ICChargeTicketData data:ticketList){
            detailList.add(false);
        }
    }

    public boolean isNeedSelect() {
        return needSelect;
    }

    public void setNeedSelect(boolean needSelect) {
        this.needSelect = needSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ic_charge_ticket1,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       // cNote holds the tips separated by semicolons; a null or empty note gives no tips.
       String tips= ticketList.get(position).getcNote();
       final String[]tipsItem;
       if(!TextUtils.isEmpty(tips)){
           // String.split drops trailing empty pieces, so both a;b and a;b; give the two tips a
           // and b.
           tipsItem=tips.split(";");
       }else{
           tipsItem=new String[]{};
       }
        // Holders are recycled and tips are rebuilt on each bind, so views left from the previous
        // row are removed first.
        holder.tip.removeAllViews();
        for (int i=0;i<tipsItem.length;i++){
            TextView tipText = new TextView(holder.itemView.getContext());
            // getDimension returns pixels, so the size is applied in PX units to avoid scaling it
            // twice.
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getContext().getResources().getDimension(com.solretra.app.R.dimen.small_text_size));
            tipText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
            // Tips are numbered from 1 and given back a closing semicolon: tips a and b show as
            // 1、a; and 2、b;.
            tipText.setText((i+1)+"、"+tipsItem[i]+";");
            holder.tip.addView(tipText);
        }
        holder.disCountMoney.setText(ticketList.get(position).getMoney());
        holder.leastMoney.setText("满"+ticketList.get(position).getLeastMoney()+"元赠送");
        holder.code.setText(ticketList.get(position).getCouponCode());
        holder.code.bindNextLineText(holder.code2);
        holder.validDate.setText(ticketList.get(position).getStartDate()+"-"+ticketList.get(position).getEndDate());
        holder.fromCompany.setText(ticketList.get(position).getFromCompanyCN());
        if (ticketList.get(position).isSelect()) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.GONE);
        }
        // Expanded rows show the down icon and collapsed rows the up icon.
        if (detailList.get(position)){
            holder.tip.setVisibility(View.VISIBLE);
            holder.showDetail.setImageResource(R.drawable.down_img);
        }else{
            holder.tip.setVisibility(View.GONE);
            holder.showDetail.setImageResource(R.drawable.up_img);
        }
        holder.selectMarkClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this ticket's flag; other tickets are not cleared, so several can be
                // selected at the same time.
                if (!ticketList.get(position).isSelect()) {
                    holder.selectMark.setVisibility(View.VISIBLE);
                    ticketList.get(position).setSelect(true);
                } else {
                    holder.selectMark.setVisibility(View.GONE);
                    ticketList.get(position).setSelect(false);
                }
                // The full refresh redraws every row from the ticket flags, so the visibility set
                // above is applied again by onBindViewHolder.
                notifyDataSetChanged();
            }
        });
        holder.showDetailLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without tips ignore the toggle and stay collapsed.
                if (tipsItem.length<=0){
                    return;
                }
                // The new flag is the opposite of what the row shows now: a hidden tip list sets
                // true.
                if (holder.tip.getVisibility()==View.GONE){
                    detailList.set(position,true);
                }else{
                    detailList.set(position,false);
                }
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Resets the selection flag on every ticket; rows change only after the adapter is notified.
     */
    private void clearSelectStatus(){
        for (ICChargeTicketData data:ticketList){
            data.setSelect(false);
        }
    }


    /**
     * Shows the holder collapsed without changing its detailList flag, so the next bind decides
     * the state again.
     */
    private void initDetailLayout(ViewHolder holder){
        holder.tip.setVisibility(View.GONE);
        holder.showDetail.setImageResource(R.drawable.up_img);
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
       @BindView(R.id.code_content)
        OneLineTextView code;
        @BindView(R.id.code_content2)
        AppCompatTextView code2;
        @BindView(R.id.discount_money)
        TextView disCountMoney;
        @BindView(R.id.leastMoney)
        TextView leastMoney;
        /**
         * Bound to butterknife.R.id.time, the same id the binding class resolves.
         */
        @BindView(butterknife.R.id.time)
        TextView validDate;
        @BindView(R.id.select_mark)
        ImageView selectMark;
        @BindView(R.id.select_click)
        LinearLayout selectMarkClick;
        @BindView(R.id.show_detail)
        ImageView showDetail;
        @BindView(R.id.show_detail_lay)
        RelativeLayout showDetailLay;
        @BindView(R.id.tip)
        LinearLayout tip;
        @BindView(R.id.from_company_name)
        TextView fromCompany;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
