/*
 * Writes debug messages under one fixed tag.
 */
package com.by56.app.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
	private static final String TAG = "by56";

	public static void d(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.d(TAG, String.valueOf(msg));
	}
}
