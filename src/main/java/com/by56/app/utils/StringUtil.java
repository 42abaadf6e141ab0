/*
 * String helpers for timestamps, colored HTML snippets, red spans over label characters,
 * phone-number checks and reading a stream into text.
 */
package com.by56.app.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 按 pattern 格式化当前时间, 如 "yyyy-MM-dd kk:mm:ss" */
	public static CharSequence currentTime(String pattern) {
		return DateFormat.format(pattern, System.currentTimeMillis());
	}

	/**
	 * Opaque ARGB form of the same red used by strToRed.
	 */
	private static final int RED = 0xFFE53935;

	/** 红色文字的 HTML, 供 Html.fromHtml 使用 */
	public static String strToRed(String str) {
		return "<font color=\"#E53935\">" + str + "</font>";
	}

	/** 蓝色文字的 HTML, 供 Html.fromHtml 使用 */
	public static String strToBlue(String str) {
		return "<font color=\"#1E88E5\">" + str + "</font>";
	}

	/** 把文字中 [start, end) 的字标成红色, 如标签前的 "*" */
	public static void highlight(int start, int end, TextView textView) {
		CharSequence text = textView.getText();
		// end is clamped to the text length and empty or negative ranges are ignored, e.g. "*Name"
		// with [0, 1) colors only the star.
		end = Math.min(end, text.length());
		if (start < 0 || start >= end) {
			return;
		}
		// Building from the current text keeps its existing spans.
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}

	/** 把标签中的 "*" 标成红色 */
	public static void highlightStar(TextView textView) {
		int star = textView.getText().toString().indexOf('*');
		if (star >= 0) {
			highlight(star, star + 1, textView);
		}
	}

	/** 11 位手机号, 如 13800138000 */
	public static boolean isMobileNO(String str) {
		// matches tests the whole string, so "+8613800138000" or a 12-digit number fails.
		return str != null && str.matches("1\\d{10}");
	}

	/** 手机号或固定电话 (可带区号、分机), 如 0755-12345678、4000000000 */
	public static boolean isPhoneNum(String str) {
		if (str == null) {
			return false;
		}
		// The second pattern takes an optional 3-4 digit area code starting with 0, 7-8 digits and
		// an optional extension, e.g. "0755-12345678-12"; the third takes 400 or 800 numbers such
		// as "4000000000".
		return isMobileNO(str) || str.matches("(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?")
				|| str.matches("[48]00-?\\d{3}-?\\d{4}");
	}

	/** 按 charset 读出整个流的文字 (读完关闭流) */
	public static String convertStreamToString(InputStream is, String charset) throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));
		try {
			char[] buffer = new char[1024];
			int n;
			while ((n = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, n);
			}
		} finally {
			// Closing the reader also closes is, even when reading fails.
			reader.close();
		}
		return sb.toString();
	}
}
