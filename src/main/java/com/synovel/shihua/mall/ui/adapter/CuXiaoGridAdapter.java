/*
 * Shows gallery images in a two-column grid as square tiles sized from the screen width, loading
 * each item's URL into an AsyImageView. refreshData swaps the whole list and redraws.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.GalleryModel;
import com.synovel.shihua.mall.ui.widget.AsyImageView;

import java.util.List;

public class CuXiaoGridAdapter extends BaseAdapter{
    private List<GalleryModel> mData;
    private LayoutInflater inflater;

    private int itemWidth;
    
    public CuXiaoGridAdapter(Context context, List<GalleryModel> data){
        mData = data;
        inflater = LayoutInflater.from(context);
        // The tile side is (screen width − 10dp) / 2. For example, 1080px at density 3.0 gives
        // (1080 − 30) / 2 = 525px.
        itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - 10 * context.getResources().getDisplayMetrics().density)/2);
    }

    /**
     * Replaces the list reference and notifies, so the grid redraws with the new item count.
     */
    public void refreshData(List<GalleryModel> data){
        mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GalleryModel getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AsyImageView image;
        if(view == null){
            view = inflater.inflate(R.layout.item_simple_image, null);
            image = (AsyImageView) view.findViewById(R.id.image);
            // The tag holds the image view itself, since that is the only view this row binds.
            view.setTag(image);
        }else{
            image = (AsyImageView) view.getTag();
        }
        // The size is set on every bind, before the URL, so recycled tiles are always square at
        // the computed width.
        image.getLayoutParams().width = itemWidth;
        image.getLayoutParams().height = itemWidth;
        image.setImageUrl(getItem(i).getUrl());
        return view;
    }
}
