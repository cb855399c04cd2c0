package com.synovel.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.solretra.widget.StaticActivity;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.TestMyApplication;
import com.synovel.shop.data.entity.AppBannerData;
import com.synovel.shop.ui.activity.TestActivity;
import com.synovel.shop.ui.activity.homore.MsgHistoryActivity;
import com.synovel.shop.ui.activity.my.OilPayOrderListActivity;
import com.synovel.shop.ui.activity.station.BGuideActivity;
import com.synovel.shop.ui.activity.vehicleinspection.InspectionMapActivity;
import com.synovel.shop.ui.fragment.CommodityFragment;
import com.synovel.shop.ui.shopmall.ShopListActivity;
import com.synovel.shop.ui.test.RecyclerViewActivity;
import com.synovel.shop.ui.test.TestWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screens that only one copy holds, brought into the build last: each is declared and opens; a home product tab is made again with its products. */
@RunWith(RobolectricTestRunner.class)
public class OneCopyScreensTest {

    @Test
    public void eachOpens() {
        Class<?>[] screens = {MsgHistoryActivity.class, OilPayOrderListActivity.class, BGuideActivity.class,
                TestActivity.class, RecyclerViewActivity.class, TestWebActivity.class, ShopListActivity.class,
                InspectionMapActivity.class, CacheLoader.class, StaticActivity.class};
        MyApplication.getInstance().initSDK(); // as the splash does once the user has agreed
        // The guide starts from the last fix, as the app has one by the time a route is asked for.
        MyApplication.getInstance().requestLocationOnce();
        assertTrue(TestMyApplication.idleUntil(() -> ShihuaUtil.sLocationSharedPref.contains("lat")));
        for (Class<?> screen : screens) {
            Intent start = new Intent(ApplicationProvider.getApplicationContext(), screen)
                    .putExtra("latitude", "30.27").putExtra("longitude", "120.15").putExtra("URL", "/webapp/test.html")
                    .putExtra("data", screen == StaticActivity.class ? (java.io.Serializable) R.layout.list_empty_text_view : null);
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class), start).setup().get();
            assertFalse(screen.getSimpleName(), a.isDestroyed());
        }
    }

    @Test
    public void aHomeProductTabKeepsItsProductsWhenTheScreenIsRecreated() {
        // the first product tab the stand-in serves for Fuzhou: one product
        com.google.gson.JsonElement tab = stubserver.Store.area("start").getAsJsonObject("appAd").getAsJsonObject("350100").getAsJsonArray("bottomAd").get(0);
        AppBannerData.BottomAdBean ad = new com.google.gson.Gson().fromJson(tab, AppBannerData.BottomAdBean.class);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommodityFragment.newInstance(ad), "tab").commitNow();
        // a rotation: the system makes the tab again from what it saved
        screen.recreate();
        RecyclerView products = (RecyclerView) screen.get().getSupportFragmentManager().findFragmentByTag("tab").getView();
        assertEquals(1, products.getAdapter().getItemCount());
    }
}
