/*
 * Shows toasts: a long one at the default position, and a short one centered on screen that is
 * skipped for empty text.
 */
package com.by56.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastManager {

	public static void showLongText(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showCustomToast(Context context, int resId) {
		// Resolves the string first so the empty check also covers empty resources.
		showCustomToast(context, context.getString(resId));
	}

	/** text 可能是服务器的 Message，为空时不提示 */
	public static void showCustomToast(Context context, String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
