/*
 * Exercises the account screens under Robolectric against the stubserver Store. It covers login
 * and its refusals, registration and password reset with an SMS code behind a slide captcha,
 * profile and phone changes, and logout and account cancellation. It also covers the My tab's
 * entries and pages, and bank and UnionPay cards. The helpers build on each other: fillAndLogin
 * taps the login form, loggedInMyTab logs in and waits for the My tab header, accountInfo opens
 * the account screen from that tab, and requestSms runs passSlideCheck before reading the code the
 * Store recorded. @Before initialises the SDK and clears the captcha picture. @After waits for the
 * HTTP pool to idle and drains the main looper, so late replies don't spill into the next test.
 */
package com.synovel.shop.ui.activity.my;

import static com.synovel.shop.data.TestMyApplication.next;
import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static com.synovel.shop.data.TestMyApplication.text;
import static com.synovel.shop.ui.activity.points.PointsJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.solretra.util.SettingsManager;
import com.mcxtzhang.captchalib.SwipeCaptchaView;
import com.synovel.shihua.R;
import com.synovel.shop.common.Globals;
import com.synovel.shop.data.Config;
import com.synovel.shop.data.MyApplication;
import com.synovel.shop.ui.activity.MyServicesActivity;
import com.synovel.shop.ui.activity.account.AccountInfoActivity;
import com.synovel.shop.ui.activity.account.CancelAccountInfoActivity;
import com.synovel.shop.ui.activity.account.CancelAccountResultActivity;
import com.synovel.shop.ui.activity.account.HeadPickActivity;
import com.synovel.shop.ui.activity.account.PreCancelCheckActivity;
import com.synovel.shop.ui.web.ShopJsInterface;
import com.synovel.shop.ui.web.ShopWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import stubserver.Store;

