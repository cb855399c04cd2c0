/*
 * Supplies the AMap marker info window: getInfoWindow copies the marker's snippet into a field
 * with initData, then initView inflates a new layout and shows that snippet in its name text view.
 */
package com.synovel.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.synovel.shihua.R;

public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    private Context mContext;
    private String snippet;
    private TextView tvName;

    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run first, because initView reads the snippet field that it sets.
        initData(marker);
        return initView();
    }

    public InfoWinAdapter(Context context){
        mContext = context;
    }

    /**
     * Returns null; the whole window is supplied by {@link #getInfoWindow(Marker)}.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void initData(Marker marker) {
        snippet = marker.getSnippet();
    }

    @NonNull
    private View initView() {
        // Inflated with a null parent, so each call builds a separate view.
        View infoWindow = LayoutInflater.from(mContext).inflate(
                R.layout.infowindow_view, null);
        tvName = (TextView) infoWindow.findViewById(com.mellavan.mssclient.R.id.name);
        tvName.setText(snippet);
        return infoWindow;
    }
}
