package com.solretra.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns org.json arrays and objects into JSON text. It returns the given default for null input,
 * or when toString throws.
 */
public class ConvertUtils {
	public static final String convertToString(JSONArray jsonArray, String defaultValue) {
		if(null == jsonArray) {
			return defaultValue;
		}
		
		try {
			return jsonArray.toString();
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	public static final String convertToString(JSONObject jsonObject, String defaultValue) {
		if(null == jsonObject) {
			return defaultValue;
		}
		
		try {
			return jsonObject.toString();
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
