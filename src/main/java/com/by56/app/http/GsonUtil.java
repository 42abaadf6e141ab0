/*
 * Converts between JSON strings and objects through one shared Gson instance.
 */
package com.by56.app.http;

import com.google.gson.Gson;

/**
 * Json与对象互转
 */
public class GsonUtil {
	private static final Gson gson = new Gson();

	public static <T> T changeGsonToBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public static String createGsonString(Object object) {
		return gson.toJson(object);
	}
}
