/*
 * Formats the current date and time and rewrites server timestamps for display; reformat tries
 * each server pattern in turn and falls back to the input text instead of throwing.
 */
package com.by56.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。服务器时间形如 "2015-03-08T09:30:00" (可带小数秒)。
 */
public class DateUtil {

	/**
	 * Longest patterns come first: SimpleDateFormat.parse(String) may stop before the end of the
	 * text, so a date-only pattern tried first would drop the time.
	 */
	private static final String[] SERVER_PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd" };

	private static String format(Date date, String pattern) {
		// A new SimpleDateFormat per call, since its instances hold mutable state.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 今天, 如 "2015-03-08" (查询的截止日期) */
	public static String getCurrentDateOrder() {
		return format(new Date(), "yyyy-MM-dd");
	}

	/** days 天前的日期, 如 "2014-12-08" (查询的起始日期) */
	public static String getDate(int days) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// Calendar.add rolls over months and years, e.g. 10 days before 2015-03-08 is 2015-02-26.
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return format(calendar.getTime(), "yyyy-MM-dd");
	}

	/** 当前时间, 如 "2015-03-08 09:30" (列表的上次更新时间) */
	public static String getCurrentTime() {
		return format(new Date(), "yyyy-MM-dd HH:mm");
	}

	/** 服务器时间转为 "2015.03.08 09:30" */
	public static String formatCreateTime(String time) {
		return reformat(time, "yyyy.MM.dd HH:mm");
	}

	/** 服务器时间转为 "2015-03-08 09:30" */
	public static String formatCreateTimeNoDot(String time) {
		return reformat(time, "yyyy-MM-dd HH:mm");
	}

	/** 服务器时间只取日期, 转为 "2015.03.08" (优惠券有效期) */
	public static String formatCreateTimes(String time) {
		return reformat(time, "yyyy.MM.dd");
	}

	/** 解析不了时原样返回 (T 换成空格), null 返回 "" */
	private static String reformat(String time, String pattern) {
		if (time == null) {
			return "";
		}
		String text = time.trim();
		int dot = text.indexOf('.');
		// Cuts fractional seconds only in the T form, e.g. "2015-03-08T09:30:00.123" becomes
		// "2015-03-08T09:30:00"; a dot in text without T is left for the patterns.
		if (dot > 0 && text.indexOf('T') > 0) {
			text = text.substring(0, dot);
		}
		for (String serverPattern : SERVER_PATTERNS) {
			SimpleDateFormat parser = new SimpleDateFormat(serverPattern, Locale.CHINA);
			// Non-lenient parsing rejects impossible values such as month 13 instead of rolling
			// them over.
			parser.setLenient(false);
			try {
				Date date = parser.parse(text);
				return format(date, pattern);
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return time.replace('T', ' ');
	}
}
