package com.synovel.shop.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.solretra.activity.MonitoredActivity;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.synovel.data.StorageKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app as a device starts it, with one step before: the server setting is written, as
 * ServerConfigActivity saves it, so that MyApplication.initConfig points the app at the stand-in
 * server (a fresh one for each test, or the one given by -Dstub.server for the start command).
 */
public class TestMyApplication extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        String url = System.getProperty("stub.server");
        if (url == null) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            url = "http://127.0.0.1:" + server.port();
        }
        // SettingsManager keeps the preferences of the first application it saw: each test's gets its own
        Utils.appContext = this;
        try {
            Constructor<SettingsManager> c = SettingsManager.class.getDeclaredConstructor();
            c.setAccessible(true);
            Field f = SettingsManager.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, c.newInstance());
            // ButterKnife takes one click a frame and re-enables clicks from the main looper, whose
            // queue a test may end with: a new test starts with clicks enabled
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // the previous test's screens are gone: none of them is the current one
            for (String name : new String[] {"mActivity", "mNewlyCreatedActivity"}) {
                Field current = MonitoredActivity.class.getDeclaredField(name);
                current.setAccessible(true);
                current.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
