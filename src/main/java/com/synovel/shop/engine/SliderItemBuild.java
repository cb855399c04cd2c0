/*
 * Builds a list of SliderItem pairs, each an image URL and a link, and hands it to an
 * InfiniteSlider through a new SliderAdapter. Banner data arrives as a JSON string and ad data as
 * a list. Both methods clear the slider's indicators before setting the adapter, so each call
 * replaces what the slider showed.
 */
package com.synovel.shop.engine;

import android.app.Activity;

import com.synovel.shop.common.util.SliderAdapter;
import com.synovel.shop.common.widget.InfiniteSlider;
import com.synovel.shop.data.entity.AdvertDialogData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns banner and pop-up ad data into slider items and puts them into a slider.
 */
public class SliderItemBuild {

    private static SliderItemBuild mSliderItemBuild;

    private SliderItemBuild() {
    }

    /**
     * Lazily creates the single instance on first call, with a second null check inside the lock.
     */
    public static SliderItemBuild getInstance() {
        if (mSliderItemBuild == null) {
            synchronized (SliderItemBuild.class) {
                if (mSliderItemBuild == null) {
                    mSliderItemBuild = new SliderItemBuild();
                }
            }
        }
        return mSliderItemBuild;
    }

    /**
     * result is the banner array [{thumbnail, detailPage}]; a tap opens detailPage.
     */
    public void bannerBuild(Activity activity, InfiniteSlider slider, String result) {
        ArrayList<SliderAdapter.SliderItem> items = new ArrayList<>();
        try {
            // For example, [{"thumbnail":"a.png","detailPage":"p"},{"thumbnail":"b.png"}] gives
            // two items, the second with the link "" because optString falls back to an empty
            // string.
            JSONArray banners = new JSONArray(result);
            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                items.add(new SliderAdapter.SliderItem(banner.optString("thumbnail"), banner.optString("detailPage")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Indicators are cleared before the new adapter is set, so the old ones do not remain next
        // to the new items.
        slider.clearIndicators();
        slider.setAdapter(new SliderAdapter(items, activity));
    }

    /**
     * One round image per ad; a tap opens the ad's detail page.
     */
    public void adDialogBuild(Activity activity, InfiniteSlider slider, List<AdvertDialogData> data) {
        ArrayList<SliderAdapter.SliderItem> items = new ArrayList<>();
        // A null list gives an empty slider instead of an exception.
        if (data != null) {
            for (AdvertDialogData ad : data) {
                items.add(new SliderAdapter.SliderItem(ad.getImageUrl(), ad.getDetailUrl()));
            }
        }
        SliderAdapter adapter = new SliderAdapter(items, activity);
        // The round-image setting is applied before the adapter reaches the slider.
        adapter.setRounImg();
        slider.clearIndicators();
        slider.setAdapter(adapter);
    }
}
