/*
 * Holds a list of goods lines. Each is a serializable Article whose names, origin, customs code,
 * count and declared unit value are all strings.
 */
package com.by56.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 货品信息对象
 *
 */
public class ArticlesBean {

	/**
	 * 货品
	 * 
	 */
	public static class Article implements Serializable {

		/**
		 * 原产地
		 */
		public String Origin;

		/**
		 * 中文名称
		 */
		public String ArticleNameCN;

		/**
		 * 申报单价
		 */
		public String UnitDeclaredValue;

		/**
		 * 海关编码
		 */
		public String HSCode;

		/**
		 * 件数
		 */
		public String ArticleNum;

		/**
		 * 英文名称
		 */
		public String ArticleNameEN;

		/**
		 * 自定义标签
		 */
		public String CustomLabel;
		
	}

	public List<Article> Articles;

}
