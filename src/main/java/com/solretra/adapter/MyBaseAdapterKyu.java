/*
 * Generic list adapter that inflates one layout per row and hands binding and clicks to a holder
 * class created by reflection. The layout id and holder class must be set before the first getView
 * call. Each holder lives as its row's tag, so recycled rows reuse it, and onItemClick finds it
 * there to forward the click.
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
import java.util.List;

public class MyBaseAdapterKyu<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Class<? extends ItemViewHolder<T>> mItemViewHolder;
    private int mItemLayoutId;
    private Context mContext;

    private List<T> mObjects = new ArrayList<T>();

    public MyBaseAdapterKyu(Context context) {
        mContext = context;
    }

    public MyBaseAdapterKyu<T> setItemLayoutId(int layoutId) {
        this.mItemLayoutId = layoutId;
        return this;
    }

    public MyBaseAdapterKyu<T> setItemViewHolder(Class<? extends ItemViewHolder<T>> itemViewHolder) {
        this.mItemViewHolder = itemViewHolder;
        return this;
    }

    /**
     * The list is kept by reference, so edits to it show only after another notifyDataSetChanged;
     * a null list makes getCount throw.
     */
    public MyBaseAdapterKyu<T> setObjects(List<T> objects) {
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
                // Requires an accessible no-argument constructor; reflection failures become
                // IllegalStateException.
                holder = mItemViewHolder.newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }

            itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            // The tag is how recycled rows and onItemClick find this holder.
            itemView.setTag(holder);
            ButterKnife.bind(holder, itemView);
        } else {
            itemView = convertView;
            holder = (ItemViewHolder<T>) itemView.getTag();
        }
        // Refreshed on every call since a recycled row may now show another position; parent must
        // be an AdapterView or the cast throws.
        holder.mItemRoot = itemView;
        holder.mAdapterView = (AdapterView<?>) parent;
        holder.mAdapter = this;
        holder.mModel = mObjects.get(position);

        holder.update(position, mObjects.get(position));

        return itemView;
    }

    /**
     * Every click goes straight to the holder's onClick, which does nothing unless a subclass
     * overrides it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ItemViewHolder<T>) view.getTag()).onClick(view);
    }

    public static abstract class ItemViewHolder<T> implements View.OnClickListener {
        public T mModel;
        protected MyBaseAdapterKyu<T> mAdapter;
        protected AdapterView<?> mAdapterView;
        protected View mItemRoot;

        public abstract void update(int position, T object);

        @Override
        public void onClick(View v) {
        }
    }
}
