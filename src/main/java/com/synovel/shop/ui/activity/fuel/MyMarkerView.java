/*
 * Shows the touched entry's value in the marker layout's TextView.
 */
package com.synovel.shop.ui.activity.fuel;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;
import com.synovel.shihua.R;

/**
 * The fuel chart's marker: shows the value of the touched entry.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain R.id.tvContent; otherwise this is null and
        // refreshContent fails.
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // String.valueOf prints the float as Java does, so 12.5f shows "12.5" and 3f shows "3.0".
        tvContent.setText(String.valueOf(e.getVal()));
    }
}
