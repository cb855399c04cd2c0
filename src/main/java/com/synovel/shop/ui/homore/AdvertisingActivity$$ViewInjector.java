/*
 * Binds the ad image and the skip label of the ad splash screen by id from the source. Reset nulls
 * both so the activity drops its view references.
 */
package com.synovel.shop.ui.homore;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class AdvertisingActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final AdvertisingActivity target, Object source) {

        target.img = (android.widget.ImageView) finder.findRequiredView(source, R.id.advertising_ad_img, "field 'img'");
        target.next = (android.widget.TextView) finder.findRequiredView(source, R.id.advertising_ad_next, "field 'next'");

    }

    public static void reset(AdvertisingActivity target) {
        target.img = null;
        target.next = null;
    }
}
