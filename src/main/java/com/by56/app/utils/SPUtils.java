/*
 * Stores and reads single values in the "share_data" preferences file, choosing the typed accessor
 * from the runtime type of the value or the default.
 */
package com.by56.app.utils;

import android.content.Context;

/**
 * 按类型保存简单数据
 */
public class SPUtils {
	private static final String SP_NAME = "share_data";

	public static void put(Context context, String key, Object value) {
		android.content.SharedPreferences.Editor editor = context
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, e.g. Double, is stored as its toString text.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously and its result is ignored.
		editor.commit();
	}

	/** 按默认值的类型读取, 没有时返回默认值 */
	public static Object get(Context context, String key, Object defaultObject) {
		android.content.SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		}
		// Reading with a default of a different type than was stored throws ClassCastException,
		// e.g. after put(ctx, "n", 3), get(ctx, "n", "") fails; callers cast the returned Object.
		return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
	}
}
