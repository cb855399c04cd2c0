/*
 * Process-wide application object. onCreate records the instance and the files directory, runs the
 * base start-up, then opens the local database and its DAO session, which stay open in public
 * fields. initConfig copies the stored server addresses, company key and token into Config, and
 * initSDK and requestLocationOnce start the wallet SDK and a single location request on demand.
 */
package com.synovel.shop.data;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.text.TextUtils;

import com.solretra.app.YerpApplication;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;
import com.synovel.data.StorageKey;
import com.synovel.shihua.BuildConfig;
import com.synovel.shop.data.dao.DaoMaster;
import com.synovel.shop.data.dao.DaoSession;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.ShihuaWallet;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.web.ShopWebActivity;

/**
 * 应用入口：恢复服务器设置和登录令牌，打开本地数据库；用户同意隐私政策后由 SplashActivity 调用 initSDK。
 */
public class MyApplication extends YerpApplication {

    private static MyApplication sInstance;

    /**
     * 应用可写目录，在 onCreate 中设置
     */
    public static String filePath;

    public SQLiteDatabase mSqLiteDatabase;
    public DaoSession mDaoSession;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Both statics are set before super.onCreate so that anything the base start-up calls can
        // already use getInstance and filePath.
        sInstance = this;
        filePath = getFilesDir().getAbsolutePath();
        super.onCreate();
        // Opened writable during start-up; every DAO from mDaoSession shares this one database.
        mSqLiteDatabase = new DaoMaster.DevOpenHelper(this, "shihua-db", null).getWritableDatabase();
        mDaoSession = new DaoMaster(mSqLiteDatabase).newSession();
    }

    /**
     * 恢复 ServerConfigActivity 保存的服务器地址和 companyKey，以及登录时保存的 token
     */
    @Override
    protected void initConfig() {
        SharedPreferences settings = SettingsManager.getSettings();
        // Each lookup falls back to the value already in the field, so a key that was never saved
        // leaves the built-in default in place.
        Config.SERVER = settings.getString(StorageKey.CustomServer.name(), Config.SERVER);
        Config.MALL_SERVCER = settings.getString(StorageKey.CustomJuaoServer.name(), Config.MALL_SERVCER);
        BasicUrl.HXMALL = settings.getString(StorageKey.HxServer.name(), BasicUrl.HXMALL);
        Config.WEB_TEST = settings.getString(StorageKey.testWebServer.name(), Config.WEB_TEST);
        BasicUrl.NEW_NIAN_JIAN_URL = settings.getString(StorageKey.NianjianServer.name(), BasicUrl.NEW_NIAN_JIAN_URL);
        Config.COMPANY_KEY = settings.getString(StorageKey.CustomCompanyKey.name(), Config.COMPANY_KEY);
        String oneCarServer = SettingsManager.getInstance().getOneCarServer();
        // An empty or missing one-car server leaves Config.ONE_CAR_SERVER unchanged.
        if (!TextUtils.isEmpty(oneCarServer)) {
            Config.ONE_CAR_SERVER = oneCarServer;
        }
        Config.SERVER_TOKEN = SettingsManager.getInstance().getServerToken();
        Config.BUILD_VERSION = BuildConfig.BUILD_VERSION;
        // The device's ANDROID_ID serves as Config.UUID.
        Config.UUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Config.loginActivityClass = LoginActivity.class;
        Config.webActivityClass = ShopWebActivity.class;
    }

    /**
     * 用户同意隐私政策后初始化各 SDK
     */
    public void initSDK() {
        Utils.init(this);
        ShihuaWallet.init(this, Config.DEBUG);
    }

    public void requestLocationOnce() {
        LocationHelper.getInstance().requestLocationOnce(this);
    }
}
