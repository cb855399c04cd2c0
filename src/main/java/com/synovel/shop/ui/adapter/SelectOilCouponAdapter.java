/*
 * Fills the coupon selection list; each row shows one MyOilCouponData entry's amount, minimum
 * spend, code, validity, issuer, a status-colored background and numbered notes. The selected and
 * expanded states live in the data objects, not in the views. Click listeners flip those flags and
 * call notifyDataSetChanged, so onBindViewHolder redraws every row from them. adaptiveText and
 * changeLine form a separate helper that breaks a laid-out TextView's text into measured lines and
 * moves all but the first line into a second view.
 */
package com.synovel.shop.ui.adapter;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.ui.view.OneLineTextView;

import java.util.ArrayList;

/**
 * 选加油券页面列表适配器
 */

public class SelectOilCouponAdapter extends RecyclerView.Adapter<SelectOilCouponAdapter.ViewHolder> {
    private ArrayList<MyOilCouponData> oilCouponList;

    public SelectOilCouponAdapter(ArrayList<MyOilCouponData> oilCouponList) {
        this.oilCouponList = oilCouponList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_oil_coupon, parent, false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Notes arrive as one ';'-separated string; for example "a;b" becomes the rows "1、a;" and
        // "2、b;". A null or empty note gives no rows.
        String tips = oilCouponList.get(position).getcNote();
        String[] tipsItem;
        if (!TextUtils.isEmpty(tips)) {
            tipsItem = tips.split(";");
        } else {
            tipsItem = new String[]{};
        }
        // Recycled holders still carry the previous coupon's note rows, so those are removed
        // before new ones are added.
        holder.tip.removeAllViews();
        for(int i = 0; i < tipsItem.length; i++) {
            TextView tipItem = new TextView(holder.itemView.getContext());
            // getDimension returns pixels, so the size is applied in pixel units rather than being
            // scaled again.
            tipItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getContext().getResources().getDimension(com.solretra.app.R.dimen.small_text_size));
            tipItem.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_coupon));
            tipItem.setText((i + 1) + "、" + tipsItem[i] + ";");
            holder.tip.addView(tipItem);
        }
        holder.disCountMoney.setText(oilCouponList.get(position).getMoney());
        holder.leastMoney.setText("满" + oilCouponList.get(position).getLeastMoney() + "元立减");
        holder.code.setText(oilCouponList.get(position).getCouponCode());
        holder.code.bindNextLineText(holder.code2);
        holder.validDate.setText(oilCouponList.get(position).getStartTime() + "-" + oilCouponList.get(position).getEndTime());
        holder.fromCompany.setText(oilCouponList.get(position).getFromCompanyCN());
        // The check mark is reset from the entity on each bind because the view may be recycled
        // from another row.
        if (oilCouponList.get(position).isSelect()) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectMark.setVisibility(View.GONE);
        }
        // Notes are shown only when the entity's detail flag is set, and the arrow icon switches
        // along with them.
        if (oilCouponList.get(position).isDetailSelect()) {
            holder.tip.setVisibility(View.VISIBLE);
            holder.showDetail.setImageResource(R.drawable.down_img);
        } else {
            holder.tip.setVisibility(View.GONE);
            holder.showDetail.setImageResource(R.drawable.up_img);
        }
        // Status "1" gives the red background, "2" yellow and any other value gray; a null status
        // throws NullPointerException, as any switch on a null String does.
        switch (oilCouponList.get(position).getStatus()) {
            case "1":
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_red);
                break;
            case "2":
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_yellow);
                break;
            default:
                holder.backgroundView.setBackgroundResource(R.drawable.come_on_stamps_gray);
        }
        // Toggles only this coupon's flag, so several coupons can be selected at once. The
        // bind-time position stays valid because notifyDataSetChanged rebinds the rows and
        // reattaches the listeners.
        holder.selectMarkClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oilCouponList.get(position).isSelect()) {
                    holder.selectMark.setVisibility(View.VISIBLE);
                    oilCouponList.get(position).setSelect(true);
                } else{
                    holder.selectMark.setVisibility(View.GONE);
                    oilCouponList.get(position).setSelect(false);

                }
                notifyDataSetChanged();
            }
        });
        holder.showDetailLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon with no notes cannot be expanded, so the tap is ignored.
                if (tipsItem.length <=0){
                    return;
                }
                // The new flag is the inverse of what is currently on screen; the rebind triggered
                // below then applies it to the views.
                if (holder.tip.getVisibility()==View.GONE){
                    oilCouponList.get(position).setDetailSelect(true);
                }else {
                    oilCouponList.get(position).setDetailSelect(false);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return oilCouponList.size();
    }

    /**
     * Rebuilds the text with '\n' wherever a line would pass the content width, measured with the
     * view's own Paint. Paragraphs that fit stay whole; longer ones are filled character by
     * character. With 100px of room and 40px characters, two fit (80) and the third reaches 120,
     * so a break is written, i steps back and that character opens the next line at 40.
     */
    private String adaptiveText(TextView textView) {
        String content = textView.getText().toString();  // 要换行的文字
        Paint paint = textView.getPaint(); // 文字所画笔
        // Content width excludes padding; before layout getWidth() is 0, so this turns negative
        // and every character lands on its own line.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        content = content.replaceAll("\r", "");

        String[] contents = content.split("\n");

        StringBuilder sbtext = new StringBuilder();
        for (String contentR : contents) {
            if (sbtext.length() > 0) {
                sbtext.append("\n");
            }
            if (paint.measureText(contentR) <= width) {
                sbtext.append(contentR);
            } else {
                float length = 0;
                for (int i = 0; i != contentR.length(); i++) {
                    float charWidth = paint.measureText(String.valueOf(contentR.charAt(i)));
                    length += charWidth;
                    // The second test places a character that is wider than the whole line by
                    // itself, which would otherwise be retried forever.
                    if (length <= width || length == charWidth) {
                        sbtext.append(contentR.charAt(i));
                    } else {
                        sbtext.append("\n");
                        i--;
                        length = 0;
                    }
                }
            }
        }
        return sbtext.toString();
    }

    /**
     * Puts the first measured line back in oneLine and every later line, joined with no separator,
     * in twoLine; for example "AB\nCD\nEF" gives "AB" and "CDEF". oneLine must already be laid out
     * for the measurement to mean anything.
     */
    public void changeLine(TextView oneLine, TextView twoLine) {
        String normal = adaptiveText(oneLine);
        String[] split = normal.split("\n");
        StringBuilder firstLine = new StringBuilder();
        StringBuilder laterLines = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i != 0) {
                laterLines.append(split[i]);
            } else {
                firstLine.append(split[0]);
            }
        }
        oneLine.setText(firstLine);
        twoLine.setText(laterLines);
    }

    /**
     * Holds one coupon row's views; ButterKnife fills the annotated fields in the constructor, so
     * every id must exist in the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.code_content)
        OneLineTextView code;
        @BindView(R.id.code_content2)
        AppCompatTextView code2;
        @BindView(R.id.discount_money)
        TextView disCountMoney;
        @BindView(R.id.leastMoney)
        TextView leastMoney;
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
        @BindView(R.id.coupon_background)
        LinearLayout backgroundView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
