package com.synovel.shop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.synovel.data.StorageKey;
import com.synovel.shihua.R;
import com.synovel.shop.ui.activity.my.LoginActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * The app as a device starts it, with one step before: the server setting is written, as
 * ServerConfigActivity saves it, so that MyApplication.initConfig points the app at the stand-in
 * server (one per test JVM, reseeded for each test, or the one given by -Dstub.server for the start command).
 */
public class TestMyApplication extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        String url = System.getProperty("stub.server");
        if (url == null) {
            // One server for the whole test JVM, its state seeded again for each test: the HTTP
            // client keeps pooled connections to it from one test to the next.
            if (server == null) {
                server = StubServer.start(0);
            } else {
                try {
                    server.reset();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
            url = "http://127.0.0.1:" + server.port();
        }
        // Robolectric keeps static fields from one test to the next: the settings singleton is made
        // again so that it reads this application's settings, not the last test's.
        Utils.initGlobals(this);
        try {
            Constructor<SettingsManager> settings = SettingsManager.class.getDeclaredConstructor();
            settings.setAccessible(true);
            Field instance = SettingsManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, settings.newInstance());
            // ButterKnife drops clicks until a message it posts runs; a test that ends first would
            // leave the next test's clicks dropped.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // A new process has no current activity (the last test's screens are gone).
            for (String name : new String[]{"mActivity", "mNewlyCreatedActivity"}) {
                Field current = Class.forName("com.solretra.activity.MonitoredActivity").getDeclaredField(name);
                current.setAccessible(true);
                current.set(null, null);
            }
            com.solretra.engine.ActivityCollector.activities.clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        getSharedPreferences("SettingsManager", Context.MODE_PRIVATE).edit()
                .putString(StorageKey.CustomServer.name(), url)
                .putString(StorageKey.CustomJuaoServer.name(), url)
                .putString(StorageKey.HxServer.name(), url)
                .putString(StorageKey.testWebServer.name(), url)
                .putString(StorageKey.NianjianServer.name(), url)
                .commit();
        super.onCreate();
    }

    /** Logs the seed user in through the login screen, as a user does. */
    public static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("Abc123456");
        ((CheckBox) login.findViewById(R.id.privacy_check)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> SettingsManager.getInstance().isLoggedIn()));
    }

    /** Waits for the screen started from this one, checks it is of the given class and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] it = {null};
        assertTrue(idleUntil(() -> (it[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(cls.getName(), it[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, it[0]).setup().get();
    }

    /** The text a screen shows in the view of the given id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (replies land on it), at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
