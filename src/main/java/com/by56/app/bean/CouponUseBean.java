package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 可用优惠券对象
 *
 */
public class CouponUseBean extends BaseBean<ArrayList<CouponUseBean.CouponUseItem>> {

	/**
	 * 可用优惠券列表
	 *
	 */
	public static class CouponUseItem {
		
		/**
		 * 有效期至
		 */
		public String UseEndDate;
		
		/**
		 * 有效日期自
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
		 * 面值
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
