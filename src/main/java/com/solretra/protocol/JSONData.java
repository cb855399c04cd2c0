package com.solretra.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model that fills itself from a JSON object and returns the filled model.
 */
public interface JSONData {
	JSONData parseJSONObject(JSONObject o) throws JSONException;
}
