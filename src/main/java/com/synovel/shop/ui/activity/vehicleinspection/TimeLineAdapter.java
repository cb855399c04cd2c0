/*
 * Supplies rows for a progress timeline backed by a list of progress items. getItemViewType marks
 * the final position, so getView inflates the "last" layout for that row and the regular flow
 * layout for every other row. Recycled views reuse the ViewHolder stored in their tag. Count and
 * row data are read from the stored list reference on every call.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;

import java.util.List;

/**
 * Progress timeline adapter. Each row shows the status name and update time of its own item in
 * the list.
 */
public abstract class TimeLineAdapter extends BaseAdapter {

    /**
     * These are the values that getItemViewType returns. They must stay within 0 to
     * getViewTypeCount() - 1 and match the case labels 0 and 1 in getView.
     */
    private static int WORKING_POSITION = 0;
    private static int FINISH_POSITION = 1;
    private Context mContext;
    private List<InspectionDetailProgressVo.Items> list;
    private LayoutInflater inflater;

    public TimeLineAdapter(Context mContext, List<InspectionDetailProgressVo.Items> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a regular line and type 1 is the last line, each with its own layout.
        // getItemViewType returns 1 for the final row and 0 for every other row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single item, position 0 equals count - 1, so that one row uses the last-line
        // layout.
        return position == getCount() - 1 ? FINISH_POSITION : WORKING_POSITION;
    }

    public abstract String setText();

    public abstract String setTime();

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        int ITEM_TYPE = getItemViewType(position);
        // A view is inflated only when none is recycled. Because two view types are declared, a
        // recycled view comes from the same type, so its tagged holder matches the layout.
        if (view == null) {
            switch (ITEM_TYPE) {
                case 0://Item for other lines
                    inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(R.layout.item_inspection_flow, parent, false);

                    holder = new ViewHolder();
                    holder.img = (ImageView) view.findViewById(com.solretra.app.R.id.image);
                    holder.text = (TextView) view.findViewById(R.id.text1);
                    holder.time = (TextView) view.findViewById(butterknife.R.id.text2);
                    view.setTag(holder);
                    break;

                case 1://Item for last line
                    inflater = LayoutInflater.from(mContext);
                    view = inflater.inflate(R.layout.item_inspection_flow_last, parent, false);

                    holder = new ViewHolder();
                    holder.img = (ImageView) view.findViewById(com.solretra.app.R.id.image);
                    holder.text = (TextView) view.findViewById(R.id.text1);
                    holder.time = (TextView) view.findViewById(butterknife.R.id.text2);
                    view.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is rebound on every call, for new and recycled rows alike, so a reused row
        // never keeps another item's status or time.
        holder.text.setText(list.get(position).getStatusName());
        holder.time.setText(list.get(position).getUpdateTime());
        return view;
    }

    /**
     * Caches the view lookups for one row so that they run only when the row is inflated.
     */
    public class ViewHolder {
        TextView text;
        TextView time;
        ImageView img;
    }
}
