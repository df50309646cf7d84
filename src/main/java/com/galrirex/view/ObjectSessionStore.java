package com.galrirex.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps an object that cannot travel in an Intent (a callback) under a key; the key is passed in
 * the Intent and the started screen reads the object back with it.
 */
public class ObjectSessionStore {

	private static final Map<String, Object> objects = new HashMap<String, Object>();
	private static long nextKey = 0;

	public static synchronized String insertObject(Object object) {
		// Keys count up from "1", so each insert gets a key no earlier insert used.
		String key = String.valueOf(++nextKey);
		objects.put(key, object);
		return key;
	}

	public static synchronized Object getObject(String key) {
		// A null key, or one never inserted, gives null.
		return key == null ? null : objects.get(key);
	}
}
