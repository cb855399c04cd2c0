package com.solretra.function.umeng;

import com.solretra.util.Utils;
import com.umeng.message.PushAgent;

public class UmengUtils {

	/**
	 * The push device token registered with Umeng, empty or null until registration has happened.
	 */
	public static String getUmengDeviceToken() {
		return PushAgent.getInstance(Utils.appContext).getRegistrationId();
	}
}
