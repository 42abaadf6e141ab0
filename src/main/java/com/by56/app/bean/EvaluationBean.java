package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 评估对象
 *
 */
public class EvaluationBean extends BaseBean<ArrayList<EvaluationBean.Evaluation>> {

	/**
	 * 评估列表
	 *
	 */
	public class Evaluation {

		/**
		 * 订单编号
		 */
		public String OrderNo;

		/**
		 * ID
		 */
		public String ID;

		/**
		 * 名称
		 */
		public String Name;
	}
}
