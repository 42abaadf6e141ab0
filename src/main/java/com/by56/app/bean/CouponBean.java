package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 优惠券对象
 *
 */
public class CouponBean extends BaseBean<CouponBean.CouponItems> {

	/**
	 * 优惠券
	 *
	 */
	public class CouponItems {

		/**
		 * 索引
		 */
		public int PageIndex;

		/**
		 * 容量
		 */
		public int PageSize;

		/**
		 * 总数
		 */
		public int Total;

		/**
		 * 项目
		 */
		public ArrayList<CouponItem> Itemes;

		/**
		 * 项目
		 *
		 */
		public class CouponItem {

			/**
			 * 有效期至
			 */
			public String UseEndDate;

			/**
			 * 有效期自
			 */
			public String UseStartDate;

			/**
			 * 排序
			 */
			public String Ordinal;

			/**
			 * 优惠券状态
			 */
			public int CouponStatus;

			/**
			 * 面额
			 */
			public String Denomination;

			/**
			 * 券ID
			 */
			public String CouponID;

			/**
			 * 券号
			 */
			public String CouponNO;
		}
	}
}
