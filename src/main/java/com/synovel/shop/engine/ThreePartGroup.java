/*
 * Adds one view per part to a ViewGroup, taking each view from a ThreePartAdapter. addParts only
 * appends, so callers call removeAllParts first when they refill the container.
 */
package com.synovel.shop.engine;

import android.app.Activity;
import android.view.ViewGroup;

import com.synovel.shop.data.bean.BmThreePart;
import com.synovel.shop.ui.adapter.ThreePartAdapter;

import java.util.List;

/**
 * Fills a container with one ThreePartAdapter row per part.
 */
public class ThreePartGroup {

    public static void removeAllParts(ViewGroup container) {
        container.removeAllViews();
    }

    public static void addParts(Activity activity, List<BmThreePart> parts, ViewGroup container) {
        ThreePartAdapter adapter = new ThreePartAdapter(activity, parts);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, and each row
            // becomes a direct child of the container.
            container.addView(adapter.getView(i, null, container));
        }
    }
}
