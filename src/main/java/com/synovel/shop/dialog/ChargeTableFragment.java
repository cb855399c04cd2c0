/*
 * Shows a title-less android.app dialog listing area and charge pairs in a two-column ListView.
 * Callers add rows with setCharge2List. onCreateView builds a ChargeTableAdapter over that same
 * list and attaches it. Nothing here calls notifyDataSetChanged, so rows should be added before
 * the view is created to appear on first display.
 */
package com.synovel.shop.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synovel.shihua.R;

import java.util.ArrayList;
import java.util.List;

public class ChargeTableFragment extends DialogFragment {

    /**
     * Created empty in the constructor and passed by reference to the adapter, so the adapter
     * reads its current contents.
     */
    private List<Charge> chargeList;
    private ListView listView;

    public ChargeTableFragment()
    {
        chargeList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_charge_table_dialog,container);
        listView = (ListView)view.findViewById(R.id.fragment_charge_table_list_view);
        // The activity is the context the adapter uses to inflate each row.
        ChargeTableAdapter adapter = new ChargeTableAdapter(chargeList,getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * 增加表格数据
     * @param aera
     * @param charge
     */
    public void setCharge2List(String aera, String charge)
    {
        // Appends one row in call order; null or duplicate values are stored as given.
        Charge ch = new Charge();
        ch.setArea(aera);
        ch.setCharge(charge);
        chargeList.add(ch);
    }





    /**
     * Holder for one table row: the area text and the charge text.
     */
    class Charge
    {
        private String area;
        private String charge;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }
    }

    class ChargeTableAdapter extends BaseAdapter
    {
        /**
         * The chargeList handed over in the constructor; getCount and getItem read it.
         */
        private List<Charge> list;
        private LayoutInflater inflater;
        private Context mContext;

        public ChargeTableAdapter(List<Charge> list,Context context)
        {
            this.list = list;
            mContext = context;
        }

        public class ViewHolder {
            TextView text1;
            TextView text2;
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
            // Rows have no separate key, so the id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            getItemViewType(position);
            // A recycled row reuses the ViewHolder stored in its tag. A new row is inflated, and
            // its two text views are looked up once and saved in the tag.
            if (view == null) {
                inflater = LayoutInflater.from(mContext);
                // Passing false lets the ListView attach the row itself, while viewGroup still
                // supplies the layout parameters.
                view = inflater.inflate(R.layout.item_charge_table, viewGroup, false);
                holder = new ViewHolder();
                holder.text1 = (TextView)view.findViewById(R.id.item_charge_table_text1);
                holder.text2 = (TextView)view.findViewById(R.id.item_charge_table_text2);
                view.setTag(holder);
            } else {
                holder = (ChargeTableAdapter.ViewHolder) view.getTag();
            }
            // Reads chargeList, the same list that getCount sizes, so position stays in bounds.
            holder.text1.setText(chargeList.get(position).getArea());
            holder.text2.setText(chargeList.get(position).getCharge());
            return view;
        }
    }
}
