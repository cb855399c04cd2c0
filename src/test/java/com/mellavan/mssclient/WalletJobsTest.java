/*
 * Robolectric tests that enter the app's e-wallet through the home icon, ShihuaWallet's consent
 * dialog and EWalletManager.jumpEwallet via TransitionActivity, then drive quick pay at a nozzle
 * and the update download. Helpers build each step's activity from the Intent the previous step
 * started: walletHome enters the wallet for SEED_USER, nozzleTrades walks from station code to
 * nozzle to trade list, and orderFirst opens the first trade's order. Tests set Store.paid or edit
 * Store's wallet users list before acting. getNextStartedActivity pops queued Intents one at a
 * time, so each step must take the Intent it expects before the next step looks.
 */
package com.mellavan.mssclient;

import static com.synovel.shop.data.TestMyApplication.text;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.mellavan.mssclient.ewallet.IDCertActivity;
import com.mellavan.mssclient.ewallet.TransitionActivity;
import com.mellavan.mssclient.ewallet.UpdateService;
import com.mellavan.mssclient.manger.EWalletManager;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.mellavan.mssclient.noninductiveaddoil.QuickPassOrderActivity;
import com.mellavan.mssclient.noninductiveaddoil.QuickPassSuccessActivity;
import com.mellavan.mssclient.noninductiveaddoil.RemarksInvoiceExampleActivity;
import com.mellavan.mssclient.view.EWMessageDialog;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.engine.ShihuaWallet;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.activity.my.My1Fragment;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.solretra.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.Store;

