/*
 * Drives the home, more, settings, feedback, server-address, developer and message screens under
 * Robolectric and checks each against the server data held in Store. Every test builds its
 * activity with Robolectric.buildActivity(...).setup() and acts through click, which taps and then
 * idles the main looper. It waits for asynchronous answers with idleUntil, whose boolean result
 * each test asserts. Screens that were started are read one at a time off the activity's shadow
 * through next, so a test clears that queue first wherever earlier starts could still be waiting.
 * Some tests change static state such as Config.SERVER or Globals.washOpen, and the server-address
 * tests put Config.SERVER back themselves.
 */
package com.synovel.shop.ui.activity.homore;

import static com.synovel.shop.data.TestMyApplication.login;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static com.synovel.shop.data.TestMyApplication.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solretra.app.Config;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.synovel.data.StorageKey;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.CacheLoader;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.adapter.BaseInfiniteAdapter;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import stubserver.Store;

/** The home and more tabs, settings and messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreJobsTest {

    /**
     * Runs before every test in this class, so each screen starts with the SDKs already
     * initialised.
     */
    @Before
    public void consented() {
        // what SplashActivity does once the user has agreed
        MyApplication.getInstance().initSDK();
    }

    /** A tap; ButterKnife lets the next tap through once the main looper has run. */
    private static void click(View v) {
        v.performClick();
        // Idling after the tap also runs whatever the click posted to the main looper, so the
        // assertions that follow see its effects and the next tap is not swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Pops the oldest activity start queued on the shadow of a and returns its class name, or null
     * when nothing was started; each call consumes one entry, so two calls after one tap return
     * the started class and then null.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void homeTabShowsIconsBannersAndStations() {
        // setup() takes the activity through create, start and resume, so homeFragment is attached
        // before the first assertion reads it.
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        NewHomeFragment f = home.homeFragment;
        // The icon labels are filled from a server answer, so the first label is polled until it
        // matches before the third is read directly.
        assertTrue(idleUntil(() -> "加油".contentEquals(f.tvIconFirst.getText())));
        assertEquals("附近油站", f.tvIconThird.getText().toString());
        // The adapter is set only after the banner answer arrives, which is why the null check
        // comes before the cast; the BaseInfiniteAdapter must then report a size of 2.
        assertTrue(idleUntil(() -> f.mHomeBanner.mViewPager.getAdapter() != null
                && ((BaseInfiniteAdapter) f.mHomeBanner.mViewPager.getAdapter()).getSize() == 2));
        assertTrue(idleUntil(() -> "本地活动".contentEquals(f.tvMidTitle.getText())));
        // the banners' pages show their pictures
        assertEquals(View.VISIBLE, f.icMidBanner.getVisibility());
        // The first page of the banner pager is a ViewGroup whose first child must be an
        // ImageView.
        assertTrue(((android.view.ViewGroup) f.mHomeBanner.mViewPager.getChildAt(0)).getChildAt(0) instanceof android.widget.ImageView);
        // the nearest station of the stand-in list is shown under the map
        // "locate me" asks for one fix, which reloads the nearby stations
        click(f.btnRegistration);
        // Waits for both the map fragment to exist and a station name to be filled in, since the
        // reload after the fix is asynchronous.
        assertTrue(idleUntil(() -> f.stationsMapFragment != null && f.mTvGasStationName.getText().length() > 0));
        // No wash session is in Store here, so the washing row stays hidden;
        // washInProgressShowsItsRowOnTheHomeTab covers the visible case.
        assertEquals(View.GONE, f.rlWashing.getVisibility());

        // a need-login icon asks for login first
        shadowOf(home).clearNextStartedActivities();
        // The queue was cleared just above, so next returns only what this tap starts; this test
        // never logs in, so the icon leads to LoginActivity.
        click(f.llIconFirst);
        assertEquals(LoginActivity.class.getName(), next(home));
        // "more icons" lists the icon groups
        click(home.findViewById(R.id.llMore));
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreIconActivity.class.getName(), more.getComponent().getClassName());
        // The intent the home started is reused to build MoreIconActivity, so the icon screen sees
        // the same extras the home passed.
        MoreIconActivity icons = Robolectric.buildActivity(MoreIconActivity.class, more).setup().get();
        // The icon screen's RecyclerView must hold exactly one item.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) icons.findViewById(R.id.rvMoreIcon)).getAdapter().getItemCount());
    }

    @Test
    public void washInProgressShowsItsRowOnTheHomeTab() {
        login();
        // The session belongs to userId 1 and its endsAt is 600000 ms, ten minutes, after now, so
        // it has not ended when the home tab asks for it.
        Store.list(Store.area("wash"), "sessions").add(Store.json(Store.map("orderSn", "WO1", "userId", "1",
                "deviceSn", "D1", "tel", "0571-1", "oilStationName", "西湖站", "endsAt", System.currentTimeMillis() + 600000)));
        com.synovel.shop.common.Globals.washOpen = "1"; // as the start reads it from /api/appManage/conf
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        NewHomeFragment f = home.homeFragment;
        // The row appears only after the wash answer comes back, so its visibility is polled.
        assertTrue(idleUntil(() -> f.rlWashing.getVisibility() == View.VISIBLE));
        shadowOf(home).clearNextStartedActivities();
        click(f.rlWashing);
        // The target is named by its class name as a string, and only that name is compared.
        assertEquals("com.synovel.shop.ui.activity.wash.WashingActivity", next(home));
    }

    @Test
    public void homeIconCodesLeadToTheirPages() {
        login();
        // A bare FragmentActivity is enough as the context for HomeJump, so the jumps are tested
        // without the home screen around them.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each row pairs a linkStyle code with the class name HomeJump.itemClick must start for
        // it; the user is logged in first, so needLogin set to 1 never diverts a row to
        // LoginActivity.
        String[][] expect = {
                {"2", "com.synovel.shop.ui.activity.newscastpon.NewsActivity"},
                {"4", "com.synovel.shop.ui.activity.fuel.FuelConsumptionActivity"},
                {"5", "com.synovel.shop.ui.activity.ViolationActivity"},
                {"10", "com.synovel.shop.ui.activity.station.StationNewActivity"},
                {"12", ShopWebActivity.class.getName()},
                {"17", ShopWebActivity.class.getName()},
                {"18", "com.synovel.shop.ui.activity.washcar.WashCarListActivity"},
                {"21", PushMessageList.class.getName()},
                {"99", ShopWebActivity.class.getName()},
                {"11", ShopWebActivity.class.getName()},
                {"0", "com.synovel.shop.ui.activity.applyic.ApplyCardActivityKyu"},
                {"1", "com.synovel.shop.ui.activity.oilpay.OilPayTypeSelActivity"},
                {"6", "com.synovel.shop.ui.activity.icpay.IcPreChargeActivity"},
                {"8", WebViewActivity.class.getName()},
                {"9", ShopWebActivity.class.getName()},
                {"13", ShopWebActivity.class.getName()},
                {"14", ShopWebActivity.class.getName()},
                {"15", ShopWebActivity.class.getName()},
                {"16", ShopWebActivity.class.getName()},
                {"20", WebViewActivity.class.getName()},
                // 3, 7 and 19 ask first (location permission, third-party consent, wallet consent)
        };
        for (String[] e : expect) {
            // The bean is built from JSON through the app's own Gson, so it is filled the way a
            // server answer would fill it; only linkStyle changes between rows, e.g. code 21 gives
            // {"linkStyle":"21","linkUrl":"/stub/page","needLogin":"1"} and must open
            // PushMessageList.
            AppIconData.SubItemsBean bean = GsonUtils.getInstance().getGson().fromJson(
                    "{\"linkStyle\":\"" + e[0] + "\",\"linkUrl\":\"/stub/page\",\"needLogin\":\"1\"}", AppIconData.SubItemsBean.class);
            HomeJump.itemClick(a, bean);
            Intent[] got = new Intent[1];
            // Some codes start their screen only after an asynchronous step, so the start is
            // polled. The one-element array carries the intent out of the lambda, which can only
            // capture effectively final locals. Each start is consumed here, so the next row sees
            // only its own.
            assertTrue("code " + e[0], idleUntil(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null));
            assertEquals("code " + e[0], e[1], got[0].getComponent().getClassName());
        }
    }

    @Test
    public void homePopUpAdsShowInTheirDialog() {
        // the city chosen before (Xiamen) has a pop-up ad
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "location_city_post_code", "350200");
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        // The ad is a platform fragment, so it is looked up by its AdDialog tag through
        // getFragmentManager rather than the support manager.
        assertTrue(idleUntil(() -> home.getFragmentManager().findFragmentByTag("AdDialog") != null));
        com.synovel.shop.dialog.AdvertisingDialogFragment ad = (com.synovel.shop.dialog.AdvertisingDialogFragment)
                home.getFragmentManager().findFragmentByTag("AdDialog");
        // Taps the dialog's close view; removing the fragment is asynchronous, so its absence is
        // polled next.
        click(ad.getDialog().findViewById(R.id.fragment_advertising_del));
        assertTrue(idleUntil(() -> home.getFragmentManager().findFragmentByTag("AdDialog") == null));
        // shown once a day: the next start the same day shows none
        ShihuaHomeActivity again = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        // A second home built in the same test plays the next start on the same day; waiting for
        // the icons ensures its loading has run before the ad is checked.
        assertTrue(idleUntil(() -> "加油".contentEquals(again.homeFragment.tvIconFirst.getText())));
        // One more idle, so that a dialog posted after the icons would already be added before the
        // null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(again.getFragmentManager().findFragmentByTag("AdDialog"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheServer() {
        ((JsonObject) Store.area("home").get("appUpdate")).addProperty("version", "9.0.0");
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        // A server version of 9.0.0 makes the home show AppUpdatePromptDialog, and the offered
        // version is stored under DOWNLOAD_VERSION.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.solretra.widget.AppUpdatePromptDialog));
        assertEquals("9.0.0", SettingsManager.getInstance().getMSettrings().getString("DOWNLOAD_VERSION", ""));
        // "later" skips this version
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        // skip_code holds the version string that was skipped.
        assertEquals("9.0.0", SharePreferenceUtil.get(home, "skip_code"));
        // the next offer, taken: the package is downloaded from the server
        ((JsonObject) Store.area("home").get("appUpdate")).addProperty("version", "9.0.1");
        // Calling appUpdate directly repeats the check without a restart; 9.0.1 is not the skipped
        // 9.0.0, so the dialog is offered again.
        com.synovel.shihua.mall.util.UpdateUtil.getInstance(home).appUpdate();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()));
        // the device's download provider, which the agent checks is enabled
        android.content.pm.PackageInfo provider = new android.content.pm.PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // Registers a package of that name on the shadow PackageManager, so the download provider
        // can be found when the download is started.
        shadowOf(home.getPackageManager()).installPackage(provider);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload));
        android.app.DownloadManager downloads = (android.app.DownloadManager) home.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one DownloadManager request must be enqueued after the download tap.
        assertTrue(idleUntil(() -> shadowOf(downloads).getRequestCount() == 1));
        // DOWNLOAD_TASK_ID holds the id DownloadManager returned; it is used to find the request,
        // whose URI must point at the local server on 127.0.0.1.
        long task = SettingsManager.getInstance().getMSettrings().getLong("DOWNLOAD_TASK_ID", -1);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(task)).getUri().toString().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void moreTabEntriesOpenTheirScreens() throws Exception {
        // open_develop_mode is set to 1 before the home is built, so the more tab also offers the
        // developer entries clicked below.
        SharePreferenceUtil.put(ApplicationProvider.getApplicationContext(), "open_develop_mode", "1");
        ShihuaHomeActivity home = Robolectric.buildActivity(ShihuaHomeActivity.class).setup().get();
        // Page 3 is the more tab. It is set without smooth scrolling, then the looper is idled so
        // that moreFragment has a view to search.
        home.mPager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View more = home.moreFragment.getView();
        // ids and to are parallel arrays: the i-th entry must open the i-th class, in this order.
        int[] ids = {R.id.setting, R.id.about, R.id.complain, R.id.config, R.id.develop, R.id.config2};
        Class<?>[] to = {SettingActivity.class, AboutActivity.class, ComplainActivity.class, ServerConfigActivity.class,
                DevelopActivity.class, CacheLoader.class};
        shadowOf(home).clearNextStartedActivities();
        for (int i = 0; i < ids.length; i++) {
            click(more.findViewById(ids[i]));
            assertEquals(to[i].getName(), next(home));
        }
        // Each target must also build and set up on its own, with no extras.
        for (Class<?> c : to) {
            assertNotNull(Robolectric.buildActivity((Class<? extends Activity>) c).setup().get());
        }
        // About shows the build's version
        assertEquals("For Android V3.3.2-0", text(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.version));
        // clear the cache: confirm in the dialog
        java.io.File cached = new java.io.File(com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .getDiskCache().getDirectory(), "cached");
        // Makes the image loader's disk cache directory if needed and puts an empty file in it, so
        // clearing the cache has something to delete.
        cached.getParentFile().mkdirs();
        new java.io.FileOutputStream(cached).close();
        click(more.findViewById(R.id.clear_cache));
        // The cache is cleared only once the AlertDialog's positive button is pressed; the file
        // being gone is the proof.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertFalse(cached.exists());
    }

    @Test
    public void pushSwitchIsStored() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch sw = s.findViewById(R.id.swtNotice);
        // Toggles from whatever the starting state is, so the test holds whether notices start on
        // or off; open_notice must follow as 1 for on and 0 for off.
        sw.setChecked(!sw.isChecked());
        assertEquals(sw.isChecked() ? "1" : "0", SharePreferenceUtil.get(s, "open_notice"));
        // Toggling back checks the opposite value is stored as well.
        sw.setChecked(!sw.isChecked());
        assertEquals(sw.isChecked() ? "1" : "0", SharePreferenceUtil.get(s, "open_notice"));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        ComplainActivity c = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        // Empty content is refused with its toast, and the advice list in Store stays empty.
        click(c.findViewById(R.id.ok));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.list(Store.area("home"), "advice").size());

        StringBuilder longText = new StringBuilder();
        // Builds 201 characters, just past 200, which draws the length toast.
        for (int i = 0; i < 201; i++) {
            longText.append('好');
        }
        ((EditText) c.findViewById(R.id.etFeedbackContent)).setText(longText);
        click(c.findViewById(R.id.ok));
        assertEquals("反馈意见不能超过200字", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.etFeedbackContent)).setText("加油站很好");
        ((EditText) c.findViewById(R.id.etFeedbackPhone)).setText("12345");
        // A phone of 12345 is refused with its own toast, and still nothing reaches advice.
        click(c.findViewById(R.id.ok));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.list(Store.area("home"), "advice").size());
        ((EditText) c.findViewById(R.id.etFeedbackPhone)).setText("");
        // With the phone emptied the send goes through: the activity finishes, the success toast
        // shows and one advice entry is stored.
        click(c.findViewById(R.id.ok));
        assertTrue(idleUntil(c::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.list(Store.area("home"), "advice").size());
        // Plain feedback leaves developer mode off; compare
        // feedbackFromADeveloperOpensDevelopMode.
        assertFalse(com.solretra.util.Utils.isDevelop());
    }

    @Test
    public void feedbackFromADeveloperOpensDevelopMode() {
        ComplainActivity c = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        ((EditText) c.findViewById(R.id.etFeedbackContent)).setText("打开开发者模式");
        ((EditText) c.findViewById(R.id.etFeedbackPhone)).setText("13800000000");
        // This exact content, sent with the phone 13800000000, switches developer mode on once the
        // activity has finished.
        click(c.findViewById(R.id.ok));
        assertTrue(idleUntil(c::isFinishing));
        assertTrue(com.solretra.util.Utils.isDevelop());
    }

    @Test
    public void serverAddressesAreSavedForTheNextStart() throws Exception {
        ServerConfigActivity s = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
        // Keeps the current Config.SERVER so it can be restored before the restart is simulated.
        String mine = Config.SERVER;
        ((EditText) s.findViewById(R.id.current_server)).setText("http://127.0.0.1:1");
        // Confirming a changed address shows a dialog and saves the address under
        // StorageKey.CustomServer.
        click(s.findViewById(R.id.confirm));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("http://127.0.0.1:1", SettingsManager.getSettings().getString(StorageKey.CustomServer.name(), ""));
        // the next start restores it
        Config.SERVER = mine;
        // initConfig is private, so it is called by reflection on the application instance, as the
        // next start would run it.
        Method init = MyApplication.class.getDeclaredMethod("initConfig");
        init.setAccessible(true);
        init.invoke(MyApplication.getInstance());
        assertEquals("http://127.0.0.1:1", Config.SERVER);
    }

    @Test
    public void serverConfigWithoutChangesKeepsTheLogin() {
        login();
        ServerConfigActivity s = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
        // With the address left unchanged, confirming finishes the activity right away and the
        // user stays logged in.
        click(s.findViewById(R.id.confirm));
        assertTrue(s.isFinishing());
        assertTrue(SettingsManager.getInstance().isLoggedIn());
    }

    @Test
    public void developPageOpensItsTools() {
        DevelopActivity d = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        // Parallel arrays again: each developer entry and the screen it must start.
        int[] ids = {R.id.config2, R.id.config, R.id.oil_ak, R.id.web};
        Class<?>[] to = {CacheLoader.class, ServerConfigActivity.class, MyOilPayQrCodeActivity.class, ShopWebActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(d.findViewById(ids[i]));
            assertEquals(to[i].getName(), next(d));
        }
        // the pay QR of the first bank card; once the pump has made an order with it, the order opens
        login();
        MyOilPayQrCodeActivity qr = Robolectric.buildActivity(MyOilPayQrCodeActivity.class).setup().get();
        // The QR image is drawn once the server answers, and exactly one QR record then exists in
        // Store.
        assertTrue(idleUntil(() -> ((android.widget.ImageView) qr.findViewById(R.id.qr_code)).getDrawable() != null));
        assertEquals(1, Store.list(Store.area("home"), "qrCodes").size());
        // The money package text must end with the first bank card's number.
        assertTrue(((TextView) qr.findViewById(R.id.money_package_content)).getText().toString().endsWith("6222020000001234"));
        Store.list(Store.area("home"), "qrCodes").get(0).getAsJsonObject().addProperty("orderSn", "QR1"); // the pump's order
        // Three seconds of looper time let delayed tasks on the main looper run, so the screen can
        // see the orderSn set just above.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent[] order = new Intent[1];
        assertTrue(idleUntil(() -> (order[0] = shadowOf(qr).getNextStartedActivity()) != null));
        assertEquals("com.synovel.shop.ui.activity.oilpay.QrBandCardOrderActivity", order[0].getComponent().getClassName());
        // The order screen receives the pump's order number under order_sn.
        assertEquals("QR1", order[0].getStringExtra("order_sn"));
        ((Switch) d.findViewById(R.id.swtDevelop)).setChecked(false);
        // Turning swtDevelop off on the developer page turns developer mode off again.
        assertFalse(com.solretra.util.Utils.isDevelop());
    }

    @Test
    public void payQrWithNoBankCardOffersToAddOne() {
        login();
        // Empties the bankCards list, so the pay QR screen has no card to use.
        Store.list(Store.area("account"), "bankCards").asList().clear(); // the user has bound no bank card
        MyOilPayQrCodeActivity qr = Robolectric.buildActivity(MyOilPayQrCodeActivity.class).setup().get();
        // The toast comes from the card answer, so it is polled.
        assertTrue(idleUntil(() -> "请绑定银行卡".equals(ShadowToast.getTextOfLatestToast())));
        click(qr.findViewById(R.id.money_package_select));
        // btnSubmit is present only after the tap's work has run, so it is polled before it is
        // tapped.
        assertTrue(idleUntil(() -> qr.findViewById(R.id.btnSubmit) != null));
        click(qr.findViewById(R.id.btnSubmit));
        Intent[] web = {null};
        assertTrue(idleUntil(() -> (web[0] = shadowOf(qr).getNextStartedActivity()) != null));
        assertEquals(ShopWebActivity.class.getName(), web[0].getComponent().getClassName());
    }

    @Test
    public void aMessagesPageThatFailedToLoadIsAskedForAgain() {
        login();
        // Twelve messages are added to the three the area already holds, 15 in all; a page holds
        // 10, so the first load shows exactly 10.
        for (int i = 0; i < 12; i++) {
            Store.list(Store.area("home"), "messages").add(Store.json(Store.map("id", "4" + i, "appPushMessageId", "4" + i,
                    "userId", "1", "title", "通知" + i, "message", "", "addTime", "2024-04-01 10:00:00", "status", 1, "url", "")));
        }
        MsgHistoryActivity h = Robolectric.buildActivity(MsgHistoryActivity.class).setup().get();
        PullToRefreshListView messages = h.findViewById(R.id.ptrList);
        ListView list = messages.getRefreshableView();
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
        // Saved so the address can be put back after the failing load.
        String mine = Config.SERVER;
        Config.SERVER = "http://127.0.0.1:1"; // nothing answers there
        // This pull asks for page two from an address where nothing answers.
        pullUp(messages);
        // The refresh indicator stopping shows that the failed request has finished.
        assertTrue(idleUntil(() -> !messages.isRefreshing()));
        Config.SERVER = mine;
        // If the failed page had been counted as loaded, this pull would ask for page three and
        // the count would stay at 10; reaching 15 shows page two was asked for again.
        pullUp(messages);
        // 10 a page: the other 5 of the 15
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 15));
    }

    /** A pull up at the end of the list. */
    private static void pullUp(PullToRefreshListView v) {
        // Selecting the last row first puts the list at its end, where a pull up is taken.
        v.getRefreshableView().setSelection(v.getRefreshableView().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A down at y 400 and an up at y 100 fifty milliseconds later make a drag of 300 pixels
        // upward, with no move events in between.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void messagesListDeleteAndMarkAllRead() {
        login();
        PushMessageList m = Robolectric.buildActivity(PushMessageList.class).setup().get();
        ListView list = ((PullToRefreshListView) m.findViewById(R.id.ptrList)).getRefreshableView();
        // At least three rows are needed, because the test works on the last three.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3));
        android.widget.ListAdapter ad = list.getAdapter();
        int first = ad.getCount() - 3; // after the list's header
        // a tap marks the item read on the server and opens its URL
        shadowOf(m).clearNextStartedActivities();
        // getView builds a fresh row for position first + 1, the middle one of the last three,
        // whose clickbtn carries the handler; its message is id 302 in Store.
        click(ad.getView(first + 1, null, list).findViewById(R.id.clickbtn));
        Intent web = shadowOf(m).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), web.getComponent().getClassName());
        // Reading the message as read happens asynchronously, so message 302's status is polled
        // until it is 1.
        assertTrue(idleUntil(() -> Store.find(Store.list(Store.area("home"), "messages"), "id", "302").get("status").getAsInt() == 1));
        // a long press, confirmed, deletes it from the list and the server
        ad.getView(first, null, list).findViewById(R.id.clickbtn).performLongClick();
        // The deletion goes ahead only after the AlertDialog's positive button is pressed.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // One row fewer leaves first + 2 items, e.g. a count of 4 with first at 1 becomes 3.
        assertTrue(idleUntil(() -> ad.getCount() == first + 2));
        // The long-pressed row was message 303, which must also be gone from Store.
        assertNull(Store.find(Store.list(Store.area("home"), "messages"), "id", "303"));
        // mark all read
        shadowOf(m).clickMenuItem(R.id.msg_all_read);
        // Marking all as read is confirmed by its toast, and message 301's status is then 1.
        assertTrue(idleUntil(() -> "消息全部已读".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, Store.find(Store.list(Store.area("home"), "messages"), "id", "301").get("status").getAsInt());
    }
}
