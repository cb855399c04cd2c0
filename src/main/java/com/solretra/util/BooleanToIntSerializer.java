/*
 * A Gson adapter that writes booleans as 0 or 1 and reads them back leniently.
 */
package com.solretra.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanToIntSerializer implements JsonSerializer<Boolean>,
		JsonDeserializer<Boolean> {

	@Override
	public JsonElement serialize(Boolean src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive((src == false) ? 0 : 1);
	}

	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		String value = json.getAsString();
		// Only "1" and "true" in any case give true; "0", "yes" and a number written as 1.0 (read
		// as "1.0") all give false.
		return value.equals("1") || value.equalsIgnoreCase("true") ? true : false;
	}

}
