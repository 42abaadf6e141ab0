package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 问题详情对象
 *
 */
public class ProblemDetailBean extends BaseBean<ProblemDetailBean.ProblemBean> {

	/**
	 * 问题
	 *
	 */
	public class ProblemBean {

		/**
		 * 添加时间
		 */
		public String CreateTime;

		/**
		 * 描述
		 */
		public String Description;

		/**
		 * 处理类型
		 */
		public int HandleType;

		/**
		 * 问题类型
		 */
		public int ProblemType;

		/**
		 * 修改时间
		 */
		public String ModifierTime;

		/**
		 * 问题回复
		 */
		public ArrayList<Reply> Replies;

		/**
		 * 货单单号
		 */
		public String WaybillNO;

		/**
		 * 问题单号
		 */
		public String ProblemNO;

		/**
		 * 货单类型
		 */
		public int WaybillType;

		/**
		 * 问题回复
		 *
		 */
		public class Reply {

			/**
			 * 本次操作
			 */
			public int CurrentOperation;

			/**
			 * 发布人
			 */
			public String Creator;

			/**
			 * 发布时间
			 */
			public String CreateTime;

			/**
			 * 来源
			 */
			public int Origin;

			/**
			 * 排序
			 */
			public int Ordinal;

			/**
			 * 注释
			 */
			public String Comments;
		}
	}
}
