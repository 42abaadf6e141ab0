/*
 * Places phone calls and derives the one-character sort key used to group addresses by pinyin.
 */
package com.by56.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 常用工具。
 */
public class CommonUtils {

	/** 拨打电话 (调用处已让用户确认) */
	public static void call(Context context, String tel) {
		if (TextUtils.isEmpty(tel)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel.trim()));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 拼音的排序字母: 首字母大写, 不是 A–Z 时为 "#" */
	public static String getSortKey(String pinyin) {
		if (TextUtils.isEmpty(pinyin)) {
			return "#";
		}
		// Locale.ENGLISH keeps the upper-casing independent of the device language; e.g. "beijing"
		// gives "B", "123" gives "#".
		String key = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
		return key.matches("[A-Z]") ? key : "#";
	}
}
