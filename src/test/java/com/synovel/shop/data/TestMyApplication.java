package com.synovel.shop.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.solretra.util.SettingsManager;
import com.synovel.data.StorageKey;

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
        // A new Application for each test: the settings singleton must read this one's preferences.
        com.solretra.util.Utils.initGlobals(this);
        try {
            java.lang.reflect.Constructor<SettingsManager> c = SettingsManager.class.getDeclaredConstructor();
            c.setAccessible(true);
            java.lang.reflect.Field f = SettingsManager.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, c.newInstance());
            // and the activities of the last test are gone
            for (String name : new String[]{"mActivity", "mNewlyCreatedActivity"}) {
                java.lang.reflect.Field a = com.solretra.activity.MonitoredActivity.class.getDeclaredField(name);
                a.setAccessible(true);
                a.set(null, null);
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
