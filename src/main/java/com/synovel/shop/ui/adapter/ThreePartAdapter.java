/*
 * Backs an AdapterView with BmThreePart rows, each showing a title and two logos. Tapping a logo
 * opens that logo's own link, getUrl1 or getUrl2, in ShopWebActivity with an empty second
 * argument. Row views are recycled through the view tag, which holds the ViewHolder made when the
 * row was first inflated.
 */
package com.synovel.shop.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.bean.BmThreePart;
import com.synovel.shop.ui.web.ShopWebActivity;

import java.util.List;

public class ThreePartAdapter extends BaseAdapter {
    private List<BmThreePart> bmThreePartList;
    private Activity activity;

    public ThreePartAdapter(Activity activity, List<BmThreePart> bmThreePartList) {
        this.bmThreePartList = bmThreePartList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return bmThreePartList.size();
    }

    @Override
    public BmThreePart getItem(int position) {
        return bmThreePartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh inflation creates a ViewHolder. A recycled view reuses the one stored in
        // its tag, so every row view must come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bm_three_part, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /*bind*/
        final BmThreePart bm = getItem(position);
        viewHolder.titleView.setText(bm.getTitle());
        // slider_def shows while each logo loads.
        Glide.with(activity).load(bm.getLogoUrl1()).placeholder(R.drawable.slider_def).into(viewHolder.logo1View);
        Glide.with(activity).load(bm.getLogoUrl2()).placeholder(R.drawable.slider_def).into(viewHolder.logo2View);
        viewHolder.logo1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bm is the final local from this call, so a tap opens the link of the row this
                // view currently shows.
                ShopWebActivity.show(activity, bm.getUrl1(), "");
            }
        });
        viewHolder.logo2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopWebActivity.show(activity, bm.getUrl2(), "");
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(butterknife.R.id.title)
        TextView titleView;
        @BindView(R.id.logo1)
        ImageView logo1View;
        @BindView(R.id.logo2)
        ImageView logo2View;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
