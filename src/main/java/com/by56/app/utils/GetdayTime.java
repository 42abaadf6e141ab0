/*
 * Converts a date or date-time string to epoch milliseconds in the device time zone, returning 0
 * when it cannot be parsed.
 */
package com.by56.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间文字转毫秒。
 */
public class GetdayTime {

	/** "yyyy-MM-dd HH:mm" (或 "yyyy-MM-dd") 转为毫秒; 解析不了时为 0 */
	public static long getdaytime(String time) {
		if (time == null) {
			return 0;
		}
		// Length decides the pattern: "2015-03-08" has 10 characters and parses as a date,
		// "2015-03-08 09:30" has 16.
		String pattern = time.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
