/*
 * Binds a list of address records to rows on the address page, showing name, phone, address and a
 * default marker. The page passed in is the inflater context, the string source and the live
 * state: each getView reads its mEditState flag and its current_addr id, so the page needs to call
 * notifyDataSetChanged after changing either. In edit mode, non-default rows get a tappable label
 * that hands the row's model back to the page's setDefault. Otherwise the label becomes a check
 * drawable marking the address whose id matches current_addr.
 */
package com.synovel.shihua.mall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shihua.mall.model.AddrModel;
import com.synovel.shihua.mall.ui.mine.address.AddressPage;

import java.util.List;

public class AddrAdapter extends BaseAdapter {

    private List<AddrModel> data;
    private LayoutInflater inflater;
    private AddressPage addressPage;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after the next
     * notifyDataSetChanged.
     */
    public AddrAdapter(AddressPage addressPage, List<AddrModel> data) {
        this.addressPage = addressPage;
        this.data = data;
        inflater = LayoutInflater.from(addressPage);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AddrModel getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row caches its views in a holder stored as its tag, and a recycled row reads that
        // holder back instead of searching the view tree again.
        if(view == null){
            holder = new ViewHolder();
            view =  inflater.inflate(R.layout.item_addr,null);

            holder.default_profix = (TextView) view.findViewById(R.id.default_profix) ;
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.tel = (TextView) view.findViewById(R.id.mobile);
            holder.addr = (TextView) view.findViewById(R.id.addr);
            holder.state = (TextView) view.findViewById(R.id.set_default);

            view.setTag(holder);
        }
        else{
            holder = (ViewHolder) view.getTag();
        }
        final AddrModel model = getItem(position);

        holder.name.setText(model.getName() == null ? "":model.getName());
        holder.tel.setText(model.getMobile());
        holder.addr.setText(model.getAddr());
        // Resetting the label's text, listener and clickability first stops a recycled row from
        // keeping the setDefault handler of the address it showed before.
        holder.state.setText("");
        holder.state.setOnClickListener(null);
        holder.state.setClickable(false);
        if(addressPage.mEditState){
            // A getChecked() value of 1 marks the default address. It shows the prefix and a blank
            // label because it is already the default.
            if(model.getChecked()==1){
                holder.default_profix.setVisibility(View.VISIBLE);
                holder.state.setBackgroundResource(R.color.transparent);
                holder.state.setText("");
            }else{
                holder.default_profix.setVisibility(View.GONE);
                holder.state.setBackgroundResource(R.color.transparent);
                holder.state.setText(addressPage.getString(R.string.set_default));
            holder.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model is looked up by position when the click happens rather than being
                    // taken from the captured local.
                    addressPage.setDefault(getItem(position));
                }
            });
            }
        }
        else{
            if(model.getChecked()==1){
                holder.default_profix.setVisibility(View.VISIBLE);
            }else{
                holder.default_profix.setVisibility(View.GONE);
            }
            // Only the row whose addr_id equals the page's current_addr gets cater_check, and
            // every other row gets cater_checkno. For example, with current_addr 5, only the
            // address with id 5 is drawn as checked.
            if(addressPage.current_addr == model.getAddr_id()){
                holder.state.setBackgroundResource(R.drawable.cater_check);
            }else{
                holder.state.setBackgroundResource(R.drawable.cater_checkno);
            }
        }
        return view;
    }


    static class ViewHolder {

        TextView default_profix;
        TextView name;
        TextView tel;
        TextView addr;
        TextView state;
    }
}
