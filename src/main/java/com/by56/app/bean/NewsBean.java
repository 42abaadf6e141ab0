package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 资讯对象
 *
 */
public class NewsBean extends BaseBean<ArrayList<NewsBean.NewsItems>> {

	/**
	 * 资讯项目
	 *
	 */
	public class NewsItems {

		/**
		 * 内容
		 */
		public String Content;

		/**
		 * 发布时间
		 */
		public String PublishTime;

		/**
		 * 图片路径
		 */
		public String ImgURL;

		/**
		 * 分类
		 */
		public int Category;

		/**
		 * 标题
		 */
		public String Title;
	}
}
