/*
 * Shows wash coupons in a RecyclerView, one inflated row per WashCouponData, each with an
 * expandable list of notes, a selection mark and a trial-store link. onCreateViewHolder inflates
 * the row and attaches the selection click once per holder. onBindViewHolder fills the text,
 * rebuilds the note lines and attaches the expand and trial-store clicks on every bind. mPosition
 * holds the selected index, and each item's detail flag holds whether its notes are open. Each
 * click changes that state and calls notifyDataSetChanged, so every row rebinds from it.
 */
package com.synovel.shop.ui.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.WashCouponData;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;

public class NewWashCouponAdapter extends RecyclerView.Adapter<NewWashCouponAdapter.ViewHolder>{

    /**
     * Row views, filled by ButterKnife.bind through the generated binding class when the holder is
     * built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.discount_money)TextView disCountMoney;
        @BindView(R.id.leastMoney)TextView leastMoney;

        @BindView(R.id.code_content)OneLineTextView code;
        @BindView(R.id.code_content2)AppCompatTextView code2;

        @BindView(R.id.time)TextView validDate;

        @BindView(R.id.select_mark)ImageView selectMark;
        @BindView(R.id.select_click)LinearLayout selectMarkClick;

        @BindView(R.id.show_detail)ImageView showDetail;
        @BindView(R.id.show_detail_lay)LinearLayout showDetailLay;
        @BindView(R.id.tip)LinearLayout tip;

        @BindView(R.id.from_company_name)TextView fromCompany;

        @BindView(R.id.llTrialStore)LinearLayout llTrialStore;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * The caller's list, stored by reference. The adapter writes select and detail flags back into
     * these items, so the caller's objects change as the user taps.
     */
    private ArrayList<WashCouponData> mList;
    /**
     * Must be non-null, because the trial-store click calls it directly.
     */
    private ClickItemListener mClickItemListener;
    /**
     * Index of the selected row. At -1 no row matches it in onBindViewHolder, so every select mark
     * is hidden.
     */
    private int mPosition = -1;

    public NewWashCouponAdapter(ArrayList<WashCouponData> list,ClickItemListener listener){
        mList = list;
        mClickItemListener=listener;
    }

    @Override
    public NewWashCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_wash_coupon_item,parent,false);
        NewWashCouponAdapter.ViewHolder holder = new NewWashCouponAdapter.ViewHolder(view);
        // The selection listener is attached here, once per holder, so it reads the holder's
        // current adapter position at click time rather than a position captured at bind.
        initEvent(holder);
        return holder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final NewWashCouponAdapter.ViewHolder holder, final int position) {
        // Notes arrive as one string split on ';'. For example, "a;b" becomes the two lines "1、a;"
        // and "2、b;". A trailing ';' adds no line because split drops trailing empty parts, and an
        // empty or null note gives no lines.
        String tipStr = mList.get(position).getNote();
        String []tipArray;
        if(!TextUtils.isEmpty(tipStr)){
            tipArray = tipStr.split(";");
        }else{
            tipArray = new String[0];
        }
        // Recycled holders still carry the previous item's note views, so those are removed before
        // this item's lines are added.
        holder.tip.removeAllViews();
        for(int i =0;i<tipArray.length;i++){
            TextView item = new TextView(holder.itemView.getContext());
            // The size is given in pixels read from the dimen resource, because getDimension has
            // already applied density scaling and must not be scaled again.
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX,holder.itemView.getContext().getResources().getDimension(R.dimen.small_text_size));
            item.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
            item.setText((i+1)+"、"+tipArray[i]+";");
            holder.tip.addView(item);
        }

        holder.disCountMoney.setText(mList.get(position).getMoney());
        holder.leastMoney.setVisibility(View.GONE);

        holder.code.setText(mList.get(position).getCode());
        holder.code.bindNextLineText(holder.code2);
        holder.validDate.setText(mList.get(position).getStartTime()+"~"+mList.get(position).getEndTime());
        holder.fromCompany.setText(mList.get(position).getWashCompanyName());
        // Each bound item's select flag is overwritten from mPosition. Among the rows bound since
        // the last change, only the one at mPosition is marked.
        if(mPosition == position){
            mList.get(position).setSelect(true);
            holder.selectMark.setVisibility(View.VISIBLE);
        }else{
            mList.get(position).setSelect(false);
            holder.selectMark.setVisibility(View.GONE);
        }

        // The detail flag decides whether the note list is open. down_img is shown when the list
        // is open and up_img when it is closed.
        if(mList.get(position).isDetailSelect()){
            holder.tip.setVisibility(View.VISIBLE);
            holder.showDetail.setImageResource(R.drawable.down_img);
        }else{
            holder.tip.setVisibility(View.GONE);
            holder.showDetail.setImageResource(R.drawable.up_img);
        }
        // A new listener is attached on every bind, capturing this bind's position and note array.
        holder.showDetailLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without notes cannot be expanded.
                if(tipArray.length<=0){
                    return;
                }

                // Toggles by reading the note list's current visibility, which the last bind set
                // from the detail flag, then rebinds all rows.
                if(holder.tip.getVisibility() == View.GONE){
                    mList.get(position).setDetailSelect(true);;
                }else {
                    mList.get(position).setDetailSelect(false);
                }
                notifyDataSetChanged();


            }
        });

        holder.llTrialStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time to the caller.
                mClickItemListener.viewTrialStore(position);
            }
        });
    }

    private void initEvent(NewWashCouponAdapter.ViewHolder holder) {
        holder.selectMarkClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is being removed or is not yet laid out reports NO_POSITION, so
                // such clicks are ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                mPosition = holder.getAdapterPosition() - 1;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Implemented by the caller to react to a tap on a row's trial-store area.
     */
    public interface ClickItemListener{
        void viewTrialStore(int position);
    }

}
