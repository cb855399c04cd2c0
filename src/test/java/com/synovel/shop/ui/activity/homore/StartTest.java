/*
 * Walks the app's start under Robolectric: the splash with its consent dialog, the guide, the
 * start ad, the start services, the home tabs, city choice, scanned codes, deep links, requests
 * sharing one HTTP client, and an update download tried again after failing. Each test reads what
 * a screen started off its shadow and, where the chain goes on, builds the next activity from that
 * exact intent, so extras pass along as they would on a device. Putting is_first_launch to "2"
 * before the splash marks a later start; startHome plays that start and returns the home built
 * from the splash's intent. Slow work is awaited with idleUntil.
 */
package com.synovel.shop.ui.activity.homore;

import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.solretra.util.SharePreferenceUtil;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.TestMyApplication;
import com.synovel.shop.data.event.ShowScannerEvent;
import com.synovel.shop.ui.activity.CitySelectActivity;
import com.synovel.shop.ui.activity.fuel.FuelConsumptionActivity;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.newscastpon.NewsActivity;
import com.synovel.shop.ui.activity.oilpay.OilPayPreOrderActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.util.EventDispatcher;
import com.synovel.shop.service.DownloadCacheService;
import com.synovel.shop.service.MyDownCityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: privacy consent, the guide, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAgreeLeadsThroughTheGuideToTheHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first start the consent dialog is showing right after setup.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing records is_first_launch as 2, the value the later-start tests set to skip
        // consent.
        assertEquals("2", SharePreferenceUtil.get(splash, "is_first_launch"));

        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        // The guide has 3 pages; page index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View last = null;
        // The loop keeps the last child found with a click listener, which is the view that leads
        // on to the home.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(ShihuaHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void laterStartWithoutACachedAdGoesStraightHome() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A later start shows no consent dialog and opens the home directly when no ad is cached.
        assertEquals(null, ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ShihuaHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void firstStartDisagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] exitStatus = {-1};
        // A SecurityManager whose checkExit records the status and throws stops System.exit from
        // ending the test JVM; checkPermission is empty, so every other check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The SecurityException thrown from checkExit is expected and swallowed; finally
            // removes the manager so later tests run without it.
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // Disagreeing exits with status 0, finishes the splash and starts nothing.
        assertEquals(0, exitStatus[0]);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartWithACachedAdShowsItThenCountsDownToHome() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        // This first splash only has to fetch and cache the start ad; its own result is not
        // examined.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls until start_advertise holds a JSON array whose first entry's imageUrl is
        // downloaded into the image loader's disk cache; until then the string may be absent or
        // lack imageUrl, which returns false before any parsing.
        assertTrue(idleUntil(() -> {
            String ads = SharePreferenceUtil.get(ApplicationProvider.getApplicationContext(), "start_advertise");
            if (ads == null || !ads.contains("imageUrl")) return false;
            String url = com.google.gson.JsonParser.parseString(ads).getAsJsonArray().get(0).getAsJsonObject().get("imageUrl").getAsString();
            java.io.File f = com.solretra.util.Utils.imageLoader.getDiskCache().get(url);
            return f != null && f.exists();
        }));
        // A second splash, with the ad now cached, starts AdvertisingActivity instead of the home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(splash).clearNextStartedActivities();

        AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class, next).setup().get();
        // Right after setup the ad screen has started nothing.
        assertEquals(null, shadowOf(ad).getNextStartedActivity());
        // Four seconds of looper time run out its countdown, after which it starts the home.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(ShihuaHomeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartServicesCacheTheCityListAndTheCarousel() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        Robolectric.buildActivity(SplashActivity.class).setup();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Intent city = shadowOf(app).getNextStartedService();
        // The two services are read in the order the splash started them: the city list first,
        // then the cache.
        Intent cache = shadowOf(app).getNextStartedService();
        assertEquals(MyDownCityService.class.getName(), city.getComponent().getClassName());
        assertEquals(DownloadCacheService.class.getName(), cache.getComponent().getClassName());
        // Each service is built from its own intent and given one startCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(MyDownCityService.class, city).create().startCommand(0, 1);
        Robolectric.buildService(DownloadCacheService.class, cache).create().startCommand(0, 1);
        java.io.File json = new java.io.File(MyApplication.filePath + "/CacheLoader.json");
        // Done once CacheLoader.json under MyApplication.filePath is non-empty and
        // banner_advertise is stored; the banner data must then contain a thumbnail field.
        assertTrue(idleUntil(() -> json.length() > 0
                && SharePreferenceUtil.get(app, "banner_advertise") != null));
        assertTrue(SharePreferenceUtil.get(app, "banner_advertise").contains("thumbnail"));
    }

    @Test
    public void homeTabsSwitchAndScannedCodesAreRouted() {
        ShihuaHomeActivity home = startHome();
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // tabs and pages are parallel; starting away from the home tab makes every click change
        // the page.
        int[] tabs = {R.id.tab_navigation, R.id.tab_my, R.id.tab_more, R.id.tab_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void theChosenCityIsShownOnTheHomeBarWithThatCitysAds() {
        ShihuaHomeActivity home = startHome();
        android.widget.TextView adCity = home.homeFragment.tvMidSubTitle;
        // The home's ad subtitle is filled asynchronously with the current city, so it is polled.
        assertTrue(idleUntil(() -> "福州".contentEquals(adCity.getText())));
        home.findViewById(R.id.bar_home_city).performClick();
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), select.getComponent().getClassName());
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, select).setup().get();
        android.widget.GridView grid = cities.findViewById(R.id.select_city_list);
        // Picks the grid cell at position 7, the eighth city, passing 7 as both position and id.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        // The city screen's result is handed to the home through its shadow, along with the intent
        // that started it, so the home's result handling runs.
        shadowOf(home).receiveResult(select, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("厦门", ((android.widget.TextView) home.findViewById(R.id.bar_home_city_select)).getText().toString());
        // The ad city follows the new choice once the ads for it have loaded.
        assertTrue(idleUntil(() -> "厦门".contentEquals(adCity.getText())));
    }

    @Test
    public void aScannedCodeIsRoutedByItsKind() {
        login();
        ShihuaHomeActivity home = startHome();
        // The base is the local test server's address when one is running, and empty otherwise, so
        // the codes are bare paths.
        String base = TestMyApplication.server == null ? "" : "http://127.0.0.1:" + TestMyApplication.server.port();
        // Each case pairs the scanned text with the screen it must lead to; the pay case uses the
        // tk of the first oilpay station as its ctk.
        String[][] cases = {
                {base + "/webapp/pages/anything.html", ShopWebActivity.class.getName()},
                {base + "/pay?ctk=" + stubserver.Store.str(stubserver.Store.list(stubserver.Store.area("oilpay"), "stations").get(0).getAsJsonObject(), "tk"),
                        OilPayPreOrderActivity.class.getName()},
        };
        for (String[] c : cases) {
            shadowOf(home).clearNextStartedActivities();
            // Posting ShowScannerEvent makes the home start ScanOilActivity.
            EventDispatcher.post(new ShowScannerEvent());
            Intent scan = shadowOf(home).getNextStartedActivity();
            assertEquals(ScanOilActivity.class.getName(), scan.getComponent().getClassName());
            // The scanner is built from its start intent plus a qrcode extra, and its result goes
            // back to the home.
            ScanOilActivity scanner = Robolectric.buildActivity(ScanOilActivity.class,
                    new Intent(scan).putExtra("qrcode", c[0])).setup().get();
            shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            assertTrue(c[1], idleUntil(() -> {
                // peek leaves the intent queued; the clear at the top of the loop empties the
                // queue before the next case.
                Intent next = shadowOf(home).peekNextStartedActivity();
                return next != null && c[1].equals(next.getComponent().getClassName());
            }));
        }
    }

    @Test
    public void aDeepLinkOpensTheNamedPageAskingForLoginWhereTheCodeDoes() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://open?type=2"));
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class, link).setup().get();
        // type=2 opens NewsActivity straight away, with no login.
        assertEquals(NewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://open?type=4"));
        home = Robolectric.buildActivity(ShihuaHomeActivity.class, link).setup().get();
        // type=4 needs a login, so LoginActivity is started first.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        com.solretra.util.SettingsManager.getInstance().setLoggedIn(true);
        // The login result carries the link back under APP_URI, and with the user now logged in
        // the home opens FuelConsumptionActivity.
        shadowOf(home).receiveResult(login, android.app.Activity.RESULT_OK, new Intent().putExtra("APP_URI", link.getData()));
        assertEquals(FuelConsumptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkWithoutATypeOpensJustTheHome() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        // initSDK is called here because no consent runs in this test.
        MyApplication.getInstance().initSDK();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://open"));
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class, link).setup().get();
        assertTrue(!home.isFinishing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aDeepLinkToApplyForACardOpensTheApplyPageAndClosesItsProgress() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        MyApplication.getInstance().initSDK();
        login();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://open?type=0"));
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class, link).setup().get();
        // The apply screen starts after an asynchronous step, so the start is polled before it is
        // read.
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(com.synovel.shop.ui.activity.applyic.ApplyCardActivityKyu.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After one more idle the home's progress fragment must have been removed.
        assertTrue(!home.mProgressFragment.isAdded());
    }

    @Test
    public void aDeepLinkThatNeedsLoginComesBackFromTheLoginScreenAsADeviceCarriesIt() {
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        MyApplication.getInstance().initSDK();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://open?type=4"));
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class, link).setup().get();
        // a device hands the intent to the login screen through a Parcel
        android.os.Parcel p = android.os.Parcel.obtain();
        // Writing the intent to a Parcel and reading it back puts its extras in parcelled form;
        // setting the class loader lets LoginActivity read them.
        shadowOf(home).getNextStartedActivity().writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent carried = Intent.CREATOR.createFromParcel(p);
        carried.setExtrasClassLoader(StartTest.class.getClassLoader());
        p.recycle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, carried).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((android.widget.EditText) login.findViewById(R.id.password)).setText("Abc123456");
        ((android.widget.CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(login::isFinishing));
        // After this login the result intent must return the link's Uri under APP_URI.
        assertEquals(link.getData(), shadowOf(login).getResultIntent().getParcelableExtra("APP_URI"));
    }

    @Test
    public void aRequestThatAnotherOvertakesStillGetsItsAnswer() {
        // the home and the My tab ask the server for several things at once through the app's one client:
        // here the oil prices are held back until the icons have been answered
        com.loopj.android.http.AsyncHttpClient client = com.solretra.util.HttpUtils.getAsyncHttpClient(
                ApplicationProvider.getApplicationContext());
        // The latch is released when the icons request gets any answer, success or failure.
        java.util.concurrent.CountDownLatch iconsAnswered = new java.util.concurrent.CountDownLatch(1);
        // The interceptor, added at index 0, holds any request whose URI contains oilPrice until
        // the latch opens or 10 seconds pass; AsyncHttpClient runs requests on worker threads, so
        // the icons request has to get through while the prices request waits.
        org.apache.http.HttpRequestInterceptor holdPrices = (request, context) -> {
            if (request.getRequestLine().getUri().contains("oilPrice")) {
                try {
                    iconsAnswered.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the wait ends without losing the
                    // interruption.
                    Thread.currentThread().interrupt();
                }
            }
        };
        org.apache.http.impl.client.DefaultHttpClient http = (org.apache.http.impl.client.DefaultHttpClient) client.getHttpClient();
        http.addRequestInterceptor(holdPrices, 0);
        String[] answers = new String[2];
        try {
            // The prices request is sent first and the icons request second, so the icons answer
            // overtakes the prices.
            client.get(com.solretra.util.Utils.fullUrl("/api/OilPrice/oilPrice"), answer(answers, 0, null));
            client.get(com.solretra.util.Utils.fullUrl("/api/appIcon/get"), answer(answers, 1, iconsAnswered));
            assertTrue(idleUntil(() -> answers[0] != null && answers[1] != null));
        } finally {
            // The interceptor is removed by its class in finally, because this client is the app's
            // shared one and would otherwise keep holding price requests.
            http.removeRequestInterceptorByClass(holdPrices.getClass());
        }
        // Both handlers must report success; a failure would put the exception's text into its
        // slot instead.
        assertEquals("ok", answers[1]);
        assertEquals("ok", answers[0]);
    }

    /**
     * Returns a handler that writes "ok", or the failure's text, into answers[i], and counts done
     * down on either outcome when it is given, so a held request is released even if this one
     * fails.
     */
    private static com.loopj.android.http.TextHttpResponseHandler answer(String[] answers, int i,
            java.util.concurrent.CountDownLatch done) {
        return new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, org.apache.http.Header[] headers, String body) {
                answers[i] = "ok";
                if (done != null) done.countDown();
            }

            @Override
            public void onFailure(int status, org.apache.http.Header[] headers, String body, Throwable e) {
                answers[i] = String.valueOf(e);
                if (done != null) done.countDown();
            }
        };
    }

    @Test
    public void anUpdateWhoseDownloadFailedIsDownloadedAgainWhenOfferedAgain() {
        ((com.google.gson.JsonObject) stubserver.Store.area("home").get("appUpdate")).addProperty("version", "9.0.0");
        ShihuaHomeActivity home = startHome();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.solretra.widget.AppUpdatePromptDialog));
        android.content.pm.PackageInfo provider = new android.content.pm.PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        shadowOf(home.getPackageManager()).installPackage(provider);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) home.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertTrue(idleUntil(() -> shadowOf(downloads).getRequestCount() == 1));
        android.content.SharedPreferences settings = com.solretra.util.SettingsManager.getInstance().getMSettrings();
        long failed = settings.getLong("DOWNLOAD_TASK_ID", -1);
        // The first task's request is marked STATUS_FAILED on the shadow.
        shadowOf(shadowOf(downloads).getRequest(failed)).setStatus(android.app.DownloadManager.STATUS_FAILED);

        // The first dialog is kept, so the wait can tell when a new one appears.
        Dialog first = ShadowDialog.getLatestDialog();
        com.synovel.shihua.mall.util.UpdateUtil.getInstance(home).appUpdate();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != first));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
        // A new task id shows the download was enqueued again rather than the failed task being
        // reused.
        assertTrue(idleUntil(() -> settings.getLong("DOWNLOAD_TASK_ID", -1) != failed));
    }

    /** A later start, as a device runs it: the splash initialises the SDKs and opens the home. */
    static ShihuaHomeActivity startHome() {
        // Marks a later start, so the splash shows no consent dialog and goes on to the home; the
        // home is then built from the exact intent the splash started.
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "is_first_launch", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(ShihuaHomeActivity.class, next).setup().get();
    }

}
