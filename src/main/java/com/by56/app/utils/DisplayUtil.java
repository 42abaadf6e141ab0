/*
 * Returns the current display width in pixels from the resources' display metrics.
 */
package com.by56.app.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

	/** 屏幕宽度 (px) */
	public static int getScreenWith(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
