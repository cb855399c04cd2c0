/*
 * Gson deserializer for Integer values that also accepts fractional numbers and numeric strings.
 */
package com.solretra.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads ints that the server may send as floats, e.g. 3.0 or "3.0" gives 3.
 */
public class FloatCompatibleIntSerializer implements JsonDeserializer<Integer> {

	@Override
	public Integer deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		try {
			// The cast truncates toward zero, so 3.7 gives 3 and -2.9 gives -2; values past the
			// int range clamp to Integer.MAX_VALUE or MIN_VALUE.
			return (int) Double.parseDouble(json.getAsString());
		} catch (NumberFormatException e) {
			// Text that isn't a number, such as "abc", becomes a Gson parse error.
			throw new JsonParseException(e);
		}
	}
}
