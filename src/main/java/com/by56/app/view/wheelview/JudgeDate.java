/*
 * Tells whether a whole string is a valid date in a given SimpleDateFormat pattern; null input
 * gives false.
 */
package com.by56.app.view.wheelview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 判断文字是否是给定格式的日期。
 */
public class JudgeDate {

	/** 整段文字能按 pattern 严格解析时为 true, 如 isDate("2015-03-08 09:30", "yyyy-MM-dd hh:mm") */
	public static boolean isDate(String str, String pattern) {
		if (str == null || pattern == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		// Non-lenient parsing rejects values like month 13, and the index check rejects trailing
		// text such as "2015-03-08 09:30x".
		return format.parse(str, position) != null && position.getIndex() == str.length();
	}
}
