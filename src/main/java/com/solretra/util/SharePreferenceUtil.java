/*
 * Static helpers that read and write string and integer values in a private preferences file named
 * "shihua_mall". Each call opens the file from the given Context, and writes commit synchronously.
 */
package com.solretra.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	public static final String SHART_PREFERENCE_NAME = "shihua_mall";
	
	public static void put(Context context,String key,String value){
		context.getSharedPreferences(SHART_PREFERENCE_NAME,Context.MODE_PRIVATE)
		.edit().putString(key, value).commit();
	}
	
	public static void putInt(Context context,String key,Integer value){
		context.getSharedPreferences(SHART_PREFERENCE_NAME,Context.MODE_PRIVATE)
		.edit().putInt(key, value).commit();
	}
	
	/**
	 * Builds a comma-separated list: with "a" stored, appending "b" stores "a,b". Commas inside
	 * values are not escaped, so such values cannot be separated again by splitting.
	 */
	public static void append(Context context,String key,String value){
		SharedPreferences sp = context.getSharedPreferences(SHART_PREFERENCE_NAME,Context.MODE_PRIVATE);
		String originalValue = sp.getString(key, null);
		if(originalValue==null){
			sp.edit().putString(key, value).commit();
		}else{
			sp.edit().putString(key, originalValue+","+value).commit();
		}
	}
	
	/**
	 * Returns null when the key is missing.
	 */
	public static String get(Context context,String key){
		return context.getSharedPreferences(SHART_PREFERENCE_NAME,Context.MODE_PRIVATE)
		.getString(key, null);
	}
	
	/**
	 * Returns -1 when the key is missing, which cannot be told apart from a stored -1.
	 */
	public static Integer getInt(Context context,String key){
		return context.getSharedPreferences(SHART_PREFERENCE_NAME,Context.MODE_PRIVATE)
		.getInt(key, -1);
	}
}
