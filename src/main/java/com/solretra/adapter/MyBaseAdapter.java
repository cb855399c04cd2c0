/*
 * Generic list adapter that inflates one layout per row and hands binding and clicks to a per-row
 * holder class created by reflection. Callers must set the layout id and holder class before the
 * adapter view first asks for a row. getView creates or reuses the holder stored as the row's tag,
 * refreshes its links to the row, parent, adapter and model, then calls update. onItemClick reads
 * the same tag and forwards the click, dropping clicks that come too soon.
 */
package com.solretra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyBaseAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    // 取消快速点击
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private Class<? extends ItemViewHolder<T>> mItemViewHolder;
    private int mItemLayoutId;
    private List<T> mObjects = new ArrayList<T>();
    private Context mContext;


    public MyBaseAdapter(Context context) {
        mContext = context;
    }


    public MyBaseAdapter<T> setItemLayoutId(int layoutId) {
        this.mItemLayoutId = layoutId;
        return this;
    }


    public MyBaseAdapter<T> setItemViewHolder(Class<? extends ItemViewHolder<T>> itemViewHolder) {
        this.mItemViewHolder = itemViewHolder;
        return this;
    }


    /**
     * The list is kept by reference, so later edits to it show only after another
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public MyBaseAdapter<T> setObjects(List<T> objects) {
        mObjects = objects;
        notifyDataSetChanged();
        return this;
    }


    @Override
    public int getCount() {
        return mObjects.size();
    }


    @Override
    public Object getItem(int index) {
        return mObjects.get(index);
    }


    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder<T> holder = null;


        View itemView;
        if (convertView == null) {
            try {
                // The holder class needs an accessible no-argument constructor; reflection
                // failures are rethrown as IllegalStateException.
                holder = mItemViewHolder.newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }


            // Passing parent with false applies the parent's layout params without attaching the
            // row yet.
            itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            // Storing the holder as the tag lets a recycled row get it back without reflection.
            itemView.setTag(holder);
            ButterKnife.bind(holder, itemView);
        } else {
            itemView = convertView;
            holder = (ItemViewHolder<T>) itemView.getTag();
        }
        // Set on every call because a recycled row may now show another position; the cast
        // requires parent to be an AdapterView.
        holder.mItemRoot = itemView;
        holder.mAdapterView = (AdapterView<?>) parent;
        holder.mAdapter = this;
        holder.mModel = mObjects.get(position);


        holder.update(position, mObjects.get(position));


        return itemView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict: after a click accepted at 5000 ms, clicks at 5800 or 6000 are
        // ignored and one at 6001 is accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            ((ItemViewHolder<T>) view.getTag()).onClick(view);
        }

    }

    public static abstract class ItemViewHolder<T> implements View.OnClickListener {
        protected MyBaseAdapter<T> mAdapter;
        protected AdapterView<?> mAdapterView;
        protected View mItemRoot;
        public T mModel;


        public abstract void update(int position, T object);

        @Override
        public void onClick(View v) {
        }
    }
}
