/*
 * Category codes 0 to 3 for news lists; the fields are non-final, so they can be reassigned at
 * runtime.
 */
package com.by56.app.global;

public class NewsCategory {

	/**
	 * 所有
	 */
	public static int All = 0;

	/**
	 * 大图
	 */
	public static int Picture = 1;

	/**
	 * 公告
	 */
	public static int Notice = 2;

	/**
	 * 业内新闻
	 */
	public static int Industry = 3;
}
