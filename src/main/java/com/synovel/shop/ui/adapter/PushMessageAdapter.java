/*
 * Feeds a ListView-style widget with push message rows that show a title, a formatted time, the
 * text and an unread dot. getView inflates a row only when no recycled view is given and caches
 * its views in a ViewHolder stored as the view tag. Recycled rows reuse that holder. setAllRead
 * turns every row's dot off at once; otherwise each dot follows its message's status.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.interface_.OnItemEvents;
import com.synovel.shop.ui.vo.MsgCenterVo;
import com.solretra.util.DateUtils;

import java.util.List;

public class PushMessageAdapter extends BaseAdapter {
    private Context con;
    private List<MsgCenterVo.DataBean> msg;
    /**
     * When true, this overrides each message's status and hides every dot.
     */
    private boolean isAllRead = false;
    private OnItemEvents events;

    public void setAllRead(boolean allRead) {
        isAllRead = allRead;
        // Only the switch to true refreshes the list. Setting false takes effect on the next
        // getView calls.
        if (allRead) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemEvents(OnItemEvents events) {
        this.events = events;
    }

    public PushMessageAdapter(Context con, List<MsgCenterVo.DataBean> msg) {
        this.con = con;
        this.msg = msg;
    }

    @Override
    public int getCount() {
        return msg.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views carry the holder set as their tag, so findViewById runs once per inflated
        // row.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(con, R.layout.msg_item, null);
            holder.redPoint = convertView.findViewById(R.id.red_circle);
            holder.content = convertView.findViewById(R.id.content);
            holder.title = convertView.findViewById(R.id.title);
            holder.time = convertView.findViewById(R.id.time);
            ButterKnife.bind(convertView);
            holder.clickbtn = convertView.findViewById(R.id.clickbtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every call so a recycled row reports its current position.
        // events must be set before the user taps.
        holder.clickbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.onItemClickListenter(position);
            }
        });
        holder.clickbtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                events.onItemLongPressedListener(position);
                // Returning false leaves the long press unconsumed, so the button's normal click
                // may also fire.
                return false;
            }
        });
        holder.title.setText(msg.get(position).getTitle());
        holder.time.setText(DateUtils.formatDate(msg.get(position).getAddTime()));
        holder.content.setText(msg.get(position).getMessage());
        if (isAllRead) {
            holder.redPoint.setVisibility(View.GONE);
        } else {
            // Status 0 shows the dot; any other status hides it.
            holder.redPoint.setVisibility(msg.get(position).getStatus() == 0 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    class ViewHolder {

        TextView redPoint;
        TextView title;
        TextView time;
        TextView content;
        Button clickbtn;
    }

    @Override
    public Object getItem(int position) {
        return msg.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an item when the list changes.
        return position;
    }
}
