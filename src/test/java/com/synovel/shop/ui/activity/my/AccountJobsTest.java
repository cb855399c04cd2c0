package com.synovel.shop.ui.activity.my;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The account jobs: log in, register, password, profile, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static final String MOB = "13800000000";
    static final String PWD = "Abc123456";

    /** Fills the login form and taps login. */
    static void fillAndLogin(LoginActivity login, String mob, String pwd, boolean privacy) {
        ((EditText) login.findViewById(R.id.username)).setText(mob);
        ((EditText) login.findViewById(R.id.password)).setText(pwd);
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

    /** The My tab (page 2 of the home screen's pager), shown. */
    static FragmentActivity myTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new My1Fragment()).commitNow();
        return host;
    }

    @Test
    public void loginFromAPageThatNeedsItKeepsTheTokenAndGoesOn() {
        FragmentActivity home = myTab();
        home.findViewById(R.id.myPayBill).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        fillAndLogin(login, MOB, PWD, true);
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        assertEquals(MOB, Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        assertEquals(MyBillActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the My tab heard of the login and fetched the header with the new token
        assertTrue(idleUntil(() -> "车主小王".equals(((android.widget.TextView) home.findViewById(R.id.tel)).getText().toString())));
    }

    /** Slides the captcha piece along until it sits on the gap, as a user does. */
    static void passSlideCheck() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        SeekBar bar = d.findViewById(R.id.dragBar);
        SwipeCaptchaView captcha = d.findViewById(R.id.swipeCaptchaView);
        // the picture loads in the background (the first load of the image library is slow)
        assertTrue(idleUntil(() -> captcha.getHeight() > 0) || idleUntil(() -> captcha.getHeight() > 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        bar.setMax(captcha.getMaxSwipeValue());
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
        assertTrue(idleUntil(() -> Store.smsCode(mob) != null && screen.findViewById(R.id.ok).isEnabled()));
        return Store.smsCode(mob);
    }

    @Test
    public void registerWithAnSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        PasswordChangeActivity reg = Robolectric.buildActivity(PasswordChangeActivity.class, next).setup().get();
        String code = requestSms(reg, "13911112222");
        ((EditText) reg.findViewById(R.id.verification_code)).setText(code);
        ((EditText) reg.findViewById(R.id.password)).setText("Newpass123");
        reg.findViewById(R.id.ok).performClick();
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        assertEquals("13911112222", Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        PasswordChangeActivity reset = Robolectric.buildActivity(PasswordChangeActivity.class, next).setup().get();
        String code = requestSms(reset, MOB);
        ((EditText) reset.findViewById(R.id.verification_code)).setText(code);
        ((EditText) reset.findViewById(R.id.password)).setText("Newpass123");
        reset.findViewById(R.id.ok).performClick();
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
        assertEquals(MOB, Store.str(Store.userByToken(Config.SERVER_TOKEN), "mob"));
        assertEquals(null, Store.smsCode(MOB));
    }
}
