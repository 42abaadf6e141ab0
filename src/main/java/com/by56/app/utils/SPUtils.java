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
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}
}
