package com.synovel.shop.ui.web;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.solretra.app.Config;
import com.solretra.util.SettingsManager;
import com.synovel.shihua.R;
import com.synovel.shop.common.webfragment.WebFragment;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.activity.my.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The in-app web pages and the scApp object their pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void consented() {
        // what SplashActivity does once the user has agreed
        MyApplication.getInstance().initSDK();
    }

    private void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("Abc123456");
        ((android.widget.CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
    }

    private static WebView webViewOf(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webViewOf(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String loaded(Activity a) {
        return shadowOf(webViewOf(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static void assertLoads(String address, String loaded) {
        assertTrue(loaded, loaded != null && loaded.startsWith(address));
    }

    /** The activity the app asked for last, started as the system would. */
    private static Activity started() {
        Intent i = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull(i);
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pagesLoadTheAddressTheyAreGiven() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopWebActivity.show(home, "/webapp/shihua/appGuide", null);
        Activity shop = started();
        assertLoads(Config.SERVER + "/webapp/shihua/appGuide", loaded(shop));
        assertNotNull(shadowOf(webViewOf(shop.getWindow().getDecorView())).getJavascriptInterface("scApp"));

        WebViewActivity.show_haveBar(home, Config.SERVER + "/stub/page?n=a", true);
        Activity web = started();
        assertLoads(Config.SERVER + "/stub/page?n=a", loaded(web));
        assertTrue(shadowOf(webViewOf(web.getWindow().getDecorView())).getJavascriptInterface("scApp") instanceof ShopJsInterface);

        YLPayWebActivity.show(home, "/stub/page?n=yl", "银联");
        assertLoads(Config.SERVER + "/stub/page?n=yl", loaded(started()));

        EvaluateWebActivity.show(home, Config.SERVER + "/bestPay/index.html#/evaluate", "评价", "0", "1", "", "SN1", "1");
        Activity eval = started();
        assertLoads(Config.SERVER + "/bestPay/index.html#/evaluate", loaded(eval));
        assertNotNull(shadowOf(webViewOf(eval.getWindow().getDecorView())).getJavascriptInterface("scApp"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment f = new WebFragment().configUrl(Config.SERVER + "/stub/page?n=order");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertLoads(Config.SERVER + "/stub/page?n=order", shadowOf(webViewOf(f.getView())).getLastLoadedUrl());
    }
}
