package com.solretra.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Where an object is expected, an empty JSON array becomes an empty object. Deserializing with a
 * plain Gson keeps this deserializer from being called again.
 */
public class EmptyArrayCompitableJsonObjectSerializer implements
		JsonDeserializer<EmptyArrayCompitableObject> {

	@Override
	public EmptyArrayCompitableObject deserialize(JsonElement json,
			Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		
		json = (json.isJsonArray() && json.getAsJsonArray().size() == 0) ? new JsonObject()
				: json;
		return new Gson().fromJson(json, typeOfT);
	}

}
