package com.by56.app.bean;

/**
 * 我的客户经理对象
 *
 */
public class MyCSBean extends BaseBean<MyCSBean.MyCS> {

	/**
	 * 我的客户经理
	 *
	 */
	public class MyCS {

		/**
		 * QQ
		 */
		public String QQ;

		/**
		 * 名字
		 */
		public String Name;

		/**
		 * 客服电话
		 */
		public String TelNO;
	}
}
