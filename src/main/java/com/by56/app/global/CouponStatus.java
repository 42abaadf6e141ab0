/*
 * Turns a numeric coupon status into its display label; codes 0 to 4 each map to one constant.
 */
package com.by56.app.global;

public class CouponStatus {

	public static final String CouponStatus_00 = "未指定";

	public static final String CouponStatus_01 = "未使用";

	public static final String CouponStatus_02 = "已使用";

	public static final String CouponStatus_03 = "已过期";

	public static final String CouponStatus_04 = "已锁定";

	/**
	 * Unknown codes, such as -1 or 5, fall to default and return an empty string, never null.
	 */
	public static String disposeStatus(int status) {

		String statuStr = "";

		switch (status) {

		case 0:
			statuStr = CouponStatus_00;
			break;
		case 1:
			statuStr = CouponStatus_01;
			break;
		case 2:
			statuStr = CouponStatus_02;
			break;
		case 3:
			statuStr = CouponStatus_03;
			break;
		case 4:
			statuStr = CouponStatus_04;
			break;
		default:
			break;
		}
		return statuStr;
	}

}
