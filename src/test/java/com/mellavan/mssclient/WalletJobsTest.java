package com.mellavan.mssclient;

import static com.synovel.shop.data.TestMyApplication.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.mellavan.mssclient.ewallet.TransitionActivity;
import com.mellavan.mssclient.noninductiveaddoil.ArriveStationAddOilActivity;
import com.synovel.shop.data.entity.AppIconData;
import com.synovel.shop.jump.HomeJump;
import com.synovel.shop.ui.activity.my.My1Fragment;
import com.synovel.shop.ui.activity.homore.SplashActivity;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.solretra.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The e-wallet joined to the app: opening it, non-inductive fuelling, its update package. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void homeIcon19OpensTheWalletForALoggedInUser() {
        FragmentActivity home = loggedInHome();
        AppIconData.SubItemsBean icon = new Gson().fromJson("{\"linkStyle\":\"19\",\"needLogin\":\"1\"}", AppIconData.SubItemsBean.class);
        HomeJump.itemClick(home, icon);
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent transition = shadowOf(app).getNextStartedActivity();
        assertEquals(TransitionActivity.class.getName(), transition.getComponent().getClassName());
        TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class, transition).setup().get();
        assertTrue(idleUntil(() -> t.isFinishing()));
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(ArriveStationAddOilActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Splash (a later start) runs initSDK; the user logs in on LoginActivity; the My tab then saves the profile. */
    private FragmentActivity loggedInHome() {
        SharePreferenceUtil.put(app, "is_first_launch", "2");
        Robolectric.buildActivity(SplashActivity.class).setup();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new My1Fragment()).commitNow();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("Abc123456");
        ((CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> String.valueOf(SharePreferenceUtil.get(app, "new_user_info")).contains("100001")));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return home;
    }
}
