/*
 * Single-instance wrapper around a private SharedPreferences file named "SettingsManager" that
 * holds login state, user id, server token, version info and other settings. The instance is
 * created when the class loads, so Utils.appContext must already be set by then. Setters commit
 * synchronously, and getters return fixed defaults for absent keys.
 */
package com.solretra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 管理系统内置的设置项和用户自定义的一些设置项
 *
 */
public class SettingsManager {
	/**
	 * Created during class initialisation. If Utils.appContext is still null at that moment, the
	 * constructor throws and the class cannot be used.
	 */
	private static SettingsManager sInstance = new SettingsManager();
		
	private Context mContext;
	private SharedPreferences mSettings;
	
	private SettingsManager() {
		mContext = Utils.appContext;
		mSettings = mContext.getSharedPreferences("SettingsManager", Context.MODE_PRIVATE);		
	}
	
	public static SettingsManager getInstance() {
		return sInstance;
	}
	
	public static SharedPreferences getSettings() {
		return getInstance().mSettings;
	}
	
	/**
	 * A non-empty stored uid is returned only if the stored hash still equals encryptUid(uid). A
	 * mismatch, including a missing hash, yields null. An absent or empty uid is returned as
	 * stored.
	 */
	public String getUserID() {
		String uid = mSettings.getString(Key.UID, null);
		if (!TextUtils.isEmpty(uid)) {
			String originalPassword = mSettings.getString(Key.UID_PASSWORD, null);
			String encrypt = encryptUid(uid);
			if (!encrypt.equals(originalPassword)) {
				return null;
			}
		}
		return uid;
	}
	
	public void setUserID(String uid) {
		mSettings.edit()
			.putString(Key.UID, uid)
			.putString(Key.UID_PASSWORD, encryptUid(uid))
			.commit();
	}
	
	/**
	 * Hashes the uid with a fixed suffix through StringUtils.getMD5. setUserID and getUserID
	 * depend on this same function, so changing it makes every stored uid read back as null.
	 */
	private String encryptUid(String str) {
		return StringUtils.getMD5(str + "UID_SALT_PLACEHOLDER");
	}
	
	
	public boolean isLoggedIn() {
		return mSettings.getBoolean(Key.LOGGED_IN, false);
	}
	
	/**
	 * The login timestamp is written only on login, so logging out keeps the last login time.
	 */
	public void setLoggedIn(boolean loggedIn) {
		SharedPreferences.Editor editor = mSettings.edit().putBoolean(Key.LOGGED_IN, loggedIn);
		if (loggedIn) {
			editor.putLong(Key.LAST_LOGIN_TIME, System.currentTimeMillis());
		}
		editor.commit();
	}
	
	public long getLastLoginTime() {
		return mSettings.getLong(Key.LAST_LOGIN_TIME, 0);
	}
	
	
	/**
	 * Key.CITY_VERSION is itself the string "0.0", which is also the default returned when nothing
	 * is stored.
	 */
	public String getCityVersion() {
		return mSettings.getString(Key.CITY_VERSION, "0.0");
	}
	
	
	public void rememberUsername(String username) {
		mSettings.edit().putString(Key.USER_NAME, username).commit();
	}
	
	public String getRememberedUsername() {
		return mSettings.getString(Key.USER_NAME, "");
	}
	
	public boolean isFirstLuanch(){
		return mSettings.getBoolean(Key.FIRST_LAUNCH, true);
	}
	
	public void setFirstLuanch(boolean firstLuanch){
		mSettings.edit().putBoolean(Key.FIRST_LAUNCH, firstLuanch).commit();
	}

	public String getNewestVersion() {
		return mSettings.getString(Key.NEWEST_VERSION, "");
	}
	
	public String getServerToken() {
		return mSettings.getString(Key.SERVER_TOKEN, "");
	}
	
	public void setServerToken(String serverToken) {
		mSettings.edit().putString(Key.SERVER_TOKEN, serverToken).commit();
	}	
	
	public String getOneCarServer() {
		return mSettings.getString(Key.ONE_CAR_SERVER, "");
	}
	
	public void setOneCarServer(String oneCar) {
		mSettings.edit().putString(Key.ONE_CAR_SERVER, oneCar).commit();
	}	
	
	public void setNewestVersion(String newestVersion) {
		mSettings.edit().putString(Key.NEWEST_VERSION, newestVersion).commit();
	}
	
	public void setUserMobilePhone(String userMobilePhone) {
	    mSettings.edit().putString(Key.USER_MOBILE_PHONE, userMobilePhone).commit();
	}
	
	/**
	 * These write arbitrary keys into the same preferences file, so a caller-supplied key can
	 * overwrite any Key entry.
	 */
	public void setKeyVlue(String key,String value){
		mSettings.edit().putString(key, value).commit();
	}
	
	public void setKeyLongVlue(String key,long value){
		mSettings.edit().putLong(key, value).commit();
	}
	
	public String getUserMobilePhone() {
        return mSettings.getString(Key.USER_MOBILE_PHONE, "");
    }
	
	/**
	 * Returns the same preferences object as the static getSettings().
	 */
	public SharedPreferences getMSettrings() {
		return mSettings;
	}

	public boolean isNewestVersion(String newVersion) {
		// An empty newVersion counts as current. Otherwise the result is true when the installed
		// versionName compares equal to or above newVersion through Utils.compareVersionName. A
		// null PackageInfo would throw here.
		return TextUtils.isEmpty(newVersion) || Utils.compareVersionName(ManifestUtils.getPackageInfo().versionName, newVersion) >= 0;
	}
	
	/**
	 * The string values, not the field names, are what is persisted, so changing a value orphans
	 * data saved under the old key.
	 */
	public static class Key {
		public static final String LOGGED_IN = "LOGGED_IN2";
		public static final String USER_NAME = "Username";
		public static final String USER_ID = "UserId";
		public static final String USER_TYPE = "UserType";
		public static final String CITY_VERSION = "0.0";
		public static final String UID = "uid";
		public static final String UID_PASSWORD = "uid_pasword";
		//第一次运行release时为true，否则为false
		public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
		public static final String NEWEST_VERSION = "NEWEST_VERSION";
		public static final String SERVER_TOKEN = "SERVER_TOKEN";
		public static final String MACHINE_CODE = "MACHINE_CODE";
		public static final String ONE_CAR_SERVER= "ONE_CAR_SERVER";
		public static final String LOGIN_TYPE= "LOGIN_TYPE";
		public static final String LAST_LOGIN_TIME = "LAST_LOGIN_TIME";
		public static final String USER_MOBILE_PHONE = "USER_MOBILE_PHONE";
		public static final String LAST_USER = "LAST_USER";
		/** 是否上传了申请信息 */
		public static final String PAYINFO_UPLOADED = "pay_info_uploaded";
	}

}
