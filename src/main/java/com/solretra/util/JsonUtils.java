/*
 * Connects org.json values, Gson and the app's JSONData models. One Gson instance with custom
 * Boolean and Integer adapters serves fromJson and toJson. parseGsonArray turns each array element
 * back into text and parses it with that Gson, while parseJSONArray creates each model through its
 * no-argument constructor and lets the model fill itself from a JSONObject. Both parsers walk the
 * array through iter, which gives typed, read-only iteration.
 */
package com.solretra.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.solretra.protocol.JSONData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * Adapters are registered for both boxed and primitive types, so fields declared either way
	 * get the same conversion.
	 */
	private static final Gson gson = new GsonBuilder()
	.registerTypeAdapter(Boolean.class, new BooleanToIntSerializer())
	.registerTypeAdapter(Boolean.TYPE, new BooleanToIntSerializer())
	.registerTypeAdapter(Integer.class, new FloatCompatibleIntSerializer())
	.registerTypeAdapter(Integer.TYPE, new FloatCompatibleIntSerializer())
	.create();

	/**
	 * Base for read-only iterators; remove always throws.
	 */
	public static abstract class NonRemovableIterator<T> implements Iterator<T> {
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Returns the same iterator on every call, so the Iterable can be looped over only once.
	 */
	public static <T> Iterable<T> iterable(final Iterator<T> iterator) {
		return new Iterable<T>() {
			@Override
			public Iterator<T> iterator() {
				return iterator;
			}
		};
	}

	public static <T> Iterable<T> iter(final JSONArray array, final Class<T> type) {
		return new Iterable<T>() {

			@Override
			public Iterator<T> iterator() {
				// Each call starts a fresh pass at index 0, and the size is captured when the
				// iterator is created. Each element is cast to type, so an element of another type
				// throws ClassCastException.
				return new NonRemovableIterator<T>() {
					private int mIndex = 0;
					private int mSize = array.length();

					@Override
					public boolean hasNext() {
						return mIndex < mSize;
					}

					@Override
					public T next() {
						try {
							return type.cast(array.get(mIndex++));
						} catch (JSONException e) {
							//The index is validated so this is impossible to happen
							throw new RuntimeException(e);
						}
					}
				};
			}

		};
	}

	/**
	 * Every element must be a JSONObject, and clz needs a no-argument constructor, which may be
	 * private because of setAccessible. Each result of parseJSONObject is cast to clz, and any
	 * reflection failure is rethrown unchecked.
	 */
	public static <T extends JSONData> List<T> parseJSONArray(JSONArray array, Class<? extends T> clz) throws JSONException {
		List<T> models = new ArrayList<T>();
		for (JSONObject obj : iter(array, JSONObject.class)) {
			try {
				Constructor<? extends T> constructor;
				constructor = clz.getDeclaredConstructor();
				constructor.setAccessible(true);
				models.add(clz.cast(constructor.newInstance().parseJSONObject(obj)));
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
		return models;
	}

	public static JSONObject loadJsonObject(String filepath) throws JSONException {
		return loadJsonObject(filepath, false);
	}
	public static JSONObject loadJsonObject(String filepath, boolean desEncrypt) throws JSONException {
		// The bytes from FileUtils.load become a String in the platform default charset. A missing
		// file gives an empty array there, and parsing that empty text throws JSONException.
		return new JSONObject(new String(FileUtils.load(filepath, desEncrypt)));
	}

	public static boolean isSucceeded(JSONObject response) {
		// A missing "succeed" key gives false.
		return response.optBoolean("succeed");
	}

	public static <T> List<T> parseGsonArray(JSONArray array, Class<T> type) throws JSONException {
		List<T> models = new ArrayList<T>();
		for (Object obj : iter(array, Object.class)) {
			// Each element is turned back into JSON text and parsed by the shared Gson instance.
			models.add(fromJson(obj.toString(), type));
		}
		return models;
	}

	/**
	 * Gson parse errors are rethrown as JSONException that keeps only the message.
	 */
	public static <T> T fromJson(String json, Class<T> type) throws JSONException
	{
		try {
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}

	/**
	 * Walks a dotted path such as "data.user.id": every segment but the last must name a nested
	 * object, and the last is read from the innermost one. A value already of expectedType is
	 * returned as it is. Otherwise the matching org.json getter converts it, so the string "42"
	 * with Integer gives 42. Any other expected type throws JSONException.
	 */
	public static <T> T getAtPath(JSONObject json, String path, Class<T> expectedType) throws JSONException {
		String keys[] = path.split("\\.");
		String key;
		for (int i = 0; i < keys.length -1; ++i) {
			json = json.getJSONObject(keys[i]);
		}
		key = keys[keys.length -1];
		Object res = json.get(key);
		if (expectedType.isInstance(res))
		{
			return (T) res;
		}
		if (expectedType == Integer.class)
		{
			return (T) Integer.valueOf(json.getInt(key));
		}
		if (expectedType == Long.class)
		{
			return (T) Long.valueOf(json.getLong(key));
		}
		if (expectedType == Double.class)
		{
			return (T) Double.valueOf(json.getDouble(key));
		}
		if (expectedType == Boolean.class)
		{
			return (T) Boolean.valueOf(json.getBoolean(key));
		}
		if (expectedType == String.class)
		{
			return (T) json.getString(key);
		}
		throw new JSONException(res + " can't be convert to instance of " + expectedType);
	}
	public static String toJson(Object obj)
	{
		// Null is serialised explicitly as the JSON literal null.
		if (obj == null)
		{
			return gson.toJson(JsonNull.INSTANCE);
		}
		return gson.toJson(obj);
	}
}
