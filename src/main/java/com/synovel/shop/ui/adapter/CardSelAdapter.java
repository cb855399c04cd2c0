/*
 * Fills a spinner or list with bank cards, one row per OilCard, showing its bank name and card
 * number.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.synovel.shop.data.entity.OilCard;

import java.util.List;

/**
 * Bank cards to choose from: "<bank name> <card no.>" per row. The row layout is a TextView.
 */
public class CardSelAdapter extends ArrayAdapter<OilCard> {

    /**
     * Kept so getView can inflate the same row layout that was given to super.
     */
    private int resource;

    public CardSelAdapter(Context context, int resource, List<OilCard> cards) {
        super(context, resource, cards);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. The layout's root must be a TextView, or this cast
        // throws.
        TextView textView = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        OilCard card = getItem(position);
        textView.setText(card.getBankName() + " " + card.getCardNo());
        return textView;
    }
}
