/*
 * Models a paged news-category response whose Data lists serializable News items along with paging
 * counts.
 */
package com.by56.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资讯对象
 *
 */
public class NewsCategorBean extends BaseBean<NewsCategorBean.CategorItems> {

	/**
	 * 分类项目
	 *
	 */
	public class CategorItems {

		/**
		 * 索引
		 */
		public int PageIndex;

		/**
		 * 集合
		 */
		public ArrayList<News> Itemes;

		/**
		 * 容量
		 */
		public int PageSize;

		/**
		 * 总数
		 */
		public int Total;

		/**
		 * 资讯
		 *
		 */
		public class News implements Serializable{

			/**
			 * 分类
			 */
			public int Category;

			/**
			 * 图片链接
			 */
			public String ImgURL;

			/**
			 * 发表时间
			 */
			public String PublishTime;

			/**
			 * 标题
			 */
			public String Title;

			/**
			 * 内容描述
			 */
			public String Content;

			/**
			 * The parameter order differs from the field order: the image URL comes first, the
			 * category is an int in second place, and time fills PublishTime. News is a non-static
			 * inner class, so construction needs an enclosing CategorItems.
			 */
			public News(String imgURL,int category, String title, String content, String time) {
				ImgURL = imgURL;
				Category = category;
				Title = title;
				Content = content;
				PublishTime = time;
			}
		}
	}
}