/** The account jobs: log in, register, password, profile, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * MOB with PWD logs in successfully; later tests compare the Store's stored mob and password
     * against these values.
     */
    static final String MOB = "13800000000";
    static final String PWD = "Abc123456";

    /** Fills the login form and taps login. */
    static void fillAndLogin(LoginActivity login, String mob, String pwd, boolean privacy) {
        ((EditText) login.findViewById(R.id.username)).setText(mob);
        ((EditText) login.findViewById(R.id.password)).setText(pwd);
        // The box is set directly; left unchecked, the login tap shows a privacy dialog instead of
        // a session.
        login.mPrivacyCheck.setChecked(privacy);
        login.findViewById(R.id.login).performClick();
    }

    @Before
    public void consentGiven() {
        // what SplashActivity does once the user has agreed
        MyApplication.getInstance().initSDK();
        // a new process: no captcha pictures fetched yet (the last test's point at its own server)
        Globals.setVerifyPic(null);
    }

    @After
    public void runWhatIsLeft() {
        // replies still on their way land in this test, not in the next one's; and a failed test's
        // queued click-debouncer re-enable runs, so later tests can click
        com.loopj.android.http.AsyncHttpClient client = com.solretra.util.HttpUtils.getHttpClientRef().get();
        // A RuntimeException from the cast or the wait is swallowed, so cleanup never fails the
        // test on its own.
        try {
            if (client != null) {
                java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) client.getThreadPool();
                // Waits for in-flight HTTP work, then drains the main looper, where its callbacks
                // land.
                idleUntil(() -> pool.getActiveCount() == 0);
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
        }
    }

    /** The My tab (page 2 of the home screen's pager), shown. */
    static FragmentActivity myTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds My1Fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new My1Fragment()).commitNow();
        return host;
    }

    @Test
    public void loginFromAPageThatNeedsItKeepsTheTokenAndGoesOn() {
        FragmentActivity home = myTab();
        // Tapping the bill entry while logged out starts LoginActivity; that intent builds the
        // login screen, which then goes on to MyBillActivity.
        home.findViewById(R.id.myPayBill).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        fillAndLogin(login, MOB, PWD, true);
        // Login is asynchronous; afterwards the Store's token maps to MOB and the login screen
        // starts MyBillActivity and finishes.
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        assertEquals(MOB, Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        assertEquals(MyBillActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the My tab heard of the login and fetched the header with the new token
        assertTrue(idleUntil(() -> "车主小王".equals(((android.widget.TextView) home.findViewById(R.id.tel)).getText().toString())));
    }

    /** Slides the captcha piece along until it sits on the gap, as a user does. */
    static void passSlideCheck() {
        // Takes the latest dialog, so this must run right after the tap that shows the captcha.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        SeekBar bar = d.findViewById(R.id.dragBar);
        SwipeCaptchaView captcha = d.findViewById(R.id.swipeCaptchaView);
        // the picture loads in the background (the first load of the image library is slow)
        assertTrue(idleUntil(() -> captcha.getHeight() > 0) || idleUntil(() -> captcha.getHeight() > 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // setMax matches the bar to the captcha's swipe range, so progress p steps through each
        // possible offset.
        bar.setMax(captcha.getMaxSwipeValue());
        // Steps one unit at a time and checks the match at each, stopping once the dialog closes;
        // a dialog still open after the last position fails the assert below.
        for (int p = 0; p <= bar.getMax() && d.isShowing(); p++) {
            bar.setProgress(p);
            captcha.matchCaptcha();
        }
        assertFalse(d.isShowing());
    }

    /** Asks for an SMS code on the register / forgot-password screen and waits until it is sent. */
    static String requestSms(PasswordChangeActivity screen, String mob) {
        ((EditText) screen.findViewById(R.id.phone_number)).setText(mob);
        screen.findViewById(R.id.get_verification_code).performClick();
        passSlideCheck();
        // Needs both the Store's recorded code and an enabled ok button; the code is then read
        // back for the caller.
        assertTrue(idleUntil(() -> Store.smsCode(mob) != null && screen.findViewById(R.id.ok).isEnabled()));
        return Store.smsCode(mob);
    }

    @Test
    public void registerWithAnSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The register tap's intent opens PasswordChangeActivity in its register mode.
        PasswordChangeActivity reg = Robolectric.buildActivity(PasswordChangeActivity.class, next).setup().get();
        String code = requestSms(reg, "13911112222");
        ((EditText) reg.findViewById(R.id.verification_code)).setText(code);
        ((EditText) reg.findViewById(R.id.password)).setText("Newpass123");
        reg.findViewById(R.id.ok).performClick();
        // Registering also logs the new number in.
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        assertEquals("13911112222", Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void theEnterKeyOnThePasswordRegistersOnce() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        PasswordChangeActivity reg = Robolectric.buildActivity(PasswordChangeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) reg.findViewById(R.id.verification_code)).setText(requestSms(reg, "13911112222"));
        EditText pwd = reg.findViewById(R.id.password);
        pwd.setText("Newpass123");
        // one press of a keyboard's Enter key: a down and an up event
        pwd.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        pwd.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        // The result is ignored: this wait only gives a second registration, had one been sent,
        // time to be refused before the assert.
        idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        // a second registration would be refused, its code spent by the first
        assertFalse(ShadowToast.showedToast("验证码错误"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        PasswordChangeActivity reset = Robolectric.buildActivity(PasswordChangeActivity.class, next).setup().get();
        String code = requestSms(reset, MOB);
        ((EditText) reset.findViewById(R.id.password)).setText("Newpass123");
        // a wrong code is refused by the server and the password stays
        ((EditText) reset.findViewById(R.id.verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code just typed is whichever of 000000 and 111111 differs from the real one (real
        // 000000 → 111111), so this tap is always refused.
        reset.findViewById(R.id.ok).performClick();
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refused reset leaves the stored password at PWD.
        assertEquals(PWD, Store.str(Store.userByMob(MOB), "password"));
        ((EditText) reset.findViewById(R.id.verification_code)).setText(code);
        reset.findViewById(R.id.ok).performClick();
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        assertEquals(MOB, Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        // A successful reset uses up the code, so the Store no longer holds one for MOB.
        assertEquals(null, Store.smsCode(MOB));
    }

    @Test
    public void loginRefusesEmptyFieldsAnUncheckedPrivacyBoxAndAnUnknownNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillAndLogin(login, "", PWD, true);
        // Empty-field refusals toast at once, so they are checked without waiting.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        fillAndLogin(login, MOB, "", true);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        fillAndLogin(login, MOB, PWD, false);
        assertTrue(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("隐私协议"));
        idleUntil(() -> true);
        // the app sends its password encoded with a blank key (always ""), so a wrong password for a
        // known number can't be told apart here; an unknown number gets the server's refusal
        fillAndLogin(login, "13912345678", PWD, true);
        assertTrue(idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal leaves no session.
        assertFalse(SettingsManager.getInstance().isLoggedIn());
    }

    /** Logs in through the login screen; returns the My tab, its header loaded. */
    static FragmentActivity loggedInMyTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillAndLogin(login, MOB, PWD, true);
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        FragmentActivity tab = myTab();
        // both halves of the header: the user info and the additional info (oil coins)
        java.util.function.BooleanSupplier header = () -> shows(tab.findViewById(R.id.tel), "车主小王") && shows(tab.findViewById(R.id.tvOilCoin), "30");
        // A second wait is allowed if the first times out.
        assertTrue(idleUntil(header) || idleUntil(header));
        return tab;
    }

    /** The My tab's header opens the account screen. */
    static AccountInfoActivity accountInfo(FragmentActivity tab) {
        idleUntil(() -> true);
        tab.findViewById(R.id.infoBlock).performClick();
        // The account screen is built from the intent the header tap started.
        return Robolectric.buildActivity(AccountInfoActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    @Test
    public void accountInfoChangesThePasswordAndThePhone() {
        AccountInfoActivity info = accountInfo(loggedInMyTab());
        assertEquals("车主小王", ((android.widget.TextView) info.findViewById(R.id.nick_name)).getText().toString());

        info.findViewById(R.id.password_group).performClick();
        ChangePwdActivity pwd = next(info, ChangePwdActivity.class);
        ((EditText) pwd.findViewById(R.id.password_old)).setText(PWD);
        ((EditText) pwd.findViewById(R.id.password_new)).setText("Other12345");
        // The confirm menu item submits; the screen finishes once the change is accepted.
        shadowOf(pwd).clickMenuItem(R.id.confirm);
        assertTrue(idleUntil(pwd::isFinishing));

        info.findViewById(R.id.my_points_group).performClick();
        ChangeOldPhoneActivity old = next(info, ChangeOldPhoneActivity.class);
        old.findViewById(R.id.get_verification_code).performClick();
        // The code counts as sent when the Store has it and the send button has turned disabled.
        assertTrue(idleUntil(() -> Store.smsCode(MOB) != null && !old.findViewById(R.id.get_verification_code).isEnabled()));
        ((EditText) old.findViewById(R.id.my_verification)).setText(Store.smsCode(MOB));
        old.findViewById(R.id.bar_next).performClick();
        // Verifying the old phone finishes this screen and starts the new-phone screen.
        assertTrue(idleUntil(old::isFinishing));
        ChangeNewPhoneActivity neu = next(old, ChangeNewPhoneActivity.class);
        ((EditText) neu.findViewById(R.id.phone_num)).setText("13700001111");
        neu.findViewById(R.id.get_verification_code).performClick();
        assertTrue(idleUntil(() -> Store.smsCode("13700001111") != null && !neu.findViewById(R.id.get_verification_code).isEnabled()));
        ((EditText) neu.findViewById(R.id.my_verification)).setText(Store.smsCode("13700001111"));
        shadowOf(neu).clickMenuItem(R.id.confirm);
        assertTrue(idleUntil(neu::isFinishing));
        // The account's number is now 13700001111; the account screen shows it masked, so the
        // expected text comes from makePhoneNumAsterisk itself.
        assertEquals("13700001111", Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        assertEquals(com.solretra.util.Utils.makePhoneNumAsterisk("13700001111"), ((android.widget.TextView) info.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void logoutDropsTheTokenAndTheMyTabShowsTheLoginHint() {
        FragmentActivity tab = loggedInMyTab();
        AccountInfoActivity info = accountInfo(tab);
        info.findViewById(R.id.exit).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(info::isFinishing));
        // Logout empties Config.SERVER_TOKEN and the stored token, and the My tab swaps its header
        // for the login hint.
        assertEquals("", Config.SERVER_TOKEN);
        assertFalse(SettingsManager.getInstance().isLoggedIn());
        assertEquals("", SettingsManager.getInstance().getServerToken());
        assertEquals(android.view.View.VISIBLE, tab.findViewById(R.id.loginHint).getVisibility());
        assertFalse(tab.findViewById(R.id.tel).isShown());
    }

    @Test
    public void afterALogoutAndALoginAsAnotherUserTheListsAreTheirs() {
        FragmentActivity tab = loggedInMyTab();
        // Loaded while the first user is logged in, so 兑换洗车券 is a record that must not show for
        // the second user.
        android.view.View pages = Robolectric.buildActivity(MyPointsActivity.class).setup().get().findViewById(R.id.pager);
        assertTrue(idleUntil(() -> texts(pages).contains("兑换洗车券")));
        AccountInfoActivity info = accountInfo(tab);
        info.findViewById(R.id.exit).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(info::isFinishing));

        // the seed's second user: 300 points, one spent on oil
        fillAndLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", PWD, true);
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        MyPointsActivity theirs = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // Both the 300 title and the 兑换机油 record must come from the second user's replies.
        assertTrue(idleUntil(() -> text(theirs, R.id.title).equals("300") && texts(theirs.findViewById(R.id.pager)).contains("兑换机油")));
        assertFalse(texts(theirs.findViewById(R.id.pager)).contains("兑换洗车券"));
    }

    @Test
    public void aPresetAvatarIsUploadedAndSetOnTheAccount() {
        AccountInfoActivity info = accountInfo(loggedInMyTab());
        info.findViewById(R.id.head_icon).performClick();
        HeadPickActivity pick = next(info, HeadPickActivity.class);
        pick.findViewById(R.id.ok).performClick();
        // ok with no avatar chosen is refused at once.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        pick.findViewById(R.id.head_female3).performClick();
        idleUntil(() -> true);
        pick.findViewById(R.id.ok).performClick();
        assertTrue(idleUntil(pick::isFinishing));
        // The chosen preset is uploaded as a file, and the account's imgUrl points at its
        // /stub/file?key=img… address.
        assertTrue(Store.str(Store.userByMob(MOB), "imgUrl").contains("/stub/file?key=img"));
    }

    @Test
    public void cancellingTheAccountWithAnSmsCodeRemovesItAndLogsOut() {
        AccountInfoActivity info = accountInfo(loggedInMyTab());
        // Cancelling passes through the notes screen, an SMS check and a confirm dialog;
        // afterwards MOB has no user in the Store and the app is logged out.
        info.findViewById(R.id.cancel_account_group).performClick();
        CancelAccountInfoActivity notes = next(info, CancelAccountInfoActivity.class);
        notes.findViewById(R.id.cancel_account_next).performClick();
        PreCancelCheckActivity check = next(notes, PreCancelCheckActivity.class);
        ((EditText) check.findViewById(R.id.phone_number)).setText(MOB);
        check.findViewById(R.id.get_code_btn).performClick();
        assertTrue(idleUntil(() -> Store.smsCode(MOB) != null));
        ((EditText) check.findViewById(R.id.code)).setText(Store.smsCode(MOB));
        check.findViewById(R.id.confirm).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(check::isFinishing));
        assertEquals(null, Store.userByMob(MOB));
        assertFalse(SettingsManager.getInstance().isLoggedIn());
        assertEquals(CancelAccountResultActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks an entry of the My tab; returns the started page's class name and extras. */
    static String opens(FragmentActivity tab, int entry) {
        idleUntil(() -> true);
        tab.findViewById(entry).performClick();
        // peek waits without consuming; the get below takes the intent off the queue, so each
        // entry reads its own start.
        idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent i = shadowOf(tab).getNextStartedActivity();
        // The short class name may or may not be relative to the package, so callers use endsWith
        // or contains; each extra's value is appended after a space, so web entries are matched on
        // their URL.
        StringBuilder sb = new StringBuilder(i.getComponent().getShortClassName());
        if (i.getExtras() != null) {
            for (String k : i.getExtras().keySet()) sb.append(' ').append(i.getExtras().get(k));
        }
        return sb.toString();
    }

    @Test
    public void eachMyTabEntryOpensItsPage() {
        FragmentActivity tab = loggedInMyTab();
        // the header: name, level, points and oil coin from the user info
        assertTrue(shows(tab.findViewById(R.id.tvOilCoin), "我的油币:30"));
        assertTrue(shows(tab.findViewById(R.id.grade), "金卡会员"));
        assertTrue(shows(tab.findViewById(R.id.points), "积分: 1200"));
        assertTrue(opens(tab, R.id.myPayBill).endsWith("my.MyBillActivity"));
        assertTrue(opens(tab, R.id.invitationGift).endsWith("my.MyOilCardRechangeActivity"));
        assertTrue(opens(tab, R.id.myRefuelCoupon).endsWith("my.MyRefuelCouponNewActivity"));
        assertTrue(opens(tab, R.id.myPoints).endsWith("my.MyPointsActivity"));
        assertTrue(opens(tab, R.id.myOilCoin).endsWith("my.MyOilCoinActivity"));
        assertTrue(opens(tab, R.id.myRight).contains("my.MyRightActivity"));
        assertTrue(opens(tab, R.id.myServices).endsWith("MyServicesActivity"));
        assertTrue(opens(tab, R.id.myYlChargeAccount).contains("my.ChinaPayBankCardActivity"));
        assertTrue(opens(tab, R.id.llWashCoupon1).endsWith("wash.MyWashCouponActivity"));
        assertTrue(opens(tab, R.id.myDiscount).contains("/webapp/siteSale/myCardList"));
        assertTrue(opens(tab, R.id.issueInvoice).contains("/ticket/index.html#/"));
        assertTrue(opens(tab, R.id.llWashCoupon).contains("/webapp/crm/couponPage"));
        String orders = opens(tab, R.id.orders);
        // The orders URL must also carry the mall access token; the whole string is the failure
        // message.
        assertTrue(orders, orders.contains("cwap_order_list.html") && orders.contains("accessToken=mall100001"));
        assertTrue(opens(tab, R.id.myShopCart).contains("cwap_cart.html"));
        assertTrue(opens(tab, R.id.fravorites).contains("cwap_favorites.html"));
    }

    @Test
    public void theRightsScreenShowsWhenTheServerListsNoLevelBenefits() {
        FragmentActivity tab = loggedInMyTab();
        // Emptying levelBenefits in the Store before the tap makes the rights screen load with
        // none.
        Store.list(Store.area("fuel").getAsJsonObject("benefits"), "levelBenefits").asList().clear();
        tab.findViewById(R.id.myRight).performClick();
        MyRightActivity rights = next(tab, MyRightActivity.class);
        long replied = System.currentTimeMillis() + 2000; // the benefits reply lands well before
        // A 2-second wall-clock wait whose result is ignored; it only gives the reply time to
        // land.
        idleUntil(() -> System.currentTimeMillis() > replied);
        assertTrue(shows(rights.getWindow().getDecorView(), "金卡会员"));
        // With no benefits listed, the description stays empty while the level still shows.
        assertEquals("", text(rights, R.id.desc_one));
    }

    /** Whether a text view under v shows text (e.g. a row of a loaded list). */
    static boolean shows(android.view.View v, String text) {
        return texts(v).contains(text);
    }

    @Test
    public void myBillsListCardRechargesAndFuelPaymentsFromTheServer() {
        loggedInMyTab();
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        java.util.List<androidx.fragment.app.Fragment> pages = bills.getSupportFragmentManager().getFragments();
        // Page 0 lists card recharges and page 1 fuel payments.
        assertTrue(pages.get(0) instanceof ICardChargeBillFragment);
        assertTrue(idleUntil(() -> shows(pages.get(0).getView(), "1000113300000001")));
        assertTrue(idleUntil(() -> shows(pages.get(1).getView(), "西湖加油站")));
        // each bill opens its order
        row(pages.get(0).getView(), "1000113300000001").performClick();
        com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity ic = next(bills, com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity.class);
        assertTrue(idleUntil(() -> shows(ic.findViewById(R.id.charge_order_status), "充值成功")));
        row(pages.get(1).getView(), "西湖加油站").performClick();
        // The fuel bill's order screen is started through the application, so its intent is taken
        // from the application's shadow.
        android.app.Activity fuel = Robolectric.buildActivity(com.synovel.shop.ui.activity.oilpay.YlOilPayOrderActivity.class,
                shadowOf(bills.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(fuel.findViewById(R.id.pay_result_pay_status_text), "交易成功")));
        // its bar offers back, and back closes it
        assertTrue((bills.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(bills).clickMenuItem(android.R.id.home);
        assertTrue(bills.isFinishing());
    }

    @Test
    public void aCardsBillListThatTheServerRefusesStopsRefreshing() {
        loggedInMyTab();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.synovel.shop.ui.mvp_presenter.MyPresenter presenter = new com.synovel.shop.ui.mvp_presenter.MyPresenter();
        presenter.registerModel(new com.synovel.shop.ui.mvp_model.MyModelImpl());
        presenter.goMyIcCardActivity(home);
        // Waits until the card list's start is queued, so the card is unbound after the
        // presenter's lookup and before the list asks for bills.
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        // meanwhile the first card is unbound on another phone
        Store.find(Store.list(Store.area("iccard"), "cards"), "cardNo", "1000113300000001").addProperty("userId", "");
        MyIcardActivity my = next(home, MyIcardActivity.class);
        // The bill request for the now-unbound card is refused with 加油卡不存在.
        assertTrue(idleUntil(() -> "加油卡不存在".equals(ShadowToast.getTextOfLatestToast())));
        com.jcodecraeer.xrecyclerview.XRecyclerView bills = my.findViewById(R.id.xRecyclerView);
        // the refresh header's "正在刷新..." line goes away
        assertEquals(android.view.View.GONE, bills.getDefaultRefreshHeaderView().getChildAt(0).getVisibility());
    }

    /** The row of the fragment's bill list that shows the text. */
    private static android.view.View row(android.view.View page, String text) {
        // Returns the first laid-out row that shows the text; with no such row it fails with the
        // text as the message.
        android.view.ViewGroup list = page.findViewById(R.id.xRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    @Test
    public void bankCardsAreListedAndOneIsDeletedByALongPress() {
        loggedInMyTab();
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        android.view.View root = cards.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(root, "中国工商银行")));
        // tail_num's parent is the row; its wholeClickArea takes the long press that offers
        // deletion.
        android.view.View row = (android.view.View) root.findViewById(R.id.tail_num).getParent();
        row.findViewById(R.id.wholeClickArea).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the delete, the Store's bankCards list is empty and the row leaves the screen.
        assertEquals(0, Store.list(Store.area("account"), "bankCards").size());
        assertTrue(idleUntil(() -> !shows(root, "中国工商银行")));
    }

    @Test
    public void addingABankCardRefusesBadInputAndAnUnpaidCheckLeavesItUnlisted() {
        loggedInMyTab();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        add.findViewById(R.id.next).performClick();
        // Empty holder and empty number are refused at once; the short number 1234 is refused
        // later, so that refusal is awaited.
        assertEquals("请填写持卡人姓名", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        ((EditText) add.findViewById(R.id.cardholder)).setText("王五");
        add.findViewById(R.id.next).performClick();
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        ((EditText) add.findViewById(R.id.card_number)).setText("1234");
        add.findViewById(R.id.next).performClick();
        assertTrue(idleUntil(() -> "银行卡号不正确".equals(ShadowToast.getTextOfLatestToast())));
        idleUntil(() -> true);
        ((EditText) add.findViewById(R.id.card_number)).setText("6222021234567890");
        // A full-length number passes the checks and starts a check payment.
        add.findViewById(R.id.next).performClick();
        // the card's check payment goes to UnionPay, whose stand-in answers unpaid
        assertTrue(idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null));
        // Building UPPaymentAssistActivity from the queued intent runs the payment screen, whose
        // answer finishes the add screen.
        Robolectric.buildActivity(com.solretra.function.pay.UPPaymentAssistActivity.class, shadowOf(add).getNextStartedActivity()).setup();
        assertTrue(idleUntil(add::isFinishing));
        JsonObject card = Store.find(Store.list(Store.area("account"), "bankCards"), "cardNo", "6222021234567890");
        // The card is stored but not active, and its reported status must reach PayResult.CANCEL's
        // id.
        assertFalse(card.get("active").getAsBoolean());
        // the app reports the check's result (cancelled) on its order, which the server knows
        assertTrue(idleUntil(() -> com.solretra.function.pay.PayResult.CANCEL.id.equals(Store.str(card, "reportedPayStatus"))));
    }

    @Test
    public void unionPayCardsAreListedAndOneIsUnbound() {
        FragmentActivity tab = loggedInMyTab();
        tab.findViewById(R.id.myYlChargeAccount).performClick();
        assertTrue(idleUntil(() -> shadowOf(tab).peekNextStartedActivity() != null));
        ChinaPayBankCardActivity cards = next(tab, ChinaPayBankCardActivity.class);
        android.view.View root = cards.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(root, "6222 **** **** 5678")));
        // un_bind raises a TipDialogFragment whose confirm unbinds the card; afterwards signCards
        // is empty.
        root.findViewById(R.id.un_bind).performClick();
        idleUntil(() -> true);
        androidx.fragment.app.DialogFragment tip = (androidx.fragment.app.DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("TipDialogFragment");
        tip.getView().findViewById(R.id.confirm).performClick();
        assertTrue(idleUntil(() -> !shows(root, "6222 **** **** 5678")));
        assertEquals(0, Store.list(Store.area("account"), "signCards").size());
    }

    @Test
    public void myPagesShowTheAccountsOilCoinsServicesCouponsAndGifts() throws Exception {
        FragmentActivity tab = loggedInMyTab();
        MyOilCoinActivity coins = Robolectric.buildActivity(MyOilCoinActivity.class).setup().get();
        java.util.List<androidx.fragment.app.Fragment> pages = coins.getSupportFragmentManager().getFragments();
        assertTrue(idleUntil(() -> shows(pages.get(0).getView(), "加油奖励")));
        assertTrue(idleUntil(() -> shows(pages.get(1).getView(), "兑换洗车券")));

        MyServicesActivity services = Robolectric.buildActivity(MyServicesActivity.class).setup().get();
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) services.findViewById(R.id.ptrList)).getRefreshableView();
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // Builds row 0 straight from the adapter rather than waiting for a layout pass.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertTrue(shows(row, "年检详情"));
        // The position counts the list's header views, so row 0 sits at getHeaderViewsCount().
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // the record's page (shipped in the assets) asks scApp for the list and picks the record
        ShopWebActivity detail = Robolectric.buildActivity(ShopWebActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) detail.findViewById(com.solretra.app.R.id.mycontent)).getChildAt(0);
        // The record page is a local asset loaded with fromList=1 and serviceId=801.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/html/nianjian_detail.html?fromList=1&serviceId=801"));
        // Opening and closing the asset throws IOException if the page isn't among the assets.
        detail.getAssets().open("html/nianjian_detail.html").close();
        ((ShopJsInterface) shadowOf(web).getJavascriptInterface("scApp"))
                .requestUrl("{\"url\":\"/api/CarServe/list\",\"data\":{\"lastId\":\"0\"},\"success\":\"onList\",\"error\":\"onError\"}");
        // The reply is delivered by loading javascript:onList(...) with its JSON escaped, so the
        // check looks for the escaped CarServeId 801 and the record's number.
        assertTrue(idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onList(")
                && shadowOf(web).getLastLoadedUrl().contains("\\\"CarServeId\\\":\\\"801\\\"")
                && shadowOf(web).getLastLoadedUrl().contains("CS202404200001")));

        MyRefuelCouponNewActivity coupons = Robolectric.buildActivity(MyRefuelCouponNewActivity.class).setup().get();
        assertTrue(idleUntil(() -> coupons.getSupportFragmentManager().getFragments().size() > 0));
        // The first coupon page must list 示例石化 once its reply loads.
        android.view.View unused = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(idleUntil(() -> shows(unused, "示例石化")));

        MyOilCardRechangeActivity gifts = Robolectric.buildActivity(MyOilCardRechangeActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView tickets = gifts.findViewById(R.id.recylerView);
        // Needs both adapter items and laid-out children, that is, the gift list has rendered.
        assertTrue(idleUntil(() -> tickets.getAdapter().getItemCount() > 0 && tickets.getChildCount() > 0));

        tab.findViewById(R.id.myRight).performClick();
        MyRightActivity rights = next(tab, MyRightActivity.class);
        assertTrue(idleUntil(() -> shows(rights.getWindow().getDecorView(), "金卡会员")));
    }

    @Test
    public void profileFormsRefuseWhatTheCodeRefuses() {
        AccountInfoActivity info = accountInfo(loggedInMyTab());
        info.findViewById(R.id.nick_name).performClick();
        NickNameChangeActivity nick = next(info, NickNameChangeActivity.class);
        EditText name = nick.findViewById(R.id.nick_name);
        // Each bar_confirm refusal toasts at once: one character is below the 2–16 range, and 车主小王
        // equals the current name.
        name.setText("王");
        nick.findViewById(R.id.bar_confirm).performClick();
        assertEquals("请输入2~16字昵称", ShadowToast.getTextOfLatestToast());
        name.setText("车主小王");
        nick.findViewById(R.id.bar_confirm).performClick();
        assertEquals("新旧昵称不能一致", ShadowToast.getTextOfLatestToast());
        // the legal-character pattern is a blank placeholder in the code: it matches every name
        name.setText("新名字");
        nick.findViewById(R.id.bar_confirm).performClick();
        assertEquals("昵称含有不合法字符", ShadowToast.getTextOfLatestToast());

        idleUntil(() -> true);
        info.findViewById(R.id.password_group).performClick();
        ChangePwdActivity pwd = next(info, ChangePwdActivity.class);
        shadowOf(pwd).clickMenuItem(R.id.confirm);
        // With both fields empty, the current-password check is the one that fires.
        assertEquals("当前密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.password_old)).setText(PWD);
        ((EditText) pwd.findViewById(R.id.password_new)).setText(PWD);
        shadowOf(pwd).clickMenuItem(R.id.confirm);
        assertEquals("新旧密码不能一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.password_new)).setText("abcdefgh");
        // abcdefgh has no upper case and no digit; none of these refusals finishes the screen.
        shadowOf(pwd).clickMenuItem(R.id.confirm);
        assertEquals("新密码需要至少包含大小写+数字", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedAndUploadedAsTheAvatar() throws Exception {
        AccountInfoActivity info = accountInfo(loggedInMyTab());
        info.findViewById(R.id.head_icon).performClick();
        HeadPickActivity pick = next(info, HeadPickActivity.class);
        pick.findViewById(R.id.pre_head).performClick();
        // The picker is a dialog whose content's first child holds the options; child 1 is the
        // entry that starts ACTION_PICK.
        android.view.ViewGroup sheet = (android.view.ViewGroup) ((android.widget.FrameLayout) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(1).performClick();
        Intent album = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        // A 64×64 PNG written to the app's files dir is returned by its file Uri as the picked
        // picture.
        java.io.File photo = new java.io.File(pick.getFilesDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pick).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The album result leads to CutActivity; its done result is fed back to pick under the
        // crop intent, as the framework would.
        Intent toCut = shadowOf(pick).getNextStartedActivityForResult().intent;
        com.synovel.shop.ui.activity.applyic.CutActivity cut = Robolectric.buildActivity(com.synovel.shop.ui.activity.applyic.CutActivity.class, toCut).setup().get();
        cut.findViewById(R.id.btn_done).performClick();
        assertTrue(cut.isFinishing());
        shadowOf(pick).receiveResult(toCut, android.app.Activity.RESULT_OK, shadowOf(cut).getResultIntent());

        idleUntil(() -> true);
        pick.findViewById(R.id.ok).performClick();
        assertTrue(idleUntil(pick::isFinishing));
        // Strips everything up to key=, e.g. ".../stub/file?key=imgA" gives "imgA", then checks
        // that the Store holds an uploaded file under that key.
        String key = Store.str(Store.userByMob(MOB), "imgUrl").replaceAll(".*key=", "");
        assertTrue(Store.files.containsKey(key));
    }

    @Test
    public void registeringANumberThatHasAnAccountIsRefusedBeforeACodeIsSent() {
        // Builds the register screen straight from an intent with Type Register, without going
        // through the login screen.
        Intent i = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PasswordChangeActivity.class)
                .putExtra("Type", PasswordChangeActivity.Type.Register);
        PasswordChangeActivity reg = Robolectric.buildActivity(PasswordChangeActivity.class, i).setup().get();
        ((EditText) reg.findViewById(R.id.phone_number)).setText(MOB);
        reg.findViewById(R.id.get_verification_code).performClick();
        passSlideCheck();
        // The server refuses the already-registered number after the captcha, so no SMS code is
        // recorded and ok stays disabled.
        assertTrue(idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, Store.smsCode(MOB));
        assertFalse(reg.findViewById(R.id.ok).isEnabled());
    }
}
