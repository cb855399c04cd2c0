/*
 * Shows the payment ways available for refuelling as rows with an icon, a title and a description,
 * and reports the tapped row's position to a listener. onCreateViewHolder registers the adapter
 * itself as every row's click handler. onBindViewHolder stores the row's position as the view tag,
 * and onClick reads that tag back and passes it on. Icons load from a URL for most ways, while the
 * wallet way uses a bundled image and hides its description.
 */
package com.synovel.shop.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.entity.PayWayData;
import com.solretra.util.Utils;

import java.util.List;

/**
 * 加油支付列表的适配器
 */
public class PaySelPageAdapter extends RecyclerView.Adapter<PaySelPageAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Pay-way codes matched against PayWayData.getPayWay in onBindViewHolder. They are strings, so
     * the switch compares them with equals, and a null pay way would throw NullPointerException at
     * the switch.
     */
    public static final String YINLIAN_PAY = "1";
    public static final String WEIXIN_PAY = "2";
    public static final String BEST_PAY = "4";
    public static final String ALI_PAY = "5";//支付宝支付
    public static final String SHI_HUA_WALLET = "99";//石化e钱包

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.oil_pay_sel_image)
        ImageView image;
        @BindView(R.id.oil_pay_sel_text1)
        TextView text1;
        @BindView(R.id.oil_pay_sel_text2)
        TextView text2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The caller's list, stored by reference, so getItemCount follows its current size.
     */
    private List<PayWayData> payType;

    public PaySelPageAdapter(List<PayWayData> payType) {
        this.payType = payType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil_pay_sel, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, the adapter itself, serves every row. Which row was tapped is known only
        // from the view tag set at bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String type = payType.get(position).getPayWay();
        String title = payType.get(position).getTitle();
        String desc = payType.get(position).getDesc();
        String iconUrl = payType.get(position).getIconUrl();
        // The tag is refreshed on every bind, so a recycled row reports its new position.
        holder.itemView.setTag(position);

        // A pay way that matches none of the five codes hits no case, so the row keeps whatever a
        // previous bind left in it.
        switch (type) {

            case WEIXIN_PAY:
                // Four of the cases differ only in their constant. Each loads the icon from
                // iconUrl and shows the description.
                Glide.with(Utils.appContext).load(iconUrl).into(holder.image);
                holder.text1.setText(title);
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setText(desc);
                break;
            case ALI_PAY:
                Glide.with(Utils.appContext).load(iconUrl).into(holder.image);
                holder.text1.setText(title);
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setText(desc);
                break;
            case SHI_HUA_WALLET:
                // The wallet uses a packaged image instead of iconUrl and hides the description
                // line.
                holder.image.setImageResource(R.mipmap.icon_shihua_wallet);
                holder.text1.setText(title);
                holder.text2.setVisibility(View.GONE);
                holder.text2.setText(desc);
                break;
            case YINLIAN_PAY:
                Glide.with(Utils.appContext).load(iconUrl).into(holder.image);
                holder.text1.setText(title);
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setText(desc);
                break;
            case BEST_PAY:
                Glide.with(Utils.appContext).load(iconUrl).into(holder.image);
                holder.text1.setText(title);
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setText(desc);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return payType.size();
    }

    /** 加油网支付点击监听 */
    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored. The tag is cast to int, which relies on
        // onBindViewHolder having stored an Integer on this view.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /** 声明接口 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** 创建接口实例 */
    private OnItemClickListener mOnItemClickListener = null;

    /** 创建set方法 */
    public void setItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener. Passing null stops click reporting.
        this.mOnItemClickListener = listener;
    }
}
