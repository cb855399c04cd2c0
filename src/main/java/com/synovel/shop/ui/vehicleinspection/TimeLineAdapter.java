/*
 * Supplies rows for a vertical progress timeline from a list of inspection progress items, and
 * leaves it to subclasses to pick which of two row layouts every row uses. getView inflates the
 * chosen layout only when no recycled view is offered, and caches its three views in a ViewHolder
 * stored as the view's tag. On every call it then resets the dot's drawable, size and left margin
 * by position before filling the two text fields. The list given to the constructor is held by
 * reference and read on each call, so getCount and the last-row test follow any later changes to
 * it.
 */
package com.synovel.shop.ui.vehicleinspection;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;
import com.synovel.shihua.R;
import com.synovel.shop.ui.vo.InspectionDetailProgressVo;

import java.util.List;

/**
 * Base adapter for a vertical timeline. Subclasses choose the row layout through checkItemType();
 * each row shows its own item's status name and update time. The row's dot is resized here, and
 * the last row gets a bigger dot.
 */
public abstract  class TimeLineAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private static int WORKING_POSITION = 0;
    private static int FINISH_POSITION = 1;
    private List<InspectionDetailProgressVo.Items> list;
    private Context mContext;

    public TimeLineAdapter(Context context, List<InspectionDetailProgressVo.Items> list) {
        this.list = list;
        mContext = context;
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

    /**
     * Every position gets the same type, because the subclass answer does not depend on position.
     * That value must be 0 or 1, to stay within getViewTypeCount and to match a case in getView.
     */
    @Override
    public int getItemViewType(int position) {
        return checkItemType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int status = getItemViewType(position);
        // A row view is built only when none is recycled. Both layouts must contain the image id
        // from com.solretra.app.R and text1 and text2 from the app's R; otherwise findViewById
        // leaves the holder fields null.
        if (convertView == null) {
            switch (status) {
                case 0:
                    inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.item_inspection_flow, parent, false);
                    holder = new ViewHolder();
                    holder.img = ((ImageView) convertView
                            .findViewById(com.solretra.app.R.id.image));
                    holder.text = ((TextView) convertView
                            .findViewById(R.id.text1));
                    holder.time = ((TextView) convertView
                            .findViewById(R.id.text2));
                    convertView.setTag(holder);
                    break;
                case 1:
                    inflater = LayoutInflater.from(mContext);
                    convertView = inflater.inflate(R.layout.item_inspection_flow_last, parent, false);
                    holder = new ViewHolder();
                    holder.img = ((ImageView) convertView
                            .findViewById(com.solretra.app.R.id.image));
                    holder.text = ((TextView) convertView
                            .findViewById(R.id.text1));
                    holder.time = ((TextView) convertView
                            .findViewById(R.id.text2));
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The dot is reset on every call, not only at inflation, because a recycled view may come
        // from another position. Sizes go through applyDimension with display metrics from
        // JarUtils.getResources(), and the int cast truncates. On a 2.0-density screen the last
        // dot is 18 px with a 54 px margin and other dots are 10 px with 58 px. The margins keep
        // the centres in line: 27 + 9/2 and 29 + 5/2 both give 31.5 dp.
        if(position==(list.size()-1)){
            holder.img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_line_vertical);
            // The cast requires the image to sit directly inside a RelativeLayout in both row
            // layouts; any other parent makes it throw ClassCastException.
            RelativeLayout.LayoutParams paramTest = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
            paramTest.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, JarUtils.getResources().getDisplayMetrics());
            paramTest.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, JarUtils.getResources().getDisplayMetrics());
            paramTest.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, JarUtils.getResources().getDisplayMetrics());
            holder.img.setLayoutParams(paramTest);
        }else {
            holder.img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_line_horizontal);
            RelativeLayout.LayoutParams paramTest = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
            paramTest.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, JarUtils.getResources().getDisplayMetrics());
            paramTest.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, JarUtils.getResources().getDisplayMetrics());
            paramTest.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, JarUtils.getResources().getDisplayMetrics());
            holder.img.setLayoutParams(paramTest);
        }

        holder.text.setText(list.get(position).getStatusName());
        holder.time.setText(list.get(position).getUpdateTime());
        return convertView;
    }


    public class ViewHolder {
        ImageView img;
        TextView text;
        TextView time;
    }

    public abstract int checkItemType();
    public abstract String setText();
    public abstract String setTime();
}
