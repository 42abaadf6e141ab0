/*
 * Pairs a background color resource with a display time in milliseconds for Crouton; INFO uses the
 * theme blue for 3000 ms.
 */
package com.by56.app.view.crouton;

import com.by56.app.R;

/**
 * 顶部提示的样式: 背景色与显示时长
 */
public class Style {

	public static final Style INFO = new Style(R.color.theme_blue, 3000);

	/** 背景色资源 */
	final int backgroundColorResId;
	/** 显示时长 (毫秒) */
	final int durationMs;

	public Style(int backgroundColorResId, int durationMs) {
		this.backgroundColorResId = backgroundColorResId;
		this.durationMs = durationMs;
	}
}