/** The e-wallet joined to the app: opening it, non-inductive fuelling, its update package. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /** What ShihuaWallet hands the wallet for the seed user (its fields that the wallet checks). */
    private static final String SEED_USER = "{\"thirduid\":\"100001\",\"syssource\":\"FJSY\",\"mobilephone\":\"13800000000\","
            + "\"ccbpayscheme\":\"comccbpay\",\"packagename\":\"com.synovel.shihua\"}";

    /**
     * Application context whose shadow is read for the activities and services started during each
     * test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * A home icon with linkStyle 19 and needLogin 1 must, once the dialog is confirmed, start
     * TransitionActivity, which then routes on to ArriveStationAddOilActivity.
     */
    @Test
    public void homeIcon19OpensTheWalletForALoggedInUser() {
        // The login runs first, so the profile holding uid 100001 is saved in preferences before
        // the icon is clicked.
        FragmentActivity home = loggedInHome();
        // Gson builds the icon from JSON, so only the two fields set there differ from their
        // defaults.
        AppIconData.SubItemsBean icon = new Gson().fromJson("{\"linkStyle\":\"19\",\"needLogin\":\"1\"}", AppIconData.SubItemsBean.class);
        HomeJump.itemClick(home, icon);
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive click posted, so the start of
        // TransitionActivity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent transition = shadowOf(app).getNextStartedActivity();
        assertEquals(TransitionActivity.class.getName(), transition.getComponent().getClassName());
        // Built from the recorded Intent so that it gets the same extras; the wait that follows
        // lasts until it finishes itself.
        TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class, transition).setup().get();
        assertTrue(idleUntil(() -> t.isFinishing()));
        // Read from the activity's own shadow, where its next start is the wallet's first page.
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(ArriveStationAddOilActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Nozzle 1 lists one unpaid trade. Paying while Store.paid is unset only shows the 支付未完成
     * toast, and paying after it is set opens the result page with the trade's figures.
     */
    @Test
    public void quickPayAtTheStationIsUnpaidUntilBillingPaysThenShowsTheResult() {
        Activity station = walletHome();
        Activity trades = nozzleTrades(station, "1");
        assertEquals(1, ((ListView) trades.findViewById(R.id.lv_trades)).getAdapter().getCount());
        Activity order = orderFirst(trades);

        order.findViewById(R.id.btn_pay).performClick();
        assertTrue(idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        // getNextStartedActivity pops the queue, so null here shows that the failed payment
        // started nothing.
        assertNull(shadowOf(order).getNextStartedActivity());

        // With Store.paid set, the same click must now lead on to the result page.
        Store.paid = true;
        order.findViewById(R.id.btn_pay).performClick();
        // peek, not get, so the Intent stays queued for the build on the next line.
        assertTrue(idleUntil(() -> shadowOf(order).peekNextStartedActivity() != null));
        Activity result = Robolectric.buildActivity(QuickPassSuccessActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // Result figures: 200.00 receivable against 194.00 paid, a gap of 6.00. The rlo_yh row
        // shows and the rlo_coupon row stays hidden.
        assertEquals("1号油枪(92#)", text(result, R.id.tv_guncode_oiltype));
        assertEquals("000001", text(result, R.id.tv_employee_card_number));
        assertEquals("¥200.00", text(result, R.id.tv_ystotal));
        assertEquals("194.00", text(result, R.id.tv_sftotal));
        assertEquals(View.VISIBLE, result.findViewById(R.id.rlo_yh).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rlo_coupon).getVisibility());
    }

    /**
     * Once nozzle 4's first trade is paid, reopening nozzle 4 lists no trades and shows the empty
     * view.
     */
    @Test
    public void aPaidPumpTradeIsNoLongerOfferedAtItsNozzle() {
        Activity station = walletHome();
        Activity order = orderFirst(nozzleTrades(station, "4"));
        Store.paid = true;
        order.findViewById(R.id.btn_pay).performClick();
        // Waits until the pay click has started the result page; that Intent is popped and not
        // needed again.
        assertTrue(idleUntil(() -> shadowOf(order).getNextStartedActivity() != null));

        // The same station activity is reused: nozzleTrades fills in the station code again and
        // walks the steps afresh.
        Activity again = nozzleTrades(station, "4");
        assertEquals(0, ((ListView) again.findViewById(R.id.lv_trades)).getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * Each pair is a phone to put into SEED_USER and the toast expected: a seven-digit number
     * fails the format check, and a well-formed other number fails the match with the user.
     */
    @Test
    public void theWalletTurnsAwayAPhoneThatIsMalformedOrNotTheUsers() {
        MyApplication.getInstance().initSDK();
        for (String[] c : new String[][]{{"1380000", "手机号格式不正确,请维护正确的手机号"}, {"13900000000", "用户信息不符"}}) {
            // replace swaps only the mobilephone value, because 13800000000 appears once in
            // SEED_USER.
            EWalletManager.getInstance().jumpEwallet(SEED_USER.replace("13800000000", c[0]));
            TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            assertTrue(idleUntil(() -> t.isFinishing()));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // On either refusal TransitionActivity finishes without starting anything.
            assertNull(shadowOf(t).getNextStartedActivity());
        }
    }

    /**
     * With the first entry of Store's wallet users list removed, entering as SEED_USER must route
     * to IDCertActivity, and the list must end up with one entry.
     */
    @Test
    public void aUserNewToTheWalletWithoutARealNameAccountIsSentToCertify() {
        Store.list(Store.area("wallet"), "users").remove(0);
        MyApplication.getInstance().initSDK();
        EWalletManager.getInstance().jumpEwallet(SEED_USER);
        TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> t.isFinishing()));
        assertEquals(IDCertActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Store.list(Store.area("wallet"), "users").size());
    }

    /**
     * Cancelling ShihuaWallet's consent dialog shows the 用户取消进入 toast and starts nothing; a second
     * jumpewallet call must show a new dialog, not the cancelled one.
     */
    @Test
    public void cancellingTheConsentKeepsTheWalletClosedAndAsksAgain() {
        MyApplication.getInstance().initSDK();
        // A bare FragmentActivity is host enough for jumpewallet to show its dialog.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShihuaWallet.jumpewallet(host);
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户取消进入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ShihuaWallet.jumpewallet(host);
        assertNotSame(consent, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The example image must have a drawable, and clicking iv_finish must finish the activity.
     */
    @Test
    public void remarksInvoiceExampleShowsItsSampleAndCloses() {
        Activity example = Robolectric.buildActivity(RemarksInvoiceExampleActivity.class).setup().get();
        assertNotNull(((ImageView) example.findViewById(R.id.iv_example)).getDrawable());
        example.findViewById(R.id.iv_finish).performClick();
        assertTrue(example.isFinishing());
    }

    /**
     * Confirming the update offer on the wallet's first page starts UpdateService. Once the
     * download manager reports the request complete, an ACTION_VIEW install Intent must point at a
     * content URI that resolves to the downloaded file.
     */
    @Test
    public void updateServiceOffersTheDownloadedPackageThroughTheWalletFileProvider() throws Exception {
        // As on a device, the public folders (Download) lie in the external storage's root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Called only for what it shows on entry, the update offer dialog.
        walletHome();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EWMessageDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_yes).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // Robolectric records a started service but does not run it, so the service is built from
        // the recorded Intent and given onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);

        // The system's download manager: fetch what was asked for, then say it is complete.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        ShadowDownloadManager.ShadowRequest asked = shadowOf(request);
        // The destination is where the service asked the file to be saved; its parent folders are
        // created here because nothing else creates them.
        File file = new File(asked.getDestination().getPath());
        file.getParentFile().mkdirs();
        // The request's URI is read with java.net.URL, so the package bytes come from whatever
        // serves that URI during the test.
        try (InputStream in = new URL(asked.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is set before the broadcast, so any query made while handling completion sees
        // success.
        asked.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, asked.getId()));
        // Idling lets the completion broadcast be handled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.mellavan.mssclient.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Querying the content URI through the resolver checks that the provider maps it to the
        // same file: display name and byte size must match.
        try (Cursor c = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(file.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // A non-zero length shows that the copy above really wrote bytes, so the size match
            // cannot pass as 0 equals 0.
            assertTrue(file.length() > 0);
            assertEquals(file.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /**
     * Same offer and service start, but the request is marked STATUS_FAILED before the completion
     * broadcast, so no install activity may start.
     */
    @Test
    public void aFailedUpdateDownloadOffersNothingToInstall() {
        walletHome();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EWMessageDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowDownloadManager.ShadowRequest asked = shadowOf(
                shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0));
        asked.setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, asked.getId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The wallet as ShihuaWallet enters it for the seed user, once the SDKs started as SplashActivity starts them: its first page. */
    private Activity walletHome() {
        // jumpEwallet records the start of TransitionActivity on the application; building that
        // activity and waiting for it to finish yields the Intent for ArriveStationAddOilActivity.
        MyApplication.getInstance().initSDK();
        EWalletManager.getInstance().jumpEwallet(SEED_USER);
        TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> t.isFinishing()));
        return Robolectric.buildActivity(ArriveStationAddOilActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
    }

    /** Station D1001, the given nozzle: its list of unpaid pump trades, loaded. */
    private static Activity nozzleTrades(Activity station, String nozzle) {
        ((EditText) station.findViewById(R.id.et_stncode)).setText("D1001");
        // Each next() call clicks btn_next and builds whatever the click started: first the nozzle
        // page, then the trade list.
        Activity gun = next(station, R.id.btn_next);
        ((EditText) gun.findViewById(R.id.et_nozzle_no)).setText(nozzle);
        Activity trades = next(gun, R.id.btn_next);
        ListView list = trades.findViewById(R.id.lv_trades);
        // getCount is called on the adapter later, so the wait lasts until the adapter is set
        // rather than reading it at once.
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        return trades;
    }

    /**
     * Opens the order page for the first listed trade by clicking position 0 (null view, id 0) and
     * building QuickPassOrderActivity from the recorded Intent.
     */
    private static Activity orderFirst(Activity trades) {
        ((ListView) trades.findViewById(R.id.lv_trades)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(QuickPassOrderActivity.class, shadowOf(trades).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds any next page by loading the started Intent's class name as an Activity subclass; if
     * the click started nothing, intent is null and the lookup throws NullPointerException.
     */
    private static Activity next(Activity from, int button) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown unchecked, so the test fails without a throws clause on
            // every helper.
            throw new AssertionError(e);
        }
    }

    /** The SDKs start as SplashActivity starts them; the user logs in on LoginActivity; the My tab (in a plain host) then saves the profile. */
    private FragmentActivity loggedInHome() {
        MyApplication.getInstance().initSDK();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches My1Fragment before the login runs, rather than on a later pass of the
        // main looper.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new My1Fragment()).commitNow();
        // The login form is filled with the seed user's phone and a password, and the privacy box
        // is checked before clicking login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("Abc123456");
        ((CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // Polls the saved preference until it holds 100001, the thirduid also in SEED_USER; the
        // following loop then empties the queue of started activities, so later
        // getNextStartedActivity reads see only what the test itself starts.
        assertTrue(idleUntil(() -> String.valueOf(SharePreferenceUtil.get(app, "new_user_info")).contains("100001")));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return home;
    }
}
