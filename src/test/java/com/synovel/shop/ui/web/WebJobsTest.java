/*
 * Robolectric tests drive the app's web screens and their scApp JavaScript object. Each screen is
 * started from a plain FragmentActivity, its WebView is found by walking the view tree, and the
 * shadow WebView's last loaded URL is checked. Replies to the page arrive as "javascript:" URLs
 * loaded into that same WebView, so most checks pass a condition to idleUntil and assert on its
 * result. openPage stores the opened screen in the shared page field, which later steps read for
 * results, finishing state and URLs. Some tests call login() first, and stubserver.Store holds the
 * server-side points and uploaded files that the tests inspect.
 */
package com.synovel.shop.ui.web;

import static com.synovel.shop.data.TestMyApplication.login;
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

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.synovel.shop.data.Config;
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

/** The in-app web pages and the scApp object their pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void consented() {
        // what SplashActivity does once the user has agreed
        MyApplication.getInstance().initSDK();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null. Callers hand the
     * result straight to shadowOf, so a screen without a WebView fails there.
     */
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

    /**
     * Because callbacks are loaded as javascript: URLs, this returns either the page address or
     * the newest callback, whichever was loaded last.
     */
    private static String loaded(Activity a) {
        return shadowOf(webViewOf(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * A prefix match, so a payDone URL ending in a generated codeId still passes. The loaded URL
     * is the failure message, and null fails instead of throwing.
     */
    private static void assertLoads(String address, String loaded) {
        assertTrue(loaded, loaded != null && loaded.startsWith(address));
    }

    /** The activity the app asked for last, started as the system would. */
    private static Activity started() {
        // A one-element array lets the lambda store the intent, since a captured local must be
        // effectively final.
        Intent[] got = new Intent[1];
        // Each call to getNextStartedActivity takes one intent off the application's queue, so the
        // condition keeps polling until the app has started something.
        idleUntil(() -> (got[0] = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .getNextStartedActivity()) != null);
        Intent i = got[0];
        // Fails here if idleUntil gave up before any start was recorded.
        assertNotNull(i);
        try {
            // Builds the class named in the intent's component and passes the intent itself, so
            // the extras reach the new screen. setup takes it through create, start and resume.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an assertion failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void pagesLoadTheAddressTheyAreGiven() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The relative path is expected back with Config.SERVER in front of it.
        ShopWebActivity.show(home, "/webapp/shihua/appGuide", null);
        Activity shop = started();
        assertLoads(Config.SERVER + "/webapp/shihua/appGuide", loaded(shop));
        // The scApp object must be registered on the page.
        assertNotNull(shadowOf(webViewOf(shop.getWindow().getDecorView())).getJavascriptInterface("scApp"));

        WebViewActivity.show_haveBar(home, Config.SERVER + "/stub/page?n=a", true);
        Activity web = started();
        assertLoads(Config.SERVER + "/stub/page?n=a", loaded(web));
        assertTrue(shadowOf(webViewOf(web.getWindow().getDecorView())).getJavascriptInterface("scApp") instanceof ShopJsInterface);

        YLPayWebActivity.show(home, "/stub/page?n=yl", "银联");
        assertLoads(Config.SERVER + "/stub/page?n=yl", loaded(started()));

        // The positional "SN1" and "1" must come back through the evaluate screen's own scApp
        // object as orderSn and evaluateType.
        EvaluateWebActivity.show(home, Config.SERVER + "/bestPay/index.html#/evaluate", "评价", "0", "1", "", "SN1", "1");
        Activity eval = started();
        assertLoads(Config.SERVER + "/bestPay/index.html#/evaluate", loaded(eval));
        EvaluateWebActivity.ParamsJsInterface evalJs = (EvaluateWebActivity.ParamsJsInterface)
                shadowOf(webViewOf(eval.getWindow().getDecorView())).getJavascriptInterface("scApp");
        assertEquals("SN1", evalJs.orderSn());
        assertEquals("1", evalJs.evaluateType());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment f = new WebFragment().configUrl(Config.SERVER + "/stub/page?n=order");
        // commitNow attaches the fragment synchronously, so its view and WebView exist before the
        // next line asks for them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertLoads(Config.SERVER + "/stub/page?n=order", shadowOf(webViewOf(f.getView())).getLastLoadedUrl());
    }

    @Test
    public void aPageAskingForTheLocationGetsItWithoutItBeingRemembered() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewActivity.show_haveBar(home, Config.SERVER + "/stub/page?n=a", true);
        Activity web = started();
        // Slot 0 records that the callback ran, slot 1 holds allow and slot 2 holds retain.
        boolean[] answer = new boolean[3];
        shadowOf(webViewOf(web.getWindow().getDecorView())).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt(Config.SERVER, (origin, allow, retain) -> {
                    answer[0] = true;
                    answer[1] = allow;
                    answer[2] = retain;
                });
        // The answer may be posted to the main looper instead of given inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0] && answer[1]);
        // The origin is allowed but not retained, so it must ask again next time.
        assertTrue(!answer[2]);
    }

    /** A logged-in user on an in-app page; its scApp object. */
    private ShopJsInterface openPage(String path) {
        // Sets the page field as a side effect, and callers rely on it afterwards. Each call
        // replaces the previous screen.
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopWebActivity.show(home, path, null);
        page = started();
        return (ShopJsInterface) shadowOf(webViewOf(page.getWindow().getDecorView())).getJavascriptInterface("scApp");
    }

    /**
     * The screen opened most recently by openPage or by a test directly; null until then.
     */
    private Activity page;

    @Test
    public void aChildPagesResultReachesThePageThatOpenedIt() {
        ShopJsInterface js = openPage("/stub/page?n=a");
        // The JSON names the child page and the callback that receives its result.
        js.openUrl("{\"url\":\"/stub/page?n=child\",\"callback\":\"onChild\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The child is started for a result from page, and the same intent is needed later to
        // match the request.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        Activity child = Robolectric.buildActivity(ShopWebActivity.class, open.intent).setup().get();
        assertLoads(Config.SERVER + "/stub/page?n=child", loaded(child));
        ShopJsInterface childJs = (ShopJsInterface) shadowOf(webViewOf(child.getWindow().getDecorView())).getJavascriptInterface("scApp");
        // The result is set before close, so the finishing child carries it.
        childJs.setPageResult("{\"picked\":\"95#\"}");
        childJs.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(child.isFinishing());
        // the system hands the child's result to the page that opened it
        shadowOf(page).receiveResult(open.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // The result reaches the opener as a call to the named callback, with the picked value in
        // its argument.
        assertTrue(idleUntil(() -> loaded(page).startsWith("javascript:onChild(") && loaded(page).contains("95#")));
    }

    @Test
    public void aPageGetsTheLocationItAsksForWhileTheAppsOwnFixIsUnderWay() {
        // Location permission is granted up front, so no permission request interrupts the calls.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.hjq.permissions.Permission.Group.LOCATION);
        ShopJsInterface js = openPage("/stub/page?n=a");
        // getUserLocation starts the app's own fix. getUserLocationNew then asks while that fix is
        // still running, and its callback must still carry the expected coordinate.
        js.getUserLocation();
        js.getUserLocationNew("onLocation");
        assertTrue(idleUntil(() -> String.valueOf(loaded(page)).startsWith("javascript:onLocation(") && loaded(page).contains("30.2741")));
    }

    @Test
    public void theQrCodeAPageShowsIsStillShownAfterTheScreenTurns() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopWebActivity.show(home, "/stub/page?n=a", null);
        // The controller is kept so that recreate can be called. The intent is taken from home's
        // shadow instead of through started().
        org.robolectric.android.controller.ActivityController<ShopWebActivity> shop =
                Robolectric.buildActivity(ShopWebActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ((ShopJsInterface) shadowOf(webViewOf(shop.get().getWindow().getDecorView())).getJavascriptInterface("scApp")).showQrcode("CODE-1");
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys and rebuilds the activity, as a rotation does. The dialog fragment must then be
        // restored by its tag.
        shop.recreate();
        ShopJsInterface.ShopDialogFragment qr = (ShopJsInterface.ShopDialogFragment)
                shop.get().getSupportFragmentManager().findFragmentByTag("qrCodeDialog");
        // After recreation the restored dialog still holds the code it was given and has drawn it
        // into its ImageView root.
        assertEquals("CODE-1", qr.getUrl());
        assertNotNull(((android.widget.ImageView) qr.getView()).getDrawable());
    }

    /** The shown button under v with the given text. */
    private static View button(View v, String text) {
        // Matches any TextView, Button included, whose text is exactly equal and which isShown,
        // meaning it and all its ancestors are visible. Depth-first; returns null if nothing
        // matches.
        if (v instanceof android.widget.TextView && v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Picks the first city in the pay dialog's spinner. */
    private static void pickCity(android.app.Dialog pay) {
        View root = pay.getWindow().getDecorView();
        // The decor view is measured 800 wide exactly and up to 1200 tall, then laid out, so the
        // spinner has a size before a selection is made.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 800, root.getMeasuredHeight());
        ((android.widget.Spinner) pay.findViewById(R.id.city_spinner)).setSelection(1, true);
        // Lets the spinner's selection listener run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like started() but does not build the activity. It returns null when nothing was started, so
     * assertEquals reports a mismatch instead of throwing a NullPointerException.
     */
    private static String nextStarted() {
        Intent[] got = new Intent[1];
        idleUntil(() -> (got[0] = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .getNextStartedActivity()) != null);
        return got[0] == null ? null : got[0].getComponent().getClassName();
    }

    @Test
    public void scAppSessionMethods() {
        // the app has started: the home screen is up
        Robolectric.buildActivity(com.synovel.shop.ui.activity.homore.ShihuaHomeActivity.class).setup();
        // Clears the launches made by the home screen, so nextStarted sees only what scApp starts.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        ShopJsInterface js = openPage("/stub/page?n=a");
        // Before login the token is the empty string.
        assertEquals("", js.getToken());
        js.isLogin("onLogin");
        // Logged out, isLogin replies with code "1". After login() it replies "0".
        assertTrue(idleUntil(() -> String.valueOf(loaded(page)).startsWith("javascript:onLogin(") && loaded(page).contains("\"code\":\"1\"")));
        js.login();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        login();
        // Both token getters return Config.SERVER_TOKEN once logged in.
        assertEquals(Config.SERVER_TOKEN, js.getToken());
        assertEquals(Config.SERVER_TOKEN, js.getLoginedToken());
        js.isLogin("onLogin");
        assertTrue(idleUntil(() -> loaded(page).contains("\"code\":\"0\"")));
        // the app's info for the page
        js.cezAppInfo("onAppInfo");
        // App info is passed as a quoted JSON string that includes appVersion.
        assertTrue(idleUntil(() -> loaded(page).startsWith("javascript:onAppInfo('{") && loaded(page).contains("\"appVersion\":\"3.3.2\"")));
        // the page asks for a new login: the user is logged out and sent to the login screen
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        js.reloginApp();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(!SettingsManager.getInstance().isLoggedIn());
        assertTrue(page.isFinishing());
    }

    @Test
    public void scAppPageControl() {
        ShopJsInterface js = openPage("/stub/page?n=a");
        // Lets the page's posted setup finish before the bar is changed.
        shadowOf(Looper.getMainLooper()).idle();
        // Arguments are visibility, title and the page the button opens.
        js.showRightButton(true, "帮助", "/stub/page?n=help");
        js.showBackButton(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!((ShopWebActivity) page).isBackable());
        // the right button shows on the bar; a tap opens its page
        View help = button(page.findViewById(com.solretra.app.R.id.my_toolbar), "帮助");
        assertNotNull(help);
        help.performClick();
        assertLoads(Config.SERVER + "/stub/page?n=help", loaded(started()));
        // Closing from the page finishes the screen that was opened first.
        js.finishFromJs();
        assertTrue(page.isFinishing());

        js = openPage("/stub/page?n=b");
        // gotoHomePage and closeWebActivity("ALL") must each finish the current page.
        js.gotoHomePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        js = openPage("/stub/page?n=c");
        js.closeWebActivity("ALL");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTitledPageClosesWithTheOthersWhenItsPageClearsAllScreens() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewActivity.show_haveBar(home, Config.SERVER + "/stub/page?n=a", true);
        Activity web = started();
        ((ShopJsInterface) shadowOf(webViewOf(web.getWindow().getDecorView())).getJavascriptInterface("scApp")).finishFromJs(true);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageShowingProgressTwiceHidesItWithOneStop() {
        ShopJsInterface js = openPage("/stub/page?n=a");
        js.showProgress();
        js.showProgress();
        shadowOf(Looper.getMainLooper()).idle();
        js.stopProgress();
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog shown so far must now be hidden, so one stop undoes two shows. The loop
        // passes trivially if no dialog was ever shown.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue(!d.isShowing());
        }
    }

    @Test
    public void aPageAskingForAColourOrIconTheAppLacksKeepsItsScreen() {
        ShopJsInterface js = openPage("/stub/page?n=a");
        shadowOf(Looper.getMainLooper()).idle();
        // "{}" carries no colour, and the icon name matches no resource. The screen must survive
        // both and still show the button's title.
        js.setWebViewBackgroundColor("{}");
        js.setNavBarRightButton("{\"title\":\"分享\",\"icon\":\"no_such_icon\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(button(page.findViewById(com.solretra.app.R.id.my_toolbar), "分享"));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void scAppOpensNativeScreens() {
        login();
        ShopJsInterface js = openPage("/stub/page?n=a");
        String my = "com.synovel.shop.ui.activity.my.";
        // Each row holds a scApp call and the class name of the screen it must start. bindICard
        // with empty or filled name and id picks different screens, and goToCoupon's "1", "2" and
        // "3" each pick their own.
        Object[][] calls = {
                {(Runnable) js::showMyICCard, my + "MyIcardActivity"},
                {(Runnable) () -> js.bindICard("", ""), my + "BindCardBeforeActivity"},
                {(Runnable) () -> js.bindICard("张三", "330106199001011234"), my + "BindCardAgainActivity"},
                {(Runnable) () -> js.goToCoupon("1"), ShopWebActivity.class.getName()},
                {(Runnable) () -> js.goToCoupon("2"), my + "MyOilCardRechangeActivity"},
                {(Runnable) () -> js.goToCoupon("3"), my + "MyRefuelCouponNewActivity"},
                {(Runnable) js::showMyBankCard, my + "MyBankCardActivity"},
                {(Runnable) () -> js.jumpAppUrl(2), ShopWebActivity.class.getName()},
                {(Runnable) () -> js.showShopDetail("1"), "com.synovel.shihua.mall.ui.main.SellerPage"},
                {(Runnable) () -> js.showProductDetail("5"), "com.synovel.shihua.mall.ui.goods.GoodsDetailPage"},
                {(Runnable) js::mobileRefuelPay, "com.synovel.shop.ui.activity.oilpay.OilPayTypeSelActivity"},
                {(Runnable) () -> js.icRechargePay(1), "com.synovel.shop.ui.activity.icpay.IcPreChargeActivity"},
                {(Runnable) js::jumpICRechargeBankList, my + "ChinaPayBankCardActivity"},
                {(Runnable) js::showMyCoupons, ShopWebActivity.class.getName()},
        };
        // Rows run in order and each nextStarted consumes one intent, so an extra launch from one
        // row would shift the check for the next row.
        for (Object[] c : calls) {
            ((Runnable) c[0]).run();
            assertEquals(c[1], nextStarted());
        }
    }

    @Test
    public void scAppSeeBillListOpensTheBillsFromTheHome() {
        login();
        Activity home = Robolectric.buildActivity(com.synovel.shop.ui.activity.homore.ShihuaHomeActivity.class).setup().get();
        // The home screen's own launches are cleared so only the bill list is seen.
        shadowOf(home).clearNextStartedActivities();
        ShopWebActivity.show(home, "/stub/page?n=a", null);
        page = started();
        ((ShopJsInterface) shadowOf(webViewOf(page.getWindow().getDecorView())).getJavascriptInterface("scApp")).seeBillList();
        assertEquals("com.synovel.shop.ui.activity.my.MyBillActivity", nextStarted());
        // Opening the bills also finishes the web page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pointsPaidOnAPageGiveACodeThatCanBeReturned() {
        login();
        ShopJsInterface js = openPage("/webapp/siteSale/detail?siteSaleId=901");
        js.consumePoints("901");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the pick-up city is required
        pay.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择提货城市", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickCity(pay);
        pay.findViewById(R.id.confirm).performClick();
        // A successful payment opens the payDone page, whose codeId is then used to return the
        // points.
        Activity done = started();
        assertLoads(Config.SERVER + "/webapp/siteSale/payDone?codeId=", loaded(done));
        // The score drops from 1200 to 1000, so this sale costs 200 points. Returning the code
        // restores 1200.
        assertEquals(1000, (long) stubserver.Store.num(stubserver.Store.userByMob("13800000000"), "score"));
        String codeId = android.net.Uri.parse(loaded(done)).getQueryParameter("codeId");

        // the page asks to return the points: PointsBackActivity sends the reason
        ShopJsInterface doneJs = (ShopJsInterface) shadowOf(webViewOf(done.getWindow().getDecorView())).getJavascriptInterface("scApp");
        doneJs.withdrawPoints(codeId);
        Activity back = started();
        assertEquals(com.synovel.shop.ui.PointsBackActivity.class, back.getClass());
        back.findViewById(R.id.btn_back).performClick();
        assertTrue(idleUntil(() -> stubserver.Store.num(stubserver.Store.userByMob("13800000000"), "score") == 1200));
    }

    @Test
    public void pointsPaymentRefusedWithoutEnoughPointsOrWhenNoneRemain() {
        login();
        // Each sale id is paired with the refusal toast it must produce.
        String[][] cases = {{"903", "积分不足"}, {"902", "已兑完"}};
        for (String[] c : cases) {
            ShopJsInterface js = openPage("/webapp/siteSale/detail?siteSaleId=" + c[0]);
            js.consumePoints(c[0]);
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            pickCity(pay);
            pay.findViewById(R.id.confirm).performClick();
            assertTrue(c[1], idleUntil(() -> c[1].equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        }
        // Neither refused payment changes the score.
        assertEquals(1200, (long) stubserver.Store.num(stubserver.Store.userByMob("13800000000"), "score"));
    }

    @Test
    public void aPagePicksAnImageThatIsUploaded() throws Exception {
        ShopJsInterface js = openPage("/stub/page?n=a");
        js.webImgUpload("onImg");
        shadowOf(Looper.getMainLooper()).idle();
        // webImgUpload starts an ACTION_PICK request for a result from page.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File img = new java.io.File(page.getCacheDir(), "pick.jpg");
        // A three-byte file in the cache is the picked image, and its size is checked on the
        // server side.
        java.nio.file.Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(img)));
        // This callback comes in the form "(onImg)(", with the name wrapped in parentheses, unlike
        // the other callbacks.
        assertTrue(idleUntil(() -> loaded(page).startsWith("javascript:(onImg)(")));
        // The JSON argument lies between that prefix and the final ")".
        String key = new org.json.JSONObject(loaded(page).substring("javascript:(onImg)(".length(), loaded(page).length() - 1))
                .getString("imgKey");
        // The stored file under imgKey must keep all three bytes.
        assertEquals(3, stubserver.Store.files.get(key).length);
    }

    /** Scrolls the picker to v, as the user's finger does. */
    private static void scroll(android.widget.NumberPicker p, int v) {
        int old = p.getValue();
        // setValue does not notify the listener, so the listener is called directly with the old
        // and new values, as a user scroll would.
        p.setValue(v);
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, v);
    }

    @Test
    public void aPagesDatePickerGivesTheLastDayOfTheShorterMonthPicked() {
        ShopJsInterface js = openPage("/stub/page?n=a");
        js.openTimePicker("{\"callback\":\"onDate\"}");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Next year keeps the date in the future, whatever the picker's lower bound is.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        android.widget.NumberPicker month = d.findViewById(R.id.np_month);
        scroll(d.findViewById(R.id.np_year), year);
        // The month picker counts from 1, while Calendar.FEBRUARY below is zero-based.
        scroll(month, 1);
        scroll(d.findViewById(R.id.np_day), 31);
        // Picking day 31 in January and then switching to February must clamp the day. The result
        // is 29 in a leap year and 28 otherwise.
        scroll(month, 2);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        int last = new java.util.GregorianCalendar(year, java.util.Calendar.FEBRUARY, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // The trailing space requires a time to follow the date in the callback.
        assertTrue(idleUntil(() -> String.valueOf(loaded(page)).contains(year + "-02-" + last + " ")));
    }
}
